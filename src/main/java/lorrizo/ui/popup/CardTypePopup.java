/*
 * Popup for choosing a card type from three fixed options. Each option reports back through
 * popupBackListener with request code 1, the option's index 0 to 2, and the option's visible label
 * with a fixed suffix added. Cancel only closes the popup.
 */
package lorrizo.ui.popup;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.resources.ResourceIds;

import modulebase.ui.popup.base.PopupCallbacks;

/**
 * desc   : 卡类型选择
 */

public class CardTypePopup extends PopupCallbacks implements View.OnClickListener {
    public CardTypePopup(Activity context) {
        super(context);
    }

    @Override
    protected void initViews() {
        setContentView(ResourceIds.LayoutIds.mcard_popup_card_type);
        findView(ResourceIds.ViewIds.type_1_tv).setOnClickListener(this);
        findView(ResourceIds.ViewIds.type_2_tv).setOnClickListener(this);
        findView(ResourceIds.ViewIds.type_3_tv).setOnClickListener(this);
        findView(ResourceIds.ViewIds.type_cancel_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The cast happens before the id is checked, so every view registered in initViews must be
        // a TextView, including cancel.
        TextView textView = (TextView) v;
        String type = textView.getText().toString();
        int id = v.getId();
        if (id == ResourceIds.ViewIds.type_1_tv) {
            // The value is the tapped label plus a fixed suffix. For example, a label "A" on the
            // second option gives "A-04" with index 1. Only the cancel branch in this method calls
            // dismiss.
            popupBackListener.onPopupBack(1, 0, type + "-01");
        } else if (id == ResourceIds.ViewIds.type_2_tv) {
            popupBackListener.onPopupBack(1, 1, type + "-04");
        } else if (id == ResourceIds.ViewIds.type_3_tv) {
            popupBackListener.onPopupBack(1, 2, type + "-11");
        } else if (id == ResourceIds.ViewIds.type_cancel_tv) {
            dismiss();
        }
    }
}
