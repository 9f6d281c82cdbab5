package modulebase.ui.popup.base;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * The base of the module's popups. The constructor builds the views (initViews, which calls
 * setContentView), then sizes (initSize) and styles (initStyle) the window. A tap on closeView,
 * the content's root, dismisses. With isDim the screen behind is dimmed while the popup shows.
 */
public class PopupCallbacks extends PopupWindow implements View.OnClickListener {

    protected Activity activity;
    /** The content's root; a tap on it dismisses unless a subclass sets its own listener. */
    protected View closeView;
    protected PopupListener popupBackListener;
    private boolean isDim;

    public PopupCallbacks(Activity activity) {
        this(activity, true);
    }

    public PopupCallbacks(Activity activity, boolean isDim) {
        super(activity);
        this.activity = activity;
        this.isDim = isDim;
        initViews();
        initSize();
        initStyle();
    }

    protected void initViews() {
    }

    /**
     * Full width, as high as the content.
     */
    protected void initSize() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Focusable, with a transparent background so a touch outside dismisses.
     */
    protected void initStyle() {
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setContentView(int layoutId) {
        View view = LayoutInflater.from(activity).inflate(layoutId, null);
        setContentView(view);
        closeView = view;
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public View findView(int id) {
        return getContentView().findViewById(id);
    }

    public void setOnPopupBackListener(PopupListener listener) {
        popupBackListener = listener;
    }

    /**
     * Shows the popup on the activity's window at the gravity (e.g. Gravity.BOTTOM).
     */
    public void showLocation(int gravity) {
        showLocation(activity.getWindow().getDecorView(), gravity);
    }

    public void showLocation(View parent, int gravity) {
        showAtLocation(parent, gravity, 0, 0);
        setDim(true);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        setDim(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setDim(false);
    }

    private void setDim(boolean dim) {
        if (!isDim) {
            return;
        }
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = dim ? 0.5f : 1f;
        activity.getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
    }

    protected void onResult(int result) {
        showLocation(result);
    }

    public interface PopupListener {
        void onPopupBack(int taskId, int position, Object obj);
    }
}
