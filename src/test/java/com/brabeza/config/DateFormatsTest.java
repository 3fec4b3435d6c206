/*
 * Checks that DateFormats' format ids equal the getValue() of the DateFormatType constants, and
 * that its patterns are built only from the separator preference.
 */
package com.brabeza.config;

import static org.junit.Assert.*;

import java.util.Date;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

import com.brabeza.DateFormatType;

/** DateFormats: format ids follow DateFormatType, patterns follow the separator preference. */
public class DateFormatsTest {

    /**
     * Preferences.separator() is reached statically, so a value set by one test would otherwise
     * carry into later tests.
     */
    @After
    public void resetSeparator() {
        Preferences.separator().resetValue();
    }

    @Test
    public void idsAreTheTypeValues() {
        assertEquals(DateFormatType.DD_MM_YY.getValue(), DateFormats.FMT_DD_MM_YY);
        assertEquals(DateFormatType.DD_MM_YYYY.getValue(), DateFormats.FMT_DD_MM_YYYY);
        assertEquals(DateFormatType.YYYY_MM_DD.getValue(), DateFormats.FMT_YYYY_MM_DD);
        // FMT_YYYY_MM_DD is also the highest type value, one less than the number of constants.
        assertEquals(DateFormatType.values().length - 1, DateFormats.FMT_YYYY_MM_DD);
    }

    @Test
    public void patternsFollowTheSeparator() {
        Date date = new Date();
        // With the default separator and an empty second argument, every formatted text is empty.
        for (String text : DateFormats.formatAll(date, "")) {
            assertEquals("", text);
        }
        Preferences.separator().setValue(".");
        Vector<String> all = DateFormats.formatAll(date, "");
        // With "." as separator there are 20 texts, each made only of separators: two for
        // three-part formats such as 0, 18 and 19, one for FMT_DD_MM and none for FMT_DD.
        assertEquals(20, all.size());
        assertEquals("..", all.get(0));
        assertEquals(".", all.get(DateFormats.FMT_DD_MM));
        assertEquals("", all.get(DateFormats.FMT_DD));
        assertEquals("..", all.get(18));
        assertEquals("..", all.get(19));
        assertEquals("..", DateFormats.loadPattern(DateFormats.FMT_YYYY_MM_DD, ""));
        // An unknown id such as 99 gets the same two-separator pattern as FMT_YYYY_MM_DD.
        assertEquals("..", DateFormats.loadPattern(99, ""));
    }
}
