/*
 * Builds in code a vertical layout: a row holding an EditText and a verification-code view that is
 * shown only in code mode, with an error text view beneath it. Callers pick the mode with
 * setTypeInput or setHint, read the trimmed input with getEditText, and show a message with
 * setErrorMsg. Any text change hides the message again through the internal watcher. Watchers
 * added with setOnTextChangeListener run alongside that watcher and do not replace it.
 */
package maccount.ui.view.errorlayout;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import modulebase.ui.view.down.VerificationCodeView;

/**
 * @对象功能: 账号输入框：输入框（验证码类型带获取验证码按钮），下方滑出错误提示
 */
public class AccountEditLayout extends LinearLayout {

    /**
     * 输入类型：1 手机号，3 验证码
     */
    public static final int TYPE_PHONE = 1;
    public static final int TYPE_CODE = 3;

    private EditText editText;
    private VerificationCodeView codeView;
    private ErrorTextView errorView;

    public AccountEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        // Width 0 with weight 1 makes the edit text take whatever row width the code view leaves.
        row.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        codeView = new VerificationCodeView(context);
        codeView.setVisibility(View.GONE);
        row.addView(codeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        errorView = new ErrorTextView(context);
        // Added with zero height; showing and hiding messages go only through its showError calls
        // below.
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        //输入时收起错误提示
        editText.addTextChangedListener(new ErrorHideWatcher());
    }

    //设置输入类型
    public void setTypeInput(int type) {
        if (type == TYPE_PHONE) {
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
            editText.setHint("请输入手机号码");
        }
        if (type == TYPE_CODE) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setHint("请输入验证码");
        }
        // This runs for any type, so a value other than 1 or 3 hides the code view but keeps the
        // previous input type and hint.
        codeView.setVisibility(type == TYPE_CODE ? View.VISIBLE : View.GONE);
    }

    public void setHint(int type, String hint) {
        // The type is applied first, so the hint given here replaces the default hint that
        // setTypeInput just set.
        setTypeInput(type);
        editText.setHint(hint);
    }

    //固定内容，不可编辑
    public void setEditTextFixation(String text) {
        editText.setText(text);
        // setText has already fired the error-hiding watcher, so any shown error is cleared before
        // the field is locked.
        editText.setEnabled(false);
    }

    public String getEditText() {
        // Leading and trailing spaces are dropped, so input of only spaces reads as an empty
        // string.
        return editText.getText().toString().trim();
    }

    public void setOnTextChangeListener(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public VerificationCodeView getVerificationCodeView() {
        return codeView;
    }

    //按输入类型显示错误提示
    public void setErrorMsg(int type) {
        // Types other than 1 and 3 show nothing.
        if (type == TYPE_PHONE) {
            setErrorMsg("请输入正确的手机号码");
        }
        if (type == TYPE_CODE) {
            setErrorMsg("请输入验证码");
        }
    }

    public void setErrorMsg(String msg) {
        // This class passes showError 1 with a message here and 0 with null in the watcher, and no
        // other values.
        errorView.showError(1, msg);
    }

    class ErrorHideWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Fires on every change, setText included, so a shown error disappears as soon as the
            // text changes.
            errorView.showError(0, null);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
