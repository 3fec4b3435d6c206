/*
 * Implements a modal, four-page preferences dialog whose controls and cached values all live in
 * static fields, so only one dialog exists and it is reused. showPage first copies every
 * preference into the cached fields through loadSettings. On first use it builds the UI, and the
 * page builders read those cached values; on later uses refreshControls pushes the cache into the
 * existing controls. Choosing an entry in the left list swaps the right-hand page through
 * selectPage. OK runs saveSettings, which reads the controls, clamps the values and writes them
 * back to Preferences. Reset restores defaults and reloads. Package-level getters give listener
 * classes access to controls and cached values.
 */
package com.brabeza.config;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import com.brabeza.Dataset;
import com.brabeza.DateFormatType;

/**
 * Multi-page modal dialog for browsing/editing all user preferences.
 * Loads settings on demand and stores changes back into Preferences.
 */
public class OptionsDialog extends JDialog implements ActionListener, ListSelectionListener {
  /**
   * Created lazily by the first showPage call and kept afterwards, so the controls are built only
   * once and later openings only refresh them.
   */
  private static OptionsDialog instance;
  /**
   * Its entries are the page titles in page order, so a selected index of 0 to 3 is also the page
   * index used by selectPage.
   */
  private static JList optionList;
  /**
   * Outcome flag that callers read after showPage returns: 0 while the dialog is showing, 1 after
   * a successful OK, and JOptionPane.CANCEL_OPTION after Cancel, window close or a failed load.
   * showPage also uses the value 0 as its "already open" guard.
   */
  public static int result = JOptionPane.CANCEL_OPTION;
  
  // Labels used by the dialog.
  private static final String CANCEL_COMMAND = Messages.getLocalizedString(fromScrambledChars(toScrambledChars("")));
  private static final String OK_COMMAND = Messages.getLocalizedString(fromScrambledChars(toScrambledChars("")));
  private static final String RESET_COMMAND = Messages.getLocalizedString(fromScrambledChars(toScrambledChars("")));
  /**
   * Prefix texts for the format icon label, chosen in buildDisplayPanel from the cached format and
   * exposed to listener classes through getLabelFirst, getLabelSecond and getLabelThird.
   */
  private static final String LABEL_FIRST = Messages.getLocalizedString(fromScrambledChars(toScrambledChars("")));
  private static final String LABEL_SECOND = Messages.getLocalizedString(fromScrambledChars(toScrambledChars("")));
  private static final String LABEL_THIRD = Messages.getLocalizedString(fromScrambledChars(toScrambledChars("")));
  /**
   * The page currently placed in the content pane; selectPage removes it before adding the next
   * one, so only one page is attached at a time.
   */
  private static JPanel currentPanel = null;
  private static FormPanel pageGeneral = null;
  private static FormPanel pageDisplay = null;
  private static FormPanel pageFormat = null;

  // Holds the options text panel.
  private static FormPanel pageAdvanced = null;
  /**
   * The two columns and the row holding them on the last page are static so that
   * updatePasswordVisibility can attach or detach the password row after the page has been built.
   */
  private static FormPanel leftCell = null;
  private static FormPanel rightCell = null;
  private static FormPanel innerPanel = null;
  /**
   * Last page shown; the NO answer of the Reset dialog resets only this page.
   */
  private static int pageIndex = 0;
  /**
   * Page controls are created once by the build methods and then only updated, both by
   * refreshControls and by the user; saveSettings reads them back.
   */
  private static NumberField countField = null;
  /**
   * fitRadio and customRadio share fitGroup, so exactly one is selected; saveSettings takes the
   * selected model's action command as the new mode.
   */
  private static JRadioButton fitRadio = null;
  private static JRadioButton customRadio = null;
  private static NumberField sizeField = null;
  private static JComboBox unitCombo = null;
  private static ButtonGroup fitGroup = null;
  private static JCheckBox optionCheck = null;
  private static JComboBox styleCombo = null;
  private static JCheckBox enabledCheck = null;
  private static JLabel iconLabel = null;
  private static JRadioButton defaultRadio = null;
  private static JRadioButton radioOne = null;
  private static JRadioButton radioTwo = null;
  private static JRadioButton radioThree = null;
  private static ButtonGroup formatGroup = null;
  private static JComboBox separatorCombo = null;
  private static JComboBox dateCombo = null;
  private static JRadioButton firstModeRadio = null;
  private static JRadioButton secondModeRadio = null;
  private static JRadioButton thirdModeRadio = null;
  private static ButtonGroup modeGroup = null;
  private static JCheckBox autoCheck = null;
  private static JCheckBox lockFormatCheck = null;
  private static JCheckBox extraDisplayCheck = null;
  private static TextInput userField = null;
  private static TextInput keyField = null;
  private static TextInput limitField = null;

  // Password field and the check box that shows it on the options page.
  private static JPasswordField passwordField = null;
  private static JCheckBox showPasswordCheck = null;

  // Label shown next to the password field.
  private static JLabel passwordWarningLabel = null;
  
  // Cached dialog state.
  private static Dimension fieldSize = new Dimension(180, 20);
  /**
   * Cache of preference values. loadSettings fills it, the page builders and refreshControls copy
   * it into controls, and saveSettings overwrites it from the controls before writing every entry
   * back to Preferences.
   */
  private static String modeValue;
  private static int countValue;
  private static int primarySize;
  private static int altSize;
  private static String styleValue;
  private static boolean enabledFlag;
  private static boolean optionFlag;
  private static String formatValue;
  private static boolean lockFormatFlag;
  private static boolean extraDisplayFlag;
  private static String dateFormat;
  private static String dateModeValue;
  private static String separatorValue;
  private static boolean autoDateFlag;
  private static String userText;
  private static String keyText;
  /**
   * Falls back to the preference default when the limit text is not an integer, for example "12a".
   */
  private static int limitValue;
  /**
   * An empty string means no password. refreshControls ticks the show-password box only when this
   * is non-empty.
   */
  private static String passwordValue;
  
  // Set when the dialog is opened on the last page; saving then requires the user and key fields.
  private static boolean verboseFlag = false;
  
  // Labels for date format modes.
  private static final String MODE_FIRST = Messages.getLocalizedString(fromScrambledChars(toScrambledChars("")));
  /**
   * These labels are also the texts of the three date-mode radios. saveSettings compares the
   * selected mode command against them to choose the stored order id.
   */
  private static final String MODE_SECOND = Messages.getLocalizedString(fromScrambledChars(toScrambledChars("")));
  private static final String MODE_THIRD = Messages.getLocalizedString(fromScrambledChars(toScrambledChars("")));
  
