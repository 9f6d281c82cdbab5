/*
 * Shows the booking success screen and requests a material-fee setting when it opens; a result of
 * "N" hides one text view. The success button returns to NetNurseMainActivity and closes this
 * screen.
 */
package dranodor.ui.activity.nurse;

import android.os.Bundle;
import android.view.View;

import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.ToastUtil;
import modulebase.ui.action.MBaseNormalBar;

import dranodor.R;
import dranodor.net.help.SysCommentCall;

/**
 * desc:预约成功界面
 */
public class SuccessAppointmentActivity extends MBaseNormalBar implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mdoc_actviity_success_appointment, true);
        initViews();
        barViewGone();
        initViews();
        doRequest();
    }

    private void initViews() {
        findViewById(R.id.success_tv).setOnClickListener(this);
    }

    @Override
    protected void doRequest() {
        SysCommentCall call = new SysCommentCall(this);
        // Requests the setting for the material-fee key; the answer arrives in OnBack as 6200 or
        // 6301.
        call.setMaterialFeeKey();
        call.request();

    }

    @Override
    protected void onClick(int id) {
        super.onClick(id);
        if (id == R.id.success_tv) {
            // Goes back to the existing main nurse screen and then finishes this one.
            ActivityNavigator.backToActivity(NetNurseMainActivity.class);
            finish();
        }
    }

    @Override
    public void OnBack(int what, Object object, String error, String extra) {
        switch (what) {
            case 6200:
                // Only the exact value "N" hides textView4; any other result leaves it visible.
                if ("N".equals(object)) {
                    findViewById(R.id.textView4).setVisibility(View.GONE);
                }
                loadingSucceed();
                break;
            case 6301:
                ToastUtil.show(error);
                loadingFailed();
                break;

        }
        super.OnBack(what, object, error, extra);
    }
}
