/*
 * Shows one information item in a WebView. The title and item id arrive as extras arg0 and arg1.
 * The id is set on an InformationDetailsTask, and OnBack renders the result either as an external
 * URL or as inline HTML.
 */
package information.ui.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import information.R;
import information.net.res.InformationIntroRes;
import information.net.task.InformationDetailsTask;

import modulebase.ui.action.MBaseNormalBar;

public class InformationDetailsActivity extends MBaseNormalBar {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview, true);
        setBarColor();
        setBarBack();
        // HealthInformationAdapter starts this screen with a fixed title first and the item id
        // second.
        String title = getStringExtra("arg0");
        String id = getStringExtra("arg1");
        setBarTvText(1, title);
        webView = (WebView) findViewById(R.id.web_view);
        WebSettings webSettings = webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        manager = new InformationDetailsTask(this);
        manager.setId(id);
        doRequest();
    }

    private InformationDetailsTask manager;

    @Override
    protected void doRequest() {
        manager.request();
    }

    @Override
    public void OnBack(int code, Object result, String url_tag, String errorMsg) {
        switch (code) {
            default:
                loadingFailed();
                break;
            case 300:
                InformationIntroRes res = (InformationIntroRes) result;
                // A null result is replaced by an empty object. Its newsType is then null, so it
                // takes the inline HTML branch.
                if(res==null)
                    res=new InformationIntroRes();
                // URL items keep the bar title taken from the extras; only the HTML branch
                // replaces it with the item's own title.
                if ("URL".equals(res.newsType)) {
                    webView.loadUrl(res.content);
                } else {
                    String htm = res.content;
                    // The style rule stretches every image to the WebView width. The item title is
                    // prepended as a centred heading above the content.
                    String style = "<style>img{border:0;width:100%;}</style>";
                    String title = "<h3 align = center >" + res.title + "</h3>";
                    htm = style + title + htm;
                    webView.loadDataWithBaseURL(null, htm, "text/html", "utf-8", null);
                    setBarTvText(1, res.title);
                }
                loadingSucceed();
                break;
        }
        super.OnBack(code, result, url_tag, errorMsg);
    }
}
