/*
 * Checks that ColorTextUtils.getColorText joins the segments into one Spanned and adds a
 * foreground colour span only where the colour string parses. Also checks the price and decimal
 * formatting.
 */
package com.library.baseui.utils.text;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Coloured segments and the price and decimal display. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ColorTextUtilsTest {

    @Test
    public void colorsEachSegment() {
        // The result is 5 characters, because "&nbsp;" becomes U+00A0. The empty colour and
        // "##999999" give no span. That leaves red on 0..1 and blue on the last segment, 4..5.
        Spanned text = ColorTextUtils.getColorText(new String[]{"#FF0000", "", "##999999", "#0893FF"},
                new String[]{"共", "3&nbsp;", "味", "药"});
        assertEquals("共3\u00a0味药", text.toString());
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(2, spans.length);
        assertEquals(0xFFFF0000, spans[0].getForegroundColor());
        assertEquals(0, text.getSpanStart(spans[0]));
        assertEquals(1, text.getSpanEnd(spans[0]));
        assertEquals(0xFF0893FF, spans[1].getForegroundColor());
        assertEquals(4, text.getSpanStart(spans[1]));
        assertEquals(5, text.getSpanEnd(spans[1]));
    }

    @Test
    public void formatsPricesAndDecimals() {
        // formatPrice always keeps one decimal, and null shows as 0.0. formatDecimal drops a
        // trailing .0, so 1990/100d gives "19.9" and 25.0 gives "25".
        assertEquals("¥0.0", ColorTextUtils.formatPrice(null));
        assertEquals("¥12.5", ColorTextUtils.formatPrice("12.5"));
        assertEquals("¥25.0", ColorTextUtils.formatPrice(25.0));
        assertEquals("25", ColorTextUtils.formatDecimal(25.0));
        assertEquals("19.9", ColorTextUtils.formatDecimal(1990 / 100d));
        assertEquals("0", ColorTextUtils.formatDecimal(0));
    }
}
