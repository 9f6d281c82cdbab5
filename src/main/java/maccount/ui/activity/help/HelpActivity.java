/*
 * Lists help entries and opens the chosen one in MBaseWebFlyActivity. The "arg0" extra picks the
 * mode: "1" fills the list locally with two fixed entries, and "2" loads guide entries through
 * HelpListTask, whose reply arrives in OnBack as code 300. Tapping an item sends a HelpDetailsTask
 * request. Its code 800 reply is turned into an OptionItem for the web screen. Any other arg0
 * value sets no title and loads nothing.
 */
package maccount.ui.activity.help;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import maccount.R;
import maccount.net.help.HelpDetailsTask;
import maccount.net.help.HelpListTask;
import maccount.net.res.help.HelpDetailsRes;
import maccount.net.res.help.HelpRes;
import maccount.ui.adapter.HelpListAdapter;

import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.ToastUtil;
import modulebase.ui.action.MBaseNormalBar;
import modulebase.ui.activity.MBaseWebFlyActivity;
import modulebase.ui.model.OptionItem;

/**帮助指南/关于我们
 * arg0 帮助=2  关于我们=1
 *
 */
public class HelpActivity extends MBaseNormalBar implements AdapterView.OnItemClickListener {

    ListView lv;
    private HelpListAdapter adapter;
    private HelpListTask manager;
    private HelpDetailsTask managerDetails;

    private String type;

    /**
     * Builds the about-mode list from two entries that carry only a title and no id, so tapping
     * one makes onItemClick look its details up by title.
     */
    private void onAbout() {
        List<HelpRes> aboutList = new ArrayList<>();
        HelpRes u = new HelpRes();
        u.title = "关于我们";
        aboutList.add(u);

        u = new HelpRes();
        u.title = "使用条款";
        aboutList.add(u);

        adapter.setItems(aboutList);
        loadingSucceed();
    }

    @Override
    public void OnBack(int what, Object object,String debugInfo,String s1) {
        dialogDismiss();
        switch (what) {
            case 300:
                List<HelpRes> items = (List<HelpRes>) object;
                adapter.setItems(items);
                loadingSucceed();
                break;
            case 800:
                HelpDetailsRes res = (HelpDetailsRes) object;
                if (res == null) {
                    ToastUtil.show("协议异常");
                    return;
                }
                OptionItem item = new OptionItem();
                // A URL-type article passes its sourceUrl in tag with id 1. Any other type passes
                // its content in extra with id 2, so the id tells which field carries the page.
                if ("URL".equals(res.newsType)) {
                    item.tag = res.sourceUrl;
                    item.title = res.title;
                    item.id = 1;
                } else {
                    item.extra = res.content;
                    item.id = 2;
                    item.title = res.title;
                }
                ActivityNavigator.startActivity(MBaseWebFlyActivity.class, item);
                break;
            default:
                // Other codes count as failures. The failure view appears only while nothing is
                // listed, so a failed detail request leaves an already loaded list on screen.
                if (adapter.getCount() == 0) {
                    loadingFailed();
                }
                break;
        }

        // Because the null-details branch returns early, the inherited OnBack is skipped for that
        // case.
        super.OnBack(what, object,debugInfo,s1);
    }

    @Override
    protected void doRequest() {
        manager.request();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mbase_view_list, true);

        setBarBack();
        setBarColor();

        lv = (ListView) findViewById(R.id.lv);
        adapter = new HelpListAdapter();
        lv.setOnItemClickListener(this);
        lv.setAdapter(adapter);

        manager = new HelpListTask(this);
        managerDetails = new HelpDetailsTask(this);

        type = getStringExtra("arg0");
        if ("1".equals(type)) {
            setBarTvText(1, "关于");
            onAbout();
        }
        if ("2".equals(type)) {
            setBarTvText(1, "就诊指南");
            // Only guide mode reaches the network here, and fillGuideQuery must set the query
            // before doRequest sends it.
            manager.fillGuideQuery();
            doRequest();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Items with an id are fetched by id. Items without one, such as the two about entries,
        // are fetched by title. The dialog shown below is dismissed at the start of OnBack.
        HelpRes item = adapter.getItem(position);
        String s = item.id;
        if (!TextUtils.isEmpty(s)) {
            managerDetails.fillNewsById(s);
        } else {
            managerDetails.fillNewsTitle(item.title);
        }
        dialogShow();
        managerDetails.request();
    }
}
