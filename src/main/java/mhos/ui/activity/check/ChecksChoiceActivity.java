/*
 * Lets the user choose between two report categories and opens ChectCategoryActivity for the one
 * picked. onCreate registers this activity as the click handler for both entries. It also keeps
 * the patient from "bean" and the "arg1"/"arg2" strings, which onClick forwards with a type code
 * of "1-1" or "1-2".
 */
package mhos.ui.activity.check;

import android.os.Bundle;
import android.view.View;

import mhos.res.LayoutRes;
import mhos.res.ResId;

import modulebase.utils.other.ActivityNavigator;
import modulebase.net.res.pat.IllPatRes;
import modulebase.ui.action.MBaseNormalBar;

/**
 * 描述：检查报告分类列表
 */
public class ChecksChoiceActivity extends MBaseNormalBar {

    private IllPatRes patCard;
    /**
     * Initialised from "arg0" but overwritten by each click before use, so the forwarded value is
     * always one of the two codes.
     */
    private String type;

    private String yyid;
    private String yymc;

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v.getId() == ResId.check_1_ll) {
            type = "1-1";
            // The array order is type, yyid, yymc, the same order in which ChectCategoryActivity
            // reads "arg0" to "arg2".
            ActivityNavigator.startActivity(ChectCategoryActivity.class, patCard, new String[]{type,yyid,yymc});
        } else if (v.getId() == ResId.check_2_ll) {
            type = "1-2";
            ActivityNavigator.startActivity(ChectCategoryActivity.class, patCard, new String[]{type,yyid,yymc});
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_checks_choice);
        setBarBack();
        setBarColor();
        setBarTvText(1, "检查报告");

        // Clicks on these two views reach onClick, which compares ids; any other view only gets
        // the base handling.
        findViewById(ResId.check_1_ll).setOnClickListener(this);
        findViewById(ResId.check_2_ll).setOnClickListener(this);


        patCard = (IllPatRes) getObjectExtra("bean");
        type = getStringExtra("arg0");

        yyid = getStringExtra("arg1");
        yymc = getStringExtra("arg2");
    }
}
