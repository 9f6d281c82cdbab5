/*
 * The three constructors share init, which installs both clients and the long-press handler. Each
 * of these forwards to the single OnWebClientListener field and does nothing, or returns false,
 * while that field is null. Scrolling moves the head view through onScrollChanged. The file
 * chooser spans two calls: FlyChromeClient stores the page's callback in filePathCallback, and
 * setWebData, called later with the picker's result, answers it and clears the field.
 */
package modulebase.ui.view.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView with a head view above it that scrolls away with the page ("flies" up). Links load in
 * place and are reported to onLoadUrl; a long press on an image reports it to onSaveImage; a page's
 * file chooser goes to onShowFileChooser and its answer comes back through setWebData.
 */
public class WebViewFly extends WebView {
    private View headView;
    private OnWebClientListener onWebClientListener;
    private ValueCallback<Uri[]> filePathCallback;

    public WebViewFly(Context context) {
        super(context);
        init();
    }

    public WebViewFly(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WebViewFly(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setWebViewClient(new FlyWebViewClient());
        setWebChromeClient(new FlyChromeClient());
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                HitTestResult result = getHitTestResult();
                int type = result.getType();
                // Returning false for anything but an image lets the press go on to the WebView's
                // own handling; for image hits getExtra holds the image url.
                if (onWebClientListener == null || (type != HitTestResult.IMAGE_TYPE
                        && type != HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
                    return false;
                }
                onWebClientListener.onSaveImage(result.getExtra());
                return true;
            }
        });
    }

    /**
     * The view above the page that moves up as the page scrolls.
     */
    public void setWebViewHead(View headView) {
        this.headView = headView;
    }

    public void setOnWebClient(OnWebClientListener onWebClientListener) {
        this.onWebClientListener = onWebClientListener;
    }

    /**
     * The picker's result (null when cancelled) for the page's pending file chooser.
     */
    public void setWebData(Intent data) {
        if (filePathCallback == null) {
            return;
        }
        Uri uri = data == null ? null : data.getData();
        filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
        // Cleared so a second result cannot answer the same callback again.
        filePathCallback = null;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (headView == null) {
            return;
        }
        // The head moves up by the scrolled distance but no farther than its own height: with a
        // 120 px head, t = 50 gives -50 and t = 300 gives -120, leaving it just out of view.
        headView.setTranslationY(-Math.min(t, headView.getHeight()));
    }

    class FlyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link loads in this same view; returning true keeps the WebView from loading it
            // a second time.
            view.loadUrl(url);
            if (onWebClientListener != null) {
                onWebClientListener.onLoadUrl(url);
            }
            return true;
        }
    }

    class FlyChromeClient extends WebChromeClient {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
            if (onWebClientListener == null) {
                return false;
            }
            // A callback still waiting is answered with null before it is replaced, so the earlier
            // request ends.
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
            }
            filePathCallback = callback;
            boolean shown = onWebClientListener.onShowFileChooser(webView, callback, params);
            // When the listener declines, the field is cleared unless it has already changed, e.g.
            // because setWebData ran during the listener call.
            if (!shown && filePathCallback == callback) {
                filePathCallback = null;
            }
            return shown;
        }
    }

    public interface OnWebClientListener {
        void onSaveImage(String imageUrl);

        void onLoadUrl(String url);

        boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                  WebChromeClient.FileChooserParams fileChooserParams);
    }
}
