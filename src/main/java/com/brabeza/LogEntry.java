package com.brabeza;

/**
 * An entry of the dataset's log, naming the resource it concerns.
 */
public class LogEntry {

    private final String resource;

    public LogEntry(String resource) {
        this.resource = resource;
    }

    public String getResource() {
        return resource;
    }
}
