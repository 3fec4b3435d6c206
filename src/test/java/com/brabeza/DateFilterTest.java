/*
 * Exercises DateFilter's factories on records built by rec, where only the date text varies. It
 * also checks that the text Dataset.describe writes parses back into filters that behave the same.
 * Relative cases build their dates from today at midnight, so they hold on any day they run.
 * matches looks only at the first filter of a list.
 */
package com.brabeza;

import static org.junit.Assert.*;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;

import org.junit.Test;

/** DateFilter: the factories, matching of records and reading back the written criteria. */
public class DateFilterTest {

    private static Date day(String text) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd").parse(text);
    }

    /** A date the given number of days from today, at midnight. */
    private static Date today(int days) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.add(Calendar.DAY_OF_MONTH, days);
        return cal.getTime();
    }

    /**
     * The five fields are fixed except the date text; "res" is the value the RESOURCE_COLUMN cases
     * compare against.
     */
    private static Account rec(String date) {
        return new Account(1, "n", new String[] {"s", "t", date, "l", "res"}, new LinkedList<Integer>());
    }

    private static Account rec(int days) {
        return rec(new SimpleDateFormat("yyyy-MM-dd").format(today(days)));
    }

    private static boolean matches(LinkedList<DateFilter> list, Account account) {
        return list.getFirst().matches(account);
    }

    @Test
    public void fixedRanges() throws Exception {
        // Both ends are included: the 1st and the 31st match, and the 1st of February does not.
        // With false, the range turns into its outside.
        LinkedList<DateFilter> in = DateFilter.fixedRange(day("2026-01-01"), day("2026-01-31"), true);
        assertTrue(matches(in, rec("2026-01-01")));
        assertTrue(matches(in, rec("2026-01-31")));
        assertFalse(matches(in, rec("2026-02-01")));
        LinkedList<DateFilter> out = DateFilter.fixedRange(day("2026-01-01"), day("2026-01-31"), false);
        assertFalse(matches(out, rec("2026-01-15")));
        assertTrue(matches(out, rec("2025-12-31")));
        LinkedList<DateFilter> other = DateFilter.otherRange(day("2026-01-01"), day("2026-01-31"));
        assertFalse(matches(other, rec("2026-01-15")));
        assertTrue(matches(other, rec("2026-02-01")));
    }

    @Test
    public void relativeRanges() {
        // Kind 2 keeps records between yesterday and tomorrow; kind 3 keeps the rest, so today
        // drops out and five days ago matches.
        LinkedList<DateFilter> inside = DateFilter.relativeRange(2, today(-1), today(1));
        assertTrue(matches(inside, rec(0)));
        assertFalse(matches(inside, rec(-5)));
        LinkedList<DateFilter> outside = DateFilter.relativeRange(3, today(-1), today(1));
        assertFalse(matches(outside, rec(0)));
        assertTrue(matches(outside, rec(-5)));
    }

    @Test
    public void sinceTheStart() throws Exception {
        // Only the start counts: the 1st of May matches even though the end is the 31st of March.
        LinkedList<DateFilter> fixed = DateFilter.fixedVariant(day("2026-03-01"), day("2026-03-31"));
        assertFalse(matches(fixed, rec("2026-02-28")));
        assertTrue(matches(fixed, rec("2026-03-01")));
        assertTrue(matches(fixed, rec("2026-05-01")));
        LinkedList<DateFilter> relative = DateFilter.relativeVariant(today(-2), today(2));
        assertTrue(matches(relative, rec(0)));
        assertFalse(matches(relative, rec(-3)));
    }

    @Test
    public void sameDayAndPreset() throws Exception {
        // 55,000,000 ms, about 15.3 hours, is added to midnight; the match ignores the time of
        // day, so the 4th matches and the 5th does not.
        LinkedList<DateFilter> on = DateFilter.forDate(new Date(day("2026-03-04").getTime() + 55_000_000L));
        assertTrue(matches(on, rec("2026-03-04")));
        assertFalse(matches(on, rec("2026-03-05")));
        LinkedList<DateFilter> week = DateFilter.presetOne();
        assertTrue(matches(week, rec(0)));
        assertFalse(matches(week, rec(1)));
        assertFalse(matches(week, rec("2000-01-01")));
    }

    @Test
    public void constructedModesAndNonDates() throws Exception {
        DateFilter equals = new DateFilter(DateFilter.RESOURCE_COLUMN, FilterMode.EQUALS, "res", null, true);
        assertTrue(equals.matches(rec("x")));
        // Flipping only the last argument to false makes the same equal value fail.
        assertFalse(new DateFilter(DateFilter.RESOURCE_COLUMN, FilterMode.EQUALS, "res", null, false).matches(rec("x")));
        assertFalse(new DateFilter(DateFilter.RESOURCE_COLUMN, FilterMode.EQUALS, "other", null, true).matches(rec("x")));
        // Any value matches, even the non-date text "x".
        assertTrue(new DateFilter(DateFilter.DATE_COLUMN, FilterMode.IS_ANY_VALUE, null, null, true).matches(rec("x")));
        // A date text that is not a date ("soon") fails every date range, including a range's
        // outside.
        assertFalse(matches(DateFilter.fromRange(day("2000-01-01"), day("2100-01-01")), rec("soon")));
        assertFalse(matches(DateFilter.otherRange(day("2026-01-01"), day("2026-01-02")), rec("soon")));
    }

    @Test
    public void parseReadsWhatDescribeWrites() throws Exception {
        Dataset dataset = Dataset.load(getClass().getResourceAsStream("/com/brabeza/sample.txt"));
        LinkedList<DateFilter> filters = DateFilter.otherRange(day("2026-01-01"), day("2026-01-31"));
        filters.addAll(DateFilter.relativeVariant(today(-2), null));
        filters.addAll(DateFilter.forDate(day("2026-03-04")));
        filters.add(new DateFilter(DateFilter.RESOURCE_COLUMN, FilterMode.EQUALS, "two words", null, false));
        String text = dataset.describe(filters);
        // The round trip is compared both as text and by behaviour: each read filter must match
        // the same five records as the filter at the same index.
        LinkedList<DateFilter> read = DateFilter.parse(text, false, dataset);
        assertEquals(text, dataset.describe(read));
        Account[] records = {rec("2026-01-15"), rec("2026-03-04"), rec(0), rec(-1), rec(-3)};
        for (Account account : records) {
            for (int i = 0; i < filters.size(); i++) {
                assertEquals(filters.get(i).matches(account), read.get(i).matches(account));
            }
        }
    }

    @Test
    public void parseAliasesAndPlainText() throws Exception {
        Dataset dataset = Dataset.load(getClass().getResourceAsStream("/com/brabeza/sample.txt"));
        // With true, the text is resolved through the dataset's aliases and matches record 2 only.
        // With false, "storage" as plain text matches record 1 only. Empty text yields no filters.
        LinkedList<DateFilter> alias = DateFilter.parse("infrastructure", true, dataset);
        assertEquals(1, alias.size());
        assertTrue(alias.getFirst().matches(dataset.getAccount(2)));
        assertFalse(alias.getFirst().matches(dataset.getAccount(1)));
        LinkedList<DateFilter> plain = DateFilter.parse("storage", false, dataset);
        assertEquals(1, plain.size());
        assertTrue(plain.getFirst().matches(dataset.getAccount(1)));
        assertFalse(plain.getFirst().matches(dataset.getAccount(2)));
        assertTrue(DateFilter.parse("", false, dataset).isEmpty());
    }
}
