/*
 * Builds a table of date patterns keyed by integer format ids and uses them to turn dates into
 * strings with SimpleDateFormat. The static initializer first decodes a small array of pattern
 * pieces. It then joins some of those pieces with the separator read from Preferences, while other
 * patterns are decoded whole, and stores one FormatPattern per id holding a long and a short
 * variant. Lookups pass an order key to FormatPattern.patternFor to pick a variant, and the public
 * helpers read that key from the date-mode preference. All state is static and shared, so a new
 * separator only shows up in lookups after refreshPatterns has run.
 */
package com.brabeza.config;

import com.brabeza.DateFormatType;
import com.brabeza.DateOrder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

/**
 * Holds all date/time formatting patterns.
 */
public class DateFormats {
    /**
     * Each FMT_ id comes from DateFormatType.getValue() and serves as a key of patterns; the
     * pattern strings stored under that id follow it.
     */
    public static final int FMT_DD_MM_YY_HH_MM;
    /**
     * These pattern fields are public and not final, and refreshPatterns reassigns the
     * separator-joined ones, so a reader sees whichever value the last initializer or refresh
     * wrote.
     */
    public static String ddMmYyHhMmLongPattern;
    public static String ddMmYyHhMmShortPattern;
    public static final int FMT_DD_MM_YY;
    public static String ddMmYyLongPattern;
    public static String ddMmYyShortPattern;
    public static final int FMT_DD_MMMMM_YYYY_HH_MM;
    public static String ddMmmmmYyyyHhMmLongPattern;
    public static String ddMmmmmYyyyHhMmShortPattern;
    public static final int FMT_DD_MMMMM_YYYY;
    public static String ddMmmmmYyyyLongPattern;
    public static String ddMmmmmYyyyShortPattern;
    public static final int FMT_DD_MMM_HH_MM;
    public static String ddMmmHhMmLongPattern;
    public static String ddMmmHhMmShortPattern;
    public static final int FMT_DD_MMM_YY;
    public static String ddMmmYyLongPattern;
    public static String ddMmmYyShortPattern;
    public static final int FMT_DD_MMMMM;
    public static String ddMmmmmLongPattern;
    public static String ddMmmmmShortPattern;
    public static final int FMT_DD_MMM;
    public static String ddMmmLongPattern;
    public static String ddMmmShortPattern;
    public static final int FMT_EEE_DD_MM_YY_HH_MM;
    public static String eeeDdMmYyHhMmLongPattern;
    public static String eeeDdMmYyHhMmShortPattern;
    public static final int FMT_EEE_DD_MM_YY;
    public static String eeeDdMmYyLongPattern;
    public static String eeeDdMmYyShortPattern;
    public static final int FMT_EEE_DD_MMM_YY;
    public static String eeeDdMmmYyLongPattern;
    public static String eeeDdMmmYyShortPattern;
    public static final int FMT_EEE_HH_MM;
    public static String eeeHhMmPattern;
    public static final int FMT_DD_MM;
    public static String ddMmLongPattern;
    public static String ddMmShortPattern;
    public static final int FMT_DD;
    public static String dPattern;
    public static final int FMT_HH_MM;
    public static String hhMmPattern;
    public static final int FMT_EEE_DD_MMM;
    public static String eeeDdMmmLongPattern;
    public static String eeeDdMmmShortPattern;
    public static final int FMT_EEE_DD_MM;
    public static String eeeDdMmLongPattern;
    public static String eeeDdMmShortPattern;
    public static final int FMT_EEE_DD;
    public static String eeeDPattern;
    public static final int FMT_DD_MM_YYYY;
    public static String ddMmYyyyLongPattern;
    public static String ddMmYyyyShortPattern;
    public static final int FMT_YYYY_MM_DD;
    public static String yyyyMmDdPattern;
    /**
     * A HashMap, so iteration in formatAll and currentFormatId follows hash order, not the order
     * the entries were put.
     */
    private static HashMap<Integer, FormatPattern> patterns;
    /**
     * Cached copy of the separator preference, written only at class initialization and in
     * refreshPatterns.
     */
    private static String separator;
    /**
     * Set to FMT_DD_MM_YY, whose entry the static initializer always puts, which is why
     * defaultPattern can look it up without a null check.
     */
    private static final int defaultFormatId;
    /**
     * Indices 0 to 6 are pieces joined into patterns (1, 4 and 6 end composites, 0 and 2 start the
     * EEE ones); 7, 8 and 9 are used as order keys by currentFormatId and orderFor.
     */
    private static final String[] encodedPatterns;

