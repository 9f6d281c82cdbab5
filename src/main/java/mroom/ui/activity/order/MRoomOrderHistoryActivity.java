/*
 * Shows one medical-history entry on its own screen, using the arg0 extra as the bar title and
 * arg1 as the body text, which is how MRoomOrderDetailActivity sends them.
 */
package mroom.ui.activity.order;

import android.os.Bundle;
import android.widget.TextView;

import modulebase.ui.action.MBaseNormalBar;

import mroom.R;

public class MRoomOrderHistoryActivity extends MBaseNormalBar {
    private TextView valueTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mroom_activity_order_history);
        setBarColor();
        setBarBack();
        String value=getStringExtra("arg1");
        setBarTvText(1,getStringExtra("arg0"));
        valueTv=findViewById(R.id.value_tv);
        valueTv.setText(value);
    }
}
