package com.app.ui.activity.launch;

import android.os.Bundle;

import com.zsyy.networkhos.R;

/**
 * The launch screen when no launch picture is kept (LaunchRecommendActivity shows one).
 */
public class LaunchDefaultActivity extends BaseLaunchActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch_default);
        initServices();
    }
}
