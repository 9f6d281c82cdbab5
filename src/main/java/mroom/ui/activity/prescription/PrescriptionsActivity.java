/*
 * Hosts two tab pages for one patient, PrescriptionPayPage under 待支付 and ExpressPage under 已支付,
 * above a banner for delivery orders in progress. The patient and code type come from the "bean"
 * and "arg0" extras and go to both pages. ShippingCountTask fetches the order count and answers
 * through OnBack with 300 on success or 301 on failure. setDistributionCount(int) shifts the count
 * by a delta, while setDistributionRest fetches it again. A targeted CodeInfo with code 1 makes
 * both pages reload.
 */
package mroom.ui.activity.prescription;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import modulebase.net.res.pat.IllPatRes;
import modulebase.ui.action.MBaseNormalBar;
import modulebase.ui.adapter.MBasePageStringAdapter;
import modulebase.ui.pages.MBaseViewPage;
import modulebase.utils.other.ActivityNavigator;

import lorrizo.ui.activity.express.ExpressActivity;

import mroom.R;
import mroom.net.invoice.ShippingCountTask;
import mroom.ui.event.CodeInfo;
import mroom.ui.pages.prescription.ExpressPage;
import mroom.ui.pages.prescription.PrescriptionPayPage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 处方界面
 */

public class PrescriptionsActivity extends MBaseNormalBar {
    TabLayout viewPagerIndicator;
    ViewPager viewPager;
    private MBasePageStringAdapter adapter;
    private ImageView distributionIv;
    private TextView distributionTv;
    /**
     * Number of orders in delivery. Zero selects the record icon and text, and any positive value
     * shows the in-delivery message with the number.
     */
    private int count;
    ShippingCountTask manager;

    private ArrayList<String> getTitles() {
        ArrayList<String> titles = new ArrayList<>();
        titles.add("待支付");
        titles.add("已支付");
        return titles;
    }

    /**
     * Both pages get the same patient, the same code type and an empty last argument. Their order
     * matches getTitles: the pay page first, then the express page.
     */
    private ArrayList<MBaseViewPage> getViews() {
        IllPatRes pat = (IllPatRes) getObjectExtra("bean");
        String codeType = getStringExtra("arg0");
        ArrayList<MBaseViewPage> views = new ArrayList<>();
        views.add(new PrescriptionPayPage(this, pat, codeType, ""));
        views.add(new ExpressPage(this, pat, codeType, ""));
        return views;
    }

    private void setDistributionCount() {
        if (count == 0) {
            distributionIv.setImageResource(R.mipmap.prescription_distribution_record);
            distributionTv.setText("药品配送记录");
        } else {
            distributionIv.setImageResource(R.mipmap.prescription_distribution);
            distributionTv.setText("您有" + count + "个订单正在配送中");
        }
    }

    /**
     * Adds a signed delta and clamps the result at zero. For example, a count of 2 with delta −3
     * gives −1, which is stored as 0 and shows the record text.
     */
    public void setDistributionCount(int count2) {
        count += count2;
        if (count < 0) {
            count = 0;
        }
        setDistributionCount();
    }

    /**
     * The argument is ignored, and the count is fetched again through ShippingCountTask and
     * replaced on the 300 callback.
     */
    public void setDistributionRest(int count) {
        doRequest();
    }

    @Override
    protected void doRequest() {
        manager.request();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prescriptions, true);
        setBarTvText(1, "处方检查");
        setBarBack();
        setBarColor();

        findViewById(R.id.prescription_distribution_rl).setOnClickListener(this);
        distributionTv = (TextView) findViewById(R.id.prescription_distribution_tv);
        distributionIv = (ImageView) findViewById(R.id.prescription_distribution_iv);

        viewPagerIndicator = (TabLayout) findViewById(R.id.view_pager_indicator);
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        adapter = new MBasePageStringAdapter(getViews(), getTitles());
        viewPager.setAdapter(adapter);
        viewPagerIndicator.setupWithViewPager(viewPager);
        // manager must exist before the doRequest at the end of onCreate, because doRequest calls
        // manager.request().
        manager = new ShippingCountTask(this);

        EventBus.getDefault().register(this);
        doRequest();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(CodeInfo info) {
        if (!info.isTarget(getClass().getName())) {
            return;
        }
        switch (info.code) {
            case 1:
                // Indexes 0 and 1 are the pay page and the express page built in getViews.
                adapter.pagers.get(0).doRequest();
                adapter.pagers.get(1).doRequest();
                break;
        }
    }

    @Override
    protected void onClick(int id) {
        if (id == R.id.prescription_distribution_rl) {
            ActivityNavigator.startActivity(ExpressActivity.class);
        }
    }

    /**
     * When the running activity receives a new intent, refreshIntent updates the extras, and code
     * type "1" opens ExpressActivity directly.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        refreshIntent(intent);
        String codeType = getStringExtra("arg0");
        if ("1".equals(codeType)) {
            ActivityNavigator.startActivity(ExpressActivity.class);
        }
    }

    /**
     * On 300 loading ends, and a non-null object replaces count after being unboxed to int, while
     * a null object keeps the old count. On 301 loading is marked failed. Every type is then
     * passed on to the base OnBack.
     */
    @Override
    public void OnBack(int backType, Object object, String msg, String value) {
        switch (backType) {
            case 300:
                loadingSucceed();
                if (object == null) {
                    //空数据
                } else {
                    count = (int) object;
                    setDistributionCount();
                }
                break;
            case 301:
                loadingFailed();
                break;
        }
        super.OnBack(backType, object, msg, value);
    }
}
