/*
 * Shows one shared modal dialog that asks for a line of text and reports the outcome through
 * static fields. showDialog creates the instance on first use, adds or removes a warning label to
 * match the request, then blocks in setVisible(true) until a button hides the dialog. Callers then
 * read result and getResultText. actionPerformed picks a branch by the button's action command: OK
 * stores the trimmed text and sets result to 1, Cancel resets result, Paste fills the field from
 * the system clipboard, and the other two buttons show messages through ComponentFactory.
 */
package com.brabeza.config;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

public class TextInputDialog extends JDialog implements ActionListener {
    /**
     * One dialog is reused across calls. Its owner is the frame found on the first call only.
     */
    private static TextInputDialog instance = null;
    /**
     * Reset to CANCEL_OPTION on each showDialog call; only OK sets it to 1.
     */
    public static int result = JOptionPane.CANCEL_OPTION;

    /**
     * Each label is also its button's action command, and actionPerformed compares commands
     * against these fields. The five labels must therefore differ, or one button would run
     * another's branch.
     */
    private static final String cancelButtonText = Messages.getLocalizedString(decodeString(scrambleChars("")));
    private static final String okButtonText = Messages.getLocalizedString(decodeString(scrambleChars("")));
    private static final String pasteButtonText = Messages.getLocalizedString(decodeString(scrambleChars("")));
    private static final String helpButtonText = Messages.getLocalizedString(decodeString(scrambleChars("")));
    private static final String contactButtonText = Messages.getLocalizedString(decodeString(scrambleChars("")));

    /**
     * These are created once by buildLayout of the single instance and then reused by every later
     * showDialog call.
     */
    private static JPanel fieldsPanel = null;
    private static JTextField inputField = null;
    private static JLabel warningLabel = null;

    /**
     * Keeps the text from the last OK. Cancel does not clear it, so an earlier value can still be
     * read after a cancel.
     */
    private static String resultText = "";
    private static boolean showWarning = false;
    private static boolean warnOnCancel = false;

    public static String getResultText() {
        return resultText;
    }

    /**
     * buildLayout runs before pack so the dialog is sized to its contents. HIDE_ON_CLOSE means
     * that closing the window hides the dialog, which leaves result at CANCEL_OPTION without
     * showing the cancel message.
     */
    private TextInputDialog(Frame frame) {
        super(frame);
        buildLayout();
        this.pack();
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
    }

    public static void showDialog(Component parent, boolean showWarning, boolean warnOnCancel) {
        int flowCounter = ConfigFileChecker.flowCounter;
        Frame frame = JOptionPane.getFrameForComponent(parent);
        TextInputDialog.showWarning = showWarning;
        TextInputDialog.warnOnCancel = warnOnCancel;
        // The flags are set before this point, so on the first call buildLayout sees the requested
        // showWarning and adds the warning label itself.
        if (instance == null) {
            instance = new TextInputDialog(frame);
        }
        // Reset before showing, so an OK from an earlier call does not carry over into this one.
        result = JOptionPane.CANCEL_OPTION;
        // These two checks keep the label in step with the request. The label is removed when not
        // wanted, or inserted at index 0 so it sits above the input row, and pack then resizes the
        // dialog.
        if (warningLabel != null && !showWarning) {
            fieldsPanel.remove(warningLabel);
            warningLabel = null;
            instance.pack();
        }
        if (warningLabel == null && showWarning) {
            warningLabel = new JLabel(Messages.getLocalizedString(strings[10]));
            fieldsPanel.add(warningLabel, 0);
            instance.pack();
        }
        instance.setLocationRelativeTo(frame);
        // The dialog is modal, so this call blocks until a button or the close action hides it.
        instance.setVisible(true);
        // After the dialog closes, a true SPVFrame.flowSwitch stores the counter read at entry
        // plus one back into ConfigFileChecker.flowCounter.
        if (SPVFrame.flowSwitch) {
            ConfigFileChecker.flowCounter = ++flowCounter;
        }
    }

    private void buildLayout() {
        this.setModal(true);
        this.setResizable(false);

        // Create the command buttons.
        JButton cancelButton = createButton(cancelButtonText);
        JButton okButton = createButton(okButtonText);
        JButton pasteButton = createButton(pasteButtonText);
        JButton contactButton = createButton(contactButtonText);
        JButton helpButton = createButton(helpButtonText);
        inputField = new JTextField();

        JLabel inputLabel = new JLabel(Messages.getLocalizedString(strings[11]));
        fieldsPanel = new JPanel();
        fieldsPanel.setLayout(new BoxLayout(fieldsPanel, BoxLayout.Y_AXIS));
        fieldsPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        fieldsPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        // This only takes effect while the first instance is built; later calls change the label
        // in showDialog.
        if (showWarning) {
            warningLabel = new JLabel(Messages.getLocalizedString(strings[10]));
            fieldsPanel.add(warningLabel);
        }
        fieldsPanel.add(inputLabel);
        fieldsPanel.add(inputField);

        // Create the button bar.
        JPanel buttonBar = new JPanel();
        buttonBar.setLayout(new BoxLayout(buttonBar, BoxLayout.LINE_AXIS));
        buttonBar.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
        // The leading glue pushes the buttons to the right edge, with 10-pixel gaps between them.
        buttonBar.add(Box.createHorizontalGlue());
        buttonBar.add(pasteButton);
        buttonBar.add(Box.createRigidArea(new Dimension(10, 0)));
        buttonBar.add(contactButton);
        buttonBar.add(Box.createRigidArea(new Dimension(10, 0)));
        buttonBar.add(helpButton);
        buttonBar.add(Box.createRigidArea(new Dimension(10, 0)));
        buttonBar.add(okButton);
        buttonBar.add(Box.createRigidArea(new Dimension(10, 0)));
        buttonBar.add(cancelButton);

        Container c = getContentPane();
        // The decoded strings serve as BorderLayout placement constraints for the fields panel and
        // the button bar.
        c.add(fieldsPanel, strings[9]);
        c.add(buttonBar, strings[7]);
        // Pressing Enter in the dialog triggers the OK button.
        getRootPane().setDefaultButton(okButton);

        this.getContentPane().add(fieldsPanel, strings[9]);
        this.setTitle(Messages.getLocalizedString(strings[8]));
    }


