package com.brabeza.config;

/**
 * Tells the platform the program runs on, from the os.name property.
 */
class PlatformDetector {

    enum Platform {
        WINDOWS, WINDOWS_9X, MAC, LINUX, UNIX
    }

    Platform getPlatform() {
        String os = System.getProperty("os.name").toLowerCase();
        if (os.startsWith("windows")) {
            return os.matches("windows (95|98|me)") ? Platform.WINDOWS_9X : Platform.WINDOWS;
        }
        if (os.startsWith("mac")) {
            return Platform.MAC;
        }
        return os.startsWith("linux") ? Platform.LINUX : Platform.UNIX;
    }
}
