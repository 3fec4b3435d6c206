package com.brabeza;

/**
 * Settings of one table column.
 */
public class ColumnInfo {

    private final String name;

    public ColumnInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
