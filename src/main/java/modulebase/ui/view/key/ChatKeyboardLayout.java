/*
 * Chat input bar inflated from one layout, where a text field and a hold-to-talk button take turns
 * and a more button toggles the function panel. Text, voice, panel and keyboard events all go out
 * through one OnKeyboardListener. Keyboard reports start only after init, which watches the
 * window's visible frame and reports just when the shown or hidden state flips. A voice note is
 * recorded to an AMR cache file from finger down to finger up, then handed to the listener or
 * deleted.
 */
package modulebase.ui.view.key;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.media.MediaRecorder;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

import modulebase.R;

/**
 * Chat input bar: text with a send button, a hold-to-talk voice button and a function panel
 * (1 album, 2 camera). Reports to the OnKeyboardListener; a touch on the content view given to
 * init closes the keyboard and the panel.
 */
public class ChatKeyboardLayout extends LinearLayout {
    private EditText inputEt;
    private TextView voiceTv;
    private View voiceIv, moreIv, sendTv, functionLl;
    private OnKeyboardListener onKeyboardListener;
    /**
     * The last state reported, so the layout listener calls back only on a change and not on every
     * layout pass.
     */
    private boolean isKeyboardShown;
    /**
     * Non-null only while a recording runs; stopVoice uses that to skip presses where setup
     * failed.
     */
    private MediaRecorder recorder;
    private File voiceFile;
    private long voiceStart;

    public ChatKeyboardLayout(Context context) {
        super(context);
        initViews(context);
    }

