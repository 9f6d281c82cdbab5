/*
 * Lets the user pick a delivery address for a prescription and then requests drug delivery to it.
 * The prescription id comes from arg0. When the parent screen reports the chosen address, a
 * DrugDeliveryRequest is sent. A 240 reply opens the fee payment screen with the returned id and
 * express fee, then closes this screen.
 */
package evnelia.ui.activity.mine;

import evnelia.net.continuation.DrugDeliveryRequest;
import evnelia.net.res.prescriptions.RreExpressRes;

import modulebase.utils.other.ActivityNavigator;
import lorrizo.net.res.express.ExpressAddrRes;
import lorrizo.ui.activity.express.ExpressAddrOptionActivity;

/**
 * 快递送货
 */
public class ContinuePreExpressAdrrActivity extends ExpressAddrOptionActivity {

    private String id;
    private DrugDeliveryRequest drugDeliveryManager;
    private ExpressAddrRes addr;

    @Override
    protected void onInitData() {
        id = getStringExtra("arg0");
    }

    @Override
    protected void onOptionAddr(ExpressAddrRes addr) {
        // Kept in a field because onExpress reads the address from there.
        this.addr = addr;
        onExpress();
    }

    private void onExpress() {
        if (drugDeliveryManager == null) {
            drugDeliveryManager = new DrugDeliveryRequest(this);
        }
        drugDeliveryManager.setConsignee(id, addr.mobile, addr.name, addr.areaCode, addr.address);
        dialogShow();
        drugDeliveryManager.request();
    }

    @Override
    public void OnBack(int what, Object object, String url, String error) {
        dialogDismiss();
        // Other codes only close the dialog and go to super.
        if (what == 240) {
            RreExpressRes res = (RreExpressRes) object;
            ActivityNavigator.startActivity(ContinuePreExpressPayActivity.class, new String[]{res.id, res.expressFee});
            finish();
        }
        super.OnBack(what, object, url, error);
    }
}
