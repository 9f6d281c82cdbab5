/*
 * Shows the result screen after a payment, filled according to the "arg0" type. Type "1" reads an
 * order id and a number and offers a follow-up data form, while type "2" reads department, doctor
 * and patient ids and offers the waiting room. The action button opens the matching screen with
 * the stored ids, and back returns to the home screen.
 */
package mroom.ui.activity.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.library.baseui.utils.text.ColorTextUtils;

import modulebase.utils.other.ActivityNavigator;
import modulebase.ui.action.MBaseNormalBar;

import mroom.R;
import mroom.ui.activity.MRoomHomeActivity;
import mroom.ui.activity.order.MRoomWaitActivity;
import mroom.ui.activity.registered.MRoomRegisterDataActivity;

public class PaySucceedActivity extends MBaseNormalBar {
    private TextView succeedTitleTv,succeedHintTv,succeedTv;
    /**
     * Type and ids come from the intent extras; only the ids for the current type are set, and the
     * rest stay null.
     */
    private String type,patid,ddId,numberId,deptId,docId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_succeed);

        succeedTitleTv=findViewById(R.id.succeed_title_tv);
        succeedHintTv=findViewById(R.id.succeed_hint_tv);
        succeedTv=findViewById(R.id.succeed_tv);
        succeedTv.setOnClickListener(this);

        type=getStringExtra("arg0");
        if("1".equals(type)){
            //挂号成功
            ddId=getStringExtra("arg1");
            numberId=getStringExtra("arg2");
            succeedTitleTv.setText("预约成功");
            succeedTv.setText("补充资料");
            succeedHintTv.setText(ColorTextUtils.colorText(
                    "#33AEFD","请您务必在就诊当天提前进入视频间候诊如需取消请提前一天处理",5,17));
        }
        if("2".equals(type)){
            deptId=getStringExtra("arg1");
            docId=getStringExtra("arg2");
            patid=getStringExtra("arg3");
            succeedTitleTv.setText("支付取号成功");
            succeedTv.setText("查看候诊间");
            succeedHintTv.setText("您已进入候诊间排队请提前安排好就诊时间");
        }

        setBarBack();
        setBarColor();
    }

    @Override
    public void onBackPressed() {
        //返回首页
        ActivityNavigator.backToActivity(MRoomHomeActivity.class);
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId()==R.id.succeed_tv){
            //补充资料
            if(type.equals("1")){
                // A fixed "1" is passed between the order id and the number.
                ActivityNavigator.startActivity(MRoomRegisterDataActivity.class,new String[]{ddId,"1",numberId});
            }
            //排队
            if(type.equals("2")){
                ActivityNavigator.startActivity(MRoomWaitActivity.class,new String[]{deptId,docId,patid});
            }
        }
        // This runs for any clicked view, so the screen closes after its button is tapped whether
        // or not a type matched.
        finish();
    }
}
