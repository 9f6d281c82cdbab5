/*
 * Lets the user pick a body part from a figure (GuidePatImagePage) or from a list (GuideListPage),
 * shown as two pages behind two tab labels. symptomDetails receives a chosen part and needs an age
 * first. When no age is set, it holds the part in bean and primes the SexAgeDialog with the
 * current sex. The dialog answers through onDialogBack with an age and a sex. A sex change updates
 * both pages; with an unchanged sex, the held part is stamped with sex and age and opens the
 * symptom screen.
 */
package mhos.ui.activity.guide;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.ArrayList;

import mhos.R;
import mhos.net.res.guide.PartsRes;
import mhos.ui.dialog.guide.SexAgeDialog;
import mhos.ui.guide.GuideListPage;
import mhos.ui.guide.GuidePatImagePage;

import modulebase.utils.other.ActivityNavigator;
import modulebase.ui.action.MBaseNormalBar;
import modulebase.ui.adapter.MBasePageAdapter;
import modulebase.ui.pages.MBaseViewPage;

/**
 * Description: 智能导诊
 */


public class HosGuideActivity extends MBaseNormalBar {


    private MBasePageAdapter adapter;
    private TextView tabImageTv;
    private TextView tabBoyTv;
    private ViewPager vp;
    private SexAgeDialog dialog;
    /**
     * Stays null until the dialog reports an age; symptomDetails treats an empty age as not yet
     * given.
     */
    private String age;
    /**
     * Starts as "1" and is replaced by whatever sex the dialog returns.
     */
    private String sex = "1";
    /**
     * The part waiting for an age: set when symptomDetails runs without one and cleared once an
     * age is known.
     */
    private PartsRes bean;

    private ArrayList<MBaseViewPage> getView() {
        ArrayList<MBaseViewPage> viewList = new ArrayList<>();
        viewList.add(new GuidePatImagePage(this));
        viewList.add(new GuideListPage(this));
        return viewList;
    }

    /**
     * 修改标题显示
     *
     * @param index
     */

    private void optionTab(int index) {
        // Index 0 gives the left label the selected background with white text and the right label
        // the unselected look; any other index reverses them.
        if (index == 0) {
            tabImageTv.setBackgroundResource(R.drawable.guide_select_left_true_bg);
            tabImageTv.setTextColor(0xFFFFFFFF);
            tabBoyTv.setBackgroundResource(R.drawable.guide_select_right_false_bg);
            tabBoyTv.setTextColor(0xFF0893FF);
        } else {
            tabImageTv.setBackgroundResource(R.drawable.guide_select_left_false_bg);
            tabImageTv.setTextColor(0xFF0893FF);
            tabBoyTv.setBackgroundResource(R.drawable.guide_select_right_true_bg);
            tabBoyTv.setTextColor(0xFFFFFFFF);
        }
    }


    @Override
    protected void onClick(int viewId) {
        if (viewId == R.id.tab_image_tv) {
            // The page listener also calls optionTab when the page actually changes; this direct
            // call keeps the labels right when the tapped page is already showing.
            vp.setCurrentItem(0, true);
            optionTab(0);
        }
        if (viewId == R.id.tab_body_tv) {
            vp.setCurrentItem(1, true);
            optionTab(1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hos_activity_guide);
        setBarColor();
        setBarBack();
        setBarTvText(1, "智能导诊");
        tabImageTv = (TextView) findViewById(R.id.tab_image_tv);
        tabBoyTv = (TextView) findViewById(R.id.tab_body_tv);
        vp = (ViewPager) findViewById(R.id.pager);
        adapter = new MBasePageAdapter(getView());
        vp.setAdapter(adapter);
        tabImageTv.setOnClickListener(this);
        tabBoyTv.setOnClickListener(this);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                optionTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        dialog = new SexAgeDialog(this);
        dialog.setListener(this);
    }

    @Override
    public void onDialogBack(int from, int result, String... values) {
        super.onDialogBack(from, result, values);
        // Result 1 carries the age in values[0] and the sex in values[1]; other results reach only
        // the base handler.
        if (result == 1) {
            dialog.dismiss();
            age = values[0];
            String old = sex;
            sex = values[1];
            // Sex strings are compared by value. Example: old "1" and new "2" give change true, so
            // the list page shows the parts for "2" and the figure page switches too.
            boolean change = !old.equals(sex);
            if (change) {
                sexChange(sex);
                GuidePatImagePage imgPage = (GuidePatImagePage) this.adapter.pagers.get(0);
                imgPage.setSex(sex);
            }
            // With change true the held part is stamped but no screen opens; with change false the
            // held part opens HosGuideSymptomActivity.
            symptomDetails(bean, change);
        }
    }

    /**
     * 性别改变触发
     *
     * @param sex
     */

    public void sexChange(String sex) {
        // The stored sex is updated before the list page is asked to show that sex's parts.
        this.sex = sex;
        GuideListPage listPage = (GuideListPage) this.adapter.pagers.get(1);
        listPage.showParts(sex);
    }

    /**
     * 查看症状详情
     *
     * @param parts
     * @param newSex
     */

    public void symptomDetails(PartsRes parts, boolean newSex) {
        // With no age yet, this call remembers the part, presets the dialog's sex and stops;
        // onDialogBack later passes the stored part back in.
        if (TextUtils.isEmpty(age)) {
            dialog.setSex(sex);
            bean = parts;
            return;
        }
        // Clearing bean means a later dialog answer finds no part pending.
        bean = null;
        parts.partSex = sex;
        parts.age = age;
        // The part carries sex and age to the symptom screen as its extra, and newSex suppresses
        // the navigation.
        if (!newSex) ActivityNavigator.startActivity(HosGuideSymptomActivity.class, parts);
    }
}
