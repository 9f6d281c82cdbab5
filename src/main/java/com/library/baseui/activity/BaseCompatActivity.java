package com.library.baseui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.Serializable;

/**
 * Base of every screen: intent extras, the soft keyboard, a main-thread handler and the
 * text-change and request hooks.
 */
public class BaseCompatActivity extends AppCompatActivity {
    private Handler handler;

    public String getStringExtra(String key) {
        return getIntent().getStringExtra(key);
    }

    public Serializable getObjectExtra(String key) {
        return getIntent().getSerializableExtra(key);
    }

    /**
     * Makes a new intent (onNewIntent) the one the extras getters read.
     */
    protected void refreshIntent(Intent intent) {
        setIntent(intent);
    }

    public void setInputMethod(boolean show, View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null || view == null) {
            return;
        }
        if (show) {
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Main-thread handler, made on first use; its messages go to handleMessage.
     */
    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    BaseCompatActivity.this.handleMessage(msg);
                }
            };
        }
        return handler;
    }

    protected void handleMessage(Message msg) {
    }

    protected void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Loads the screen's data; also run by the retry of a failed load.
     */
    protected void doRequest() {
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Passes the text changes of a field to onTextChanged.
     */
    public class DefaultCompileListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            BaseCompatActivity.this.onTextChanged(s, start, before, count);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