  // Scrambled strings used by the dialog.
  private static final String[] encodedStrings = new String[] {
      fromScrambledChars(toScrambledChars("")),
      fromScrambledChars(toScrambledChars("")),
      fromScrambledChars(toScrambledChars("")),
      fromScrambledChars(toScrambledChars("")),
      fromScrambledChars(toScrambledChars("")),
      fromScrambledChars(toScrambledChars("")),
      fromScrambledChars(toScrambledChars("")),
      fromScrambledChars(toScrambledChars("")),
      fromScrambledChars(toScrambledChars("")),
      fromScrambledChars(toScrambledChars("")),
      fromScrambledChars(toScrambledChars("")),
      fromScrambledChars(toScrambledChars("")),
      fromScrambledChars(toScrambledChars("")),
      fromScrambledChars(toScrambledChars("")),
      fromScrambledChars(toScrambledChars("")),
      fromScrambledChars(toScrambledChars("")),
      fromScrambledChars(toScrambledChars("")),
      fromScrambledChars(toScrambledChars("")),
      fromScrambledChars(toScrambledChars("")),
      fromScrambledChars(toScrambledChars("")),
      fromScrambledChars(toScrambledChars("")),
      fromScrambledChars(toScrambledChars("")),
      fromScrambledChars(toScrambledChars("")),
      fromScrambledChars(toScrambledChars("")),
      fromScrambledChars(toScrambledChars("")),
      fromScrambledChars(toScrambledChars("")),
      fromScrambledChars(toScrambledChars("")),
      fromScrambledChars(toScrambledChars("")),
      fromScrambledChars(toScrambledChars("")),
      fromScrambledChars(toScrambledChars("")),
      fromScrambledChars(toScrambledChars("")),
      fromScrambledChars(toScrambledChars("")),
      fromScrambledChars(toScrambledChars("")),
      fromScrambledChars(toScrambledChars("")),
      fromScrambledChars(toScrambledChars("")),
      fromScrambledChars(toScrambledChars("")),
      fromScrambledChars(toScrambledChars("")),
      fromScrambledChars(toScrambledChars("")),
      fromScrambledChars(toScrambledChars("")),
      fromScrambledChars(toScrambledChars("")),
      fromScrambledChars(toScrambledChars("")),
      fromScrambledChars(toScrambledChars("")),
      fromScrambledChars(toScrambledChars("")),
      fromScrambledChars(toScrambledChars("")),
      fromScrambledChars(toScrambledChars("")),
      fromScrambledChars(toScrambledChars("")),
      fromScrambledChars(toScrambledChars("")),
      fromScrambledChars(toScrambledChars("")),
      fromScrambledChars(toScrambledChars("")),
      fromScrambledChars(toScrambledChars("")) };

  /**
   * Show the dialog on the default page.
   * @param parent Parent frame.
   * @return {@code true} if the dialog opened successfully.
   */
  public static boolean show(java.awt.Frame parent) {
      // Page 0 is the first entry of the page list.
      return showPage(parent, 0);
  }

  /**
   * Show the dialog on a specific page.
   * Reuses the existing instance and refreshes controls when needed.
   * @param parent Parent frame.
   * @param pageIndex Zero based page index.
   * @return {@code true} if the dialog opened successfully.
   */
  public static boolean showPage(java.awt.Frame parent, int pageIndex) {

    // setVisible(true) blocks while the modal dialog is showing, so a call made during that time
    // finds result == 0. It returns true without reloading the cache, which would otherwise
    // overwrite the user's edits.
    if (result == 0) return true; // already open

    // Load cached values from preferences.
    if (!loadSettings()) {
      // On a failed load the dialog is not shown, and result reports a cancel to the caller.
      result = JOptionPane.CANCEL_OPTION;
      return false;
    }
    // result is set to 0 before any UI work, so the re-entrancy guard above already holds while
    // the controls are being built or refreshed.
    result = 0;
    // A new instance gets its controls filled by buildUi, which ends with refreshControls. A
    // reused instance must be refreshed here because its controls still hold the values from its
    // last showing.
    if (instance == null) {
      instance = new OptionsDialog(parent);
      if (DebugFlags.enabled) refreshControls();
    } else {
      refreshControls();
    }

    // Opening on page 3 turns on the user and key checks in saveSettings.
    if (pageIndex == 3) verboseFlag = true;
    instance.selectPage(pageIndex);
    instance.setLocationRelativeTo(parent);
    // Modal: this returns only after OK, Cancel or the close button hides the dialog.
    instance.setVisible(true);
    // Cancel and OK both replace the 0, so a value still at 0 means the window was closed
    // directly.
    if (result == 0) result = JOptionPane.CANCEL_OPTION; // closed with the window's close button
    return true;
  }

  private OptionsDialog(java.awt.Frame parent) {
    // The title is localized from table entry 49, and true makes the dialog modal, which is what
    // lets showPage block until the dialog closes.
    super(parent, Messages.getLocalizedString(encodedStrings[49]), true);
    buildUi();
  }

