/*
 * A list page of one patient's unpaid InvoiceUnpaidInfo entries. onViewCreated builds the adapter
 * and an UnpaidInvoiceTask from the patient's ids, the record number for hosId and the id card,
 * and onInitData triggers the first load. A 300 answer fills the adapter and shows the no-unpaid
 * text when nothing came; any other answer shows the failed state. A tap passes the tapped item
 * unchanged to PrescriptionDetailsAwaitActivity.
 */
package mroom.ui.pages.prescription;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.library.baseui.utils.text.ColorTextUtils;
import com.list.library.adapter.BaseListAdapter;

import java.util.List;

import modulebase.net.res.pat.IllPatRes;
import modulebase.ui.pages.MBaseViewPage;
import modulebase.utils.other.ActivityNavigator;
import mroom.R;
import mroom.net.invoice.UnpaidInvoiceTask;
import mroom.net.res.prescription.InvoiceUnpaidInfo;
import mroom.ui.activity.prescription.PrescriptionDetailsAwaitActivity;

/**
 * 待支付: the patient's unpaid bills at the hospital; a tap opens the bill to pay it.
 */
public class PrescriptionPayPage extends MBaseViewPage implements AdapterView.OnItemClickListener {
    private final IllPatRes pat;
    private final String hosId;
    private UnpaidAdapter adapter;
    private UnpaidInvoiceTask task;

    /**
     * pat must be non-null when onViewCreated reads its fields; hosId only selects which record
     * number is sent.
     */
    public PrescriptionPayPage(Context context, IllPatRes pat, String hosId, String type) {
        super(context, true);
        this.pat = pat;
        this.hosId = hosId;
    }

    @Override
    protected void onViewCreated() {
        setContentView(R.layout.mroom_page_list);
        ListView lv = (ListView) findViewById(R.id.lv);
        adapter = new UnpaidAdapter();
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        task = new UnpaidInvoiceTask(this);
        // The query values are set once, so a reload through doRequest asks again for the same
        // patient.
        task.setQueryParams(pat.patId, pat.id, pat.getCompatRecordNumber(hosId), pat.commpatIdcard);
    }

    @Override
    public void onInitData() {
        doRequest();
    }

    @Override
    public void doRequest() {
        // Until onViewCreated has made the task, this does nothing, so an early refresh is
        // dropped.
        if (task != null) {
            task.request();
        }
    }

    @Override
    public void OnBack(int what, Object obj, String msg, String other) {
        if (what == 300) {
            List<InvoiceUnpaidInfo> list = (List<InvoiceUnpaidInfo>) obj;
            adapter.setItems(list);
            // A null or empty list counts as success but empty, and the empty text is shown
            // instead of rows.
            loadingSucceed(list == null || list.size() == 0, "暂无待支付处方", true);
        } else {
            loadingFailed();
        }
        super.OnBack(what, obj, msg, other);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Unlike the paid page, the item is passed as it came from the answer, with no patient or
        // hospital added.
        ActivityNavigator.startActivity(PrescriptionDetailsAwaitActivity.class, adapter.getItem(position));
    }

    static class UnpaidAdapter extends BaseListAdapter<InvoiceUnpaidInfo> {
        @Override
        protected View createView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Recycled rows are reused, and the three texts are set again on every bind.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mroom_item_invoice, null);
            }
            InvoiceUnpaidInfo info = items.get(position);
            ((TextView) convertView.findViewById(R.id.invoice_name_tv)).setText(info.admLoc + "  " + info.getInsuName());
            ((TextView) convertView.findViewById(R.id.invoice_time_tv)).setText(info.admDate);
            ((TextView) convertView.findViewById(R.id.invoice_price_tv)).setText(ColorTextUtils.formatPrice(info.amtSum));
            return convertView;
        }
    }
}
