/*
 * Wraps the JDK parse methods so that null, blank or malformed text, and integer text out of
 * range, return the caller's default instead of throwing.
 */
package com.library.baseui.util.number;

/**
 * Number parsing that answers a default for null, empty or malformed text.
 */
public class NumberParser {

    public static int parseInt(String text, int def) {
        if (text == null) {
            return def;
        }
        try {
            // Trimming lets " 42 " parse as 42; blank text or "4.5" throws here and yields def.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * With 0 as the default, a result of 0 cannot tell the text "0" apart from unreadable text.
     */
    public static int parseInt(String text) {
        return parseInt(text, 0);
    }

    public static long parseLong(String text, long def) {
        if (text == null) {
            return def;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static float parseFloat(String text, float def) {
        if (text == null) {
            return def;
        }
        try {
            // Float.parseFloat also accepts forms such as "1e3" or "NaN", so those return values,
            // not the default.
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static double parseDouble(String text, double def) {
        if (text == null) {
            return def;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static double parseDouble(String text) {
        return parseDouble(text, 0.0);
    }
}
