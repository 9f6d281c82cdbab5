/*
 * Shows a protocol page in a web view, described by an OptionItem passed as the "bean" extra, with
 * agree and disagree buttons under it. The item's id picks how content loads: 1 loads the URL in
 * tag, 2 and 3 fill the header from subtitle and iconUrl and load extra as HTML, and any other id
 * goes to the overridable setContentOther. A tap on either button posts a FlagParam aimed at
 * ServiceIntroductionActivity, with flag true for agree and false for disagree, and then closes
 * the screen.
 */
package dranodor.ui.activity.nurse;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import modulebase.ui.activity.MBaseWebActivity;
import modulebase.ui.model.OptionItem;
import modulebase.ui.view.web.WebViewFly;
import modulebase.util.common.LogUtil;

import dranodor.R;
import dranodor.ui.param.FlagParam;

import com.common.json.JsonUtils;

import org.greenrobot.eventbus.EventBus;

public class NurseProtocolActivity extends MBaseWebActivity {

    private LinearLayout webTitleLl;
    TextView webTitleTv, webMsgTv;

    private void initViews() {
        findViewById(R.id.disagree_tv).setOnClickListener(this);
        findViewById(R.id.agree_tv).setOnClickListener(this);
    }

    private int type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mdoc_activity_nurse_protocol);
        setBarColor();
        setBarBack();

        // These ids come from web.R, not from this module's R.
        WebViewFly webViewFly = (WebViewFly) findViewById(web.R.id.web_view);
        webTitleLl = (LinearLayout) findViewById(web.R.id.web_title_ll);
        webTitleTv = (TextView) findViewById(web.R.id.web_title_tv);
        webMsgTv = (TextView) findViewById(web.R.id.web_msg_tv);

        OptionItem itemBean = (OptionItem) getObjectExtra("bean");
        type = itemBean.id;
        LogUtil.log("WebBean:", JsonUtils.toJson(itemBean));
        String title = itemBean.title;
        if (!TextUtils.isEmpty(title)) setBarTvText(1, title);
        // A selected item hides the bar view.
        if (itemBean.selected) barViewGone();
        setWebView(webViewFly);
        webViewFly.setWebViewHead(webTitleLl);
        // Hidden before setContent, which shows it again when setMsg has a title or message.
        webTitleLl.setVisibility(View.GONE);
        setContent(itemBean);
        initViews();
    }

    private void setContent(OptionItem item) {
        switch (type) {
            case 1://加载url
                // URL pages never show the custom header.
                webTitleLl.setVisibility(View.GONE);
                setLoadingUrl(item.tag);
                break;
            case 2:
            case 3:
                setMsg(item.subtitle, item.iconUrl);
                setLoadingHtmlData(item.extra);
                break;
            default:
                setContentOther(item);
                break;
        }
    }

    // 子类继承，根据自己项目业务设计展示内容
    protected void setContentOther(OptionItem item) {

    }

    private void setMsg(String title, String msg) {
        boolean noTitle = TextUtils.isEmpty(title);//自定义顶部标题
        boolean noMsg = TextUtils.isEmpty(msg);//自定义顶部消息
        int msgVisibility = noMsg ? View.GONE : View.VISIBLE;
        int titleVisibility = noTitle ? View.GONE : View.VISIBLE;
        webTitleTv.setText(title);
        webMsgTv.setText(msg);
        webTitleTv.setVisibility(titleVisibility);
        webMsgTv.setVisibility(msgVisibility);
        // The header block shows if either text is non-empty; for title "A" and an empty message,
        // only the title line and the block are visible.
        if (titleVisibility == View.GONE && msgVisibility == View.GONE)
            webTitleLl.setVisibility(View.GONE);
        else webTitleLl.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onClick(int id) {
        super.onClick(id);
        FlagParam param = new FlagParam();
        if (id == R.id.disagree_tv) {
            param.flag = false;
        }
        if (id == R.id.agree_tv) {
            param.flag = true;
        }
        // The event names ServiceIntroductionActivity as its target, and finish closes this screen
        // right after posting.
        param.targetClass = ServiceIntroductionActivity.class;
        EventBus.getDefault().post(param);
        finish();
    }
}
