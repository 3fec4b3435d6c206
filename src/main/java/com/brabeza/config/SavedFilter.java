package com.brabeza.config;

/**
 * A filter kept by the toolbar; the toolbar only clears it.
 */
class SavedFilter {
}
