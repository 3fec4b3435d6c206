/*
 * Looks up user-facing text in a resource bundle and formats booleans and item labels from it. The
 * bundle name and keys are built once, when the class loads, by passing stored strings through
 * xorChars and then decodeString into encodedStrings. getLocalizedString resolves a key and
 * converts the text for one locale. The public static state changes the paths indexOf and
 * formatItemLabel take; at 0 they act as a plain search and lookup.
 */
package com.brabeza.config;

import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JOptionPane;

public class Messages {

    public static Vector<String> entries = new Vector<String>();
    public static final String systemProperty;
    public static int state;
    /**
     * Static initialisers run in source order, so this array is filled before the static block
     * below runs.
     */
    private static final String[] encodedStrings = { decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
            decodeString(xorChars("")), decodeString(xorChars("")),decodeString(xorChars("")), decodeString(xorChars("")),
            decodeString(xorChars("")),decodeString(xorChars("")),decodeString(xorChars(""))   };
    
    static {
        entries.add("");
        entries.add("");
        entries.add("");
        // The final field is assigned once here; it is null when the property is not set.
        systemProperty = System.getProperty(decodeString(xorChars("")));
    }
    
    public static String booleanToText(Boolean value) {
        // Index 1 holds the key for true and index 0 the key for false; a null value throws
        // NullPointerException.
        return value.booleanValue() ? getLocalizedString(encodedStrings[1]) : getLocalizedString(encodedStrings[0]);
    }
    public static boolean isTrueValue(String value) {
        String lowerCase = value.toLowerCase();
        // Compares without regard to case, against the localized true text or encodedStrings[6]
        // taken as it is and not looked up; a null value throws NullPointerException.
        return lowerCase.equals(getLocalizedString(encodedStrings[1]).toLowerCase()) || lowerCase.equals(encodedStrings[6].toLowerCase());
    }
    
    public static String getLocalizedString(String keyname) {
        try {
            ResourceBundle messages = ResourceBundle.getBundle(encodedStrings[11]);
            String localizedString = messages.getString(keyname);

            // A missing key makes getString throw MissingResourceException, which the catch below
            // handles.
            if (null == localizedString) {
                return "";
            }

            Locale locale = messages.getLocale();
            if (locale.equals(LocaleIds.reencodedLocale)) {
                try {
                    // getBytes uses the platform default charset, and the bytes are then read as
                    // the charset named by encodedStrings[7]; if that charset is unknown, an error
                    // is shown and the text is returned unconverted.
                    localizedString = new String(localizedString.getBytes(), encodedStrings[7]);
                } catch (UnsupportedEncodingException ex) {
                    MessageBox.showError(encodedStrings[8] + locale.getLanguage());
                }
            }
            return localizedString;
        } catch(MissingResourceException ex) {
            // A missing bundle or key shows a dialog and ends the program with status 0; the
            // return below is never reached.
            JOptionPane.showMessageDialog(null, encodedStrings[10] + ex.getMessage(), encodedStrings[9], JOptionPane.ERROR_MESSAGE);
            System.exit(0);
            return "";
        }
    }
    /**
     * Returns the first index whose element equals target, or -1 when there is none or when either
     * argument is null. For example, {a, b, c} with target b gives 1. When state is non-zero, it
     * looks only at the first element and returns 1 or 0. A null element throws
     * NullPointerException.
     */
    public static int indexOf(String[] values, String target) {
        int result = -1;
        if (null != values && null != target) {
            for (int i = 0; i < values.length; i++) {
                boolean wasFound = values[i].equals(target);
                if (0 != state) {
                    result = wasFound?1:0;
                    break;
                }
                if (wasFound) {
                    result = i;
                    break;
                }
            }
        }
        return result;
    }
    /**
     * Picks a key by flagValue and appends a space and the value. With state 0, flag 1 uses key 4,
     * flag 2 uses key 5, flag 3 uses key 3 and any other flag uses key 2; with any other state,
     * every case ends on key 2. For example, flag 3 and value 7 with state 0 give the text for key
     * 3 followed by " 7".
     */
    public static String formatItemLabel(int flagValue, int value) {
        String label;
        int localState = state;
        switch (flagValue) {
            case 1:
                label = getLocalizedString(encodedStrings[4]);
                if (0 != localState) {
                    label = getLocalizedString(encodedStrings[5]);
                }
                if (0 != localState) {
                    label = getLocalizedString(encodedStrings[3]);
                }
                if (0 != localState) {
                    label = getLocalizedString(encodedStrings[2]);
                }
                break;
            case 2:
                label = getLocalizedString(encodedStrings[5]);
                if (0 != localState) {
                    label = getLocalizedString(encodedStrings[3]);
                }
                if (0 != localState) {
                    label = getLocalizedString(encodedStrings[2]);
                }
                break;
            case 3:
                label = getLocalizedString(encodedStrings[3]);
                if (0 != localState) {
                    label = getLocalizedString(encodedStrings[2]);
                }
                break;
            default:
                label = getLocalizedString(encodedStrings[2]);
        }
        return (label + " " + Integer.toString(value));
    }
    /**
     * Returns the array toCharArray made, so decodeString works on it directly; the loop body runs
     * at most once because it returns.
     */
    private static char[] xorChars(String value) {
        char[] chars = value.toCharArray();
        char[] charArray = chars;
        // one-character strings only get their character flipped
        while (charArray.length == 1) {
            charArray[0] = (char) (charArray[0] ^ 6);
            return chars;
        }
        return chars;
    }
    // XOR every character with a repeating five-value key
    private static String decodeString(char[] charArrays) {
        // Works in place on the array it is given; position j uses key slot j % 5.
        char[] charArray = charArrays;
        for (int j = 0; j < charArray.length; j++) {
            char charAt = charArray[j];
            char code = 0;
            int keyIndex = (j % 5);
            switch (keyIndex) {
                case 0:
                    code = 30;
                    break;
                case 1:
                    code = 124;
                    break;
                case 2:
                    code = 77;
                    break;
                case 3:
                    code = 119;
                    break;
                default:
                    code = 6;
                    break;
            }
            charArray[j] = (char) (charAt ^ code);
        }
        // Interning makes equal decoded strings share one instance.
        return new String(charArrays).intern();
    }
}
