/*
 * Starts from a complete TransactionBuilder and changes one field at a time, checking that
 * validate then reports exactly one problem. It also checks the one-line text from describe.
 */
package com.brabeza.config;

import static org.junit.Assert.*;

import java.util.GregorianCalendar;
import java.util.LinkedList;

import org.junit.Test;

import com.brabeza.Account;
import com.brabeza.InstrumentType;
import com.brabeza.Transaction;

/** TransactionBuilder: validation of an entry and its description. */
public class TransactionBuilderTest {

    private final Account record = new Account(1, "Rec", new String[0], new LinkedList<Integer>());
    private final Account other = new Account(2, "Other", new String[0], new LinkedList<Integer>());

    /**
     * Every field here passes: start before end, count 2, length 3 weeks, all tied to record.
     */
    private TransactionBuilder sound() {
        TransactionBuilder b = new TransactionBuilder();
        b.setAccount(record);
        b.setStartDate(new GregorianCalendar(2026, 0, 2).getTime());
        b.setEndDate(new GregorianCalendar(2026, 0, 5).getTime());
        b.setCount(2);
        b.setLength(new Transaction(3, InstrumentType.WEEK, record));
        b.setNote("note");
        return b;
    }

    @Test
    public void validates() {
        assertTrue(sound().validate(record).isEmpty());
        TransactionBuilder b = sound();
        // An end date before the start date gives one error, as do a count of 0 and a zero step.
        b.setEndDate(new GregorianCalendar(2026, 0, 1).getTime());
        assertEquals(1, b.validate(record).size());
        b = sound();
        b.setCount(0);
        assertEquals(1, b.validate(record).size());
        b = sound();
        b.setStep(new Transaction(0, InstrumentType.DAY, record));
        assertEquals(1, b.validate(record).size());
        b = sound();
        // An offset tied to an account other than the one given to validate gives one error.
        b.setOffset(new Transaction(1, InstrumentType.DAY, other));
        assertEquals(1, b.validate(record).size());
        b = sound();
        b.setAccount(null);
        assertEquals(1, b.validate(record).size());
    }

    @Test
    public void describes() {
        // describe joins the account name, both dates as yyyy-MM-dd, the count, the length's
        // amount and unit, and the note in brackets.
        assertEquals("Rec from 2026-01-02 to 2026-01-05 count 2 length 3 WEEK (note)", sound().describe());
    }
}
