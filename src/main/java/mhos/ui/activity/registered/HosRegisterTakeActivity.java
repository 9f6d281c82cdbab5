/*
 * Ends a registration without showing any text: the SimpleInfo from the "bean" extra is kept only
 * so the button can open RegisteredOrderDetailsActivity with its name, code and address. finish
 * then removes this screen from the back stack.
 */
package mhos.ui.activity.registered;

import android.os.Bundle;

import mhos.res.LayoutRes;
import mhos.res.ResId;
import mhos.ui.activity.order.RegisteredOrderDetailsActivity;
import mhos.ui.model.SimpleInfo;

import modulebase.ui.action.MBaseNormalBar;
import modulebase.utils.other.ActivityNavigator;

public class HosRegisterTakeActivity extends MBaseNormalBar{

    private SimpleInfo registrationSucceedData;

    @Override
    protected void onClick(int id) {
        if(id==ResId.button_tv){
            Class toclass=RegisteredOrderDetailsActivity.class;
            ActivityNavigator.startActivity(toclass,registrationSucceedData.name,
                    registrationSucceedData.code,
                    registrationSucceedData.address);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.hos_activity_register_take);
        setBarColor();
        setBarBack();
        setBarTvText(1,"预约挂号");
        findViewById(ResId.button_tv).setOnClickListener(this);
        // Read once here, and onClick depends on it being non-null.
        registrationSucceedData= (SimpleInfo) getObjectExtra("bean");
    }

}