    static {
        // Must be built before anything else here, because every separator-joined pattern below
        // indexes into it; each entry passes through decodeChars and then decodeString.
        encodedPatterns = new String[]{decodeString(decodeChars("")), decodeString(decodeChars("")),
                decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
                decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
                decodeString(decodeChars("")), decodeString(decodeChars(""))};

        // Read during class initialization, so Preferences must already be usable the first time
        // DateFormats is touched.
        separator = Preferences.separator().getValue();
        FMT_DD_MM_YY_HH_MM = DateFormatType.DD_MM_YY_HH_MM.getValue();
        // With pieces e5, e3, e1 and separator s, the long variant is e5+s+e3+s+e1 and the short
        // variant is e3+s+e5+s+e1, so the two differ only in the order of their first two pieces.
        ddMmYyHhMmLongPattern = encodedPatterns[5] + separator + encodedPatterns[3] + separator + encodedPatterns[1];
        ddMmYyHhMmShortPattern = encodedPatterns[3] + separator + encodedPatterns[5] + separator + encodedPatterns[1];
        FMT_DD_MM_YY = DateFormatType.DD_MM_YY.getValue();
        ddMmYyLongPattern = encodedPatterns[5] + separator + encodedPatterns[3] + separator + encodedPatterns[4];
        ddMmYyShortPattern = encodedPatterns[3] + separator + encodedPatterns[5] + separator + encodedPatterns[4];
        FMT_DD_MMMMM_YYYY_HH_MM = DateFormatType.DD_MMMMM_YYYY_HH_MM.getValue();
        // Patterns decoded whole contain no separator, which is why refreshPatterns leaves them
        // untouched.
        ddMmmmmYyyyHhMmLongPattern = decodeString(decodeChars(""));
        ddMmmmmYyyyHhMmShortPattern = decodeString(decodeChars(""));
        FMT_DD_MMMMM_YYYY = DateFormatType.DD_MMMMM_YYYY.getValue();
        ddMmmmmYyyyLongPattern = decodeString(decodeChars(""));
        ddMmmmmYyyyShortPattern = decodeString(decodeChars(""));
        FMT_DD_MMM_HH_MM = DateFormatType.DD_MMM_HH_MM.getValue();
        ddMmmHhMmLongPattern = decodeString(decodeChars(""));
        ddMmmHhMmShortPattern = decodeString(decodeChars(""));
        FMT_DD_MMM_YY = DateFormatType.DD_MMM_YY.getValue();
        ddMmmYyLongPattern = decodeString(decodeChars(""));
        ddMmmYyShortPattern = decodeString(decodeChars(""));
        FMT_DD_MMMMM = DateFormatType.DD_MMMMM.getValue();
        ddMmmmmLongPattern = decodeString(decodeChars(""));
        ddMmmmmShortPattern = decodeString(decodeChars(""));
        FMT_DD_MMM = DateFormatType.DD_MMM.getValue();
        ddMmmLongPattern = decodeString(decodeChars(""));
        ddMmmShortPattern = decodeString(decodeChars(""));
        FMT_EEE_DD_MM_YY_HH_MM = DateFormatType.EEE_DD_MM_YY_HH_MM.getValue();
        // Unlike the day-month forms, the EEE short variant is not a swap of the long one: long
        // starts e0+s+e3, short starts e2+s+e5.
        eeeDdMmYyHhMmLongPattern = encodedPatterns[0] + separator + encodedPatterns[3] + separator + encodedPatterns[1];
        eeeDdMmYyHhMmShortPattern = encodedPatterns[2] + separator + encodedPatterns[5] + separator + encodedPatterns[1];
        FMT_EEE_DD_MM_YY = DateFormatType.EEE_DD_MM_YY.getValue();
        eeeDdMmYyLongPattern = encodedPatterns[0] + separator + encodedPatterns[3] + separator + encodedPatterns[4];
        eeeDdMmYyShortPattern = encodedPatterns[2] + separator + encodedPatterns[5] + separator + encodedPatterns[4];
        FMT_EEE_DD_MMM_YY = DateFormatType.EEE_DD_MMM_YY.getValue();
        eeeDdMmmYyLongPattern = decodeString(decodeChars(""));
        eeeDdMmmYyShortPattern = decodeString(decodeChars(""));
        FMT_EEE_HH_MM = DateFormatType.EEE_HH_MM.getValue();
        eeeHhMmPattern = decodeString(decodeChars(""));
        FMT_DD_MM = DateFormatType.DD_MM.getValue();
        ddMmLongPattern = encodedPatterns[5] + separator + encodedPatterns[3];
        ddMmShortPattern = encodedPatterns[3] + separator + encodedPatterns[5];
        FMT_DD = DateFormatType.DD.getValue();
        // A single piece with no separator, stored as both variants at the put for FMT_DD.
        dPattern = encodedPatterns[5];
        FMT_HH_MM = DateFormatType.HH_MM.getValue();
        hhMmPattern = decodeString(decodeChars(""));
        FMT_EEE_DD_MMM = DateFormatType.EEE_DD_MMM.getValue();
        eeeDdMmmLongPattern = decodeString(decodeChars(""));
        eeeDdMmmShortPattern = decodeString(decodeChars(""));
        FMT_EEE_DD_MM = DateFormatType.EEE_DD_MM.getValue();
        eeeDdMmLongPattern = encodedPatterns[0] + separator + encodedPatterns[3];
        eeeDdMmShortPattern = encodedPatterns[2] + separator + encodedPatterns[5];
        FMT_EEE_DD = DateFormatType.EEE_DD.getValue();
        eeeDPattern = encodedPatterns[0];
        FMT_DD_MM_YYYY = DateFormatType.DD_MM_YYYY.getValue();
        ddMmYyyyLongPattern = encodedPatterns[5] + separator + encodedPatterns[3] + separator + encodedPatterns[6];
        ddMmYyyyShortPattern = encodedPatterns[3] + separator + encodedPatterns[5] + separator + encodedPatterns[6];
        FMT_YYYY_MM_DD = DateFormatType.YYYY_MM_DD.getValue();
        // Pieces e6, e3, e5 joined by the separator; the same string serves as both variants.
        yyyyMmDdPattern = encodedPatterns[6] + separator + encodedPatterns[3] + separator + encodedPatterns[5];
        defaultFormatId = FMT_DD_MM_YY;
        patterns = new HashMap<>();
        // The id is also stored inside FormatPattern so currentFormatId can return it through
        // getFormatId; if two DateFormatType values shared a number, the later put would replace
        // the earlier entry.
        patterns.put(FMT_DD_MM_YY_HH_MM, new FormatPattern(ddMmYyHhMmLongPattern, ddMmYyHhMmShortPattern, FMT_DD_MM_YY_HH_MM));
        patterns.put(FMT_DD_MM_YY, new FormatPattern(ddMmYyLongPattern, ddMmYyShortPattern, FMT_DD_MM_YY));
        patterns.put(FMT_DD_MMMMM_YYYY_HH_MM, new FormatPattern(ddMmmmmYyyyHhMmLongPattern, ddMmmmmYyyyHhMmShortPattern, FMT_DD_MMMMM_YYYY_HH_MM));
        patterns.put(FMT_DD_MMMMM_YYYY, new FormatPattern(ddMmmmmYyyyLongPattern, ddMmmmmYyyyShortPattern, FMT_DD_MMMMM_YYYY));
        patterns.put(FMT_DD_MMM_HH_MM, new FormatPattern(ddMmmHhMmLongPattern, ddMmmHhMmShortPattern, FMT_DD_MMM_HH_MM));
        patterns.put(FMT_DD_MMM_YY, new FormatPattern(ddMmmYyLongPattern, ddMmmYyShortPattern, FMT_DD_MMM_YY));
        patterns.put(FMT_DD_MMMMM, new FormatPattern(ddMmmmmLongPattern, ddMmmmmShortPattern, FMT_DD_MMMMM));
        patterns.put(FMT_DD_MMM, new FormatPattern(ddMmmLongPattern, ddMmmShortPattern, FMT_DD_MMM));
        patterns.put(FMT_EEE_DD_MM_YY_HH_MM, new FormatPattern(eeeDdMmYyHhMmLongPattern, eeeDdMmYyHhMmShortPattern, FMT_EEE_DD_MM_YY_HH_MM));
        patterns.put(FMT_EEE_DD_MM_YY, new FormatPattern(eeeDdMmYyLongPattern, eeeDdMmYyShortPattern, FMT_EEE_DD_MM_YY));
        patterns.put(FMT_EEE_DD_MMM_YY, new FormatPattern(eeeDdMmmYyLongPattern, eeeDdMmmYyShortPattern, FMT_EEE_DD_MMM_YY));
        // Long and short are the same string here, so the order key has no effect on the result.
        patterns.put(FMT_EEE_HH_MM, new FormatPattern(eeeHhMmPattern, eeeHhMmPattern, FMT_EEE_HH_MM));
        patterns.put(FMT_DD_MM, new FormatPattern(ddMmLongPattern, ddMmShortPattern, FMT_DD_MM));
        patterns.put(FMT_DD, new FormatPattern(dPattern, dPattern, FMT_DD));
        patterns.put(FMT_HH_MM, new FormatPattern(hhMmPattern, hhMmPattern, FMT_HH_MM));
        patterns.put(FMT_EEE_DD_MMM, new FormatPattern(eeeDdMmmLongPattern, eeeDdMmmShortPattern, FMT_EEE_DD_MMM));
        patterns.put(FMT_EEE_DD_MM, new FormatPattern(eeeDdMmLongPattern, eeeDdMmShortPattern, FMT_EEE_DD_MM));
        patterns.put(FMT_EEE_DD, new FormatPattern(eeeDPattern, eeeDPattern, FMT_EEE_DD));
        patterns.put(FMT_DD_MM_YYYY, new FormatPattern(ddMmYyyyLongPattern, ddMmYyyyShortPattern, FMT_DD_MM_YYYY));
        patterns.put(FMT_YYYY_MM_DD, new FormatPattern(yyyyMmDdPattern, yyyyMmDdPattern, FMT_YYYY_MM_DD));
    }
    /**
     * Refreshes the separator-dependent date format patterns using the current separator.
     */
    static void refreshPatterns() {
        boolean debugFlag = DebugFlags.enabled;
        // Re-reads the separator, then rebuilds the eight separator-joined entries. Each one
        // reassigns its public field and puts a new FormatPattern, so both the fields and map
        // lookups pick up the new separator.
        separator = Preferences.separator().getValue();
        ddMmYyHhMmLongPattern = encodedPatterns[5] + separator + encodedPatterns[3] + separator + encodedPatterns[1];
        ddMmYyHhMmShortPattern = encodedPatterns[3] + separator + encodedPatterns[5] + separator + encodedPatterns[1];
        patterns.put(FMT_DD_MM_YY_HH_MM, new FormatPattern(ddMmYyHhMmLongPattern, ddMmYyHhMmShortPattern, FMT_DD_MM_YY_HH_MM));
        ddMmYyLongPattern = encodedPatterns[5] + separator + encodedPatterns[3] + separator + encodedPatterns[4];
        ddMmYyShortPattern = encodedPatterns[3] + separator + encodedPatterns[5] + separator + encodedPatterns[4];
        patterns.put(FMT_DD_MM_YY, new FormatPattern(ddMmYyLongPattern, ddMmYyShortPattern, FMT_DD_MM_YY));
        eeeDdMmYyHhMmLongPattern = encodedPatterns[0] + separator + encodedPatterns[3] + separator + encodedPatterns[1];
        eeeDdMmYyHhMmShortPattern = encodedPatterns[2] + separator + encodedPatterns[5] + separator + encodedPatterns[1];
        patterns.put(FMT_EEE_DD_MM_YY_HH_MM, new FormatPattern(eeeDdMmYyHhMmLongPattern, eeeDdMmYyHhMmShortPattern, FMT_EEE_DD_MM_YY_HH_MM));
        eeeDdMmYyLongPattern = encodedPatterns[0] + separator + encodedPatterns[3] + separator + encodedPatterns[4];
        eeeDdMmYyShortPattern = encodedPatterns[2] + separator + encodedPatterns[5] + separator + encodedPatterns[4];
        patterns.put(FMT_EEE_DD_MM_YY, new FormatPattern(eeeDdMmYyLongPattern, eeeDdMmYyShortPattern, FMT_EEE_DD_MM_YY));
        ddMmLongPattern = encodedPatterns[5] + separator + encodedPatterns[3];
        ddMmShortPattern = encodedPatterns[3] + separator + encodedPatterns[5];
        patterns.put(FMT_DD_MM, new FormatPattern(ddMmLongPattern, ddMmShortPattern, FMT_DD_MM));
        eeeDdMmLongPattern = encodedPatterns[0] + separator + encodedPatterns[3];
        eeeDdMmShortPattern = encodedPatterns[2] + separator + encodedPatterns[5];
        patterns.put(FMT_EEE_DD_MM, new FormatPattern(eeeDdMmLongPattern, eeeDdMmShortPattern, FMT_EEE_DD_MM));
        ddMmYyyyLongPattern = encodedPatterns[5] + separator + encodedPatterns[3] + separator + encodedPatterns[6];
        ddMmYyyyShortPattern = encodedPatterns[3] + separator + encodedPatterns[5] + separator + encodedPatterns[6];
        patterns.put(FMT_DD_MM_YYYY, new FormatPattern(ddMmYyyyLongPattern, ddMmYyyyShortPattern, FMT_DD_MM_YYYY));
        yyyyMmDdPattern = encodedPatterns[6] + separator + encodedPatterns[3] + separator + encodedPatterns[5];
        patterns.put(FMT_YYYY_MM_DD, new FormatPattern(yyyyMmDdPattern, yyyyMmDdPattern, FMT_YYYY_MM_DD));
        if (SPVFrame.toggleFlag) {
            DebugFlags.enabled = !debugFlag;
        }
    }

