/*
 * A Swing panel that first asks the user to pick one of three entry modes, then shows a page of
 * date, number and instrument inputs for that mode, and hands the values to a TransactionBuilder
 * for validation. Every widget and all state are static and reached through the single instance
 * the constructor records, so the constructor must run before showMode, resetForm or
 * setActionLabel. actionPerformed drives the flow: in mode 0 the submit button reads the chosen
 * radio button and moves to mode 1, 2 or 3. In those modes it calls submitForm and, on success,
 * resetForm returns to mode 0. showMode rebuilds the whole panel on each change, reusing the same
 * shared row panels.
 */
package com.brabeza.config;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

import com.brabeza.Account;
import com.brabeza.InstrumentType;
import com.brabeza.Transaction;

public class RegistrationForm
        extends FormPanel implements ActionListener {
  public static int flag = 2;
  /**
   * The three mode constants serve both as radio-button labels and as the values actionPerformed
   * compares against the selected button's action command, so that comparison depends on
   * addRadioButton using the given text as the command.
   */
  private static final String firstModeCommand = Messages.getLocalizedString(xorDecrypt(toXorChars("")));
  private static final String secondModeCommand = Messages.getLocalizedString(xorDecrypt(toXorChars("")));
  private static final String thirdModeCommand = Messages.getLocalizedString(xorDecrypt(toXorChars("")));
  private static final String cancelCommand = Messages.getLocalizedString(xorDecrypt(toXorChars("")));
  private static final String submitCommand = Messages.getLocalizedString(xorDecrypt(toXorChars("")));
  private static final String helpCommand = Messages.getLocalizedString(xorDecrypt(toXorChars("")));
  private static final String firstOption = Messages.getLocalizedString(xorDecrypt(toXorChars("")));
  private static final String defaultOption = Messages.getLocalizedString(xorDecrypt(toXorChars("")));
  private static final String thirdOption = Messages.getLocalizedString(xorDecrypt(toXorChars("")));
  private static final String fourthOption = Messages.getLocalizedString(xorDecrypt(toXorChars("")));
  private static final String fifthOption = Messages.getLocalizedString(xorDecrypt(toXorChars("")));
  private static final String idleLabel = Messages.getLocalizedString(xorDecrypt(toXorChars("")));
  private static final String activeLabel = Messages.getLocalizedString(xorDecrypt(toXorChars("")));
  /**
   * The order here is the index passed to InstrumentType.getInstance via getSelectedIndex, so
   * choosing defaultOption yields index 1; reordering these adds changes which instrument type
   * every page submits.
   */
  private static Vector<String> options = new Vector<>();
  static
  {
    options.add(firstOption);
    options.add(defaultOption);
    options.add(thirdOption);
    options.add(fourthOption);
    options.add(fifthOption);
  }
  /**
   * Set by the constructor and dereferenced by the static layout methods, so any static call
   * before construction throws NullPointerException.
   */
  private static RegistrationForm instance = null;
  private static FormPanel headerPanel = null;
  private static FormPanel panelTwo = null;
  private static FormPanel panelThree = null;
  private static FormPanel panelFour = null;
  private static FormPanel buttonPanel = null;
  private static ButtonGroup modeGroup = null;
  private static JButton submitButton = null;
  private static JButton cancelButton = null;
  private static JButton helpButton = null;
  private static JButton actionButton = null;
  private static Account account = null;
  /**
   * 0 is the mode-choice page and 1 to 3 are the data-entry pages; submitForm and rebuildButtonBar
   * both switch on it, so it must be set before refreshView runs.
   */
  private static int currentMode = 1;
  private static Dimension rowSize = new Dimension(680, 22);
  private static FormPanel dateRow = null;
  private static FormPanel typeRow = null;
  private static FormPanel amountRow = null;
  private static FormPanel detailRow = null;
  private static FormPanel buttonRow = null;
  private static FormPanel titleRow = null;
  private static TextInput dateField = null;
  private static TextInput secondDateField = null;
  private static NumberField amountField = null;
  private static NumberField valueField = null;
  /**
   * Starts as an empty combo so clearFields' item-count check passes harmlessly before any entry
   * page exists; each entry layout replaces it with a combo filled from options.
   */
  private static JComboBox instrumentCombo = new JComboBox();
  private static JLabel dateLabel = null;
  private static JLabel detailLabel = null;
  /**
   * The width goes through ComponentFactory.scaleValue, while the height stays fixed at 22 to
   * match rowSize.
   */
  private static final Dimension titleSize = new Dimension(
          (int)ComponentFactory.scaleValue(180.0F), 22);
  private static final Dimension buttonSize = new Dimension(
          (int)ComponentFactory.scaleValue(60.0F), 22);
  private static final Dimension spacerSize = new Dimension(0, 3);
  // Consulted by the branch checks; the normal path runs with it at 0.
  public static int branchFlag;
  /**
   * Entries are reached only by fixed index throughout the class, so their positions must not
   * shift. Some are passed through Messages.getLocalizedString and others are used as they are; 9
   * and 10 wrap the date pattern.
   */
  private static final String[] texts = {
          xorDecrypt(toXorChars("")),
          xorDecrypt(toXorChars("")), xorDecrypt(toXorChars("")),
          xorDecrypt(toXorChars("")), xorDecrypt(toXorChars("")),
          xorDecrypt(toXorChars("")), xorDecrypt(toXorChars("")),
          xorDecrypt(toXorChars("")), xorDecrypt(toXorChars("")),
          xorDecrypt(toXorChars("")), xorDecrypt(toXorChars("")),
          xorDecrypt(toXorChars("")), xorDecrypt(toXorChars("")),
          xorDecrypt(toXorChars("")), xorDecrypt(toXorChars("")),
          xorDecrypt(toXorChars("")), xorDecrypt(toXorChars("")),
          xorDecrypt(toXorChars("")), xorDecrypt(toXorChars("")),
          xorDecrypt(toXorChars("")), xorDecrypt(toXorChars("")),
          xorDecrypt(toXorChars("")), xorDecrypt(toXorChars("")),
          xorDecrypt(toXorChars(""))};

  /**
   * headerPanel gets a fixed width of 1000 and the caller's height, while the other page panels
   * take the caller's size. instance is assigned before buildLayout because buildLayout ends in
   * refreshView, which uses it.
   */
  public RegistrationForm(Dimension size, int axis, int flags)
  {
    super(size, axis, flags);

    headerPanel = new FormPanel(new Dimension(1000,
            (int)size.getHeight()), axis, flags);
    panelTwo = new FormPanel(size, axis, flags);
    panelThree = new FormPanel(size, axis, flags);
    panelFour = new FormPanel(size, axis, flags);

    instance = this;

    // Both date fields are created once and re-added by every layout, so their text survives page
    // changes until clearFields empties it.
    dateField = new TextInput(this, null);
    secondDateField = new TextInput(this, null);

    buildLayout();
  }

  /**
   * Builds the six shared rows and the buttons, then shows the mode-choice page. Rows are filled
   * later by the per-mode layouts, not here.
   */
  private void buildLayout()
  {
    dateRow = new FormPanel(rowSize, BoxLayout.X_AXIS);
    typeRow = new FormPanel(rowSize, BoxLayout.X_AXIS);
    amountRow = new FormPanel(rowSize, BoxLayout.X_AXIS);
    detailRow = new FormPanel(rowSize, BoxLayout.X_AXIS);
    buttonRow = new FormPanel(rowSize, BoxLayout.X_AXIS);
    titleRow = new FormPanel(rowSize, BoxLayout.X_AXIS);

    submitButton = ComponentFactory.createButton(submitCommand, this);
    buttonPanel = new FormPanel(rowSize, BoxLayout.X_AXIS);
    buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));

    // actionButton takes its behaviour from ButtonAction and starts with idleLabel; clearInputs
    // and setActionLabel change its text afterwards.
    ButtonAction buttonAction = new ButtonAction(this, idleLabel);
    actionButton = new JButton(buttonAction);

    helpButton = ComponentFactory.createButton(helpCommand, this);
    cancelButton = ComponentFactory.createButton(cancelCommand, this);

    // Forces the first screen to be the mode-choice page, whatever currentMode held before.
    currentMode = 0;
    refreshView();

    buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
    buttonPanel.add(helpButton);
  }

  /**
   * With a short-date pattern of "MM/dd/yy", this returns texts[10] + "mm/dd/yy" + texts[9].
   * showMode builds the same text inline for dateLabel and detailLabel.
   */
  private static String datePatternLabel()
  {
    String pattern = DateFormats.shortDateFormat().toPattern();
    return texts[10] + pattern.toLowerCase() + texts[9];
  }

  private static void refreshView()
  {
    showMode(currentMode);
  }

  /**
   * Tears down and rebuilds the panel for the given mode. When branchFlag is 0, each case builds
   * its own page, adds the button bar and returns. When it is nonzero, control falls through into
   * the later cases as well. A mode outside 0 to 3 goes straight to default and shows only the
   * button bar. For example, showMode(2) with branchFlag 0 runs buildModeThreeLayout,
   * rebuildButtonBar, adds buttonPanel and shows the panel.
   */
  public static void showMode(int mode)
  {
    int j;
    int i = j = RegistrationForm.branchFlag;

    currentMode = mode;
    // The panel is hidden while its children are removed and re-added, and made visible again only
    // at the end of the chosen branch.
    instance.setVisible(false);
    instance.removeAll();

    String pattern = DateFormats.shortDateFormat().toPattern();
    // New labels are made on each call because the previous ones may still sit in rows that are
    // cleared just below.
    dateLabel = new JLabel(texts[10] + pattern.toLowerCase() + texts[9]);
    detailLabel = new JLabel(texts[10] + pattern.toLowerCase() + texts[9]);

    // Each layout adds into these shared rows, so they must be emptied first or the components of
    // the previous page would pile up.
    titleRow.removeAll();
    dateRow.removeAll();
    typeRow.removeAll();
    amountRow.removeAll();
    detailRow.removeAll();
    buttonRow.removeAll();
    // Resets the action button and status message but leaves field text alone; field text is
    // cleared only by clearFields.
    clearInputs();
    switch (mode) {
      case 0:
        buildModeOneLayout();
        if (i == 0)
        {
          rebuildButtonBar();
          instance.add(buttonPanel);
          instance.setVisible(true);
          return;
        }

      case 1:
        buildModeTwoLayout();
        if (j == 0)
        {
          rebuildButtonBar();
          instance.add(buttonPanel);
          instance.setVisible(true);
          return;
        }

      case 2:
        buildModeThreeLayout();
        if (j == 0)
        {
          rebuildButtonBar();
          instance.add(buttonPanel);
          instance.setVisible(true);
          return;
        }

      case 3:
        buildModeFourLayout();

      default:
        rebuildButtonBar();
        instance.add(buttonPanel);
        instance.setVisible(true);
    }
  }

  /**
   * Returns null after showing the texts[0] error both for null or empty text and for text that
   * does not parse. Callers treat null as a signal to focus the field and abort.
   */
  private Date parseDate(String text)
  {
    if ((null == text) || (text.length() == 0)) {
      MessageBox.showError(Messages.getLocalizedString(texts[0]));
      return null;
    }
    SimpleDateFormat dateFormat = DateFormats.shortDateFormat();
    // Non-lenient parsing rejects impossible dates, such as month 13, instead of rolling them into
    // a later date.
    dateFormat.setLenient(false);
    try
    {
      return dateFormat.parse(text);
    }
    catch (ParseException e)
    {
      MessageBox.showError(Messages.getLocalizedString(texts[0]));
    }
    return null;
  }

  /**
   * Run on every page change and after a successful submit. submitForm has already copied the
   * status message into the builder note by then.
   */
  private static void clearInputs()
  {
    actionButton.setText(idleLabel);
    StatusBar.setMessage("");
  }

  /**
   * Runs when the user-text preference is missing or holds an empty value: it shows texts[21] in a
   * message box and opens a page of OptionsDialog over the main frame.
   */
  public static void validateLicense()
  {
    if ((Preferences.userText().isEmpty()) || (Preferences.userText().getValue().equals("")))
    {
      MessageBox.show(20, texts[21]);
      OptionsDialog.showPage(SPVFrame.mainFrame, 3);
    }
  }

  /**
   * The mode-choice page shows a title, the current frame's name in bold, an italic hint and three
   * radio buttons. They share one ButtonGroup, so only one can be selected, and none is selected
   * at first. The buttonPanel contents added here are replaced, because showMode calls
   * rebuildButtonBar after this method.
   */
  private static void buildModeOneLayout()
  {
    headerPanel.removeAll();

    titleRow.addLabel(Messages.getLocalizedString(texts[14]));

    titleRow.addFiller();

    Font baseFont = titleRow.getFont();
    Font boldFont = new Font(baseFont.getName(), Font.BOLD, baseFont.getSize());
    String name = SPVFrame.current().getName();
    TitledLabel nameLabel = new TitledLabel(name, titleSize, boldFont);
    titleRow.addTitledLabel(nameLabel);

    Font italicFont = new Font(baseFont.getName(), Font.ITALIC, baseFont.getSize());
    TitledLabel hintLabel = new TitledLabel(
            Messages.getLocalizedString(texts[13]), titleSize, italicFont);
    dateRow.addTitledLabel(hintLabel);

    JRadioButton firstButton = typeRow.addRadioButton(firstModeCommand, false);
    JRadioButton secondButton = amountRow.addRadioButton(secondModeCommand, false);
    JRadioButton thirdButton = detailRow.addRadioButton(thirdModeCommand, false);

    modeGroup = new ButtonGroup();
    modeGroup.add(firstButton);
    modeGroup.add(secondButton);
    modeGroup.add(thirdButton);

    headerPanel.setLayout(new BoxLayout(headerPanel, BoxLayout.Y_AXIS));
    headerPanel.add(titleRow);
    headerPanel.add(dateRow);
    headerPanel.add(typeRow);
    headerPanel.add(amountRow);
    headerPanel.add(detailRow);

    submitButton.setText(Messages.getLocalizedString(texts[15]));
    buttonPanel.add(cancelButton);
    instance.add(headerPanel);
  }

  /**
   * Entry page for mode 1. The texts[2] option takes an integer from amountField plus an
   * instrument from the combo. The texts[23] option takes a second date typed into valueField,
   * with detailLabel showing the expected pattern. submitForm's case 1 tells the two apart by
   * comparing the action command with the localized texts[2].
   */
  private static void buildModeTwoLayout()
  {
    FormPanel panel = panelTwo;
    panel.removeAll();

    dateRow.addLabel(Messages.getLocalizedString(texts[22]));
    dateRow.add(ComponentFactory.createHorizontalGap());
    dateRow.add(dateField);
    dateRow.add(ComponentFactory.createHorizontalGap());
    dateRow.addLabel(datePatternLabel());

    typeRow.addLabel(Messages.getLocalizedString(texts[13]));

    JRadioButton firstButton = amountRow.addRadioButton(
            Messages.getLocalizedString(texts[2]), false);
    amountRow.add(ComponentFactory.createHorizontalGap());
    // submitForm reads this field with Integer.parseInt, so it relies on the field holding digits
    // only.
    amountField = amountRow.addNumberField("", 0, 32767, 3);
    amountRow.add(ComponentFactory.createHorizontalGap());
    instrumentCombo = amountRow.addComboBox(options, defaultOption);

    JRadioButton secondButton = detailRow.addRadioButton(
            Messages.getLocalizedString(texts[23]), false);
    valueField = new NumberField("", 6);
    detailRow.add(ComponentFactory.createHorizontalGap());
    detailRow.add(valueField);
    detailRow.add(ComponentFactory.createHorizontalGap());
    detailRow.add(detailLabel);

    // A new group is made on each build, so modeGroup always refers to the buttons currently
    // shown; submitForm reads its selection.
    modeGroup = new ButtonGroup();
    modeGroup.add(firstButton);
    modeGroup.add(secondButton);

    buttonRow.add(actionButton);
    panel.add(dateRow);
    panel.add(typeRow);
    panel.add(amountRow);
    panel.add(detailRow);
    panel.add(Box.createRigidArea(spacerSize));
    panel.add(buttonRow);

    submitButton.setText(submitCommand);
    buttonPanel.remove(cancelButton);
    instance.add(panel);
  }

  /**
   * Entry page for mode 2. The texts[3] option takes an integer count from amountField. The
   * texts[18] option takes a decimal value from valueField plus an instrument. These feed setCount
   * or setStep in submitForm's case 2.
   */
  private static void buildModeThreeLayout()
  {
    panelThree.removeAll();
    dateRow.addLabel(Messages.getLocalizedString(texts[11]));
    dateRow.add(ComponentFactory.createHorizontalGap());
    dateRow.add(dateField);
    dateRow.add(ComponentFactory.createHorizontalGap());
    dateRow.add(dateLabel);

    typeRow.addLabel(Messages.getLocalizedString(texts[13]));

    JRadioButton firstButton = amountRow.addRadioButton(
            Messages.getLocalizedString(texts[3]), false);
    amountRow.add(ComponentFactory.createHorizontalGap());
    amountField = amountRow.addNumberField("", 0, 100, 10);
    amountRow.add(ComponentFactory.createHorizontalGap());
    amountRow.addLabel(Messages.getLocalizedString(texts[20]));

    JRadioButton secondButton = detailRow.addRadioButton(
            Messages.getLocalizedString(texts[18]), false);
    detailRow.add(ComponentFactory.createHorizontalGap());
    valueField = detailRow.addNumberField("", 0, 32767, 10);

    detailRow.add(ComponentFactory.createHorizontalGap());
    detailRow.addLabel(Messages.getLocalizedString(texts[19]));
    detailRow.add(ComponentFactory.createHorizontalGap());
    instrumentCombo = detailRow.addComboBox(options, defaultOption);
    detailRow.add(ComponentFactory.createHorizontalGap());
    detailRow.addLabel(Messages.getLocalizedString(texts[17]));

    modeGroup = new ButtonGroup();
    modeGroup.add(firstButton);
    modeGroup.add(secondButton);

    buttonRow.add(actionButton);
    panelThree.add(dateRow);
    panelThree.add(typeRow);
    panelThree.add(amountRow);
    panelThree.add(detailRow);
    panelThree.add(Box.createRigidArea(spacerSize));
    panelThree.add(buttonRow);

    submitButton.setText(submitCommand);
    buttonPanel.add(cancelButton);
    instance.add(panelThree);
  }

  /**
   * Entry page for mode 3. The texts[6] option takes a second date from secondDateField. The
   * texts[12] option takes a decimal value plus an instrument. These feed setTargetDate or
   * setOffset in submitForm's case 3.
   */
  private static void buildModeFourLayout()
  {
    panelFour.removeAll();
    dateRow.addLabel(Messages.getLocalizedString(texts[11]));
    dateRow.add(ComponentFactory.createHorizontalGap());
    dateRow.add(dateField);
    dateRow.add(ComponentFactory.createHorizontalGap());
    dateRow.add(dateLabel);

    typeRow.addLabel(Messages.getLocalizedString(texts[13]));

    JRadioButton firstButton = amountRow.addRadioButton(
            Messages.getLocalizedString(texts[6]), false);
    amountRow.add(ComponentFactory.createHorizontalGap());
    amountRow.add(secondDateField);
    amountRow.add(ComponentFactory.createHorizontalGap());
    amountRow.add(detailLabel);

    JRadioButton secondButton = detailRow.addRadioButton(
            Messages.getLocalizedString(texts[12]), false);
    detailRow.add(ComponentFactory.createHorizontalGap());
    valueField = detailRow.addNumberField("", 0, 32767, 10);
    detailRow.add(ComponentFactory.createHorizontalGap());
    instrumentCombo = detailRow.addComboBox(options, defaultOption);

    modeGroup = new ButtonGroup();
    modeGroup.add(firstButton);
    modeGroup.add(secondButton);

    buttonRow.add(actionButton);
    panelFour.add(dateRow);
    panelFour.add(typeRow);
    panelFour.add(amountRow);
    panelFour.add(detailRow);
    panelFour.add(Box.createRigidArea(spacerSize));
    panelFour.add(buttonRow);

    submitButton.setText(submitCommand);
    buttonPanel.add(cancelButton);
    instance.add(panelFour);
  }

  /**
   * Fields are cleared before the redraw so the next entry starts empty. Cancel goes through
   * showMode(0) instead, which leaves earlier typed text in place.
   */
  public static void resetForm()
  {
    currentMode = 0;
    clearFields();
    refreshView();
  }

  /**
   * Held statically and passed both to the builder and to builder.validate on each submit.
   */
  public static void setAccount(Account account)
  {
    RegistrationForm.account = account;
  }

  /**
   * The null checks are needed because amountField and valueField stay null until the first entry
   * page is built.
   */
  private static void clearFields()
  {
    if (null != dateField) {
      dateField.setText("");
    }
    if (null != secondDateField) {
      secondDateField.setText("");
    }
    if (null != amountField) {
      amountField.setText("");
    }
    if (null != valueField) {
      valueField.setText("");
    }
    if ((null != instrumentCombo) && (instrumentCombo.getItemCount() > 0)) {
      instrumentCombo.setSelectedIndex(0);
    }
  }

  /**
   * Collects the current page into a TransactionBuilder and returns true only when
   * builder.validate reports no errors. The first date is parsed before the radio selection is
   * checked, so an empty date shows its error before the missing-selection warning does. Each case
   * sets the base or start date, then lets the chosen radio command pick one builder setter. When
   * branchFlag is 0, every case stops at its own break.
   */
  private boolean submitForm()
  {
    int j;
    int i = j = RegistrationForm.branchFlag;

    TransactionBuilder builder = new TransactionBuilder();
    builder.setAccount(account);
    Date date = parseDate(dateField.getText());
    ButtonModel selection = modeGroup.getSelection();
    if (null == selection)
    {
      MessageBox.showWarning(texts[5]);
      return false;
    }
    String command = selection.getActionCommand();
    if (null == command) {
      return false;
    }
    if (null == date)
    {
      dateField.requestFocusInWindow();
      return false;
    }
    builder.setNote(StatusBar.getMessage());
    switch (currentMode) {
      case 1:
        builder.setStartDate(date);
        if (command.equals(Messages.getLocalizedString(texts[2])))
        {
          InstrumentType instrumentType = InstrumentType.getInstance(instrumentCombo.getSelectedIndex());
          String amountText = amountField.getText();
          if (amountText.length() == 0)
          {
            MessageBox.showWarning(texts[4]);
            amountField.requestFocusInWindow();
            return false;
          }
          // The integer is widened to double for Transaction; for example, "12" becomes 12.0.
          double amount = Integer.parseInt(amountText);
          builder.setLength(new Transaction(amount, instrumentType, SPVFrame.current()));
          if (i == 0) {
            break;
          }
        }
        // Reached when the texts[23] option is chosen: valueField holds a date here, not a number.
        date = parseDate(valueField.getText());
        if (null == date)
        {
          valueField.requestFocusInWindow();
          return false;
        }
        builder.setEndDate(date);

        if (j == 0) {
          break;
        }
      case 2:
        builder.setBaseDate(date);
        if (command.equals(Messages.getLocalizedString(texts[3])))
        {
          String countText = amountField.getText();
          if (countText.length() == 0)
          {
            MessageBox.showWarning(texts[7]);
            amountField.requestFocusInWindow();
            return false;
          }
          int count = Integer.parseInt(countText);
          builder.setCount(count);
          if (i == 0) {
            break;
          }
        }
        InstrumentType instrumentType = InstrumentType.getInstance(instrumentCombo.getSelectedIndex());
        String valueText = valueField.getText();
        if (valueText.length() == 0)
        {
          MessageBox.showWarning(texts[4]);
          valueField.requestFocusInWindow();
          return false;
        }
        // Double.parseDouble accepts decimals such as "2.5" and throws NumberFormatException on
        // non-numeric text, which is not caught here.
        double stepValue = Double.parseDouble(valueText);
        builder.setStep(new Transaction(stepValue, instrumentType, SPVFrame.current()));

        if (j == 0) {
          break;
        }
      case 3:
        builder.setBaseDate(date);
        if (command.equals(Messages.getLocalizedString(texts[6])))
        {
          date = parseDate(secondDateField.getText());
          if (null == date)
          {
            secondDateField.requestFocusInWindow();
            return false;
          }
          builder.setTargetDate(date);
          if (i == 0) {
            break;
          }
        }
        instrumentType = InstrumentType.getInstance(instrumentCombo.getSelectedIndex());
        valueText = valueField.getText();
        if (valueText.length() == 0)
        {
          MessageBox.showWarning(texts[8]);
          valueField.requestFocusInWindow();
          return false;
        }
        double offsetValue = Double.parseDouble(valueText);
        builder.setOffset(new Transaction(offsetValue, instrumentType, SPVFrame.current()));
        break;
      default:
        break;
    }
    // Only the first error is shown. On success the confirmation joins the localized texts[1] and
    // builder.describe() with a space, and actionPerformed then calls resetForm.
    ArrayList<String> errors = builder.validate(account);
    if (errors.isEmpty())
    {
      MessageBox.show(10, Messages.getLocalizedString(texts[1]) +
              " " + builder.describe());
      clearInputs();
      return true;
    }
    MessageBox.show(10, errors.get(0));
    return false;
  }

  /**
   * Every path between beginBusy and endBusy ends in endBusy. On the mode-choice page, submit
   * moves to the mode whose command matches the selected button; with no selection, or an unknown
   * command, nothing changes. On entry pages it calls submitForm and resets the form on success.
   * Cancel shows mode 0. Help passes the locale config path joined with texts[16] to
   * ComponentFactory.validateSimple.
   */
  public void actionPerformed(ActionEvent event)
  {
    int j;
    int i = j = RegistrationForm.branchFlag;

    SPVFrame.beginBusy();
    String command = event.getActionCommand();
    if (command.equals(submitCommand))
    {
      submitDone:
      {
        switch (currentMode) {
          case 0:
            ButtonModel selection = modeGroup.getSelection();
            if (null != selection)
            {
              String modeCommand = selection.getActionCommand();
              modeChosen:
              {
                if (modeCommand.equals(firstModeCommand))
                {
                  // With branchFlag 0, each match leaves modeChosen right away and goes to
                  // refreshView, which draws the entry page for the new mode.
                  currentMode = 1;
                  if (j == 0) {
                    break modeChosen;
                  }
                }
                if (modeCommand.equals(secondModeCommand))
                {
                  currentMode = 2;
                  if (j == 0) {
                    break modeChosen;
                  }
                }

                if (!modeCommand.equals(thirdModeCommand)) {
                  break submitDone;
                }
                currentMode = 3;
              }
              refreshView();
              if (i != 0) {
                break;
              }
            }
            break submitDone;
          default:
            break;
        }
        if (submitForm())
        {
          resetForm();
        }
      }
      if (i == 0) {
        SPVFrame.endBusy();
        return;
      }
    }
    if (command.equals(cancelCommand))
    {
      showMode(0);
      if (i == 0) {
        SPVFrame.endBusy();
        return;
      }
    }

    if (command.equals(helpCommand)) {
      ComponentFactory.validateSimple(
              ComponentFactory.getLocaleConfigPath() + texts[16]);
    }

    SPVFrame.endBusy();
  }

  /**
   * Glue pushes the buttons to the right edge. On mode 0 the bar reads glue, help, a 10-pixel gap,
   * submit. On modes 1 to 3 it is glue, cancel, a gap, help, a gap, submit.
   */
  private static void rebuildButtonBar()
  {
    buttonPanel.removeAll();
    buttonPanel.add(Box.createHorizontalGlue());
    switch (currentMode) {
      case 1:
      case 2:
      case 3:
        buttonPanel.add(cancelButton);
        buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        break;
      default:
        break;
    }
    buttonPanel.add(helpButton);
    buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
    buttonPanel.add(submitButton);
  }

  /**
   * Swaps actionButton's text between activeLabel and idleLabel; clearInputs restores idleLabel on
   * every page change.
   */
  static void setActionLabel(boolean active) {
    actionButton.setText(active ? activeLabel : idleLabel);
  }

  static Dimension getButtonSize() {
    return buttonSize;
  }

  // Single-character constants carry an extra mask on their first char.
  private static char[] toXorChars(String text) {
    char[] chars = text.toCharArray();
    // An empty array is returned as is, and arrays of two or more characters pass through
    // unchanged.
    if (chars.length < 2)
    {
      if (chars.length == 0)
      {
        return chars;
      }
      chars[0] = (char)(chars[0] ^ 'L');
    }
    return chars;
  }

  // Decodes an obfuscated string constant with a five-value rolling XOR key.
  private static String xorDecrypt(char[] chars)
  {
    int j = 0;
    while (j < chars.length) {
      // The key cycles through 99, 45, 108, 15 and 76 by index mod 5. For example, index 7 gives 7
      // % 5 = 2 and is XORed with 108. The passed array is changed in place.
      chars[j] = (char)(chars[j] ^ (j % 5 == 0 ? 99 : j % 5 == 1 ? 45 : j % 5 == 2 ? 108 : j % 5 == 3 ? 15 : 76));
      j++;
    }
    // Interning returns the canonical String, so equal results share one instance; the command
    // checks still use equals.
    return new String(chars).intern();
  }
}
