/*
 * Builds a vertical layout with a plain multi-line text field and a right-aligned character
 * counter under it, created in code whichever constructor runs. The counter stays hidden and the
 * length unlimited until setMaxLength is called, which installs the limit and shows "0/N". A text
 * watcher keeps the counter in step with typing.
 */
package mmine.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaxEditextLayout extends LinearLayout {

    private EditText editText;
    private TextView countView;
    private int maxLength;

    public MaxEditextLayout(Context context) {
        super(context);
        initViews(context);
    }

    public MaxEditextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MaxEditextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        editText = new EditText(context);
        editText.setMinLines(3);
        editText.setMaxLines(5);
        editText.setLineSpacing(1.0f, 1.0f);
        // The alpha byte of 0xff is zero, so the field's background is transparent.
        editText.setBackgroundColor(0xff);

        editText.setHintTextColor(0xff999999);
        editText.setTextColor(0xff333333);
        editText.setTextSize(16);
        editText.setGravity(Gravity.TOP);
        editText.addTextChangedListener(new LengthTextWatcher());
        addView(editText);
        countView = new TextView(context);
        countView.setTextColor(0xff999999);
        countView.setTextSize(14);
        countView.setVisibility(View.GONE);
        LinearLayout.LayoutParams countParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        countView.setLayoutParams(countParams);
        countView.setGravity(Gravity.RIGHT);
        addView(countView);
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setHintText(String text) {
        editText.setHint(text);
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        // This replaces the whole filter array, so any filter set earlier on the field is dropped.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        countView.setText("0/" + this.maxLength);
        countView.setVisibility(View.VISIBLE);
    }

    /**
     * Null becomes empty and the cursor goes to the end of the text.
     */
    public void setText(String s) {
        if (s == null) {
            s = "";
        }
        editText.setText(s);
        editText.setSelection(s.length());
        // The watcher already wrote a trimmed count during setText; this line replaces it with the
        // untrimmed length, so "  ab " shows 5 here.
        countView.setText(s.length() + "/" + maxLength);
    }

    class LengthTextWatcher implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Leading and trailing spaces are not counted, so "  ab " shows 2 while the length
            // filter counts 5.
            int length = s.toString().trim().length();
            countView.setText(length + "/" + maxLength);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
