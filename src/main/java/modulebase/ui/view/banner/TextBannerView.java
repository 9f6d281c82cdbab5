/*
 * A ViewFlipper holding one single-line TextView per pair. setData replaces the children and
 * starts flipping only for two or more pairs.
 */
package modulebase.ui.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

import modulebase.ui.model.KeyValuePair;

/**
 * One-line news ticker: shows "key  value" for each pair in turn, scrolling up every 3 s.
 */
public class TextBannerView extends ViewFlipper {

    public TextBannerView(Context context) {
        super(context);
        init();
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setFlipInterval(3000);
        // The incoming line moves from one own height below into place. The outgoing line moves
        // from its place to one height above. Together the text scrolls upward, 300 ms each,
        // inside the 3 s interval.
        TranslateAnimation in = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        in.setDuration(300);
        TranslateAnimation out = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -1);
        out.setDuration(300);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setData(List<KeyValuePair> data) {
        // Flipping stops before the children are replaced. With zero or one pair it stays stopped.
        stopFlipping();
        removeAllViews();
        // A null list throws; an empty one leaves the view blank.
        for (int i = 0; i < data.size(); i++) {
            KeyValuePair pair = data.get(i);
            TextView tv = new TextView(getContext());
            tv.setSingleLine(true);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextColor(0xFF333333);
            tv.setTextSize(14);
            // Only a present key gets the two-space separator. Key "A" with value "B" shows "A
            // B"; a null key shows just "B".
            String key = pair.key == null ? "" : pair.key + "  ";
            tv.setText(key + (pair.value == null ? "" : pair.value));
            addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (data.size() > 1) {
            startFlipping();
        }
    }
}
