/*
 * Shows a screen titled 专科护理 whose whole content is the view built by NursePager, with a back
 * button and a coloured title bar set up after the content.
 */
package dranodor.ui.activity.doc;

import android.os.Bundle;

import modulebase.ui.action.MBaseNormalBar;
import dranodor.ui.pages.query.NursePager;

/**
 * 专科护理
 */
public class MDocNurseActivity extends MBaseNormalBar {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new NursePager(this).getView());
        setBarBack();
        setBarColor();
        setBarTvText(1,"专科护理");
    }
}
