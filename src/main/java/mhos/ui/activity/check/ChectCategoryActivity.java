/*
 * Offers five kinds of examination report and opens ChecksActivity for the one tapped. Each branch
 * of onClick sets a kind key and a bar title, then forwards them after the type, yyid and yymc
 * values received from the previous screen. onCreate must store those incoming values before any
 * click can happen, and it registers the five entries as click targets. The type, yyid, yymc and
 * kind key fill the positions that ChecksActivity reads as "arg0" to "arg3".
 */
package mhos.ui.activity.check;

import android.os.Bundle;
import android.view.View;

import mhos.res.LayoutRes;
import mhos.res.ResId;

import modulebase.utils.other.ActivityNavigator;
import modulebase.util.common.LogUtil;
import modulebase.net.res.pat.IllPatRes;
import modulebase.ui.action.MBaseNormalBar;

public class ChectCategoryActivity extends MBaseNormalBar {

    /**
     * Set by each click just before it is forwarded.
     */
    private String checkKind;
    private IllPatRes patCard;
    private String type;
    private String title;

    private String yyid;
    private String yymc;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == ResId.check_1_ll) {
            checkKind = "inspcettyp_bchao";
            title = "B超";
            // Array positions are type, yyid, yymc, checkKind, title. Every branch keeps this
            // order, and only the last two values differ.
            ActivityNavigator.startActivity(ChecksActivity.class, patCard, new String[]{type, yyid, yymc, checkKind, title});


        } else if (v.getId() == ResId.check_2_ll) {
            checkKind = "inspcettyp_pacs";
            title = "放射";
            ActivityNavigator.startActivity(ChecksActivity.class, patCard, new String[]{type, yyid, yymc, checkKind, title});

        } else if (v.getId() == ResId.check_3_ll) {
            checkKind = "inspcettyp_bingli";
            title = "病理";
            ActivityNavigator.startActivity(ChecksActivity.class, patCard, new String[]{type, yyid, yymc, checkKind, title});

        } else if (v.getId() == ResId.check_4_ll) {
            checkKind = "inspcettyp_xindian";
            title = "心电";
            ActivityNavigator.startActivity(ChecksActivity.class, patCard, new String[]{type, yyid, yymc, checkKind, title});

        } else if (v.getId() == ResId.check_5_ll) {
            checkKind = "inspcettyp_neijing";
            title = "内镜";
            ActivityNavigator.startActivity(ChecksActivity.class, patCard, new String[]{type, yyid, yymc, checkKind, title});

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_chect_category);
        setBarBack();
        setBarColor();
        setBarTvText(1, "检查报告");

        patCard = (IllPatRes) getObjectExtra("bean");
        // Expected to be the code chosen on the previous screen, such as "1-1"; ChecksActivity
        // later keeps only its first character.
        type = getStringExtra("arg0");

        yyid = getStringExtra("arg1");
        yymc = getStringExtra("arg2");

        // Each of the five entries routes to onClick. A view with any other id falls through every
        // branch and only gets the base handling.
        findViewById(ResId.check_1_ll).setOnClickListener(this);
        findViewById(ResId.check_2_ll).setOnClickListener(this);
        findViewById(ResId.check_3_ll).setOnClickListener(this);
        findViewById(ResId.check_4_ll).setOnClickListener(this);
        findViewById(ResId.check_5_ll).setOnClickListener(this);

        LogUtil.log("opopopp",patCard+"      "+type+"      "+yyid+"      "+yymc);
    }
}
