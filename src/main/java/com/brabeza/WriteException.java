package com.brabeza;

/**
 * Thrown when a dataset cannot be written.
 */
public class WriteException extends Exception {

    public WriteException(String message, Throwable cause) {
        super(message, cause);
    }
}
