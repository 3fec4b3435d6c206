package com.brabeza.config;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The note button of the form: asks for the note of the entry and keeps it in the status line.
 */
class ButtonAction extends AbstractAction {

    final RegistrationForm form;

    ButtonAction(RegistrationForm form, String label) {
        super(label);
        this.form = form;
    }

    public void actionPerformed(ActionEvent e) {
        TextInputDialog.showDialog(form, false, true);
        if (TextInputDialog.result == 1) {
            String note = TextInputDialog.getResultText();
            StatusBar.setMessage(note);
            RegistrationForm.setActionLabel(!note.isEmpty());
        }
    }
}
