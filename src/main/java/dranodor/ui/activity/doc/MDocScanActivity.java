/*
 * Scans a QR code, looks up the doctor it encodes, and opens that doctor's card screen. Any other
 * task result restarts the scan.
 */
package dranodor.ui.activity.doc;

import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.ToastUtil;
import modulebase.zxing.activity.MBaseCaptureActivity;

import dranodor.net.docfollow.DocQrCodeQuery;
import dranodor.ui.activity.card.MDocCardActivity;

public class MDocScanActivity extends MBaseCaptureActivity {
    private DocQrCodeQuery docIDManager;

    @Override
    protected void onInit() {
        barViewGone();
    }

    @Override
    protected void onScanResult(String result, String des, String expand) {
        // The query object is created on the first scan and reused for every later rescan.
        if(docIDManager == null){
            docIDManager = new DocQrCodeQuery(this);
        }
        dialogShow();
        docIDManager.setQrcodeval(result);
        docIDManager.request();
    }

    @Override
    public void OnBack(int taskCode, Object result, String error, String stateCode) {
        dialogDismiss();
        // Only task code 300 counts as a finished lookup. The string form of its result is passed
        // to the card screen, and a null result ends the screen with a toast.
        if (taskCode != 300){
            onRestScan();
        }else {
            if (result==null){
                ToastUtil.show("查询医生失败");
                finish();
                return;
            }
            ActivityNavigator.startActivity(MDocCardActivity.class,result.toString());
            finish();
        }
        super.OnBack(taskCode, result, error, stateCode);
    }
}
