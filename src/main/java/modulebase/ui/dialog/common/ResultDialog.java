package modulebase.ui.dialog.common;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import modulebase.ui.view.dialog.DialogCallbacks;
import res.R;

/**
 * The result of an operation: a title, an account (shown large), a message and a confirm button.
 * Confirm dismisses and calls back with position 2; the close icon only dismisses.
 */
public class ResultDialog extends Dialog implements View.OnClickListener {

    private TextView titleTv;
    private TextView accountTv;
    private TextView msgTv;
    private TextView confirmTv;
    private View closeIv;
    private DialogCallbacks.DialogCallback callback;

    public ResultDialog(Context context) {
        super(context, R.style.MBaseDialog);
        setContentView(R.layout.mbase_dialog_result);
        titleTv = (TextView) findViewById(R.id.result_title_tv);
        accountTv = (TextView) findViewById(R.id.result_account_tv);
        msgTv = (TextView) findViewById(R.id.result_msg_tv);
        confirmTv = (TextView) findViewById(R.id.result_confirm_tv);
        closeIv = findViewById(R.id.result_close_iv);
        confirmTv.setOnClickListener(this);
        closeIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.result_confirm_tv && callback != null) {
            callback.onDialogBack(0, 2);
        }
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    /**
     * An empty message hides the message line.
     */
    public void setMessage(String message) {
        msgTv.setText(message);
        msgTv.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    public void setConfirmText(String text) {
        confirmTv.setText(text);
    }

    public void setCloseVisible(boolean visible) {
        closeIv.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * An empty account hides the account line.
     */
    public void setAccount(String account) {
        accountTv.setText(account);
        accountTv.setVisibility(TextUtils.isEmpty(account) ? View.GONE : View.VISIBLE);
    }

    public void setCallback(DialogCallbacks.DialogCallback callback) {
        this.callback = callback;
    }
}
