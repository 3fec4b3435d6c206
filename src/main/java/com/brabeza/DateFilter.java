package com.brabeza;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;

/**
 * One filter criterion: a mode applied to one field of a record. A criterion
 * writes itself as a line of text that {@link #parse} reads back.
 */
public class DateFilter {

    /** The record field that holds the date. */
    public static final int DATE_COLUMN = 2;
    /** The record field that holds the resource. */
    public static final int RESOURCE_COLUMN = 4;
    /** Separates the criteria of a list in its text. */
    static final String SEPARATOR = "; ";
    private static final String TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String DAY_PATTERN = "yyyy-MM-dd";
    private static final long DAY = 24L * 60 * 60 * 1000;
    // the presets take the last so many days, today included
    private static final int[] PRESET_DAYS = {7, 14, 30, 90, 180, 365};

    private final int column;
    private final FilterMode mode;
    private final Object from;
    private final Object to;
    private final boolean include;

    /**
     * @param include true keeps the records that meet the criterion, false those that do not
     */
    public DateFilter(int column, FilterMode mode, Object from, Object to, boolean include) {
        this.column = column;
        this.mode = mode;
        this.from = from;
        this.to = to;
        this.include = include;
    }

    public static LinkedList<DateFilter> fixedRange(Date from, Date to, boolean include) {
        return listOf(new DateFilter(DATE_COLUMN, FilterMode.IN_RANGE, from, to, include));
    }

    /**
     * A range that moves with the current day.
     * @param kind 2 keeps the dates inside the range, 3 those outside
     */
    public static LinkedList<DateFilter> relativeRange(int kind, Date from, Date to) {
        return listOf(new DateFilter(DATE_COLUMN, FilterMode.IN_RELATIVE_RANGE, offset(from), offset(to), kind == 2));
    }

    /** The dates since the start of the given period. */
    public static LinkedList<DateFilter> fixedVariant(Date start, Date end) {
        return listOf(new DateFilter(DATE_COLUMN, FilterMode.SINCE, start, null, true));
    }

    /** The dates since the start of the given period, moving with the current day. */
    public static LinkedList<DateFilter> relativeVariant(Date start, Date end) {
        return listOf(new DateFilter(DATE_COLUMN, FilterMode.SINCE_RELATIVE, offset(start), null, true));
    }

    public static LinkedList<DateFilter> forDate(Date date) {
        return listOf(new DateFilter(DATE_COLUMN, FilterMode.ON_DATE, date, null, true));
    }

    public static LinkedList<DateFilter> fromRange(Date from, Date to) {
        return fixedRange(from, to, true);
    }

    /** The dates outside the given range. */
    public static LinkedList<DateFilter> otherRange(Date from, Date to) {
        return fixedRange(from, to, false);
    }

    public static LinkedList<DateFilter> presetOne() {
        return lastDays(PRESET_DAYS[0]);
    }

    public static LinkedList<DateFilter> presetTwo() {
        return lastDays(PRESET_DAYS[1]);
    }

    public static LinkedList<DateFilter> presetThree() {
        return lastDays(PRESET_DAYS[2]);
    }

    public static LinkedList<DateFilter> presetFour() {
        return lastDays(PRESET_DAYS[3]);
    }

    public static LinkedList<DateFilter> presetFive() {
        return lastDays(PRESET_DAYS[4]);
    }

    public static LinkedList<DateFilter> presetSix() {
        return lastDays(PRESET_DAYS[5]);
    }

    private static LinkedList<DateFilter> lastDays(int days) {
        return listOf(new DateFilter(DATE_COLUMN, FilterMode.IN_RELATIVE_RANGE, -(days - 1) * DAY, DAY - 1000, true));
    }

    /**
     * Reads a list of criteria from its text. An alias stands for the resource the
     * dataset gives it; text that is no list of criteria is taken as a resource name.
     */
    public static LinkedList<DateFilter> parse(String text, boolean alias, Dataset dataset) {
        LinkedList<DateFilter> list = new LinkedList<DateFilter>();
        if (alias) {
            list.add(new DateFilter(RESOURCE_COLUMN, FilterMode.EQUALS, dataset.resolveAlias(text), null, true));
        } else if (text.length() > 0) {
            try {
                for (String part : text.split(SEPARATOR)) {
                    list.add(parseOne(part));
                }
            } catch (ParseException | RuntimeException e) {
                list.clear();
                list.add(new DateFilter(RESOURCE_COLUMN, FilterMode.EQUALS, text, null, true));
            }
        }
        return list;
    }

    private static DateFilter parseOne(String text) throws ParseException {
        String[] parts = text.split(" ", 5);
        FilterMode mode = FilterMode.valueOf(parts[1]);
        boolean include = parts[2].equals("in");
        if (!include && !parts[2].equals("not")) {
            throw new ParseException(text, 0);
        }
        return new DateFilter(Integer.parseInt(parts[0]), mode, readValue(mode, parts[4]), readValue(mode, parts[3]), include);
    }

    private static Object readValue(FilterMode mode, String text) throws ParseException {
        if (mode == FilterMode.EQUALS) {
            return text;
        }
        if (text.equals("-")) {
            return null;
        }
        if (mode == FilterMode.IN_RELATIVE_RANGE || mode == FilterMode.SINCE_RELATIVE) {
            return Long.valueOf(text);
        }
        return new SimpleDateFormat(TIME_PATTERN).parse(text);
    }

    private static String writeValue(Object value) {
        if (value == null) {
            return "-";
        }
        return value instanceof Date ? new SimpleDateFormat(TIME_PATTERN).format((Date) value) : value.toString();
    }

    /** Tests a record against the criterion. */
    public boolean matches(Account account) {
        if (mode == FilterMode.IS_ANY_VALUE) {
            return true;
        }
        String value = account.getField(column);
        if (mode == FilterMode.EQUALS) {
            return value.equals(from) == include;
        }
        Date date;
        try {
            date = new SimpleDateFormat(DAY_PATTERN).parse(value);
        } catch (ParseException e) {
            return false;
        }
        long time = date.getTime();
        boolean inside;
        switch (mode) {
            case IN_RANGE:
                inside = time >= ((Date) from).getTime() && time <= ((Date) to).getTime();
                break;
            case IN_RELATIVE_RANGE:
                inside = time >= startOfToday() + (Long) from && time <= startOfToday() + (Long) to;
                break;
            case SINCE:
                inside = time >= ((Date) from).getTime();
                break;
            case SINCE_RELATIVE:
                inside = time >= startOfToday() + (Long) from;
                break;
            default:
                inside = value.equals(new SimpleDateFormat(DAY_PATTERN).format((Date) from));
                break;
        }
        return inside == include;
    }

    /** The criterion as text: column, mode, in or not, then the second and the first value. */
    @Override
    public String toString() {
        return column + " " + mode + " " + (include ? "in" : "not") + " " + writeValue(to) + " " + writeValue(from);
    }

    private static LinkedList<DateFilter> listOf(DateFilter filter) {
        LinkedList<DateFilter> list = new LinkedList<DateFilter>();
        list.add(filter);
        return list;
    }

    private static long offset(Date date) {
        return date.getTime() - startOfToday();
    }

    private static long startOfToday() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }
}