    /**
     * Returns date patterns basing on format type and given date format order.
     * @param formatId requested format, see FMT_XXX constants
     * @param orderPattern date order identifier
     * @return pattern for given format and given order
     */
    static String loadPattern(int formatId, String orderPattern) {
        // An unknown id falls back to ddMmYyLongPattern whatever the order key; for example -1,
        // which currentFormatId returns when nothing matches, yields the long day-month-year
        // string.
        FormatPattern pattern = patterns.get(formatId);
        return null != pattern ? pattern.patternFor(orderPattern) : ddMmYyLongPattern;
    }

    /**
     * Returns strings representing given date formatted with all possible
     * patterns from single order.
     * @param date given date
     * @param orderPattern order identifier
     * @return result vector of strings
     */
    static Vector<String> formatAll(Date date, String orderPattern) {
        boolean debugFlag = DebugFlags.enabled;
        // Refreshes first so every formatted string reflects the current separator preference.
        refreshPatterns();
        Vector<String> results = new Vector<>();
        // Results come out in HashMap iteration order, not in id order.
        for (FormatPattern pattern : patterns.values()) {
            if (debugFlag) {
                return results;
            }
            results.add(formatWith(date, pattern, orderPattern));
            if (debugFlag) {
                break;
            }
        }
        return results;
    }

