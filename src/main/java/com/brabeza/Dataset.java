package com.brabeza;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * The loaded document: its records, log entries, aliases and settings.
 * It is kept as UTF-8 text, a line an item, its values separated by tabs:
 * <pre>
 * firstDayOfWeek  2                     (java.util.Calendar day)
 * format          DD_MM_YY              (a DateFormatType)
 * disabled        1  3                  (disabled indices)
 * feature         true
 * record  id  name  status  type  yyyy-MM-dd  level  resource  linked ids (comma separated)
 * entry   resource
 * alias   name  resource
 * </pre>
 * Empty lines and lines starting with # are passed over.
 */
public class Dataset {

    public static final String EXTENSION = ".txt";
    private static String fontName = null;

    private final LinkedHashMap<Integer, Account> accounts = new LinkedHashMap<Integer, Account>();
    private final LinkedList<LogEntry> entries = new LinkedList<LogEntry>();
    private final LinkedHashMap<String, String> aliases = new LinkedHashMap<String, String>();
    private int firstDayOfWeek = Calendar.MONDAY;
    private DateFormatType format = DateFormatType.DD_MM_YY;
    private ArrayList<Integer> disabledIndices = new ArrayList<Integer>();
    private boolean featureEnabled = false;

    /** Reads a dataset from the text that {@link #save} writes. */
    public static Dataset load(InputStream in) throws IOException {
        Dataset dataset = new Dataset();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        String line;
        while ((line = reader.readLine()) != null) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] v = line.split("\t", -1);
            switch (v[0]) {
                case "firstDayOfWeek":
                    dataset.firstDayOfWeek = Integer.parseInt(v[1]);
                    break;
                case "format":
                    dataset.format = DateFormatType.valueOf(v[1]);
                    break;
                case "disabled":
                    for (int i = 1; i < v.length; i++) {
                        dataset.disabledIndices.add(Integer.valueOf(v[i]));
                    }
                    break;
                case "feature":
                    dataset.featureEnabled = Boolean.parseBoolean(v[1]);
                    break;
                case "record":
                    LinkedList<Integer> links = new LinkedList<Integer>();
                    for (String id : v[8].split(",")) {
                        if (!id.isEmpty()) {
                            links.add(Integer.valueOf(id));
                        }
                    }
                    Account account = new Account(Integer.parseInt(v[1]), v[2], new String[] {v[3], v[4], v[5], v[6], v[7]}, links);
                    dataset.accounts.put(account.getId(), account);
                    break;
                case "entry":
                    dataset.entries.add(new LogEntry(v[1]));
                    break;
                case "alias":
                    dataset.aliases.put(v[1], v[2]);
                    break;
                default:
                    throw new IOException("Unknown line: " + line);
            }
        }
        return dataset;
    }

    /** Writes the dataset to the given file. */
    public void save(String path) throws WriteException {
        try (Writer out = new OutputStreamWriter(new FileOutputStream(path), StandardCharsets.UTF_8)) {
            write(out);
        } catch (IOException e) {
            throw new WriteException(path, e);
        }
    }

    /** Writes the dataset as text. */
    public void write(Writer out) throws IOException {
        out.write("firstDayOfWeek\t" + firstDayOfWeek + "\nformat\t" + format + "\n");
        out.write("disabled");
        for (Integer index : disabledIndices) {
            out.write("\t" + index);
        }
        out.write("\nfeature\t" + featureEnabled + "\n");
        for (Account a : accounts.values()) {
            StringBuilder links = new StringBuilder();
            for (Integer id : a.getLinkedIds()) {
                links.append(links.length() > 0 ? "," : "").append(id);
            }
            out.write("record\t" + a.getId() + "\t" + a.getName());
            for (int i = 0; i < 5; i++) {
                out.write("\t" + a.getField(i));
            }
            out.write("\t" + links + "\n");
        }
        for (LogEntry entry : entries) {
            out.write("entry\t" + entry.getResource() + "\n");
        }
        for (String alias : aliases.keySet()) {
            out.write("alias\t" + alias + "\t" + aliases.get(alias) + "\n");
        }
    }

    public Account getAccount(int id) {
        return accounts.get(id);
    }

    /** The records in the order of the file. */
    public List<Account> getAccounts() {
        return new ArrayList<Account>(accounts.values());
    }

    public LinkedList<LogEntry> getEntries() {
        return entries;
    }

    public Set<String> getAliases() {
        return aliases.keySet();
    }

    /** The resource an alias stands for, or null for an unknown alias. */
    public String resolveAlias(String alias) {
        return aliases.get(alias);
    }

    /** The text of a list of filter criteria, as {@link DateFilter#parse} reads it. */
    public String describe(LinkedList<DateFilter> filters) {
        StringBuilder text = new StringBuilder();
        for (DateFilter filter : filters) {
            text.append(text.length() > 0 ? DateFilter.SEPARATOR : "").append(filter);
        }
        return text.toString();
    }

    public int getFirstDayOfWeek() {
        return firstDayOfWeek;
    }

    public DateFormatType getFormat() {
        return format;
    }

    public ArrayList<Integer> getDisabledIndices() {
        return disabledIndices;
    }

    public boolean isFeatureEnabled() {
        return featureEnabled;
    }

    /** Sets the name of the font the program shows datasets in. */
    public static void setFontName(String name) {
        fontName = name;
    }
}
