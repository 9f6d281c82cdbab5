package modulebase.ui.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * Watches a screen's visible area and reports when the soft keyboard opens or closes, with its
 * height in pixels.
 */
public class KeyboardHeightObserver implements ViewTreeObserver.OnGlobalLayoutListener {
    private View rootView;
    private OnKeyboardChangeListener listener;
    private boolean isOpen;
    private int height;

    public void attach(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setOnKeyboardChangeListener(OnKeyboardChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        int screenHeight = rootView.getRootView().getHeight();
        int keyboardHeight = screenHeight - rect.bottom;
        // less than a quarter of the screen is taken by bars, not by a keyboard
        boolean open = keyboardHeight > screenHeight / 4;
        if (open == isOpen && (!open || keyboardHeight == height)) {
            return;
        }
        isOpen = open;
        height = open ? keyboardHeight : 0;
        if (listener != null) {
            listener.onKeyboardChange(isOpen, height);
        }
    }

    /**
     * Hides the soft keyboard shown for view.
     */
    public static void hideInput(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public interface OnKeyboardChangeListener {
        void onKeyboardChange(boolean isOpen, int height);
    }
}
