/*
 * Shows a six-digit code as a row of six bordered boxes under a transparent, cursorless number
 * field of the same size that receives the keystrokes. init adds the boxes first and the field
 * second, so the field lies on top and takes the taps. After each edit the watcher copies
 * character i of the text into box i, blanks the remaining boxes and passes the whole text to the
 * listener. getCode reads the field itself, not the boxes.
 */
package modulebase.ui.view.down;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Code input shown as a row of boxes, one digit each; a transparent field over them takes the
 * typing. Every change goes to the OnCodeChangListener.
 */
public class CodeEditLayout extends FrameLayout {
    /**
     * Sets both the number of boxes and the field's length filter, so the two stay equal.
     */
    private static final int CODE_LENGTH = 6;
    private LinearLayout boxesLl;
    private EditText codeEt;
    private OnCodeChangListener onCodeChangListener;

    public CodeEditLayout(Context context) {
        super(context);
        init(context);
    }

    public CodeEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CodeEditLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        boxesLl = new LinearLayout(context);
        boxesLl.setOrientation(LinearLayout.HORIZONTAL);
        boxesLl.setGravity(Gravity.CENTER);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setTextColor(0xFF333333);
            GradientDrawable bg = new GradientDrawable();
            bg.setStroke(2, 0xFFDDDDDD);
            bg.setCornerRadius(6);
            box.setBackground(bg);
            // Width 0 with weight 1 shares the row equally among the six boxes, each with 8 px
            // margins left and right.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            params.setMargins(8, 0, 8, 0);
            boxesLl.addView(box, params);
        }
        // Added before the field: a FrameLayout draws later children on top, so the field covers
        // the boxes.
        addView(boxesLl, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        codeEt = new EditText(context);
        codeEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The LengthFilter stops a seventh digit, so afterTextChanged never sees more characters
        // than there are boxes.
        codeEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        // Transparent text and background and a hidden cursor leave only the boxes visible, while
        // the field keeps focus and the typed digits.
        codeEt.setTextColor(0);
        codeEt.setBackgroundColor(0);
        codeEt.setCursorVisible(false);
        codeEt.addTextChangedListener(new CodeWatcher());
        addView(codeEt, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Width of each box in pixels (fills the row equally until set).
     */
    public void setItemWidth(int width) {
        // Each box gets the fixed width and its weight is cleared; with weight still 1, spare row
        // width would still be shared out among the boxes.
        for (int i = 0; i < boxesLl.getChildCount(); i++) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) boxesLl.getChildAt(i).getLayoutParams();
            params.width = width;
            params.weight = 0;
        }
        // The params are changed in place, so the row is asked to lay out again.
        boxesLl.requestLayout();
    }

    public String getCode() {
        return codeEt.getText().toString();
    }

    public void setOnCodeChangListener(OnCodeChangListener onCodeChangListener) {
        this.onCodeChangListener = onCodeChangListener;
    }

    class CodeWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // For the text "12", boxes 0 and 1 show "1" and "2" and boxes 2 to 5 are blanked, so
            // deleting a digit also clears its box.
            for (int i = 0; i < boxesLl.getChildCount(); i++) {
                TextView box = (TextView) boxesLl.getChildAt(i);
                box.setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
            }
            // Fires on every change, including deletions and partial codes; the listener has to
            // check the length itself.
            if (onCodeChangListener != null) {
                onCodeChangListener.onCodeChanged(s.toString());
            }
        }
    }

    public interface OnCodeChangListener {
        void onCodeChanged(String code);
    }
}