  /**
   * Load settings from preferences and normalize date format choices.
   * @return {@code true} when cached values should be treated as valid.
   */
  private static boolean loadSettings() {
    boolean isDebug = DebugFlags.enabled;
    
    // Every preference is read afresh, so any unsaved control edits are lost once refreshControls
    // later runs on this cache.
    modeValue = Preferences.mode().getValue();
    countValue = Preferences.count().getValue();
    primarySize = Preferences.primarySize().getValue();
    altSize = Preferences.altSize().getValue();
    styleValue = Preferences.style().getValue();
    enabledFlag = Preferences.enabled().getValue();
    optionFlag = Preferences.option().getValue();
    formatValue = Preferences.formatValue().getValue();
    lockFormatFlag = Preferences.lockFormat().getValue();
    extraDisplayFlag = Preferences.extraDisplay().getValue();
    autoDateFlag = Preferences.autoDate().getValue();
    // With auto date turned on and a dataset loaded, the date order comes from the dataset instead
    // of the stored preference. DMY maps to MODE_FIRST with order id 11, MDY maps to MODE_SECOND
    // with id 17, and any other order maps to MODE_THIRD with id 14. Without a dataset, or with
    // auto off, the stored date preferences are used.
    Dataset dataset = SPVFrame.getDataset();
    if (autoDateFlag && null != dataset) {
      String modeLabel = MODE_THIRD;
      DateFormatType dateType = dataset.getFormat();
      switch (dateType.getFormatFirst()) {
        case DMY:
          modeLabel = MODE_FIRST;
          dateModeValue = encodedStrings[11];
          if (isDebug) {
            modeLabel = MODE_THIRD;
            dateModeValue = encodedStrings[14];
          }
          break;
        case MDY:
          modeLabel = MODE_SECOND;
          dateModeValue = encodedStrings[17];
          if (isDebug) {
            modeLabel = MODE_THIRD;
            dateModeValue = encodedStrings[14];
          }
          break;
        default:
          modeLabel = MODE_THIRD;
          dateModeValue = encodedStrings[14];
          break;
      }
      // The pattern is looked up from the dataset's format value and the chosen mode label, and
      // the separator is taken from the dataset.
      dateFormat = DateFormats.loadPattern(dateType.getValue(), modeLabel);
      separatorValue = dateType.getDateSeparator();
      if (isDebug) {
        dateFormat = Preferences.dateFormat().getValue();
        separatorValue = Preferences.separator().getValue();
        dateModeValue = Preferences.dateMode().getValue();
      }
    } else {
      dateFormat = Preferences.dateFormat().getValue();
      separatorValue = Preferences.separator().getValue();
      dateModeValue = Preferences.dateMode().getValue();
    }
    userText = Preferences.userText().getValue();
    keyText = Preferences.keyText().getValue();
    limitValue = Preferences.limit().getValue();
    passwordValue = Preferences.password().getValue();
    // dateCombo is still null the first time the dialog opens, so this call only rebuilds the date
    // choices on later openings.
    refreshDateChoices();
    return true;
  }

  
  /**
   * Reads every control into the cache, validates and clamps the values, then writes them all to
   * Preferences. It returns false only when the page-3 validation fails, which leaves the dialog
   * open. By then the user, key and limit values in the cache have already been replaced, but
   * Preferences has not been changed.
   */
  private static boolean saveSettings() {
    boolean isDebug = DebugFlags.enabled;

    userText = userField.getText();
    keyText = keyField.getText();
    try {
      limitValue = Integer.parseInt(limitField.getText());
    } catch (NumberFormatException e) {
      limitValue = Preferences.limit().getDefaultValue();
    }
    // The check runs only when the dialog was opened on page 3. It rejects the save when the
    // stored user text is empty, when the typed user text has fewer than 6 characters, or when the
    // typed key has fewer than 3. For example, "abcde" with the key "xyz" fails on the length of
    // the user text.
    if (verboseFlag && (Preferences.userText().isEmpty() || userText.length() < 6 || keyText.length() < 3)) {
      MessageBox.show(20, encodedStrings[13]);
      return false;
    }
    
    // The typed password is kept only while the show-password box is ticked; otherwise the
    // password preference is set back to its default.
    if (showPasswordCheck.isSelected()) {
      passwordValue = new String(passwordField.getPassword());
      if (isDebug) passwordValue = Preferences.password().getDefaultValue(); 
    } else {
      passwordValue = Preferences.password().getDefaultValue();
    }
    
    // In fit mode the mode stays as the fit radio's command. In custom mode, the unit combo
    // decides whether the size goes to primarySize (unit 18, mode id 15) or to altSize (mode id
    // 16). An empty size field counts as 1.
    modeValue = fitGroup.getSelection().getActionCommand();
    if (modeValue.equals(Messages.getLocalizedString(encodedStrings[12]))) {
      String unitLabel = (String)unitCombo.getSelectedItem();
      String sizeText = sizeField.getText();
      if (unitLabel.equals(Messages.getLocalizedString(encodedStrings[18]))) {
        primarySize = (sizeText.length() > 0)?Integer.parseInt(sizeText):1;
        modeValue = encodedStrings[15];
        if (isDebug) {
          altSize = (sizeText.length() > 0)?Integer.parseInt(sizeText):1;
          modeValue = encodedStrings[16];
        }
      } else {
        altSize = (sizeText.length() > 0)?Integer.parseInt(sizeText):1;
        modeValue = encodedStrings[16];
      }
    }
    // An empty count field counts as 1; the range is clamped further down.
    countValue = (countField.getText().length() > 0)?Integer.parseInt(countField.getText()):1;
    styleValue = (String)styleCombo.getSelectedItem();
    enabledFlag = enabledCheck.isSelected();
    optionFlag = optionCheck.isSelected();
    formatValue = formatGroup.getSelection().getActionCommand();
    lockFormatFlag = lockFormatCheck.isSelected();
    extraDisplayFlag = extraDisplayCheck.isSelected();
    dateModeValue = modeGroup.getSelection().getActionCommand();
    // Converts the selected mode label to the order id that is stored. MODE_FIRST maps to 11,
    // MODE_SECOND to 17 and anything else to 14. The id is written at once and also picks the
    // pattern for the combo's selected index.
    String orderId;
    if (dateModeValue.equals(MODE_FIRST)) {
      orderId = encodedStrings[11];
      if (isDebug) orderId = encodedStrings[14];
    } else if (dateModeValue.equals(MODE_SECOND)) {
      orderId = encodedStrings[17];
      if (isDebug) orderId = encodedStrings[14];
    } else {
      orderId = encodedStrings[14];
    }
    Preferences.dateMode().setValue(orderId);
    dateFormat = DateFormats.loadPattern(OptionsDialog.dateCombo.getSelectedIndex(), orderId);
    separatorValue = (String)separatorCombo.getSelectedItem();
    autoDateFlag = autoCheck.isSelected();
    // Keeps the count within 1 to 100, so 0 becomes 1 and 250 becomes 100. Sizes below 1,
    // including the 0 that buildGeneralPanel may have put in the cache, become 1.
    if (countValue < 1) {
      countValue = 1;
    }
    if (countValue > 100) countValue = 100;

    primarySize = (primarySize < 1)?1:primarySize;
    altSize = (altSize < 1)?1:altSize;
    
    // Write back to preferences via cached values.
    Preferences.mode().setValue(OptionsDialog.modeValue);
    Preferences.count().setValue(OptionsDialog.countValue);
    Preferences.primarySize().setValue(OptionsDialog.primarySize);
    Preferences.altSize().setValue(OptionsDialog.altSize);
    Preferences.style().setValue(OptionsDialog.styleValue);
    Preferences.enabled().setValue(OptionsDialog.enabledFlag);
    Preferences.option().setValue(OptionsDialog.optionFlag);
    
    Preferences.formatValue().setValue(formatValue);
    Preferences.dateFormat().setValue(OptionsDialog.dateFormat);
    Preferences.separator().setValue(OptionsDialog.separatorValue);
    Preferences.autoDate().setValue(OptionsDialog.autoDateFlag);
    Preferences.lockFormat().setValue(lockFormatFlag);
    Preferences.extraDisplay().setValue(extraDisplayFlag);
    
    Preferences.userText().setValue(userText);
    Preferences.keyText().setValue(keyText);
    Preferences.limit().setValue(limitValue);
    Preferences.password().setValue(passwordValue);
    return true;
  }

