/*
 * Reuses the registration order list under a take-number title, and has its manager load take data
 * for the current patient with code "057001".
 */
package mhos.ui.activity.order;

import android.os.Bundle;

import modulebase.net.res.pat.UserPat;

/**
 * 挂号预约
 */
public class RegisteredOrderTakeActivity extends RegisteredOrderActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBarTvText(1, "预约取号");
    }

    @Override
    protected void onReqInit() {
        UserPat pat = application.getUserPat();
        manager.setTakeData("057001", pat.id);
    }
}
