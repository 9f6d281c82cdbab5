/*
 * Loads one platform notice and shows its title line and content. The DocNews passed as the "bean"
 * extra supplies the id, and PlatformNoticeTask fetches the full notice. On code 300 with a
 * non-null result, the fetched notice replaces the bean and an EmptyParam is posted so
 * MDocHosNewsActivity reloads. The page is filled only after that. The web view is attached only
 * after a successful load.
 */
package dranodor.ui.activity.hos;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import modulebase.ui.activity.MBaseWebActivity;
import modulebase.ui.view.web.WebViewFly;

import dranodor.AppRes;
import dranodor.net.hospital.api.PlatformNoticeTask;
import dranodor.net.res.home.DocNews;
import dranodor.ui.param.EmptyParam;

/**
 * 公告详情
 */
public class MDocPlatformNoticeDetailActivity extends MBaseWebActivity {

    private TextView titleTv;
    private WebViewFly webViews;
    private PlatformNoticeTask detailManager;
    private DocNews informationNews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppRes.Layout.activity_mdoc_platform_notice_detail, true);

        setBarTvText(1, "公告详情");
        setBarColor();
        setBarBack();

        titleTv = findViewById(AppRes.Id.title_tv);
        webViews = findViewById(AppRes.Id.webview);

        // The bean must be present, because doRequest reads its id.
        informationNews = (DocNews) getObjectExtra("bean");
        doRequest();
    }

    @Override
    protected void doRequest() {
        // A new task is created for each request.
        detailManager = new PlatformNoticeTask(this);
        detailManager.setNoticeId(informationNews.id);
        detailManager.request();
    }

    @Override
    public void OnBack(int what, Object obj, String code, String msg) {
        if(what==300) {
            DocNews news = (DocNews) obj;
            if (news != null) {
                informationNews = news;
                //通知列表页面刷新
                EmptyParam param = new EmptyParam();
                param.targetClass = MDocHosNewsActivity.class;
                org.greenrobot.eventbus.EventBus.getDefault().post(param);

                // The web view is set before setNoticeDetail, because the HTML and URL loaders
                // write into it.
                setWebView(webViews);
                setNoticeDetail();
            }
            else
                loadingFailed();
        }else{
            loadingFailed();
        }
        super.OnBack(what, obj, code, msg);
    }

    private void setNoticeDetail() {
        if (informationNews == null)
            return;

        Integer integer = informationNews.viewCount;
        titleTv.setVisibility(View.VISIBLE);
        // The line shows the view count, then "阅读", then the source name: a count of 12 gives
        // "12阅读   " followed by the source, and a null count prints "null".
        titleTv.setText(integer + "阅读   " + informationNews.getSourceName());

        String newsType = informationNews.newsType;
        // NEWS content is loaded as HTML, and URL or EXTERNALLINKS content is loaded as an
        // address. Other types load nothing but still report success.
        switch (newsType) {//NEWS  URL  EXTERNALLINKS
            case "NEWS":
                setLoadingHtmlData(informationNews.content);
                break;
            case "URL":
            case "EXTERNALLINKS":
                setLoadingUrl(informationNews.content);
                break;
        }

        loadingSucceed();
    }
}