    /**
     * Formats date using given pattern.
     * @param date given date
     * @param pattern pattern holder
     * @param orderPattern order identifier
     * @return formatted date
     */
    private static String formatWith(Date date, FormatPattern pattern, String orderPattern) {
        // A new SimpleDateFormat is built per call, so no formatter instance is shared; a
        // malformed pattern makes the constructor throw IllegalArgumentException.
        SimpleDateFormat formatter = new SimpleDateFormat(pattern.patternFor(orderPattern));
        return formatter.format(date);
    }

    /**
     * Returns matching format ID or -1 if format is not known.
     * @return matching format ID or -1 if format is not known
     */
    static int currentFormatId() {
        boolean debugFlag = DebugFlags.enabled;
        // The preference value is compared with equals, so a null value throws
        // NullPointerException at the first comparison.
        String currentPattern = Preferences.dateFormat().getValue();
        for (FormatPattern pattern : patterns.values()) {
            // For each entry this tries the variant for order key e8, then e7, then e9. The first
            // entry in hash order where any of them equals the preference supplies the id.
            String orderKey = encodedPatterns[8];
            boolean foundMatch;
            foundMatch = currentPattern.equals(pattern.patternFor(orderKey));
            if (debugFlag) {
                return foundMatch ? 1 : 0;
            }
            if (foundMatch || currentPattern.equals(pattern.patternFor(encodedPatterns[7])) || currentPattern.equals(pattern.patternFor(encodedPatterns[9]))) {
                return pattern.getFormatId();
            }
            if (debugFlag) {
                break;
            }
        }
        // Reached when no entry's variant for any of the three keys matches the preference.
        return -1;
    }

