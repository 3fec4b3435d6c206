package com.brabeza.config;

/**
 * Tells the user what the check of the stored configuration found.
 */
class StatusReporter {

    /** Shows the message for the status and returns false: the check did not pass. */
    static boolean report(int status) {
        String text;
        switch (status) {
            case 1:
                text = "No stored licence was found.";
                break;
            case 2:
                text = "The stored licence is for another version.";
                break;
            case 3:
                text = "The stored licence is not valid.";
                break;
            case 7:
                text = "The stored licence is blocked.";
                break;
            default:
                text = "The stored licence was not checked.";
                break;
        }
        MessageBox.show(20, text);
        return false;
    }
}
