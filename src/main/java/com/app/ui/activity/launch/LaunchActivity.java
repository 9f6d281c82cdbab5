/*
 * Routing entry screen that opens LaunchRecommendActivity when a file exists at PathUtil.getPath()
 * and LaunchDefaultActivity otherwise, then finishes itself.
 */
package com.app.ui.activity.launch;

import android.app.Activity;
import android.os.Bundle;

import java.io.File;

import modulebase.utils.other.ActivityNavigator;
import modulebase.util.app.PathUtil;

public class LaunchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = PathUtil.getPath();
        File file = new File(path);
        Class<?> activityClass = LaunchDefaultActivity.class;
        if (file.exists()) {
            activityClass = LaunchRecommendActivity.class;
        }
        ActivityNavigator.startActivity(activityClass);
        finish();
    }
}
