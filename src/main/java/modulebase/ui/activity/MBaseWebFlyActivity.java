/*
 * Opens a web screen from an OptionItem passed as the "bean" extra, and its id decides how the
 * content is shown. Type 1 hides the header and loads the item's tag as a URL. Types 2 and 3 fill
 * the title and message header and render the item's extra as HTML. Any other type is handed to
 * setContentOther for subclasses. onCreate has to call setWebView before setContent, because the
 * loading methods use the web view it stores.
 */
package modulebase.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.json.JsonUtils;
import modulebase.util.common.LogUtil;
import modulebase.ui.model.OptionItem;
import modulebase.ui.view.web.WebViewFly;
import res.R;

/**
 * 介绍：html混合app显示界面
 * 通过 "bean" 传递 OptionItem（type、title、url、msg 等信息）
 */
public class MBaseWebFlyActivity extends MBaseWebActivity {

    /**
     * Copied from the item's id in onCreate and read by setContent to choose the display mode.
     */
    private int type;
    private LinearLayout webTitleLl;
    TextView webTitleTv, webMsgTv;

    private void setContent(OptionItem optionItem) {
        switch (type) {
            case 1:
                webTitleLl.setVisibility(View.GONE);
                setLoadingUrl(optionItem.tag);
                break;
            case 2:
            case 3:
                setMsg(optionItem.webTitle, optionItem.webMsg);
                setLoadingHtmlData(optionItem.extra);
                break;
            default:
                setContentOther(optionItem);
                break;
        }
    }

    protected void setContentOther(OptionItem optionItem) {
    }

    private void setMsg(String webTitle, String webMsg) {
        // Each text view is hidden when its text is empty. For example, title "A" with an empty
        // message shows the title, hides the message and keeps the header visible.
        int tvTitleShow = TextUtils.isEmpty(webTitle) ? View.GONE : View.VISIBLE;
        int tvMsgShow = TextUtils.isEmpty(webMsg) ? View.GONE : View.VISIBLE;
        webTitleTv.setText(webTitle);
        webMsgTv.setText(webMsg);

        webTitleTv.setVisibility(tvTitleShow);
        webMsgTv.setVisibility(tvMsgShow);

        // The header is hidden only when both of its texts are hidden.
        if (tvTitleShow == View.GONE && tvMsgShow == View.GONE) {
            webTitleLl.setVisibility(View.GONE);
        } else {
            webTitleLl.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mbase_activity_webview);
        setBarColor();
        setBarBack();
        WebViewFly webView = (WebViewFly) findViewById(R.id.web_view);
        webTitleLl = (LinearLayout) findViewById(R.id.web_title_ll);
        webTitleTv = (TextView) findViewById(R.id.web_title_tv);
        webMsgTv = (TextView) findViewById(R.id.web_msg_tv);

        // The extra is cast without a null check, so the screen needs a "bean" OptionItem to
        // start.
        OptionItem item = (OptionItem) getObjectExtra("bean");
        type = item.id;
        LogUtil.log("WebBean:", JsonUtils.toJson(item));
        String title = item.title;
        if (!TextUtils.isEmpty(title)) {
            setBarTvText(1, title);
        }
        if (item.barGone) {
            barViewGone();
        }
        setWebView(webView);
        webView.setWebViewHead(webTitleLl);
        setContent(item);
        // Runs after setContent, so at creation the header ends up hidden even when setMsg made it
        // visible.
        webTitleLl.setVisibility(View.GONE);
    }


}
