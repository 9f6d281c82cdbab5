/*
 * Confirmation page shown after a submission. It displays the note passed as "arg0" and offers a
 * link that opens the activity registered as "HospitaliPatQueryActivity" with the single argument
 * "5". Pressing back goes to the activity registered as "MDocFunsActivity" instead of the previous
 * screen.
 */
package mmine.ui.activity.mailing;

import android.os.Bundle;
import android.widget.TextView;

import mmine.R;

import modulebase.utils.other.ActivityNavigator;
import modulebase.ui.action.MBaseNormalBar;

/**
 * 类：提交成功
 */
public class SubmitSuccessfullyActivity extends MBaseNormalBar {

    private TextView mTvSeeData;
    private TextView mTvCareful;

    /**
     * 组件
     **/
    private void initViews() {
        mTvSeeData = (TextView) findViewById(R.id.tvSeeData);
        mTvCareful = (TextView) findViewById(R.id.tvCareful);
        mTvCareful.setText(getStringExtra("arg0"));
        // The base class routes this click to onClick(int).
        mTvSeeData.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first; the named activity is then started, so leaving this
        // page lands there.
        super.onBackPressed();
        ActivityNavigator.startActivity(application.getActivityClass("MDocFunsActivity"));
    }

    @Override
    protected void onClick(int id) {
        super.onClick(id);
        if (id == R.id.tvSeeData) {
            ActivityNavigator.startActivity(application.getActivityClass("HospitaliPatQueryActivity"), new String[]{"5"});
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_successfully);
        setBarBack();
        setBarTvText(1, "提交成功");
        initViews();

    }

}