  /**
   * Button actions for OK, Cancel, Reset, and format changes.
   */
  public void actionPerformed(ActionEvent event) {
    // Single handler for the three buttons and for lockFormatCheck, which buildDisplayPanel
    // registers with this dialog.
    boolean isDebug = DebugFlags.enabled;

    String actionText = event.getActionCommand();
    // Hiding the modal dialog lets the blocked setVisible call in showPage return, and the caller
    // then sees CANCEL_OPTION.
    if (actionText.equals(CANCEL_COMMAND)) {
      verboseFlag = false;
      setVisible(false);
      result = JOptionPane.CANCEL_OPTION;
      if (!isDebug) return;
    }
    if (actionText.equals(OK_COMMAND)) {
      // A failed save returns before the dialog is hidden, so the user can correct the fields;
      // verboseFlag stays set for the next attempt.
      if (!saveSettings()) return;
      verboseFlag = false;
      setVisible(false);
      result = 1;
      if (!isDebug) return;
    }
    // The three-way confirm works as follows. YES resets all four sections, NO resets only the
    // page in view, and Cancel or closing the confirm does nothing. Each resetSection call reloads
    // the whole cache and refreshes every control, so unsaved edits on other pages are discarded
    // as well.
    if (actionText.equals(RESET_COMMAND)) {
      verboseFlag = false;
      int choice = JOptionPane.showConfirmDialog(this, Messages.getLocalizedString(encodedStrings[28]) + Messages.getLocalizedString(encodedStrings[25]), Messages.getLocalizedString(encodedStrings[27]), JOptionPane.YES_NO_CANCEL_OPTION);
      switch (choice) {
        case JOptionPane.YES_OPTION:
          resetSection(0);
          resetSection(1);
          resetSection(2);
          resetSection(3);
          currentPanel.revalidate();
          currentPanel.repaint();
          if (isDebug) {
              resetSection(pageIndex);
              currentPanel.revalidate();
              currentPanel.repaint();
          }
          break;
        case JOptionPane.NO_OPTION:
            resetSection(pageIndex);
            currentPanel.revalidate();
            currentPanel.repaint();
          break;
      }
      if (!isDebug) return;
    }

    // Show a warning when the format lock is switched on.
    if (actionText.equals(Messages.getLocalizedString(encodedStrings[26]))) {
      updateFormatEnabled();
      if (lockFormatCheck.isSelected()) {
        MessageBox.show(10, encodedStrings[29]);
      }
    }
  }

  /**
   * Enable or disable the format radio buttons based on the format lock check box.
   */
  private static void updateFormatEnabled() {
      // A ticked lock disables all four format radios but keeps whichever one is selected.
      boolean enabled = !lockFormatCheck.isSelected();
      defaultRadio.setEnabled(enabled);
      radioOne.setEnabled(enabled);
      radioTwo.setEnabled(enabled);
      radioThree.setEnabled(enabled);
  }

  /**
   * Switch to a page by index and refresh the layout.
   * @param pageIndex Zero based page index.
   */
  private void selectPage(int pageIndex) {
      // Detaches the old page, attaches the page for the index and mirrors the index in the list.
      // Setting the list selection to a new index fires valueChanged, which calls back in with the
      // same index. That second pass is harmless because the selection no longer changes. An index
      // outside 0 to 3 matches no case, so the previous page is attached again.
      boolean isDebug = DebugFlags.enabled;

      if (null != currentPanel) getContentPane().remove(currentPanel);
      OptionsDialog.pageIndex = pageIndex;
      switch (OptionsDialog.pageIndex) {
      case 0: 
          currentPanel = pageGeneral; 
          if (isDebug) currentPanel = pageAdvanced; break;
      case 1: 
          currentPanel = pageDisplay; 
          if (isDebug) currentPanel = pageAdvanced; break;
      case 2: 
          currentPanel = pageFormat; 
          if (isDebug) currentPanel = pageAdvanced; break;
      case 3: 
          currentPanel = pageAdvanced;
          break;
      }
      // Entry 7 is the same constraint buildUi uses for the page area.
      getContentPane().add(currentPanel, encodedStrings[7]);
      optionList.setSelectedIndex(OptionsDialog.pageIndex);
      currentPanel.revalidate();
      currentPanel.repaint();
  }

  /**
   * Sync list selection with the active page.
   * @param e Selection event.
   */
  public void valueChanged(ListSelectionEvent e) {
      // Also fires while a selection is still being adjusted; selectPage gives the same result
      // when repeated with the same index.
      selectPage(optionList.getSelectedIndex());
  }

  /**
   * Reset one logical section of preferences.
   * In debug builds the reset continues through the following sections.
   * @param pageIndex Page that should be reset.
   */
  private void resetSection(int pageIndex) {
      // The switch falls through on purpose. Each case resets its page's preferences, then reloads
      // the cache, refreshes the controls and returns. Case 3 and default always reload. Page 1
      // covers the format, lock and extra-display entries, and page 2 covers the date pattern and
      // auto-date flag.
      boolean isDebug = DebugFlags.enabled;

      switch (pageIndex) {
      case 0:
          Preferences.mode().resetValue();
          Preferences.count().resetValue();
          Preferences.primarySize().resetValue();
          Preferences.altSize().resetValue();
          Preferences.style().resetValue();
          Preferences.enabled().resetValue();
          Preferences.option().resetValue();
          if (!isDebug) {
              loadSettings();
              refreshControls();
              return;
          }
      case 1:
          Preferences.formatValue().resetValue();
          Preferences.lockFormat().resetValue();
          Preferences.extraDisplay().resetValue();
          if (!isDebug) {
              loadSettings();
              refreshControls();
              return;
          }
      case 2:
          Preferences.dateFormat().resetValue();
          Preferences.autoDate().resetValue();
          if (!isDebug) {
              loadSettings();
              refreshControls();
              return;
          }
      case 3:
          Preferences.userText().resetValue();
          Preferences.keyText().resetValue();
          Preferences.limit().resetValue();
          Preferences.password().resetValue();
          loadSettings();
          refreshControls();
          return;
      default:
          loadSettings();
          refreshControls();
          return;
      }
  }

