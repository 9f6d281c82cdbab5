/*
 * Shows one prescription invoice passed as the "bean" extra. It has a header with a barcode of the
 * patient's record number and the invoice summary, a list of invoice detail groups loaded by
 * InvoiceDetailTask, and action buttons chosen by the invoice type. Tapping a group opens its drug
 * lines in PrescriptionProjectActivity, and the guide buttons open GoHospitalDialog. The
 * home-delivery button queries ExpressDetailsTask and either reports a delivery or opens the
 * address picker, and the pay button opens RecipePayActivity. Both task replies arrive in OnBack,
 * told apart by what.
 */
package mroom.ui.activity.prescription;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.library.baseui.utils.text.ColorTextUtils;

import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.ToastUtil;
import modulebase.ui.action.MBaseNormalBar;
import modulebase.ui.activity.MBaseCodeActivity;

import lorrizo.net.express.ExpressDetailsTask;
import lorrizo.net.req.express.InvoiceInfo;

import mroom.R;
import mroom.net.invoice.InvoiceDetailTask;
import mroom.net.res.prescription.InvocieDrug;
import mroom.net.res.prescription.InvoiceDetailInfo;
import mroom.net.res.prescription.UnpaidDetailInfo;
import mroom.net.res.prescription.UnpaidDrug;
import mroom.ui.activity.pay.RecipePayActivity;
import mroom.ui.adapter.prescription.InvoiceDetailAdapter;
import mroom.ui.hospital.GoHospitalDialog;

import com.code.lib.encode.bar.BarcodeCreator;

public class PrescriptionDetailsActivity extends MBaseNormalBar implements AdapterView.OnItemClickListener {

    private InvoiceDetailTask prescriptionDetailsManager;
    private ExpressDetailsTask expressDetailsManager;

    private InvoiceDetailAdapter adapter;

    private InvoiceInfo invoiceInfo;

    private GoHospitalDialog dialogGoHos;

    TextView prescriptionExamineTv,prescriptionHosTv,prescriptionHomeTv,prescriptionPayTv;

    ListView lv;

