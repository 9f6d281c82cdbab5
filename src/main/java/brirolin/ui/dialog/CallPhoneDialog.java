/*
 * Dialog that shows a number with cancel and call buttons; setPhoneNumber sets both the displayed
 * text and the number that is dialled.
 */
package brirolin.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import brirolin.R;
import modulebase.utils.other.ActivityNavigator;

/**
 * Offers the customer service number: "拨打" dials it, "取消" closes.
 */
public class CallPhoneDialog extends Dialog implements View.OnClickListener {
    private TextView phoneTv;
    private String phoneNumber;

    public CallPhoneDialog(Context context) {
        super(context, R.style.MBaseDialog);
        setContentView(R.layout.brirolin_dialog_call_phone);
        phoneTv = (TextView) findViewById(R.id.call_phone_number_tv);
        findViewById(R.id.call_phone_cancel_tv).setOnClickListener(this);
        findViewById(R.id.call_phone_call_tv).setOnClickListener(this);
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        phoneTv.setText(phoneNumber);
    }

    @Override
    public void onClick(View v) {
        // Either button closes the dialog first; only the call button then dials, using
        // phoneNumber, which stays null until setPhoneNumber is called.
        dismiss();
        if (v.getId() == R.id.call_phone_call_tv) {
            ActivityNavigator.callPhone(phoneNumber);
        }
    }
}
