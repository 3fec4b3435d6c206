package com.brabeza.config;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A named set of filter labels, one a filter column.
 */
public class FilterState {

    private String name;
    private ArrayList<String> labels;

    public FilterState(String name, ArrayList<String> labels) {
        this.name = name;
        this.labels = new ArrayList<String>(labels);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<String> getLabels() {
        return labels;
    }

    public void setLabels(ArrayList<String> labels) {
        this.labels = new ArrayList<String>(labels);
    }

    /** The labels in one line. */
    public String getSummary() {
        return String.join(", ", labels);
    }

    /** True when every column is left at its "any" choice. */
    public boolean isEmpty() {
        return labels.equals(Arrays.asList(FilterToolBar.statusAny, FilterToolBar.typeAny,
                FilterToolBar.dateAny, FilterToolBar.levelAny, FilterToolBar.resourceAny));
    }
}
