/*
 * Base activity whose action bar is a search field with a right-hand button that hides the
 * keyboard and leaves the screen. Subclasses read the typed text, watch it for changes or clear
 * it.
 */
package mroom.ui.activity.action;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import modulebase.ui.action.MBaseGestureBarActivity;

import mroom.AppResources.IdRes;
import mroom.AppResources.LayoutRes;

public class SearchActionBar extends MBaseGestureBarActivity implements View.OnClickListener {
    private EditText compileEt;
    private TextView rightTv;

    @Override
    public void setContentView(int layoutResID) {
        // Every layout a subclass sets is placed together with the search bar layout, so the ids
        // used in initView can be found.
        super.setContentView(layoutResID, LayoutRes.action_bar_search, false);
    }

    @Override
    protected void initView() {
        // Only fields are looked up here, so the getters below can be used only after initView has
        // run.
        compileEt = (EditText) findViewById(IdRes.compile_et);
        rightTv = (TextView) findViewById(IdRes.bar_right_tv);
        rightTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        onBarClick(v.getId());
    }

    private void onBarClick(int id) {
        if (id == IdRes.bar_right_tv) {
            // Hides the keyboard before onBackPressed so that it does not stay open after the
            // screen closes.
            setInputMethod(false, compileEt);
            onBackPressed();
        }
    }

    protected String getCompileText() {
        return compileEt.getText().toString();
    }

    protected void setCompileListener(TextWatcher watcher) {
        compileEt.addTextChangedListener(watcher);
    }

    protected void setCompileEmpty() {
        compileEt.setText("");
    }

    protected EditText getEditText() {
        return compileEt;
    }
}
