/*
 * Offers two registration types in a popup and reports the choice through the inherited
 * popupBackListener: 1 for the order view, 2 for the day view. Cancel, or a missing listener, only
 * closes it.
 */
package mhos.ui.view.popup;

import android.app.Activity;
import android.view.View;

import mhos.R;

import modulebase.ui.popup.base.PopupCallbacks;

/**
 * 号源类型选择: position 1 预约挂号, 2 当日挂号.
 */
public class NumbersTypePopupView extends PopupCallbacks {

    public NumbersTypePopupView(Activity activity) {
        super(activity);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.hos_popup_numbers_type);
        findView(R.id.hos_type_order_tv).setOnClickListener(this);
        findView(R.id.hos_type_day_tv).setOnClickListener(this);
        findView(R.id.hos_type_cancel_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        int id = v.getId();
        if (popupBackListener == null || id == R.id.hos_type_cancel_tv) {
            return;
        }
        // The first argument is always 0; any id that is not the order view maps to 2.
        popupBackListener.onPopupBack(0, id == R.id.hos_type_order_tv ? 1 : 2, null);
    }
}
