package modulebase.common.util;

import android.app.Activity;
import android.content.Intent;

/**
 * WeChat settings (pay ids) and sharing. The WeChat SDK is not available, so sharing hands the
 * text and link to whatever app takes a plain-text ACTION_SEND.
 */
public class PayConfig {

    /** Placeholders: the app's WeChat ids are not known here. */
    private static final String APP_ID = "wx_app_id";
    private static final String PARTNER_ID = "wx_partner_id";

    private static final PayConfig INSTANCE = new PayConfig();

    public static PayConfig getInstance() {
        return INSTANCE;
    }

    public static String getAppId() {
        return APP_ID;
    }

    public static String getPartnerId() {
        return PARTNER_ID;
    }

    /** Share to a chat. */
    public void shareToSession(Activity activity, String title, String desc, String url, String imgUrl, int iconRes) {
        share(activity, title, desc, url);
    }

    /** Share to the moments timeline. */
    public void shareToTimeline(Activity activity, String title, String desc, String url, String imgUrl, int iconRes) {
        share(activity, title, desc, url);
    }

    private void share(Activity activity, String title, String desc, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, desc + "\n" + url);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
