package com.brabeza;

/**
 * The default names of the record columns, in the order of the record fields.
 */
public enum ColumnNames {
    STATUS("Status"), TYPE("Type"), DATE("Date"), LEVEL("Level"), RESOURCE("Resource");

    private final String name;

    ColumnNames(String name) {
        this.name = name;
    }

    public static ColumnNames forIndex(int index) {
        return values()[index];
    }

    public String getName() {
        return name;
    }
}
