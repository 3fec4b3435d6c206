/*
 * Declares constant Locale values, some giving a language alone and some a language with a country
 * code.
 */
package com.brabeza.config;

import java.util.Locale;

/**
 * The locales the program has translations and font lists for.
 */
class LocaleConfig {
    /**
     * Locale.equals compares language, country and variant, so this language-only value never
     * equals its country forms, such as the one below.
     */
    static final Locale PRIMARY_LOCALE = new Locale("de");
    static final Locale PRIMARY_VARIANT_LOCALE = new Locale("de", "DE");
    /**
     * A second country form of the same language, beside the constant above.
     */
    static final Locale PRIMARY_REGION_LOCALE = new Locale("de", "AT");
    static final Locale SECONDARY_LOCALE = new Locale("fr");
    static final Locale SECONDARY_VARIANT_LOCALE = new Locale("fr", "FR");
    static final Locale TERTIARY_LOCALE = new Locale("es");
    static final Locale ALTERNATE_LOCALE = new Locale("en", "GB");
    static final Locale FIRST_SCRIPT_LOCALE = new Locale("ja");
    static final Locale FIRST_SCRIPT_VARIANT_LOCALE = new Locale("ja", "JP");
    static final Locale SECOND_SCRIPT_LOCALE = new Locale("zh");
    static final Locale SECOND_SCRIPT_VARIANT_LOCALE = new Locale("zh", "CN");
    /**
     * A second country form of this language, kept as its own constant.
     */
    static final Locale SECOND_SCRIPT_REGION_LOCALE = new Locale("zh", "TW");
    static final Locale THIRD_SCRIPT_LOCALE = new Locale("ko");
    static final Locale THIRD_SCRIPT_VARIANT_LOCALE = new Locale("ko", "KR");
    static final Locale FOURTH_SCRIPT_LOCALE = new Locale("ru");
    static final Locale FOURTH_SCRIPT_VARIANT_LOCALE = new Locale("ru", "RU");
}
