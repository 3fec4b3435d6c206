package com.brabeza.config;

/**
 * Branch flag of the viewer's code; the normal path runs with it at its default.
 */
public class ViewerFlags {
    public static int state;
}
