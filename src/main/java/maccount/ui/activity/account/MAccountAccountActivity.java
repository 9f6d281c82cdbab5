/*
 * Account settings screen with two entries. The phone entry opens the old phone binding screen,
 * and the password entry opens the password screen with "alter_psw".
 */
package maccount.ui.activity.account;

import android.os.Bundle;
import android.view.View;

import maccount.R;
import maccount.ui.activity.phone.MAccountPhoneBindingOldActivity;
import maccount.ui.activity.pwd.MAccountPwdActivity;

import modulebase.ui.action.MBaseNormalBar;
import modulebase.utils.other.ActivityNavigator;

/**
 * 功能：账户相关
 */

public class MAccountAccountActivity extends MBaseNormalBar {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_account);
        setBarColor();
        setBarBack();
        setBarTvText(1, "账户相关");
        // The activity itself is the click listener; onClick dispatches on the view id.
        findViewById(R.id.account_phone_tv).setOnClickListener(this);
        findViewById(R.id.account_password_tv).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.account_phone_tv){
            ActivityNavigator.startActivity(MAccountPhoneBindingOldActivity.class);
        }

        if (v.getId() == R.id.account_password_tv){
            // The "alter_psw" argument sets this entry apart from the "forget_psw" one that the
            // login screen passes to the same activity.
            ActivityNavigator.startActivity(MAccountPwdActivity.class, new String[]{"alter_psw"});
        }
    }
}