    public ChatKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ChatKeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.mbase_view_chat_keyboard, this, true);
        inputEt = (EditText) findViewById(R.id.chat_input_et);
        voiceIv = findViewById(R.id.chat_voice_iv);
        voiceTv = (TextView) findViewById(R.id.chat_voice_tv);
        moreIv = findViewById(R.id.chat_more_iv);
        sendTv = findViewById(R.id.chat_send_tv);
        functionLl = findViewById(R.id.chat_function_ll);
        OnClickListener clickListener = new ClickListener();
        voiceIv.setOnClickListener(clickListener);
        moreIv.setOnClickListener(clickListener);
        sendTv.setOnClickListener(clickListener);
        findViewById(R.id.chat_album_tv).setOnClickListener(clickListener);
        findViewById(R.id.chat_camera_tv).setOnClickListener(clickListener);
        inputEt.addTextChangedListener(new InputWatcher());
        voiceTv.setOnTouchListener(new VoiceTouchListener());
    }

    /**
     * contentView: the view above the bar (the message list); touching it closes the keyboard.
     */
    public void init(Activity activity, View contentView) {
        if (contentView != null) {
            contentView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideKeyboard();
                    // Returning false lets the content view still handle the touch, such as
                    // scrolling the list, after the keyboard closes.
                    return false;
                }
            });
        }
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                root.getWindowVisibleDisplayFrame(rect);
                // Height hidden below the visible frame: with a root 1920 px tall and a visible
                // bottom at 1100, 820 px is hidden, more than 480, so the keyboard counts as shown
                // and 820 is reported.
                int height = root.getHeight() - rect.bottom;
                // More than a quarter of the screen hidden: the soft keyboard is up.
                boolean isShown = height > root.getHeight() / 4;
                if (isShown == isKeyboardShown) {
                    return;
                }
                isKeyboardShown = isShown;
                if (onKeyboardListener != null) {
                    onKeyboardListener.onKeyboardShow(isShown, isShown ? height : 0);
                }
            }
        });
    }

    public void setOnKeyboardListener(OnKeyboardListener onKeyboardListener) {
        this.onKeyboardListener = onKeyboardListener;
    }

    /**
     * true hides the voice button.
     */
    public void setVoiceForbid(boolean isForbid) {
        voiceIv.setVisibility(isForbid ? GONE : VISIBLE);
        // Forbidding also switches back to the text field, since the voice button that toggles the
        // modes is now hidden.
        if (isForbid) {
            voiceTv.setVisibility(GONE);
            inputEt.setVisibility(VISIBLE);
        }
    }

    public void hideKeyboard() {
        // The function panel is closed together with the keyboard.
        functionLl.setVisibility(GONE);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputEt.getWindowToken(), 0);
    }

    /**
     * Back pressed: closes the function panel and returns true if it was open.
     */
    public boolean handleBack() {
        // false when the panel is already closed, so the caller can handle back as usual.
        if (functionLl.getVisibility() != VISIBLE) {
            return false;
        }
        functionLl.setVisibility(GONE);
        return true;
    }

    private void showKeyboard() {
        // Focus comes first because the soft keyboard opens for the focused view.
        inputEt.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(inputEt, 0);
    }

    private void startVoice() {
        File dir = getContext().getExternalCacheDir();
        // Falls back to the internal cache dir when getExternalCacheDir gives null; the time in
        // the name keeps each recording in its own file.
        voiceFile = new File(dir == null ? getContext().getCacheDir() : dir, "voice_" + System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(voiceFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            voiceStart = System.currentTimeMillis();
        } catch (IOException | RuntimeException e) {
            // Any failure during setup releases the recorder and leaves it null, so the finger-up
            // for this press sends and deletes nothing.
            recorder.release();
            recorder = null;
        }
    }

    private void stopVoice(boolean isSend) {
        if (recorder == null) {
            return;
        }
        // Duration is taken before stop and truncated to whole seconds: 1.9 s counts as 1, 0.8 s
        // as 0.
        int seconds = (int) ((System.currentTimeMillis() - voiceStart) / 1000);
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop throws when nothing usable was recorded, as with a very short press; the note
            // is then dropped and its file deleted.
            isSend = false;
        }
        recorder.release();
        recorder = null;
        // Under a second is not sent.
        if (isSend && seconds >= 1 && onKeyboardListener != null) {
            onKeyboardListener.onVoiceSend(voiceFile.getAbsolutePath(), seconds);
        } else {
            voiceFile.delete();
        }
    }

    class ClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.chat_voice_iv) {
                // The voice button flips modes: into voice it hides the text field and keyboard,
                // back to text it shows the field and opens the keyboard.
                boolean toVoice = voiceTv.getVisibility() != VISIBLE;
                voiceTv.setVisibility(toVoice ? VISIBLE : GONE);
                inputEt.setVisibility(toVoice ? GONE : VISIBLE);
                if (toVoice) {
                    hideKeyboard();
                } else {
                    showKeyboard();
                }
            } else if (id == R.id.chat_more_iv) {
                boolean show = functionLl.getVisibility() != VISIBLE;
                // The keyboard is closed whether the panel is being opened or closed.
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputEt.getWindowToken(), 0);
                functionLl.setVisibility(show ? VISIBLE : GONE);
            } else if (id == R.id.chat_send_tv) {
                // The text is passed on as typed, then the field is cleared; the send button is
                // only visible while the field has text.
                String text = inputEt.getText().toString();
                if (onKeyboardListener != null) {
                    onKeyboardListener.onTextSend(text);
                }
                inputEt.setText("");
            } else if (id == R.id.chat_album_tv || id == R.id.chat_camera_tv) {
                functionLl.setVisibility(GONE);
                if (onKeyboardListener != null) {
                    // The panel closes before the callback, which gets 1 for the album and 2 for
                    // the camera.
                    onKeyboardListener.onFunctionClick(id == R.id.chat_album_tv ? 1 : 2);
                }
            }
        }
    }

    class InputWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Send and more share one place: with text only send shows, with an empty field only
            // more shows.
            boolean hasText = s.length() > 0;
            sendTv.setVisibility(hasText ? VISIBLE : GONE);
            moreIv.setVisibility(hasText ? GONE : VISIBLE);
            if (onKeyboardListener != null) {
                onKeyboardListener.onTextChanged(s, start, before, count);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    class VoiceTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    voiceTv.setText("松开 发送");
                    startVoice();
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    voiceTv.setText("按住 说话");
                    // Only ACTION_UP sends; ACTION_CANCEL, as when a parent takes over the
                    // gesture, stops recording and deletes the file.
                    stopVoice(event.getAction() == MotionEvent.ACTION_UP);
                    return true;
            }
            return false;
        }
    }

    public interface OnKeyboardListener {
        /**
         * The soft keyboard opened (with its height) or closed.
         */
        void onKeyboardShow(boolean isShown, int height);

        void onTextChanged(CharSequence s, int start, int before, int count);

        /**
         * 1 album, 2 camera.
         */
        void onFunctionClick(int type);

        void onTextSend(String text);

        /**
         * path is the AMR file in the cache dir; seconds is at least 1.
         */
        void onVoiceSend(String path, int seconds);
    }
}
