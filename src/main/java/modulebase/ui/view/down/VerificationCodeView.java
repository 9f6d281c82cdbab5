package modulebase.ui.view.down;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.base.net.callback.NetCallback;

import modulebase.net.captcha.CaptchaRequest;
import modulebase.net.res.code.CaptchaVo;
import modulebase.utils.other.DataCache;
import modulebase.utils.other.ToastUtil;

/**
 * "Get code" button. A tap asks the OnRequestCodeListener, which checks the phone and calls
 * requestCode; the captcha of that type is then sent through CaptchaRequest, its cid kept (and
 * stored under DataCache.CAPTCHA_KEY), and the button counts down 60 s before it can send again.
 * verifyCode checks a typed code against the kept cid.
 */
public class VerificationCodeView extends AppCompatTextView implements NetCallback {
    private static final int COUNT_DOWN_SECONDS = 60;

    private CaptchaRequest captchaRequest;
    private String codeCid;
    private String commpatId;
    private boolean isVerifying;
    private boolean isCounting;
    private boolean isRequestEnabled = true;
    private int seconds;
    private int[] textColors;
    private int[] bgIcons;
    private OnRequestCodeListener onRequestCode;
    private OnCountDownListener onCountDownListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            onTick();
        }
    };

    public VerificationCodeView(Context context) {
        super(context);
        init();
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setText("获取验证码");
        setOnClickListener(new RequestClickListener());
    }

    /**
     * Colors: [0] while a code can be requested, [1] while counting down or disabled.
     */
    public void setTextColors(int[] textColors) {
        this.textColors = textColors;
    }

    /**
     * Backgrounds, in the same order as the text colors.
     */
    public void setBgIcons(int[] bgIcons) {
        this.bgIcons = bgIcons;
    }

    /**
     * Applies the colors and backgrounds for the current state.
     */
    public void initView() {
        int index = isCounting || !isRequestEnabled ? 1 : 0;
        if (textColors != null) {
            setTextColor(textColors[index]);
        }
        if (bgIcons != null) {
            setBackgroundResource(bgIcons[index]);
        }
    }

    public void setOnRequestCode(OnRequestCodeListener onRequestCode) {
        this.onRequestCode = onRequestCode;
    }

    public void setOnCountDownListener(OnCountDownListener onCountDownListener) {
        this.onCountDownListener = onCountDownListener;
    }

    /**
     * The patient the code is for (captcha types for a patient's mobile).
     */
    public void setCommpatId(String commpatId) {
        this.commpatId = commpatId;
    }

    public void enableRequest() {
        isRequestEnabled = true;
        initView();
    }

    public void disableRequest() {
        isRequestEnabled = false;
        initView();
    }

    /**
     * Sends a captcha of the given type (CaptchaRequest's "1".."8") to the phone.
     */
    public void requestCode(String phone, int type) {
        if (isCounting) {
            return;
        }
        if (captchaRequest == null) {
            captchaRequest = new CaptchaRequest(this);
        }
        isVerifying = false;
        if (commpatId == null) {
            captchaRequest.sendCaptcha(phone, String.valueOf(type));
        } else {
            captchaRequest.sendCaptchaForCommpat(phone, false, String.valueOf(type), commpatId);
        }
        captchaRequest.request();
        // No second request while this one runs.
        setEnabled(false);
    }

    /**
     * Checks the typed code against the cid of the last sent captcha; the answer goes to
     * onCodeVerified.
     */
    public void verifyCode(String code) {
        if (captchaRequest == null) {
            captchaRequest = new CaptchaRequest(this);
        }
        isVerifying = true;
        captchaRequest.checkCaptcha(code, codeCid);
        captchaRequest.request();
    }

    public String getCodeCid() {
        return codeCid;
    }

    @Override
    public void OnBack(int what, Object obj, String msg, String other) {
        if (isVerifying) {
            isVerifying = false;
            if (what != 600 && !TextUtils.isEmpty(msg)) {
                ToastUtil.show(msg);
            }
            if (onRequestCode != null) {
                onRequestCode.onCodeVerified(what == 600, obj);
            }
            return;
        }
        setEnabled(true);
        if (what != 600) {
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.show(msg);
            }
            if (onRequestCode != null) {
                onRequestCode.onRequestCodeError(what);
            }
            return;
        }
        CaptchaVo vo = (CaptchaVo) obj;
        codeCid = vo == null ? null : vo.cid;
        DataCache.put(DataCache.CAPTCHA_KEY, codeCid);
        startCountDown();
    }

    private void startCountDown() {
        isCounting = true;
        seconds = COUNT_DOWN_SECONDS;
        initView();
        setText(seconds + "s");
        if (onCountDownListener != null) {
            onCountDownListener.onCountDownStart();
        }
        handler.postDelayed(tick, 1000);
    }

    private void onTick() {
        seconds--;
        if (seconds > 0) {
            setText(seconds + "s");
            if (onCountDownListener != null) {
                onCountDownListener.onCountDownTick(String.valueOf(seconds));
            }
            handler.postDelayed(tick, 1000);
            return;
        }
        isCounting = false;
        setText("重新获取");
        initView();
        if (onCountDownListener != null) {
            onCountDownListener.onCountDownEnd();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isCounting) {
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    class RequestClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (isCounting || !isRequestEnabled || onRequestCode == null) {
                return;
            }
            onRequestCode.onRequestCode(VerificationCodeView.this);
        }
    }

    public interface OnRequestCodeListener {
        /**
         * The button was tapped: check the phone, then call requestCode.
         */
        void onRequestCode(VerificationCodeView view);

        /**
         * Sending failed with this code (601, or 602 for an unregistered phone).
         */
        void onRequestCodeError(int code);

        void onCodeVerified(boolean isSucceed, Object obj);
    }

    public interface OnCountDownListener {
        void onCountDownStart();

        void onCountDownTick(String seconds);

        void onCountDownEnd();
    }
}