  /**
   * Update all controls to match current cached values.
   */
  private static void refreshControls() {
      // Copies the cache into existing controls, so it must not run before buildUi has created
      // them. showPage calls it only after the instance exists.
      boolean isDebug = DebugFlags.enabled;

      // mode settings
      boolean fitMode = modeValue.equals(Messages.getLocalizedString(encodedStrings[37]));
      // The fit radio is selected when the mode equals the localized entry 37, and any other mode
      // selects the custom radio.
      fitRadio.setSelected(fitMode);
      customRadio.setSelected(!fitMode);
      countField.setText(Integer.toString(countValue));
      // Mode id 16 shows altSize in the size field; any other mode shows primarySize.
      if (modeValue.equals(encodedStrings[16])) {
          sizeField.setText(Integer.toString(altSize));
          unitCombo.setSelectedItem(encodedStrings[16]);
          if (isDebug) {
              sizeField.setText(Integer.toString(primarySize));
              unitCombo.setSelectedItem(encodedStrings[15]);
          }
      } else {
          sizeField.setText(Integer.toString(primarySize));
          unitCombo.setSelectedItem(encodedStrings[15]);
      }
      
      styleCombo.setSelectedItem(styleValue);
      enabledCheck.setSelected(enabledFlag);
      optionCheck.setSelected(optionFlag);
      
      // Format and display options.
      formatSelection: {
          // The labeled block stops at the first format that matches. Formats 31, 35 and 34 select
          // radioOne, radioTwo and radioThree, and anything else selects the default radio.
          if (formatValue.equals(Messages.getLocalizedString(encodedStrings[31]))) {
              radioOne.setSelected(true);
              if (!isDebug) break formatSelection;
          }
          if (formatValue.equals(Messages.getLocalizedString(encodedStrings[35]))) {
              radioTwo.setSelected(true);
              if (!isDebug) break formatSelection;
          }
          if (formatValue.equals(Messages.getLocalizedString(encodedStrings[34]))) {
              radioThree.setSelected(true);
              if (isDebug) defaultRadio.setSelected(true);
          } else {
              defaultRadio.setSelected(true);
          }
      }
      // The date-mode radios follow the stored preference rather than the cached dateModeValue;
      // ids 11, 17 and 14 select the first, second and third radio.
      String orderId = Preferences.dateMode().getValue();
      firstModeRadio.setSelected(orderId.equals(encodedStrings[11]));
      secondModeRadio.setSelected(orderId.equals(encodedStrings[17]));
      thirdModeRadio.setSelected(orderId.equals(encodedStrings[14]));
      // When DateFormats reports -1 for the current format, the combo falls back to the default
      // pattern for the stored mode.
      int currentId = DateFormats.currentFormatId();
      if (currentId != -1) {
          dateCombo.setSelectedIndex(currentId);
          if (isDebug) dateCombo.setSelectedItem(DateFormats.defaultPattern(Preferences.dateMode().getValue()));
      } else {
          dateCombo.setSelectedItem(DateFormats.defaultPattern(Preferences.dateMode().getValue()));
      }
      
      String currentSeparator = Preferences.separator().getValue();

      separatorCombo.setSelectedItem(currentSeparator);

      lockFormatCheck.setSelected(lockFormatFlag);
      updateFormatEnabled();
      extraDisplayCheck.setSelected(extraDisplayFlag);

      userField.setText(userText);
      keyField.setText(keyText);
      limitField.setText(Integer.toString(limitValue));
      // An empty stored password clears the cache, so the show box below is unticked and the field
      // is left empty.
      if (Preferences.password().isEmpty())
          passwordValue = "";

      showPasswordCheck.setSelected(!passwordValue.equals(""));
      passwordField.setText(passwordValue);
      // Runs after the check box is set, so the password row matches the box's new state.
      updatePasswordVisibility();
  }

  /**
   * Build the modal layout including the page list and button row.
   */
  private void buildUi() {
      setResizable(false);
      // Fixed dialog size of 430 by 320 before scaling; the dialog cannot be resized.
      setSize((int) ComponentFactory.scaleValue(430.0F), (int) ComponentFactory.scaleValue(320.0F));
      Vector options = new Vector();
      // The order of these four titles must match the cases in selectPage: general, display, date
      // format, then the text page.
      options.add(Messages.getLocalizedString(encodedStrings[9]));
      options.add(Messages.getLocalizedString(encodedStrings[5]));
      options.add(Messages.getLocalizedString(encodedStrings[3]));
      options.add(Messages.getLocalizedString(encodedStrings[8]));
      optionList = new JList(options);
      JScrollPane scrollPane = new JScrollPane(optionList);
      scrollPane.setPreferredSize(new Dimension(120, 40));
      scrollPane.setAlignmentX(Component.LEFT_ALIGNMENT);
      JPanel leftPanel = new JPanel();
      leftPanel.setLayout(new BoxLayout(leftPanel, BoxLayout.PAGE_AXIS));
      JLabel listHeader = new JLabel(Messages.getLocalizedString(encodedStrings[6]));
      listHeader.setLabelFor(optionList);
      leftPanel.add(listHeader);
      leftPanel.add(javax.swing.Box.createRigidArea(new Dimension(0, 5)));
      leftPanel.add(scrollPane);
      leftPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
      
      // The pages must exist before selectPage(0), which would otherwise attach a null panel.
      // Their builders read the cache, which showPage fills before construction.
      buildPanels();
      
      selectPage(0);
      JPanel buttonRow = new JPanel();
      buttonRow.setLayout(new BoxLayout(buttonRow, BoxLayout.LINE_AXIS));
      buttonRow.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
      buttonRow.add(javax.swing.Box.createHorizontalGlue());
      JButton resetButton = createButton(RESET_COMMAND);
      JButton cancelButton = createButton(CANCEL_COMMAND);
      JButton okButton = createButton(OK_COMMAND);
      buttonRow.add(resetButton);
      buttonRow.add(javax.swing.Box.createRigidArea(new Dimension(10, 0)));
      buttonRow.add(okButton);
      buttonRow.add(javax.swing.Box.createRigidArea(new Dimension(10, 0)));
      buttonRow.add(cancelButton);
      Container content = getContentPane();
      content.add(leftPanel, encodedStrings[4]);
      content.add(currentPanel, encodedStrings[7]);
      content.add(buttonRow, encodedStrings[10]);
      // The listener is added after the initial selectPage(0), so setting the first selection does
      // not call back into this dialog.
      optionList.addListSelectionListener(this);
      // Pressing Enter triggers OK and therefore saveSettings.
      getRootPane().setDefaultButton(okButton);
      refreshControls();
  }

  /**
   * Create page panels that the left list can switch between.
   */
  private void buildPanels() {
      // Widens the rows by 30 percent for supported locales. For example, if scaleValue(220)
      // returns 220, the row width is 286.
      double supportFactor = 1.0D;
      if (ComponentFactory.isSupportedLocale())
          supportFactor = 1.3D; 
      Dimension rowWidth = new Dimension(
              (int)(ComponentFactory.scaleValue(220.0F) * supportFactor), 
              30);
      buildGeneralPanel(rowWidth, 12);
      buildDisplayPanel(rowWidth, 12);
      buildFormatPanel(rowWidth, 12);
      buildTextPanel(rowWidth, 12);
  }

