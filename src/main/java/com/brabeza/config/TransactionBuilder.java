/*
 * Collects, through its setters, what one form entry holds. Fields left unset stay null (the note
 * stays empty), and both validate and describe skip them. validate gathers every problem at once
 * instead of stopping at the first. describe renders the set fields in a fixed order after the
 * record's name.
 */
package com.brabeza.config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import com.brabeza.Account;
import com.brabeza.Transaction;

/**
 * Collects what the form's entry for a record holds, checks that it fits together and describes it.
 */
class TransactionBuilder {

    private Account account = null;
    private Date startDate = null;
    private Date endDate = null;
    private Date baseDate = null;
    private Date targetDate = null;
    /**
     * Boxed, so that null means no count was given.
     */
    private Integer count = null;
    private Transaction length = null;
    private Transaction step = null;
    private Transaction offset = null;
    private String note = "";

    void setAccount(Account account) {
        this.account = account;
    }

    void setStartDate(Date date) {
        startDate = date;
    }

    void setEndDate(Date date) {
        endDate = date;
    }

    void setBaseDate(Date date) {
        baseDate = date;
    }

    void setTargetDate(Date date) {
        targetDate = date;
    }

    void setCount(int count) {
        this.count = count;
    }

    void setLength(Transaction length) {
        this.length = length;
    }

    void setStep(Transaction step) {
        this.step = step;
    }

    void setOffset(Transaction offset) {
        this.offset = offset;
    }

    void setNote(String note) {
        this.note = note;
    }

    /** The errors of the entry for the given record; empty when the entry is sound. */
    ArrayList<String> validate(Account record) {
        ArrayList<String> errors = new ArrayList<String>();
        // The record must be the very instance passed to setAccount; an equal but different object
        // still fails.
        if (record == null || record != account) {
            errors.add("The entry is for no record or another one.");
        }
        // Checked only when both dates are set; equal dates pass.
        if (startDate != null && endDate != null && endDate.before(startDate)) {
            errors.add("The end date is before the start date.");
        }
        if (count != null && count < 1) {
            errors.add("The count must be 1 or more.");
        }
        // Each of the three amounts is checked on its own, so the same message can appear up to
        // three times; for example, a zero length and a zero step give it twice.
        for (Transaction amount : new Transaction[] {length, step, offset}) {
            if (amount != null && amount.getAmount() <= 0) {
                errors.add("The amount must be more than 0.");
            }
            if (amount != null && amount.getAccount() != record) {
                errors.add("The amount is given for another record.");
            }
        }
        return errors;
    }

    /** The entry as one line of text. */
    String describe() {
        // With no record, the text starts empty, so it begins with the space of the first field
        // appended.
        StringBuilder text = new StringBuilder(account == null ? "" : account.getName());
        append(text, "from", startDate);
        append(text, "to", endDate);
        append(text, "base", baseDate);
        append(text, "target", targetDate);
        append(text, "count", count);
        append(text, "length", length);
        append(text, "step", step);
        append(text, "offset", offset);
        if (note != null && !note.isEmpty()) {
            text.append(" (").append(note).append(")");
        }
        return text.toString();
    }

    private static void append(StringBuilder text, String name, Object value) {
        if (value != null) {
            // Dates are written as yyyy-MM-dd and other values by their text form; a count of 3
            // adds " count 3".
            text.append(" ").append(name).append(" ")
                    .append(value instanceof Date ? new SimpleDateFormat("yyyy-MM-dd").format((Date) value) : value);
        }
    }
}
