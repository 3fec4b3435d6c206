/*
 * Holds an amount, the unit it is given in and the record it was entered for, and writes itself as
 * the amount followed by the unit.
 */
package com.brabeza;

/**
 * An amount in a unit, entered for a record.
 */
public class Transaction {

    private final double amount;
    private final InstrumentType unit;
    private final Account account;

    public Transaction(double amount, InstrumentType unit, Account account) {
        this.amount = amount;
        this.unit = unit;
        this.account = account;
    }

    public double getAmount() {
        return amount;
    }

    public Account getAccount() {
        return account;
    }

    @Override
    public String toString() {
        // A whole amount prints without decimals, so 3.0 in DAY gives "3 DAY" while 2.5 gives "2.5
        // DAY".
        return (amount == Math.rint(amount) ? Long.toString((long) amount) : Double.toString(amount)) + " " + unit;
    }
}
