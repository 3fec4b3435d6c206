package com.brabeza.config;

/**
 * The columns of the filter toolbar, in the order of the record fields.
 */
public enum FilterColumn {
    STATUS, TYPE, DATE, LEVEL, RESOURCE
}