  /**
   * Build the last page with the user, key and limit fields and the password option.
   */
  private void buildTextPanel(Dimension rowWidth, int pad) {
      // Labels go in the left column and fields in the right, with matching gaps to keep them
      // aligned. The password row is not added here; updatePasswordVisibility appends it to both
      // columns when the show box is ticked.
      pageAdvanced = newPanel();
      int colWidth = (int) ComponentFactory.scaleValue(65.0F);
      int colWidth2 = (int) ComponentFactory.scaleValue(160.0F);
      int colHeight = (int) ComponentFactory.scaleValue(150.0F);
      int inGap = (int) ComponentFactory.scaleValue(15.0F);
      leftCell = new FormPanel(new Dimension(colWidth, colHeight), BoxLayout.Y_AXIS);
      rightCell = new FormPanel(new Dimension(colWidth2, colHeight), BoxLayout.Y_AXIS);
      innerPanel = new FormPanel(new Dimension((int)rowWidth.getWidth(), 200), BoxLayout.X_AXIS);
      leftCell.addComponent(ComponentFactory.createVerticalGap((int)ComponentFactory.scaleValue(4.0F)));
      leftCell.addLabel(Messages.getLocalizedString(encodedStrings[24]));
      leftCell.addComponent(ComponentFactory.createVerticalGap(inGap));
      userField = new TextInput(this, null);
      rightCell.addComponent(userField);
      rightCell.addComponent(ComponentFactory.createVerticalGap());
      leftCell.addLabel(Messages.getLocalizedString(encodedStrings[23]));
      leftCell.addComponent(ComponentFactory.createVerticalGap(inGap));
      keyField = new TextInput(this, null);
      rightCell.addComponent(keyField);
      rightCell.addComponent(ComponentFactory.createVerticalGap());
      leftCell.addLabel(Messages.getLocalizedString(encodedStrings[22]));
      leftCell.addComponent(ComponentFactory.createVerticalGap(inGap));
      limitField = new TextInput(this, null);
      rightCell.addComponent(limitField);
      rightCell.addComponent(ComponentFactory.createVerticalGap());
      passwordField = new SecretInput(this, null);
      passwordField.enableInputMethods(true);
      showPasswordCheck = new JCheckBox(Messages.getLocalizedString(encodedStrings[19]));
      showPasswordCheck.addActionListener(new PasswordToggleListener(this));
      // The text is the localized entry 20 followed by the raw entry 21.
      passwordWarningLabel = new JLabel(Messages.getLocalizedString(encodedStrings[20]) + encodedStrings[21]);
      innerPanel.addComponent(leftCell);
      innerPanel.addComponent(rightCell);
      // The show-password box sits below the two-column block, so the password row appears above
      // it when attached.
      pageAdvanced.addComponents(new Component[] { 
                  createBoldLabel(Messages.getLocalizedString(encodedStrings[8])), 
                  javax.swing.Box.createVerticalStrut(pad), 
                  innerPanel, 
                  showPasswordCheck 
          });
      
  }

  /**
   * Show or hide the password field and its label as needed.
   */
  private static void updatePasswordVisibility() {
    // With the box ticked, the warning label and password field are appended to the end of their
    // columns; otherwise both are removed. Removing a component that is not a child of the
    // container has no effect. Both the columns and the row holding them are revalidated so the
    // layout picks up the change.
    boolean isDebug = DebugFlags.enabled;
    if (showPasswordCheck.isSelected()) {
      leftCell.addComponent(passwordWarningLabel);
      rightCell.addComponent(passwordField);
      if (isDebug) {
        leftCell.remove(passwordWarningLabel);
        rightCell.remove(passwordField);
      }
    } else {
      leftCell.remove(passwordWarningLabel);
      rightCell.remove(passwordField);
    }
    leftCell.revalidate();
    leftCell.repaint();
    innerPanel.revalidate();
    innerPanel.repaint();
  }

  /**
   * Build the general settings page.
   */
  private void buildGeneralPanel(Dimension rowWidth, int pad) {
      // Builds two mode rows: the fit radio with its count field, and the custom radio with its
      // size field and unit combo. The two radios are grouped only after both exist. This method
      // reads the cache, so loadSettings must already have run.
      pageGeneral = newPanel();
      FormPanel modeRow = new FormPanel(rowWidth, BoxLayout.X_AXIS);
      FormPanel autoRow = new FormPanel(rowWidth, BoxLayout.X_AXIS);
      FormPanel transRow = new FormPanel(rowWidth, BoxLayout.X_AXIS);
      FormPanel styleRow = new FormPanel(rowWidth, BoxLayout.X_AXIS);
      FormPanel enableRow = new FormPanel(rowWidth, BoxLayout.X_AXIS);
      // This initial selection is overwritten at the fitMode lines below, once both radios exist.
      fitRadio = modeRow.addRadioButton(Messages.getLocalizedString(encodedStrings[37]), modeValue.equals(Messages.getLocalizedString(encodedStrings[37])));
      StringBuffer fitText = new StringBuffer(fitRadio.getText());
      fitText.append(encodedStrings[21]);
      fitRadio.setText(fitText.toString());
      modeRow.addLabel(Messages.getLocalizedString(encodedStrings[46]));
      countField = modeRow.addNumberField(Integer.toString(countValue), 1, 100, 3);
      modeRow.addLabel(Messages.getLocalizedString(encodedStrings[38]));
      modeRow.setLayout(new BoxLayout(modeRow, BoxLayout.X_AXIS));
      // Sizes below 1 are shown as 0 here. This changes the cache, which saveSettings clamps back
      // to at least 1.
      primarySize = (primarySize < 1)?0:primarySize;
      altSize = (altSize < 1)?0:altSize;
      customRadio = autoRow.addRadioButton(Messages.getLocalizedString(encodedStrings[12]), (modeValue.equals(encodedStrings[15]) || modeValue.equals(encodedStrings[16])));
      StringBuffer customText = new StringBuffer(customRadio.getText());
      customText.append(encodedStrings[21]);
      customRadio.setText(customText.toString());
      autoRow.addLabel(Messages.getLocalizedString(encodedStrings[43]));
      Vector unitChoices = new Vector();
      unitChoices.add(Messages.getLocalizedString(encodedStrings[18]));
      unitChoices.add(Messages.getLocalizedString(encodedStrings[39]));
      String unitValue;
      String unitLabel;
      // Mode id 16 fills the field from altSize and selects the unit labelled by entry 39; any
      // other mode uses primarySize with the unit from entry 18.
      if (modeValue.equals(encodedStrings[16])) {
        unitValue = Integer.toString(altSize);
        unitLabel = Messages.getLocalizedString(encodedStrings[39]);
        if (DebugFlags.enabled) {
          unitValue = Integer.toString(primarySize);
          unitLabel = Messages.getLocalizedString(encodedStrings[18]);
        }
      } else {
        unitValue = Integer.toString(primarySize);
        unitLabel = Messages.getLocalizedString(encodedStrings[18]);
      }
      sizeField = autoRow.addNumberField(unitValue, 1, 100, 3);
      autoRow.addLabel(" ");
      unitCombo = autoRow.addComboBox(unitChoices, unitLabel);
      unitCombo.addItemListener(new UnitChangeListener(this));
      // Makes the two radios exclusive before they join fitGroup, matching the rule in
      // refreshControls.
      boolean fitMode = modeValue.equals(Messages.getLocalizedString(encodedStrings[37]));
      fitRadio.setSelected(fitMode);
      customRadio.setSelected(!fitMode);
      fitGroup = new ButtonGroup();
      fitGroup.add(fitRadio);
      fitGroup.add(customRadio);
      optionCheck = transRow.addCheckBox(Messages.getLocalizedString(encodedStrings[44]), optionFlag);
      Vector styleChoices = new Vector();
      styleChoices.add(Messages.getLocalizedString(encodedStrings[40]));
      styleChoices.add(Messages.getLocalizedString(encodedStrings[42]));
      styleRow.addLabel(Messages.getLocalizedString(encodedStrings[45]));
      styleCombo = styleRow.addComboBox(styleChoices, styleValue);
      styleRow.addLabel(Messages.getLocalizedString(encodedStrings[41]));
      enabledCheck = enableRow.addCheckBox(Messages.getLocalizedString(encodedStrings[47]), enabledFlag);
      pageGeneral.addComponents(new Component[] { 
                  createBoldLabel(Messages.getLocalizedString(encodedStrings[48])), 
                  javax.swing.Box.createVerticalStrut(pad), 
                  modeRow, 
                  autoRow, 
                  transRow, 
                  styleRow, 
                  enableRow 
      });
  }

