/*
 * Launch screen that shows the bitmap stored at PathUtil.getPath() and then calls initServices, so
 * the inherited one-second timer starts after the image is set.
 */
package com.app.ui.activity.launch;

import android.os.Bundle;
import android.widget.ImageView;

import com.zsyy.networkhos.R;

import modulebase.util.image.BitmapUtil;
import modulebase.util.app.PathUtil;

public class LaunchRecommendActivity extends BaseLaunchActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch_recommen);
        ImageView view = (ImageView) findViewById(R.id.iv);
        view.setImageBitmap(BitmapUtil.loadBitmap(PathUtil.getPath()));
        initServices();
    }
}
