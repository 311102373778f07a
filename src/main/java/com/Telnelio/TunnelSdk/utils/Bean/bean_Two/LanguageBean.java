/*
 * Pairs a Locale with an optional name string.
 */
package com.Telnelio.TunnelSdk.utils.Bean.bean_Two;

import java.util.Locale;

public class LanguageBean {
    /**
     * Declaring constructors removes the default no-argument one, so every instance needs at least
     * a Locale argument.
     */
    private Locale language;
    private String name;

    /**
     * Leaves name null; use the two-argument constructor or setName to supply one.
     */
    public LanguageBean(Locale language) {
        this.language = language;
    }

    public LanguageBean(Locale language, String name) {
        this.language = language;
        this.name = name;
    }

    public Locale getLanguage() {
        return language;
    }

    public String getName() {
        return name;
    }

    public void setLanguage(Locale language) {
        this.language = language;
    }

    public void setName(String name) {
        this.name = name;
    }
}
