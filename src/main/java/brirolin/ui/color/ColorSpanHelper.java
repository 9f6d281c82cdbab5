/*
 * Colours part of a string in a TextView with a foreground colour span.
 */
package brirolin.ui.color;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class ColorSpanHelper {

	/**
	 * Color.parseColor throws IllegalArgumentException on an unparseable colorId; setSpan's third
	 * argument is an end index, so the colour covers offset up to length.
	 */
	public static void setColoredText(String text, String colorId,int offset,int length, TextView textView) {
		SpannableString ss = new SpannableString(text);
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(colorId));
		ss.setSpan(colorSpan, offset, length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		textView.setText(ss);
	}
}
