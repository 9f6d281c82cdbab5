/*
 * Every tap first dismisses the popup; onClick then maps the tapped view to a position and reports
 * only the two share choices through popupBackListener, which comes from PopupCallbacks.
 */
package modulebase.ui.win.popup;

import android.app.Activity;
import android.view.View;

import modulebase.ui.popup.base.PopupCallbacks;
import res.R;

/**
 * The share choice at the bottom of the screen: WeChat friends report position 1, moments 2, both
 * with task 101; cancel only dismisses.
 */
public class BottomPopup extends PopupCallbacks {

    public BottomPopup(Activity activity) {
        super(activity);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.mbase_popup_share);
        findView(R.id.share_friend_tv).setOnClickListener(this);
        findView(R.id.share_moments_tv).setOnClickListener(this);
        findView(R.id.share_cancel_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        int id = v.getId();
        // Position 0 stands for cancel or any other view and ends without a callback, as does a
        // missing listener.
        int position = 0;
        if (id == R.id.share_friend_tv) {
            position = 1;
        } else if (id == R.id.share_moments_tv) {
            position = 2;
        }
        if (position == 0 || popupBackListener == null) {
            return;
        }
        popupBackListener.onPopupBack(101, position, null);
    }
}
