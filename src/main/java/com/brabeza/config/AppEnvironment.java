package com.brabeza.config;

/**
 * Whether the program runs restricted: it does unless the stored licence check passed at start.
 */
class AppEnvironment {

    static boolean restricted = true;

    static boolean isRestricted() {
        return restricted;
    }
}
