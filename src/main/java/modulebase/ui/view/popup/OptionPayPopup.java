package modulebase.ui.view.popup;

import android.app.Activity;
import android.view.View;

import modulebase.ui.popup.base.PopupCallbacks;
import res.R;

/**
 * Asks before going on to pay: the pay choice dismisses and calls back with position 1, cancel
 * only dismisses.
 */
public class OptionPayPopup extends PopupCallbacks {

    public OptionPayPopup(Activity activity) {
        super(activity);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.popup_option_pay);
        findView(R.id.option_pay_tv).setOnClickListener(this);
        findView(R.id.option_pay_cancel_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.option_pay_tv && popupBackListener != null) {
            popupBackListener.onPopupBack(0, 1, null);
        }
    }
}