    /**
     * Patient record number for the invoice's hospital; when empty there is no barcode, and the
     * header shows "暂无".
     */
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prescription_details,true);
        setBarTvText(1,"处方检查");
        setBarBack();
        setBarColor();

        prescriptionExamineTv=findViewById(R.id.prescription_examine_tv);
        prescriptionHosTv=findViewById(R.id.prescription_hos_tv);
        prescriptionHomeTv=findViewById(R.id.prescription_home_tv);
        prescriptionPayTv=findViewById(R.id.prescription_pay_tv);
        lv=findViewById(R.id.lv);
        findViewById(R.id.prescription_examine_tv).setOnClickListener(this);
        findViewById(R.id.prescription_hos_tv).setOnClickListener(this);
        findViewById(R.id.prescription_home_tv).setOnClickListener(this);
        findViewById(R.id.prescription_pay_tv).setOnClickListener(this);

        invoiceInfo=(InvoiceInfo) getObjectExtra("bean");
        // This must be read before addHead, which builds the barcode and the label from it.
        code = invoiceInfo.pat.getCompatRecordNumber(invoiceInfo.hosId);

        // The header is added before the adapter is set, as ListView expects, and it occupies
        // position 0, which onItemClick allows for.
        addHead();
        // setState needs the four buttons found above.
        setState();
        adapter=new InvoiceDetailAdapter();
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);

        prescriptionDetailsManager =new InvoiceDetailTask(this);
        expressDetailsManager=new ExpressDetailsTask(this);

        prescriptionDetailsManager.setInvoiceId(invoiceInfo.invID);

        doRequest();
    }

    @Override
    protected void doRequest() {
        prescriptionDetailsManager.request();
    }

    private void addHead(){
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_prescription_details_head, null);
        ImageView codeIv=inflate.findViewById(R.id.order_code_iv);
        TextView codeTv=inflate.findViewById(R.id.order_code_tv);
        if(!TextUtils.isEmpty(code)){
            // Builds a 600 by 210 barcode; its tap listener is only set when a code exists, so the
            // code action in onClick can't fire without one.
            Bitmap bitmap= BarcodeCreator.createBarcode(this,code,600,210,false);
            codeIv.setImageBitmap(bitmap);
            codeIv.setOnClickListener(this);
        }

        codeTv.setText("病案号："+(TextUtils.isEmpty(code)?"暂无":code));

        TextView stateTv=inflate.findViewById(R.id.order_state_tv);
        TextView projectNameTv=inflate.findViewById(R.id.order_project_name_tv);
        TextView projectPriceTv=inflate.findViewById(R.id.order_project_price_tv);
        TextView priceManTv=inflate.findViewById(R.id.order_price_man_tv);
        TextView billTv=inflate.findViewById(R.id.order_bill_tv);
        TextView timeTv=inflate.findViewById(R.id.order_time_tv);
        TextView remarkTv=inflate.findViewById(R.id.order_remark_tv);

        projectNameTv.setText(invoiceInfo.getInvoiceCateDesc());
        projectPriceTv.setText(ColorTextUtils.formatPrice(invoiceInfo.totalAmount));
        timeTv.setText(invoiceInfo.invDate);
        billTv.setText(invoiceInfo.invNo);
        priceManTv.setText("");
        remarkTv.setText("");
        // The state, price-person and remark rows are always hidden in this header.
        stateTv.setVisibility(View.GONE);
        inflate.findViewById(R.id.order_remark_ll).setVisibility(View.GONE);
        inflate.findViewById(R.id.order_price_man_ll).setVisibility(View.GONE);

        lv.addHeaderView(inflate);
    }

    @Override
    public void OnBack(int what, Object data,String error,String code) {
        switch (what){
            case 300:
                List<InvoiceDetailInfo> ddrs= (List<InvoiceDetailInfo>) data;
                // what 300 is the detail list reply, and the list is handed to the adapter.
                adapter.setItems(ddrs);
                loadingSucceed();
                break;
            case 1000:
                // what 1000 is the delivery query: a non-null result shows the in-delivery toast,
                // while null opens the address picker with this invoice to start a delivery.
                if(data!=null){
                    ToastUtil.show("正在配送");
                }else{
                    ActivityNavigator.startActivity(PreExpressAdrrActivity.class,invoiceInfo);
                }
                break;

            default:
                // Any other what value shows the load-failed state.
                loadingFailed();
                break;
        }
        // Dismisses the progress dialog that the delivery query opened; this runs for every reply.
        dialogDismiss();
        super.OnBack(what, data , error,code);
    }

    @Override
    protected void onClick(int id) {
        if(id==R.id.order_code_iv){
            ActivityNavigator.startActivity(MBaseCodeActivity.class,new String[]{code});
        }
        if(id==R.id.prescription_examine_tv){
            // Index 1 or 2 picks which guide GoHospitalDialog shows, for the examine and hospital
            // buttons.
            dialogShow(1);
        }
        if(id==R.id.prescription_hos_tv){
            dialogShow(2);
        }
        if(id==R.id.prescription_home_tv){
            //配送详情
            expressDetailsManager.setInvoiceNo(invoiceInfo.invNo);
            expressDetailsManager.request();
            // The no-argument overload is the progress dialog closed in OnBack, not the guide
            // dialog.
            dialogShow();
        }
        if(id==R.id.prescription_pay_tv){
            ActivityNavigator.startActivity(RecipePayActivity.class);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header, so positions shift down by one. With 4 items, position 0 gives
        // -1 and position 4 gives 3, the last item; both are ignored, and only positions 1 to 3
        // open a group.
        int p=position-1;
        if(p<0||p==adapter.getCount()-1){
            return;
        }

        InvoiceDetailInfo info = adapter.getItem(p);

        UnpaidDetailInfo bean=new UnpaidDetailInfo();
        bean.deptName=invoiceInfo.admLoc;
        bean.projectName=info.itemCateDesc;

        List<InvocieDrug> list=info.list;
        // A group without drugs opens with an empty list.
        if(list==null){
            list=new ArrayList<>();
        }

        List<UnpaidDrug> dList=new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            InvocieDrug d = list.get(i);
            // Copies each drug line's fee, quantity, price, unit and name into the unpaid-drug
            // form that the project screen takes.
            UnpaidDrug wd=new UnpaidDrug();
            wd.itemAmount=d.fee;
            wd.itemNumber=d.qty;
            wd.itemUnitPrice=d.price;
            wd.itemUnit=d.uom;
            wd.itemName=d.itemDesc;
            dList.add(wd);
        }
        bean.list=dList;

        ActivityNavigator.startActivity(PrescriptionProjectActivity.class,bean);
    }

    /**
     * 显示dialog
     */
    private void dialogShow(int index){
        // The dialog is created once and reused for later taps.
        if(dialogGoHos ==null){
            dialogGoHos =new GoHospitalDialog(this);
        }
        dialogGoHos.showGuide(index);
    }


    /**
     * 展示状态
     */
    private void setState(){
        // All four buttons start hidden, so each type shows only its own set.
        prescriptionExamineTv.setVisibility(View.GONE);
        prescriptionHosTv.setVisibility(View.GONE);
        prescriptionHomeTv.setVisibility(View.GONE);
        prescriptionPayTv.setVisibility(View.GONE);

        // -10 and 3 show examine, hospital and home delivery; 0 shows pay only; 1 shows examine
        // only; 2 shows hospital and home delivery; any other type shows none.
        switch (invoiceInfo.getType()) {
            case -10:
                prescriptionExamineTv.setVisibility(View.VISIBLE);
                prescriptionHosTv     .setVisibility(View.VISIBLE);
                prescriptionHomeTv.setVisibility(View.VISIBLE);
                break;
            case 0:
                prescriptionPayTv     .setVisibility(View.VISIBLE);
            break;
            case 1:
                prescriptionExamineTv.setVisibility(View.VISIBLE);
            break;
            case 2:
            prescriptionHomeTv.setVisibility(View.VISIBLE);
            prescriptionHosTv     .setVisibility(View.VISIBLE);
            break;
            case 3:
                prescriptionExamineTv.setVisibility(View.VISIBLE);
                prescriptionHosTv     .setVisibility(View.VISIBLE);
                prescriptionHomeTv.setVisibility(View.VISIBLE);
            break;

        }
    }
}
