/*
 * initViews wires the three choices and keeps the title view so that setOptionTitle can change it
 * later. onClick dismisses on every tap and then always reports a position, so a listener also
 * hears about a cancel.
 */
package modulebase.ui.win.popup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import modulebase.ui.popup.base.PopupCallbacks;
import res.R;

/**
 * Chooses where a photo comes from: position 0 the album, 1 the camera, 2 cancel. Each choice
 * dismisses, then calls back.
 */
public class PhotoOptionPopup extends PopupCallbacks {

    private TextView titleTv;

    public PhotoOptionPopup(Activity activity) {
        super(activity);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.mbase_popupview_option_photo);
        titleTv = (TextView) findView(R.id.photo_title_tv);
        findView(R.id.photo_album_tv).setOnClickListener(this);
        findView(R.id.photo_camera_tv).setOnClickListener(this);
        findView(R.id.photo_cancel_tv).setOnClickListener(this);
    }

    /**
     * An empty title hides the title line.
     */
    public void setOptionTitle(String title) {
        // titleTv is assigned only in initViews, so the title can be set only after the views
        // exist; both null and empty hide the line.
        titleTv.setText(title);
        titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        int id = v.getId();
        // Starts at 2, so cancel and any view other than album or camera report as cancel.
        int position = 2;
        if (id == R.id.photo_album_tv) {
            position = 0;
        } else if (id == R.id.photo_camera_tv) {
            position = 1;
        }
        if (popupBackListener != null) {
            popupBackListener.onPopupBack(0, position, null);
        }
    }
}
