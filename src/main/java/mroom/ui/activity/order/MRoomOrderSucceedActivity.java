/*
 * Result screen with one button that opens MRoomOrderActivity and finishes itself, so going back
 * from the list does not return here.
 */
package mroom.ui.activity.order;

import android.os.Bundle;
import android.view.View;

import modulebase.ui.action.MBaseNormalBar;
import modulebase.utils.other.ActivityNavigator;

import mroom.R;

public class MRoomOrderSucceedActivity extends MBaseNormalBar {

    @Override
    public void onClick(View v) {
        // The base handler runs first, so the bar's own clicks still work before the button check.
        super.onClick(v);
        if(v.getId()==R.id.btn){
            ActivityNavigator.startActivity(MRoomOrderActivity.class);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mroom_succeed);
        setBarBack();
        setBarColor();

        findViewById(R.id.btn).setOnClickListener(this);
    }
}
