package com.brabeza;

import java.util.LinkedList;

/**
 * One record of the dataset. Its fields follow the filter columns:
 * status, type, date (yyyy-MM-dd), level and resource.
 */
public class Account {

    private final int id;
    private final String name;
    private final String[] fields;
    private final LinkedList<Integer> linkedIds;

    public Account(int id, String name, String[] fields, LinkedList<Integer> linkedIds) {
        this.id = id;
        this.name = name;
        this.fields = fields;
        this.linkedIds = linkedIds;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** Returns the field at the given index, or "" when the record has none there. */
    public String getField(int index) {
        return index < fields.length ? fields[index] : "";
    }

    /** Ids of the records this one is linked to. */
    public LinkedList<Integer> getLinkedIds() {
        return linkedIds;
    }
}
