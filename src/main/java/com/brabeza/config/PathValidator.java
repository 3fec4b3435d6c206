package com.brabeza.config;

/**
 * Opens a location the Mac way, with the open command, where the desktop's browser cannot be reached.
 */
class PathValidator extends FileValidator {

    @Override
    String[] command(String location) {
        return new String[] {"open", location};
    }

    boolean validate(String location) {
        return validate(location, "");
    }
}
