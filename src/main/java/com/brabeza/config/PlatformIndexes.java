package com.brabeza.config;

/**
 * The switch map of {@link PlatformDetector.Platform}, as javac writes it: Windows is cases 1
 * and 2, Mac case 3, Linux and other Unix cases 4 and 5.
 */
class PlatformIndexes {

    static final int[] platformOrdinals = new int[PlatformDetector.Platform.values().length];

    static {
        platformOrdinals[PlatformDetector.Platform.WINDOWS.ordinal()] = 1;
        platformOrdinals[PlatformDetector.Platform.WINDOWS_9X.ordinal()] = 2;
        platformOrdinals[PlatformDetector.Platform.MAC.ordinal()] = 3;
        platformOrdinals[PlatformDetector.Platform.LINUX.ordinal()] = 4;
        platformOrdinals[PlatformDetector.Platform.UNIX.ordinal()] = 5;
    }
}
