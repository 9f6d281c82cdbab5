package modulebase.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import res.R;

/**
 * A hint with a title, a message and one or two buttons. A button dismisses the dialog, then calls
 * back with position 1 (left) or 2 (right, the only one in single mode).
 */
public class HintDialog extends Dialog implements View.OnClickListener {

    private TextView titleTv;
    private TextView msgTv;
    private TextView leftTv;
    private TextView rightTv;
    private View btnLineView;
    private DialogCallbacks.DialogCallback onDialogBackListener;

    public HintDialog(Context context) {
        super(context, R.style.MBaseDialog);
        setContentView(R.layout.mbase_dialog_hint);
        titleTv = (TextView) findViewById(R.id.hint_title_tv);
        msgTv = (TextView) findViewById(R.id.hint_msg_tv);
        leftTv = (TextView) findViewById(R.id.hint_left_tv);
        rightTv = (TextView) findViewById(R.id.hint_right_tv);
        btnLineView = findViewById(R.id.hint_btn_line);
        leftTv.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        setTitleText("");
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (onDialogBackListener == null) {
            return;
        }
        int position = v.getId() == R.id.hint_left_tv ? 1 : 2;
        onDialogBackListener.onDialogBack(0, position);
    }

    public void setOnDialogBackListener(DialogCallbacks.DialogCallback listener) {
        onDialogBackListener = listener;
    }

    /**
     * An empty title hides the title line.
     */
    public void setTitleText(String title) {
        titleTv.setText(title);
        titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setMsg(String msg) {
        msgTv.setText(msg);
    }

    public void setContent(String title, String msg) {
        setTitleText(title);
        setMsg(msg);
    }

    public void setContent(String title, String msg, String btnLeft, String btnRight) {
        setContent(title, msg);
        setBtnsText(btnLeft, btnRight);
    }

    /**
     * An empty text keeps the default (mbase_hint_left, mbase_hint_right).
     */
    public void setBtnsText(String btnLeft, String btnRight) {
        leftTv.setText(TextUtils.isEmpty(btnLeft) ? getContext().getString(R.string.mbase_hint_left) : btnLeft);
        rightTv.setText(TextUtils.isEmpty(btnRight) ? getContext().getString(R.string.mbase_hint_right) : btnRight);
    }

    /**
     * The text of the right button, the only one in single mode.
     */
    public void setBtnText(String btn) {
        rightTv.setText(TextUtils.isEmpty(btn) ? getContext().getString(R.string.mbase_hint_right) : btn);
    }

    /**
     * Single mode shows only the right button.
     */
    public void setSingleBtn(boolean isSingle) {
        int visibility = isSingle ? View.GONE : View.VISIBLE;
        leftTv.setVisibility(visibility);
        btnLineView.setVisibility(visibility);
    }

    public void setMsgGravity(int gravity) {
        msgTv.setGravity(gravity);
    }

    public void setMsgColor(int color) {
        msgTv.setTextColor(color);
    }

    /**
     * @param size in sp
     */
    public void setMsgTextSize(float size) {
        msgTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setBtnsColor(int colorLeft, int colorRight) {
        leftTv.setTextColor(colorLeft);
        rightTv.setTextColor(colorRight);
    }

    public void setOutsideCancel(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
    }
}
