package com.brabeza.config;

/**
 * Filters the records by the type chosen in the toolbar: choice n keeps the records of type n.
 */
class TypeComboListener extends StatusComboListener {

    TypeComboListener(FilterToolBar toolBar, String any) {
        super(toolBar, any, FilterColumn.TYPE);
    }
}
