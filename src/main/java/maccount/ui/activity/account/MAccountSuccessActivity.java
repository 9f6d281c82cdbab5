/*
 * Shows a success screen at the end of an account flow. The flow kind comes from the "arg0" extra
 * and picks both the bar title and the body text. Leaving by the login_tv button reopens the main
 * activity for register and reset_psw. Leaving by back also does so for modifyPhone.
 */
package maccount.ui.activity.account;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import maccount.R;
import modulebase.utils.other.ActivityNavigator;
import modulebase.ui.action.MBaseNormalBar;

/**
 * 注册 成功页面
 */
public class MAccountSuccessActivity extends MBaseNormalBar {

    TextView typeTv;
    private String type;

    /**
     * Maps the flow kind to the body text. Any kind other than register or reset_psw, such as
     * "modifyPhone", yields an empty string.
     */
    public String getViewText(String type){
        String str="";
        switch (type){
            case "register":
                str="注册成功";
                break;
            case "reset_psw":
                str="修改成功";
                break;

        }
        return str;
    }

    public String getBarText(String type){
        String str="";
        switch (type){
            case "register":
                str="注册成功";
                break;
            case "reset_psw":
                str="修改成功";
                break;

        }
        return str;
    }

    @Override
    public void onBackPressed() {
        // Unlike the button in onClick, back also reopens the main activity for modifyPhone, and
        // it does so before the inherited back handling runs.
        switch (type){
            case "register":
            case "reset_psw":
            case "modifyPhone":
                ActivityNavigator.startActivity(application.getActivityClass("MainActivity"));
                break;
        }
        super.onBackPressed();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);

        if(v.getId()== R.id.login_tv){
            switch (type){
                case "register":
                case "reset_psw":
                    ActivityNavigator.startActivity(application.getActivityClass("MainActivity"));
                    break;
            }
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_success);
        typeTv=findViewById(R.id.type_tv);

        findViewById(R.id.login_tv).setOnClickListener(this);


        // type has to be read here before the bar and body texts are derived from it; onClick and
        // onBackPressed read it again later.
        type=getStringExtra("arg0");
        setBarTvText(1,getBarText(type));
        typeTv.setText(getViewText(type));
    }
}
