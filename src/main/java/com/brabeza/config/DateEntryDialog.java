package com.brabeza.config;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialog allowing user to type date as a String. Instances of this class use
 * the date format defined in Preferences class.
 */
public class DateEntryDialog extends JDialog implements ActionListener {
    private static DateEntryDialog instance = null;

    private final static String cancelLabel =
            Messages.getLocalizedString(decodeString(prepareChars("")));
    private final static String okLabel =
            Messages.getLocalizedString(decodeString(prepareChars("")));
    /** 1 if the dialog was closed with a valid date, JOptionPane.CANCEL_OPTION otherwise. */
    public static int result = JOptionPane.CANCEL_OPTION;
    private static final String[] labels = {
                                            decodeString(prepareChars("")), decodeString(prepareChars("")),
                                            decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
                                            decodeString(prepareChars(""))};

    private final static String errorMessage =
            Messages.getLocalizedString(decodeString(prepareChars("")));

    private JPanel panel;
    private static JTextField dateField;

    private JLabel messageLabel;
    private JLabel hintLabel;
    private static SimpleDateFormat dateFormat;

    /**
     * Creates the modal dialog owned by the main application frame.
     */
    public DateEntryDialog() throws HeadlessException {
        super(SPVFrame.mainFrame);
        setModal(true);
        setResizable(false);
        // Layout all stuff in the window
        buildLayout();
        getContentPane().add(panel, labels[0]);
        pack();
        setSize((int) getSize().getWidth() + 25, (int) getSize().getHeight());
        setDefaultCloseOperation(HIDE_ON_CLOSE);
    }

    /**
     * Creates and configures all components.
     */
    private void buildLayout() {
        panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        // Message label
        messageLabel = new JLabel();
        messageLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        panel.add(messageLabel);
        panel.add(Box.createVerticalStrut(5));

        // Date field
        dateField = new JTextField();
        panel.add(dateField);

        dateField.setAlignmentX(Component.LEFT_ALIGNMENT);

        panel.add(Box.createVerticalStrut(5));
        // Sample format label
        hintLabel = new JLabel(labels[5]);
        Font font = hintLabel.getFont();
        Font newFont = new Font(font.getName(), Font.ITALIC, font.getSize());
        hintLabel.setFont(newFont);
        panel.add(hintLabel);

        // "OK, CANCEL" buttons
        panel.add(Box.createVerticalStrut(15));
        JButton cancel = ComponentFactory.createButton(cancelLabel, this);
        JButton ok = ComponentFactory.createButton(okLabel, this);

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(ok);
        buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        buttonPanel.add(cancel);

        Container contentPane = getContentPane();
        contentPane.add(panel, labels[3]);
        contentPane.add(buttonPanel, labels[4]);

        getRootPane().setDefaultButton(ok);
    }

    /**
     * Returns a date parsed from string entered in the dialog.
     * 
     * @return Date, or null if the text cannot be parsed.
     */
    public static Date getDate() {
        String dateString = dateField.getText();

        Date theDate = null;
        if (dateString != null) {
            try {
                theDate = dateFormat.parse(dateString);
            } catch (ParseException e) {
                // nothing to do here
            }
        }
        return theDate;
    }

    /** Initializes hint using current user preferences. */
    private void updateHint() {
        Calendar cal = Calendar.getInstance();
        cal.set(2007, Calendar.DECEMBER, 30);
        hintLabel.setText((Messages.getLocalizedString(labels[1])) + labels[2]
                + dateFormat.format(cal.getTime()));
    }

    /**
     * Processes events from JButton objects.
     */
    public void actionPerformed(ActionEvent e) {
        String ac = e.getActionCommand();
        if (ac.equals(cancelLabel)) {
            result = JOptionPane.CANCEL_OPTION;
            if (!DebugFlags.enabled) {
                setVisible(false);
                return;
            }
        }
        if (ac.equals(okLabel)) {
            // validate date
            if (!isDateValid()) {
                JOptionPane.showMessageDialog(SPVFrame.mainFrame, errorMessage);
                return;
            }
            result = 1;
        }
        setVisible(false);
    }

    /**
     * Tries to parse the date from string using current format set. Returns
     * true if parsing is successful.
     */
    private boolean isDateValid() {
        try {
            dateFormat.parse(dateField.getText());
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Shows the dialog for entering new date. If curDate param is not null,
     * dialog's date field will show curDate as initial value. Parameter title
     * is shown as the first line of text in the dialog.
     */
    public static void show(Date curDate, String title) {
        if (instance == null) {
            instance = new DateEntryDialog();
        }
        result = JOptionPane.CANCEL_OPTION;
        dateFormat = new SimpleDateFormat(Preferences.dateFormat().getValue());
        instance.updateHint();
        instance.messageLabel.setText(title);
        dateField.setText(curDate == null ? "" : dateFormat.format(curDate));
        Frame f = JOptionPane.getFrameForComponent(SPVFrame.mainFrame);
        instance.setLocationRelativeTo(f);
        instance.setVisible(true);
    }

    /** One-character strings get their character XORed with 'Y'. */
    private static char[] prepareChars(String str) {
        char[] prepareChars = str.toCharArray();
        boolean cond = true;
        do {
            if (cond) {
                char[] cArr = prepareChars;
                if (cArr.length >= 2 || cArr.length == 0) {
                    break;
                } else {
                    cond = false;
                    prepareChars = cArr;
                    continue;
                }
            }
            prepareChars[0] = (char) (prepareChars[0] ^ 'Y');
            break;
        } while (true);

        return prepareChars;
    }

    /** XORs every character with a repeating five-value key and interns the result. */
    private static String decodeString(char[] chars) {
        char[] cArr = chars;
        int i = cArr.length;
        int j = 0;

        while (j < i) {
            int key;
            switch (j % 5) {
                case 0:
                    key = 107;
                    break;
                case 1:
                    key = 2;
                    break;
                case 2:
                    key = 2;
                    break;
                case 3:
                    key = 103;
                    break;
                default:
                    key = 89;
                    break;
            }
            cArr[j] = (char) (cArr[j] ^ key);
            j++;
        }

        return (new String(cArr)).intern();
    }
}
