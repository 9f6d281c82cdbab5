/*
 * Confirms a submitted renewal request and routes the user onward. On creation it posts an
 * ActivityStackEvent of type 1 that targets PrescriptionHomeActivity and
 * MinePrescriptionsActivity. Back goes to ApplyPatActivity, and the button opens the details of
 * the ContinuationsRes received as "bean", passing "1", then finishes.
 */
package evnelia.ui.activity.apply;

import android.os.Bundle;

import evnelia.R;
import evnelia.net.res.continuation.ContinuationsRes;
import evnelia.ui.activity.PrescriptionHomeActivity;
import evnelia.ui.activity.mine.MinePrescriptionsActivity;
import evnelia.ui.activity.mine.MinePrescriptionsDetailsActivity;

import modulebase.utils.other.ActivityNavigator;
import modulebase.ui.action.MBaseNormalBar;
import modulebase.ui.event.ActivityStackEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * describe:申请成功
 */
public class ApplySuccessActivity extends MBaseNormalBar {

    private void initViews() {
        findViewById(R.id.cbApplyContinuation).setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Does not call super; navigation goes through ActivityNavigator back to ApplyPatActivity.
        ActivityNavigator.backToActivity(ApplyPatActivity.class);
    }

    @Override
    protected void onClick(int resId) {
        super.onClick(resId);
        if (resId == R.id.cbApplyContinuation) {
            // The ContinuationsRes handed over by ApplyHosOutActivity is passed on together with
            // the extra "1"; finishing removes this screen from the back stack.
            ActivityNavigator.startActivity(MinePrescriptionsDetailsActivity.class, (ContinuationsRes) getObjectExtra("bean"),"1");
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_success);
        setBarBack();
        setBarColor();
        initViews();
        setBarTvText(1, "申请成功");

        //关闭所有几个页面
        ActivityStackEvent stackEvent = new ActivityStackEvent();
        stackEvent.type = 1;
        stackEvent.setTargets(PrescriptionHomeActivity.class, MinePrescriptionsActivity.class);
        EventBus.getDefault().post(stackEvent);
    }
}