    /**
     * Returns default format pattern.
     * @param orderId date order identifier
     * @return default format pattern
     */
    static String defaultPattern(String orderId) {
        // No fallback is needed here, because the default id's entry is always put by the static
        // initializer.
        return patterns.get(defaultFormatId).patternFor(orderId);
    }
    
    /**
     * Formats given date using the preferred date format pattern.
     * @param date date to format
     * @return formatted date string
     */
    public static String formatWithSystemPattern(Date date) {
        // Uses the raw preference string as the pattern and bypasses the table entirely; an
        // invalid pattern throws IllegalArgumentException from the SimpleDateFormat constructor.
        String pattern = Preferences.dateFormat().getValue();
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }
    
    /**
     * Looks up the FMT_DD_MM_YY entry with the date-mode preference as the order key; the
     * separator is whatever the last initializer or refresh wrote.
     */
    public static String formatShortDate(Date date) {
        final String codeOrder = Preferences.dateMode().getValue();
        SimpleDateFormat format = new SimpleDateFormat(loadPattern(FMT_DD_MM_YY, codeOrder));
        return format.format(date);
    }
    
    /**
     * Same lookup path as formatShortDate, but for the FMT_DD_MM entry, so the year is left out.
     */
    public static String formatDayMonth(Date date) {
        final String codeOrder = Preferences.dateMode().getValue();
        SimpleDateFormat format = new SimpleDateFormat(loadPattern(FMT_DD_MM, codeOrder));
        return format.format(date);
    }

