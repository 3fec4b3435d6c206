/*
 * Checks that a Setting returns to its construction default after resetValue, using the shared
 * limit setting whose default is 0. It also checks that isEmpty holds for "" and null but not for
 * "x".
 */
package com.brabeza.config;

import static org.junit.Assert.*;

import org.junit.Test;

/** Preferences.Setting: reset to the default and emptiness. */
public class PreferencesTest {

    @Test
    public void resetRestoresTheDefault() {
        Preferences.Setting<Integer> limit = Preferences.limit();
        limit.setValue(7);
        limit.resetValue();
        assertEquals(Integer.valueOf(0), limit.getValue());
    }

    @Test
    public void emptiness() {
        Preferences.Setting<String> setting = new Preferences.Setting<String>("");
        assertTrue(setting.isEmpty());
        setting.setValue("x");
        assertFalse(setting.isEmpty());
        setting.setValue(null);
        assertTrue(setting.isEmpty());
    }
}
