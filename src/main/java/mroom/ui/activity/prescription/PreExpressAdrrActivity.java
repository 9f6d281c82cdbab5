/*
 * Lets the user pick a delivery address for a prescription invoice, submits a delivery order for
 * it and moves on to paying the delivery fee. The invoice comes from the "bean" extra in
 * onInitData. Picking an address stores it and sends ExpressAddTask, whose reply (what 900) opens
 * PreExpressPayActivity with the order id and fee and closes this screen.
 */
package mroom.ui.activity.prescription;

import lorrizo.net.express.ExpressAddTask;
import lorrizo.net.req.express.InvoiceInfo;
import lorrizo.net.res.express.ExpressAddrRes;
import lorrizo.net.res.express.ExpressRes;
import lorrizo.ui.activity.express.ExpressAddrOptionActivity;

import modulebase.utils.other.ActivityNavigator;

public class PreExpressAdrrActivity extends ExpressAddrOptionActivity {

    private InvoiceInfo invoiceInfo;

    private ExpressAddTask expressAddManager;

    private ExpressAddrRes addr;

    @Override
    public void OnBack(int what, Object data, String error,String code) {
        dialogDismiss();
        switch (what){
            case 900:
                ActivityNavigator.startActivity(PreExpressPayActivity.class,new String[]{((ExpressRes)data).id,((ExpressRes)data).expressFee});
                finish();
                break;
        }
        super.OnBack(what, data, error, code);
    }

    @Override
    protected void onInitData() {
        invoiceInfo = (InvoiceInfo) getObjectExtra("bean");
    }

    @Override
    protected void onOptionAddr(ExpressAddrRes data) {
        addr=data;
        onExpress();
    }

    private void onExpress(){
        // The task is created on the first pick and reused for later picks.
        if(null==expressAddManager){
            expressAddManager=new ExpressAddTask(this);
        }
        dialogShow();
        expressAddManager.fillExpress(invoiceInfo.pat,invoiceInfo,addr);
        expressAddManager.request();
    }
}
