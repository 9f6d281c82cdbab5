package modulebase.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;

import res.R;

/**
 * The waiting dialog shown while a request runs; the back key closes it, a touch outside does not.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.MBaseDialog);
        setContentView(R.layout.mbase_dialog_waiting);
        setCanceledOnTouchOutside(false);
    }
}
