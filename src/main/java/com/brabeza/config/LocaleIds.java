package com.brabeza.config;

import java.util.Locale;

/**
 * The locale whose translations are stored in another encoding and are read again in it.
 */
class LocaleIds {
    static final Locale reencodedLocale = new Locale("el");
}