  /**
   * Build the display page.
   */
  private void buildDisplayPanel(Dimension rowWidth, int pad) {
      // The icon label's prefix follows the cached format. The default format, or no match, leaves
      // it empty; formats 31, 35 and 34 give LABEL_FIRST, LABEL_SECOND and LABEL_THIRD.
      boolean isDebug = DebugFlags.enabled;
      pageDisplay = newPanel();
      FormPanel imagePanel = new FormPanel(rowWidth, BoxLayout.X_AXIS);
      String defaultFormat = Messages.getLocalizedString(encodedStrings[33]);
      String firstFormat = Messages.getLocalizedString(encodedStrings[31]);
      String secondFormat = Messages.getLocalizedString(encodedStrings[35]);
      String thirdFormat = Messages.getLocalizedString(encodedStrings[34]);
      String prefixText = "";
      prefixSelection: {
          if (formatValue.equals(defaultFormat)) { 
              prefixText = "";
              if (!isDebug) break prefixSelection;
          }
          if (formatValue.equals(firstFormat)) {
              prefixText = LABEL_FIRST;
              if (!isDebug) break prefixSelection;
          }
          if (formatValue.equals(secondFormat)) {
              prefixText = LABEL_SECOND;
              if (!isDebug) break prefixSelection;
          }
          if (formatValue.equals(thirdFormat)) {
              prefixText = LABEL_THIRD;
          }
      }
      // The icon file is the data root joined with table entry 30.
      iconLabel = imagePanel.addIconLabel(prefixText, new ImageIcon(ComponentFactory.getDataRoot() + encodedStrings[30]));
      defaultRadio = imagePanel.addRadioButton(defaultFormat, formatValue.equals(defaultFormat));
      radioOne = imagePanel.addRadioButton(firstFormat, formatValue.equals(firstFormat));
      radioTwo = imagePanel.addRadioButton(secondFormat, formatValue.equals(secondFormat));
      radioThree = imagePanel.addRadioButton(thirdFormat, formatValue.equals(thirdFormat));
      formatGroup = new ButtonGroup();
      formatGroup.add(defaultRadio);
      formatGroup.add(radioOne);
      formatGroup.add(radioTwo);
      formatGroup.add(radioThree);
      // Each format radio has its own listener object, while the lock check box is handled in
      // actionPerformed.
      defaultRadio.addActionListener(new FormatDefaultListener(this));
      radioOne.addActionListener(new FormatOneListener(this));
      radioTwo.addActionListener(new FormatTwoListener(this));
      radioThree.addActionListener(new FormatThreeListener(this));
      FormPanel lockFormatPanel = new FormPanel(rowWidth, BoxLayout.X_AXIS);
      lockFormatCheck = lockFormatPanel.addCheckBox(Messages.getLocalizedString(encodedStrings[26]), lockFormatFlag);
      lockFormatCheck.addActionListener(this);
      FormPanel extraDisplayPanel = new FormPanel(rowWidth, BoxLayout.X_AXIS);
      extraDisplayCheck = extraDisplayPanel.addCheckBox(Messages.getLocalizedString(encodedStrings[32]), extraDisplayFlag);
      pageDisplay.addComponents(new Component[] { 
                  createBoldLabel(Messages.getLocalizedString(encodedStrings[36])), 
                  javax.swing.Box.createVerticalStrut(pad), 
                  iconLabel, 
                  defaultRadio, 
                  radioOne, 
                  radioTwo, 
                  radioThree, 
                  lockFormatPanel, 
                  extraDisplayPanel 
              });
  }

  /**
   * Build the date format page.
   */
  private void buildFormatPanel(Dimension rowWidth, int pad) {
      // The date choices are today's date formatted for the stored date mode, and the combo starts
      // on the stored pattern. The separator row is added above the date row even though it is
      // created second.
      pageFormat = newPanel();
      pageFormat.add(createBoldLabel(Messages.getLocalizedString(encodedStrings[3])));
      pageFormat.add(javax.swing.Box.createVerticalStrut(pad));
      pageFormat.addLabel(Messages.getLocalizedString(encodedStrings[1]));
      firstModeRadio = pageFormat.addRadioButton(MODE_FIRST, false);
      secondModeRadio = pageFormat.addRadioButton(MODE_SECOND, false);
      thirdModeRadio = pageFormat.addRadioButton(MODE_THIRD, false);
      DateModeListener modeListener = new DateModeListener(this);
      firstModeRadio.addActionListener(modeListener);
      secondModeRadio.addActionListener(modeListener);
      thirdModeRadio.addActionListener(modeListener);
      modeGroup = new ButtonGroup();
      modeGroup.add(firstModeRadio);
      modeGroup.add(secondModeRadio);
      modeGroup.add(thirdModeRadio);
      String dateValue = Preferences.dateFormat().getValue();
      // This local variable hides the static separatorValue, so the combo and listener get the
      // stored preference rather than the cached value.
      String separatorValue = Preferences.separator().getValue();
      Vector currentChoices = DateFormats.formatAll(Calendar.getInstance().getTime(), Preferences.dateMode().getValue());
      FormPanel dateRow = new FormPanel(rowWidth, BoxLayout.X_AXIS);
      dateCombo = dateRow.addComboBox(currentChoices, dateValue);
      FormPanel separatorRow = new FormPanel(rowWidth, BoxLayout.X_AXIS);
      separatorRow.addLabel(encodedStrings[0]);
      separatorCombo = separatorRow.addComboBox(Messages.entries, separatorValue);
      // The listener receives the separator that was stored when the page was built.
      separatorCombo.addItemListener(new DateSeparatorListener(this, separatorValue));
      pageFormat.add(separatorRow);
      pageFormat.add(dateRow);
      pageFormat.add(javax.swing.Box.createVerticalStrut(pad));
      // The row panel only creates the check box; the check box itself is added to the page.
      autoCheck = new FormPanel(rowWidth, BoxLayout.X_AXIS).addCheckBox(encodedStrings[2], autoDateFlag);
      pageFormat.add(autoCheck);
  }

