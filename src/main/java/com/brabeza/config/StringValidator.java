package com.brabeza.config;

/**
 * Opens a location the Linux and Unix way, with xdg-open, where the desktop's browser cannot be reached.
 */
class StringValidator extends PathValidator {

    @Override
    String[] command(String location) {
        return new String[] {"xdg-open", location};
    }
}
