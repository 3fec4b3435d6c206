package com.brabeza.config;

/**
 * Helper the toolbar keeps for its combo boxes.
 */
class ComboHelper {

    final FilterToolBar toolBar;

    ComboHelper(FilterToolBar toolBar) {
        this.toolBar = toolBar;
    }
}
