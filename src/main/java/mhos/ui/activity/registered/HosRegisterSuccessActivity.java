/*
 * Confirms a finished registration. It reads a SimpleInfo from the "bean" extra and shows its
 * phone field in the psw view. Its button opens RegisteredOrderDetailsActivity with that info's
 * name, code and address, then closes this screen so back does not return here.
 */
package mhos.ui.activity.registered;

import android.os.Bundle;
import android.widget.TextView;

import mhos.res.ResId;
import mhos.res.LayoutRes;
import mhos.ui.activity.order.RegisteredOrderDetailsActivity;
import mhos.ui.model.SimpleInfo;

import modulebase.ui.action.MBaseNormalBar;
import modulebase.utils.other.ActivityNavigator;

public class HosRegisterSuccessActivity extends MBaseNormalBar{
    TextView psw;

    private SimpleInfo registrationSucceedData;

    @Override
    protected void onClick(int id) {
       if(id==ResId.button_cv){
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
        setContentView(LayoutRes.hos_activity_register_success1);
        setBarColor();
        setBarBack();
        setBarTvText(1,"预约挂号");
        psw= (TextView) findViewById(ResId.psw);
        findViewById(ResId.button_cv).setOnClickListener(this);
        // The extra must be present, since both onCreate and onClick read its fields.
        registrationSucceedData=(SimpleInfo)getObjectExtra("bean");
        psw.setText(registrationSucceedData.phone);
    }
}
