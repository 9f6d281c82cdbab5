package mroom.ui.dept;

import android.app.Activity;

import java.util.List;

import mhos.net.res.registered.WsResNum;
import mhos.ui.view.popup.NumbersPopupView;

/**
 * 号源选择 of an online schedule: the numbers under the schedule's time; the one tapped goes to
 * the listener's onPopupBack as the object.
 */
public class DeptNumberPopup extends NumbersPopupView implements NumbersPopupView.NumberSelectListener {

    public DeptNumberPopup(Activity activity) {
        super(activity);
        setOnNumberSelectListener(this);
    }

    public void setTimeText(String time) {
        setTime(time);
    }

    @Override
    public void onNumberSelected(WsResNum number) {
        if (popupBackListener != null) {
            popupBackListener.onPopupBack(0, 0, number);
        }
    }
}