    /**
     * Returns a fresh instance on every call, so each caller owns its formatter.
     */
    public static SimpleDateFormat shortDateFormat() {
        final String codeOrder = Preferences.dateMode().getValue();
        return new SimpleDateFormat(loadPattern(FMT_DD_MM_YY, codeOrder));
    }
    
    /**
     * Produces the same string as formatShortDate, going through shortDateFormat.
     */
    public static String formatDate(Date date) {
        return shortDateFormat().format(date);
    }

    /**
     * Maps key e7 to DMY and e9 to MDY; every other key, including e8, maps to YMD. A null orderId
     * throws NullPointerException.
     */
    public static DateOrder orderFor(String orderId) {
        if (orderId.equals(DateFormats.encodedPatterns[7])) {
            return DateOrder.DMY;
        }
        else if (orderId.equals(DateFormats.encodedPatterns[9])) {
            return DateOrder.MDY;
        }
        else {
            return DateOrder.YMD;
        }
    }

    // One-character strings get their character XORed.
    private static char[] decodeChars(final String s) {
        // Only length one is changed: any other length returns at the first check, so the loop
        // body runs once.
        final char[] array = s.toCharArray();
        int length;
        do {
            length = array.length;
            if (length >= 2 || length == 0) {
                return array;
            }
        } while (length == 0);
        // XORs the single character with 0x5A, and decodeString then XORs index 0 again with 82,
        // so one-character inputs get both XORs.
        array[0] ^= 0x5A;
        return array;
    }
    
    // XORs every character with a rotating five-value key.
    private static String decodeString(final char[] data) {
        // Works in place on the array it is given, so the caller's array is overwritten. The key
        // is picked by index mod 5: index 0 uses 82, index 4 uses 90, index 7 uses 61.
        int length = data.length;
        char[] chars = data;
        int n = 0;
        while (n < length) {
            final char c = chars[n];
            int xor = 0;
            switch (n % 5) {
                case 0: {
                    xor = 82;
                    break;
                }
                case 1: {
                    xor = 68;
                    break;
                }
                case 2: {
                    xor = 61;
                    break;
                }
                case 3: {
                    xor = 51;
                    break;
                }
                default: {
                    xor = 90;
                    break;
                }
            }
            chars[n] = (char)(c ^ xor);
            ++n;
        }
        // Interns the result so that equal decoded strings share a single instance.
        return new String(chars).intern();
    }
}
