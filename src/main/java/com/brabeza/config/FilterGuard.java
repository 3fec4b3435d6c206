package com.brabeza.config;

/**
 * Active while the program is busy; a filter state is not taken over then.
 */
class FilterGuard {

    private static int depth = 0;

    static void enter() {
        depth++;
    }

    static void leave() {
        depth--;
    }

    static boolean isActive() {
        return depth > 0;
    }
}
