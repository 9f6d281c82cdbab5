/*
 * Hosts a WebViewFly as a hybrid HTML page screen: a subclass hands over the view through
 * setWebView, which applies the shared WebSettings and installs WebClientListener. After that,
 * pages are shown with setLoadingUrl or setLoadingHtmlData, and Java objects are exposed with
 * onJsCallAanroid. Page events come back through the listener: a base64 image from the page is
 * turned into a Bitmap for the onBitmap hook, and a file-chooser request opens the gallery, whose
 * result returns through onActivityResult to the web view. Every method that touches webView
 * assumes setWebView has already run with a non-null view.
 */
package modulebase.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import modulebase.util.image.BitmapUtil;
import modulebase.util.common.LogUtil;
import modulebase.ui.action.MBaseNormalBar;
import modulebase.ui.view.web.WebViewFly;

/**
 * 介绍：html混合app显示界面
 */
public class MBaseWebActivity extends MBaseNormalBar {

    /**
     * Request code for the gallery pick started by onShowFileChooser and matched again in
     * onActivityResult.
     */
    private final static int REQUEST_CODE_PICK_PHOTO = 12;
    private WebViewFly webView;

    private String urlTest = "https://www.duba.com";
    private String urlTest1 = "https://app-html5.example/assets/eyewear/?comefrom=app";
    private String urlTest2 = "http://test-web.example/app_test/?versin=1.0.112#/doc/article/5b641ed8e4b07be1883c3797";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked-image Intent is passed to the web view for any result code, so a cancelled
        // pick still reaches setWebData.
        switch (requestCode) {
            case REQUEST_CODE_PICK_PHOTO:
                webView.setWebData(data);
                break;
        }
    }

    @Override
    protected void onBackBar() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and only leaves the screen once there is no
        // earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * 显示的图片
     */
    protected void onBitmap(Bitmap bitmap) {

    }

    /**
     * android 调用js
     */
    protected void onCallJs() {
        // Works on any API level by loading a javascript: URL, and it cannot return a value to
        // Java.
        webView.loadUrl("javascript:callJS()");
    }

    /**
     * android 调用js
     */
    protected void onCallJs19() {
        // evaluateJavascript exists only from API 19 on, and it delivers the script's result to
        // the callback, which ignores it here.
        webView.evaluateJavascript("javascript:callJS()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            webView.clearCache(true);
            webView.clearHistory();
        }
        super.onDestroy();

    }

    /**
     * 注册java对象供js调用
     * html调用 window.android.xxx()
     */
    @SuppressLint("AddJavascriptInterface")
    protected void onJsCallAanroid(Object object) {
        // The object is exposed to page scripts as window.android.
        webView.addJavascriptInterface(object, "android");
    }

    /**
     * 设置界面显示
     */
    protected void setLoadingHtmlData(String html) {
        // The prepended style makes every image fill the page width without a border before the
        // caller's HTML is rendered as UTF-8 text/html.
        webView.loadDataWithBaseURL(null, "<style>img{border:0;width:100%;}</style>" + html, "text/html", "utf-8", null);
    }

    /**
     * 设置界面显示
     */
    protected void setLoadingUrl(String url) {
        webView.loadUrl(url);
        LogUtil.log(" url", url);
    }

    /**
     * 设置全局配置
     */
    protected void setSetting() {
        WebSettings settings = webView.getSettings();

        // 排版适应屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        settings.setDefaultTextEncodingName("UTF-8");// 设置编码格式
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);// 不阻止加载网络图片
        // android 5.0以上默认不支持Mixed Content
        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21 on, pages served over HTTPS can still load some HTTP sub-resources in
            // compatibility mode.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 允许媒体自动播放
        if (Build.VERSION.SDK_INT >= 17) {
            // Only from API 17 on can media start playing without a user gesture.
            settings.setMediaPlaybackRequiresUserGesture(false);
        }

        settings.setDatabaseEnabled(true);//开启数据库存储
        settings.setAppCacheEnabled(true);//开启应用缓存
        // 8 * 1024 * 1024 bytes gives an 8 MB application cache, stored in the app's cache
        // directory.
        settings.setAppCacheMaxSize(8 * 1024 * 1024);//设置缓存大小
        settings.setAppCachePath(getApplication().getCacheDir().getAbsolutePath());//设置缓存路径
        settings.setDomStorageEnabled(true);//开启DOM storage API 功能
        settings.setSavePassword(false);// 密码
        settings.setAllowFileAccess(false);// 禁止访问文件数据

        // Removes any objects registered under these three names, so page scripts cannot reach
        // them through the web view.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.setOnWebClient(new WebClientListener());
    }

    /**
     * 设置html显示
     */
    protected void setWebView(WebViewFly webView) {
        // A null view is ignored, leaving webView unset.
        if (webView == null) {
            return;
        }
        this.webView = webView;
        setSetting();
        setBarBackClose();
    }

    class WebClientListener implements WebViewFly.OnWebClientListener {

        @Override
        public void onSaveImage(String imageUrl) {
            LogUtil.log("保存的图片", imageUrl);
            // Only the JPEG and PNG data-URI prefixes are stripped, so
            // "data:image/png;base64,iVBO..." becomes "iVBO...", and any other prefix is passed on
            // to the decoder unchanged.
            String photoUrl = imageUrl.replace("data:image/jpeg;base64,", "").replace("data:image/png;base64,", "");
            LogUtil.log("保存的图片", photoUrl);
            Bitmap bitmap = BitmapUtil.base64ToBitmap(photoUrl);
            onBitmap(bitmap);
        }

        @Override
        public void onLoadUrl(String webUrl) {

        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // 打开相册
            Intent photoIntent = new Intent(Intent.ACTION_PICK,                                 //相册的意图
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Returning true tells WebView that the chooser is being handled here, and the pick
            // result arrives later under REQUEST_CODE_PICK_PHOTO.
            startActivityForResult(photoIntent, REQUEST_CODE_PICK_PHOTO);
            return true;
        }
    }

}
