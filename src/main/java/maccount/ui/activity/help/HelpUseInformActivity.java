/*
 * Shows a usage terms or registration agreement page inside the inherited web screen.
 * setContentOther receives the OptionItem, creates the HelpDetailsTask and sends the request. A
 * code 800 reply is loaded either as an address or as HTML; any other code shows the failure view.
 */
package maccount.ui.activity.help;

import android.os.Bundle;

import maccount.net.help.HelpDetailsTask;
import maccount.net.res.help.HelpDetailsRes;

import modulebase.utils.other.ToastUtil;
import modulebase.ui.activity.MBaseWebFlyActivity;
import modulebase.ui.model.OptionItem;

/**使用条款and注册协议
 */
public class HelpUseInformActivity extends MBaseWebFlyActivity {


    private HelpDetailsTask managerDetails;

    @Override
    public void OnBack(int what, Object object,String debugInfo,String s1) {
        dialogDismiss();
        switch (what) {
            case 800:
                HelpDetailsRes res = (HelpDetailsRes) object;
                if (res == null) {
                    ToastUtil.show("协议异常");
                    return;
                }
                // Both branches read content; newsType only decides whether it is loaded as an
                // address or rendered as HTML.
                if ("URL".equals(res.newsType)) {
                    setLoadingUrl(res.content);
                } else {
                    setLoadingHtmlData(res.content);
                }
                loadingSucceed();
                break;
            default:
                loadingFailed();
                break;
        }

        super.OnBack(what, object,debugInfo,s1);
    }

    @Override
    protected void doRequest() {
        managerDetails.request();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentOther(OptionItem item) {
        managerDetails = new HelpDetailsTask(this);

        // Only id 4 sets a bar title and fills the usage terms query. For any other id the request
        // is sent with no query filled here.
        if (item.id == 4) {
            setBarTvText(1, "注册协议");
            managerDetails.fillUsageTermsQuery();
        }
        doRequest();

    }
}
