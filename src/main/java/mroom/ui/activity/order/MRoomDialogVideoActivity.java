/*
 * Shows a dialog-style, title-less screen saying the doctor is calling the user into the
 * consultation room, with the appointment date and time from extras arg1 and arg2 highlighted. The
 * left button only closes it. The right button opens MRoomTee3VideoActivity with extra arg0 and
 * then closes this screen.
 */
package mroom.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.library.baseui.utils.text.ColorTextUtils;

import modulebase.utils.other.ActivityNavigator;

import mroom.R;

public class MRoomDialogVideoActivity extends Activity implements View.OnClickListener {

    private TextView msgTv;
    String firstArg;
    private Intent intent;

    /**
     * The launching Intent is read once and cached; a missing extra yields null.
     */
    protected String getExtra(String field) {
        if (intent == null)
            intent = getIntent();
        return intent.getStringExtra(field);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_left_tv) {
            finish();
        } else if (view.getId() == R.id.btn_right_tv) {
            ActivityNavigator.startActivity(MRoomTee3VideoActivity.class,new String[]{firstArg});
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_mroom_dialog_video);
        msgTv = (TextView) findViewById(R.id.msg_tv);
        findViewById(R.id.btn_right_tv).setOnClickListener(this);
        findViewById(R.id.btn_left_tv).setOnClickListener(this);
        firstArg=getExtra("arg0");
        String date=getExtra("arg1");
        String time=getExtra("arg2");
        // The three colours apply to the three text segments in order, so only the date and time
        // segment is red. Date and time are joined by two spaces, and a missing extra shows as
        // "null" through string concatenation.
        Spanned sp= ColorTextUtils.getColorText(new String[]{"#333333","#E94746","#333333"},
                new String[]{"您预约的",date+"  " + time,"医生正在呼叫您进入诊间候诊，是否立即进入诊间"});
        msgTv.setText(sp);

    }

}
