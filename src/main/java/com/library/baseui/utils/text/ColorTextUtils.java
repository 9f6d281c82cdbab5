package com.library.baseui.utils.text;

import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * Coloured text, price and number display, phone check and masking.
 */
public class ColorTextUtils {
    /** Colour of the first texts in {@link #getHighlightText}. */
    private static final String HIGHLIGHT_COLOR = "#333333";
    /** Colour of the second texts in {@link #getHighlightText}. */
    private static final String SECOND_COLOR = "#999999";

    private static final Pattern COLOR = Pattern.compile("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})");
    private static final Pattern PHONE = Pattern.compile("1\\d{10}");

    /**
     * One segment per text, each in the colour at the same index. A missing, empty or malformed
     * colour leaves the segment in the view's own colour. Texts are HTML and are not escaped.
     */
    public static Spanned getColorText(String[] colors, String[] texts) {
        StringBuilder html = new StringBuilder();
        for (int i = 0; i < texts.length; i++) {
            String text = texts[i] == null ? "" : texts[i];
            String color = colors != null && i < colors.length ? colors[i] : null;
            if (color != null && COLOR.matcher(color).matches()) {
                html.append("<font color=\"").append(color).append("\">").append(text).append("</font>");
            } else {
                html.append(text);
            }
        }
        return Html.fromHtml(html.toString());
    }

    /** The first texts in one colour, then the second texts in another. */
    public static Spanned getHighlightText(String[] first, String[] second) {
        String[] texts = new String[first.length + second.length];
        String[] colors = new String[texts.length];
        for (int i = 0; i < texts.length; i++) {
            boolean isFirst = i < first.length;
            texts[i] = isFirst ? first[i] : second[i - first.length];
            colors[i] = isFirst ? HIGHLIGHT_COLOR : SECOND_COLOR;
        }
        return getColorText(colors, texts);
    }

    /** The text with the characters start..endInclusive in the colour. */
    public static Spanned colorText(String color, String text, int start, int endInclusive) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, endInclusive + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** "¥" before the value; "¥0.0" for null. */
    public static String formatPrice(Object value) {
        return "¥" + (value == null ? "0.0" : value);
    }

    /** The number without trailing zeros: 25.0 gives "25", 12.50 gives "12.5". */
    public static String formatDecimal(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    /** 11 digits starting with 1. */
    public static boolean isPhoneNumber(String text) {
        return text != null && PHONE.matcher(text).matches();
    }

    /** Keeps head and tail characters and puts a '*' for each one between. */
    public static String mask(String text, int head, int tail) {
        if (text == null || text.length() <= head + tail) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text.substring(0, head));
        for (int i = head; i < text.length() - tail; i++) {
            sb.append('*');
        }
        return sb.append(text.substring(text.length() - tail)).toString();
    }
}
