/*
 * Popup offering two unbind choices plus cancel. Each choice closes the popup and then calls back
 * with request code 101 and position 1 or 2; cancel only closes it.
 */
package lorrizo.ui.popup;

import android.app.Activity;
import android.view.View;

import app.resources.ResourceIds;

import modulebase.ui.popup.base.PopupCallbacks;

/**
 * desc   : 删除卡
 */

public class CardUnboundPopup extends PopupCallbacks implements View.OnClickListener {
    public CardUnboundPopup(Activity context) {
        super(context);
    }

    @Override
    protected void initViews() {
        setContentView(ResourceIds.LayoutIds.mcard_popup_card_unbound);
        findView(ResourceIds.ViewIds.type_1_tv).setOnClickListener(this);
        findView(ResourceIds.ViewIds.type_2_tv).setOnClickListener(this);
        findView(ResourceIds.ViewIds.type_cancel_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.ViewIds.type_1_tv) {
            // Closing comes before the callback, so the listener runs after dismiss has been
            // requested.
            dismiss();
            popupBackListener.onPopupBack(101, 1, null);
        } else if (id == ResourceIds.ViewIds.type_2_tv) {
            dismiss();
            popupBackListener.onPopupBack(101, 2, null);
        } else if (id == ResourceIds.ViewIds.type_cancel_tv) {
            dismiss();
        }
    }
}
