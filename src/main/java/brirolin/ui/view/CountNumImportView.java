/*
 * Compound view of a text field with a counter below it that reads typed length over a limit. A
 * text watcher rewrites the counter on each edit, and setNumLimit rewrites it right away. The
 * other setters only style the field and the counter, and getText hands out the field's editable.
 */
package brirolin.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import brirolin.R;

/**
 * A text field with the count of what was typed against a limit ("12/200") under it. The limit
 * is shown, not enforced: the screen checks it.
 */
public class CountNumImportView extends LinearLayout {
    private EditText contentEt;
    private TextView countTv;
    /**
     * Stays 0 until setNumLimit is called, so the counter reads e.g. "5/0" before that.
     */
    private int numLimit;

    public CountNumImportView(Context context) {
        super(context);
        init(context);
    }

    public CountNumImportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // attachToRoot is true, so the inflated children become children of this layout and
        // findViewById finds them right after.
        LayoutInflater.from(context).inflate(R.layout.brirolin_view_count_num_import, this, true);
        contentEt = (EditText) findViewById(R.id.count_num_content_et);
        countTv = (TextView) findViewById(R.id.count_num_tv);
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged runs once the text has changed, so length() is already the new
                // length: typing a fifth character shows "5/200".
                showCount();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void showCount() {
        // Counts every character, spaces and line breaks included.
        countTv.setText(contentEt.length() + "/" + numLimit);
    }

    public void setNumLimit(int numLimit) {
        this.numLimit = numLimit;
        showCount();
    }

    public void setHintText(String hint) {
        contentEt.setHint(hint);
    }

    public void setEditTextStyle(float textSizeSp, int textColor) {
        contentEt.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        contentEt.setTextColor(textColor);
    }

    public void setCountTxt(float textSizeSp) {
        countTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
    }

    /**
     * The live Editable rather than a copy; call toString to keep the current text.
     */
    public Editable getText() {
        return contentEt.getText();
    }
}
