package brirolin.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import brirolin.R;

/**
 * The video consult's input bar: a hint line, the text input with send, and the actions album,
 * camera, call and video. Actions go to the OnActionListener by position: 0 send (with the text),
 * 1 album, 2 camera, 3 call, 4 video. While unavailable, the input, album and camera give way to
 * the unavailable hint; call and video stay. The video button shows the video type hint, and hides
 * while that is empty.
 */
public class VideoChatKeyboardLayout extends LinearLayout implements View.OnClickListener {
    private TextView videoHintTv, unavailableTv, videoTypeTv;
    private View inputLl, albumTv, cameraTv;
    private EditText inputEt;
    private OnActionListener onActionListener;

    public VideoChatKeyboardLayout(Context context) {
        super(context);
        init(context);
    }

    public VideoChatKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.brirolin_view_video_keyboard, this, true);
        videoHintTv = (TextView) findViewById(R.id.video_key_hint_tv);
        unavailableTv = (TextView) findViewById(R.id.video_key_unavailable_tv);
        inputLl = findViewById(R.id.video_key_input_ll);
        inputEt = (EditText) findViewById(R.id.video_key_input_et);
        albumTv = findViewById(R.id.video_key_album_tv);
        cameraTv = findViewById(R.id.video_key_camera_tv);
        videoTypeTv = (TextView) findViewById(R.id.video_key_video_tv);
        findViewById(R.id.video_key_send_tv).setOnClickListener(this);
        albumTv.setOnClickListener(this);
        cameraTv.setOnClickListener(this);
        findViewById(R.id.video_key_phone_tv).setOnClickListener(this);
        videoTypeTv.setOnClickListener(this);
        resetHint();
    }

    /**
     * The screen resizes above the soft keyboard, so the bar stays in sight.
     */
    public void setViewInit(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void setOnVideoKeyboardListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    public void setUnavailable(boolean isUnavailable) {
        int input = isUnavailable ? GONE : VISIBLE;
        inputLl.setVisibility(input);
        albumTv.setVisibility(input);
        cameraTv.setVisibility(input);
        unavailableTv.setVisibility(isUnavailable && !TextUtils.isEmpty(unavailableTv.getText()) ? VISIBLE : GONE);
        if (isUnavailable) {
            hideKeyboard();
        }
    }

    public void setVideoHint(CharSequence hint) {
        videoHintTv.setText(hint);
        videoHintTv.setVisibility(TextUtils.isEmpty(hint) ? GONE : VISIBLE);
    }

    public void setUnavailableHint(String hint) {
        unavailableTv.setText(hint);
    }

    public void setVideoTypeHint(String hint) {
        videoTypeTv.setText(hint);
        videoTypeTv.setVisibility(TextUtils.isEmpty(hint) ? GONE : VISIBLE);
    }

    /**
     * Clears the hints: no video hint, no unavailable hint, no video button.
     */
    public void resetHint() {
        setVideoHint("");
        setUnavailableHint("");
        setVideoTypeHint("");
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputEt.getWindowToken(), 0);
        inputEt.clearFocus();
    }

    /**
     * Back pressed: closes the keyboard and returns true if the input had it.
     */
    public boolean handleBack() {
        if (!inputEt.hasFocus()) {
            return false;
        }
        hideKeyboard();
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        int position;
        if (id == R.id.video_key_send_tv) {
            position = 0;
        } else if (id == R.id.video_key_album_tv) {
            position = 1;
        } else if (id == R.id.video_key_camera_tv) {
            position = 2;
        } else if (id == R.id.video_key_phone_tv) {
            position = 3;
        } else {
            position = 4;
        }
        String text = inputEt.getText().toString();
        if (position == 0) {
            inputEt.setText("");
        }
        if (onActionListener != null) {
            onActionListener.onAction(position, text);
        }
    }

    public interface OnActionListener {
        /**
         * @param position   0 send, 1 album, 2 camera, 3 call, 4 video
         * @param oldInfoStr the input's text
         */
        void onAction(int position, String oldInfoStr);
    }
}
