package modulebase.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import res.R;

/**
 * Tells the user that a function is not open yet; its button closes it.
 */
public class NotOpenedDialog extends Dialog implements View.OnClickListener {

    public NotOpenedDialog(Context context) {
        super(context, R.style.MBaseDialog);
        setContentView(R.layout.dialog_not_opened);
        findViewById(R.id.not_opened_confirm_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
