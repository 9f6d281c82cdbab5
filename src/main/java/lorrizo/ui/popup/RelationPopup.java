/*
 * Popup for choosing the patient's relation to the account holder. Any tap closes it first. Each
 * of the seven relation options reports back through popupBackListener with request code 100, a
 * position from 1 to 7 and the matching label. Cancel and the backdrop view close it without a
 * callback.
 */
package lorrizo.ui.popup;

import android.app.Activity;
import android.view.View;

import app.resources.ResourceIds;

import modulebase.ui.popup.base.PopupCallbacks;

/**
 * desc   : 选择就诊人与本人的关系
 */
public class RelationPopup extends PopupCallbacks implements View.OnClickListener {
    public RelationPopup(Activity context) {
        super(context);
    }

    @Override
    protected void initViews() {
        setContentView(ResourceIds.LayoutIds.mcard_popup_modify_pat);
        findView(ResourceIds.ViewIds.oneself_tv).setOnClickListener(this);
        findView(ResourceIds.ViewIds.parent_tv).setOnClickListener(this);
        findView(ResourceIds.ViewIds.spouse_tv).setOnClickListener(this);
        findView(ResourceIds.ViewIds.children_tv).setOnClickListener(this);
        findView(ResourceIds.ViewIds.relative_tv).setOnClickListener(this);
        findView(ResourceIds.ViewIds.friends_tv).setOnClickListener(this);
        findView(ResourceIds.ViewIds.other_tv).setOnClickListener(this);
        findView(ResourceIds.ViewIds.cancel_tv).setOnClickListener(this);
        // The whole popup view is registered too, so a tap outside the options closes it like
        // cancel.
        findView(ResourceIds.ViewIds.popup_modify_view).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Closing first means every tap, including cancel and the backdrop, dismisses the popup.
        dismiss();
        int selectPosition = 0;
        String selectValue = "";

        // Independent ifs are used, so at most one matches each id and the later checks simply
        // fail.
        int id = v.getId();
        if (id == ResourceIds.ViewIds.oneself_tv) {
            selectPosition = 1;
            selectValue = "本人";
        }
        if (id == ResourceIds.ViewIds.parent_tv) {
            selectPosition = 2;
            selectValue = "父母";
        }
        if (id == ResourceIds.ViewIds.spouse_tv) {
            selectPosition = 3;
            selectValue = "配偶";
        }
        if (id == ResourceIds.ViewIds.children_tv) {
            selectPosition = 4;
            selectValue = "子女";
        }
        if (id == ResourceIds.ViewIds.relative_tv) {
            selectPosition = 5;
            selectValue = "亲戚";
        }
        if (id == ResourceIds.ViewIds.friends_tv) {
            selectPosition = 6;
            selectValue = "朋友";
        }
        if (id == ResourceIds.ViewIds.other_tv) {
            selectPosition = 7;
            selectValue = "其他";
        }

        // Cancel and backdrop leave here, so they never reach the callback with the default
        // position 0 and empty value.
        if(id==ResourceIds.ViewIds.cancel_tv||id==ResourceIds.ViewIds.popup_modify_view){
            return;
        }

        // Example: tapping the spouse option sends position 3 and its label.
        popupBackListener.onPopupBack(100, selectPosition, selectValue);
    }
}