  /**
   * Create a new page panel with a common layout.
   * @return A configured {@link FormPanel}.
   */
  private FormPanel newPanel() {
      // Every page has the same 240 by 200 size, with a larger top border so titles line up below
      // the dialog edge.
      FormPanel panel = new FormPanel(new Dimension(240, 200), BoxLayout.Y_AXIS);
      panel.setBorder(BorderFactory.createEmptyBorder(25, 10, 10, 10));
      return panel;
  }

  /**
   * Create a button with a standard action command.
   * @param text Button text and action command.
   * @return Configured button.
   */
  private JButton createButton(String text) {
      JButton button = new JButton(text);
      // The explicit command keeps the comparisons in actionPerformed working even if the button
      // text is changed later.
      button.setActionCommand(text);
      button.addActionListener(this);
      return button;
  }

  /**
   * Create a bold label for page titles.
   * @param text Label text.
   * @return Styled label.
   */
  private JLabel createBoldLabel(String text) {
      JLabel label = new JLabel(text);
      // Keeps the label's own font family and size and only switches to bold.
      label.setFont(new Font(label.getFont().getName(), Font.BOLD, label.getFont().getSize()));
      return label;
  }

  /**
   * Refresh date format combo based on the selected mode.
   */
  private static void refreshDateChoices() {
      // Does nothing until the date combo exists, which lets loadSettings call it before the UI is
      // built. Otherwise it maps the selected mode radio to an order id (first 11, second 17,
      // other 14) and refills the combo with today's date in every pattern for that id.
      boolean isDebug = DebugFlags.enabled;
      if (null != dateCombo) {
          String orderId;
          if (firstModeRadio.isSelected()) {
              orderId = encodedStrings[11];
              if (isDebug) orderId = encodedStrings[14];
          } else if (secondModeRadio.isSelected()) {
              orderId = encodedStrings[17];
              if (isDebug) orderId = encodedStrings[14];
          } else {
              orderId = encodedStrings[14];
          }
          // The previous selection is restored by position, not by text, after the items are
          // replaced.
          int lastIndex = dateCombo.getSelectedIndex();
          dateCombo.removeAllItems();
          Iterator entries = DateFormats.formatAll(Calendar.getInstance().getTime(), orderId).iterator();
          fillChoices: {
              while (entries.hasNext()) {
                  String text = (String)entries.next();
                  dateCombo.addItem(text);
                  if (isDebug) break fillChoices;
              } 
              // Only when the combo had no selection does it fall back to the default pattern for
              // the order id.
              if (lastIndex != -1) {
                  dateCombo.setSelectedIndex(lastIndex);
                  if (!isDebug) return;
              } 
          }
          dateCombo.setSelectedItem(DateFormats.defaultPattern(orderId));
          return;
      } 
  }

  /**
   * Shows or hides the password row.
   */
  static void refreshPasswordPanel() {
      // Package-level entry point that listener classes use to show or hide the password row.
      updatePasswordVisibility();
  }

  /**
   * @return The cached alternative size.
   */
  static int getAltSize() {
      // Returns the cached value, which saveSettings keeps at 1 or more but buildGeneralPanel may
      // have set to 0.
      return altSize;
  }

  /**
   * @return The size input field.
   */
  static NumberField getSizeField() {
      // Gives listener classes access to the shared size field, whose text saveSettings parses.
      return sizeField;
  }

  /**
   * @return The cached primary size.
   */
  static int getPrimarySize() {
      return primarySize;
  }

  /**
   * @return The label showing the format icon.
   */
  static JLabel getIconLabel() {
      // The label whose prefix text buildDisplayPanel sets from the format.
      return iconLabel;
  }

  /**
   * @return The label text for the first format.
   */
  static String getLabelFirst() {
      return LABEL_FIRST;
  }

  /**
   * @return The label text for the second format.
   */
  static String getLabelSecond() {
      return LABEL_SECOND;
  }

  /**
   * @return The label text for the third format.
   */
  static String getLabelThird() {
      return LABEL_THIRD;
  }

  /**
   * Rebuilds the date format choices.
   */
  static void reloadDateChoices() {
      // Package-level entry point that rebuilds the date choices after the date mode changes.
      refreshDateChoices();
  }

  /**
   * @return The date separator combo box.
   */
  static JComboBox getSeparatorCombo() {
      // The combo whose selected item saveSettings stores as the separator.
      return separatorCombo;
  }

  /**
   * @return The common field size.
   */
  static Dimension getFieldSize() {
      // Shared 180 by 20 size; nothing in this class changes it.
      return fieldSize;
  }

  // Decode obfuscated string data.
  private static char[] toScrambledChars(String value) {
    // Arrays of length 0 or of 2 or more are returned unchanged. Only a single-character array has
    // its first character XORed with 102.
    char[] chars = value.toCharArray();
    if (chars.length < 2) {
      if (chars.length == 0) return chars;
    } else return chars;
    chars[0] = (char) (chars[0] ^ 102);
    return chars;
  }

  private static String fromScrambledChars(char[] chars) {
    // XORs each character in place with a key that cycles every five positions: 86, 32, 81, 113,
    // 102. For example, index 7 gives 7 % 5 = 2 and so uses 81. The result is interned.
    for (int index = 0; index < chars.length; index++) {
      int key;
      switch (index % 5) {
      case 0: key = 86; break;
      case 1: key = 32; break;
      case 2: key = 81; break;
      case 3: key = 113; break;
      default: key = 102;
      }
      chars[index] = (char) (chars[index] ^ key);
    }
    return new String(chars).intern();
  }

}