    private JButton createButton(String action) {
        JButton button = new JButton(action);
        // Using the label as the command lets actionPerformed tell the buttons apart by their
        // text.
        button.setActionCommand(action);
        button.addActionListener(this);
        return button;
    }

    /**
     * The branches are checked in sequence. While the counter read at entry is zero, each matching
     * branch returns; when it is nonzero, control goes on to test the later commands as well.
     */
    public void actionPerformed(ActionEvent ae) {
        int flowCounter = ConfigFileChecker.flowCounter;
        String command = ae.getActionCommand();
        if (command.equals(TextInputDialog.cancelButtonText)) {
            if (warnOnCancel) {
                // Message 20 appears before the dialog hides, and only when showDialog asked for
                // it through warnOnCancel.
                MessageBox.show(20, strings[1]);
            }
            result = JOptionPane.CANCEL_OPTION;
            this.setVisible(false);
            if (flowCounter == 0) {
                return;
            }
        }

        if (command.equals(okButtonText)) {
            // Leading and trailing spaces are dropped, so "  abc " is stored as "abc".
            resultText = inputField.getText().trim();
            result = 1;
            this.setVisible(false);
            if (flowCounter == 0) {
                return;
            }
        }

        if (command.equals(contactButtonText)) {
            ComponentFactory.validateSimple(Messages.getLocalizedString(strings[2]));
            if (flowCounter == 0) {
                return;
            }
        }

        if (command.equals(helpButtonText)) {
            ComponentFactory.validateSimple(Messages.getLocalizedString(strings[0]));
            if (flowCounter == 0) {
                return;
            }
        }

        if (command.equals(pasteButtonText)) {
            pasteFromClipboard();
        }
    }

    /**
     * Reads the clipboard as plain text and puts it, trimmed, into the input field. The log entry
     * records the untrimmed text.
     */
    private void pasteFromClipboard() {
        try {
            Toolkit toolkit = Toolkit.getDefaultToolkit();
            Clipboard clipboard = toolkit.getSystemClipboard();
            Transferable content = clipboard.getContents(this);
            String text = (String) content.getTransferData(DataFlavor.stringFlavor);
            if (null != text) {
                inputField.setText(text.trim());
                MessageBox.logInfo(strings[6] + text);
            }
        }
        catch (UnsupportedFlavorException ex) {
            MessageBox.show(20, strings[3]);
        }
        catch (IOException ex) {
            MessageBox.showError(strings[4] + ex.getMessage());
        }
        catch (Exception ex) {
            MessageBox.showError(strings[5] + ex.getMessage());
        }
    }


    // One-character strings get their character XORed before decoding.
    private static char[] scrambleChars(String str) {
        char[] ch = str.toCharArray();
        int len;
        do {
            len = ch.length;
            if (len >= 2 || len == 0) {
                return ch;
            }
        } while (len == 0);
        ch[0] = (char) (ch[0] ^ 0x17);
        return ch;
    }

    // XORs every character with a repeating five-value key.
    private static String decodeString(char[] ch) {
        int len = ch.length;
        int i = 0;
        while (i < len) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 66;
                    break;
                case 1:
                    key = 96;
                    break;
                case 2:
                    key = 72;
                    break;
                case 3:
                    key = 96;
                    break;
                default:
                    key = 23;
                    break;
            }
            ch[i] = (char) (ch[i] ^ key);
            i++;
        }
        return new String(ch).intern();
    }

    /**
     * Static fields are initialized in textual order, so this array is filled after the button
     * labels but before the class can be used. It is only read at run time, from showDialog,
     * buildLayout, actionPerformed and pasteFromClipboard.
     */
    private static final String strings[] = {decodeString(scrambleChars("")),
                                                decodeString(scrambleChars("")),
                                                decodeString(scrambleChars("")),
                                                decodeString(scrambleChars("")),
                                                decodeString(scrambleChars("")),
                                                decodeString(scrambleChars("")),
                                                decodeString(scrambleChars("")),
                                                decodeString(scrambleChars("")),
                                                decodeString(scrambleChars("")),
                                                decodeString(scrambleChars("")),
                                                decodeString(scrambleChars("")),
                                                decodeString(scrambleChars(""))};
}
