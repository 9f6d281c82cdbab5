/*
 * A list page of one patient's InvoiceInfo entries. onViewCreated builds the adapter and an
 * InvoiceInfoTask holding the patient's ids, the record number for hosId and the id card, and
 * onInitData loads through doRequest. A 300 answer fills the adapter and shows the empty text when
 * no rows came back; any other answer shows the failed state. A tap writes the patient and
 * hospital id onto the tapped InvoiceInfo, then passes it to PrescriptionDetailsActivity.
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

import lorrizo.net.req.express.InvoiceInfo;
import modulebase.net.res.pat.IllPatRes;
import modulebase.ui.pages.MBaseViewPage;
import modulebase.utils.other.ActivityNavigator;
import mroom.R;
import mroom.net.invoice.InvoiceInfoTask;
import mroom.ui.activity.prescription.PrescriptionDetailsActivity;

/**
 * 已支付: the patient's paid bills; a tap opens the bill (its medicine can be delivered).
 */
public class ExpressPage extends MBaseViewPage implements AdapterView.OnItemClickListener {
    private final IllPatRes pat;
    private final String hosId;
    private InvoiceAdapter adapter;
    private InvoiceInfoTask task;

    /**
     * pat must be non-null by the time onViewCreated builds the query from its fields.
     */
    public ExpressPage(Context context, IllPatRes pat, String hosId, String type) {
        super(context, true);
        this.pat = pat;
        this.hosId = hosId;
    }

    @Override
    protected void onViewCreated() {
        setContentView(R.layout.mroom_page_list);
        ListView lv = (ListView) findViewById(R.id.lv);
        adapter = new InvoiceAdapter();
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        task = new InvoiceInfoTask(this);
        // The query is set once here, so each later doRequest reloads for the same patient and
        // hospital.
        task.setQueryParams(pat.patId, pat.id, pat.getCompatRecordNumber(hosId), pat.commpatIdcard);
    }

    @Override
    public void onInitData() {
        doRequest();
    }

    @Override
    public void doRequest() {
        // Before onViewCreated there is no task, so the call does nothing.
        if (task != null) {
            task.request();
        }
    }

    @Override
    public void OnBack(int what, Object obj, String msg, String other) {
        if (what == 300) {
            List<InvoiceInfo> list = (List<InvoiceInfo>) obj;
            adapter.setItems(list);
            loadingSucceed(list == null || list.size() == 0, "暂无已支付处方", true);
        } else {
            loadingFailed();
        }
        super.OnBack(what, obj, msg, other);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        InvoiceInfo info = adapter.getItem(position);
        // The list's own item is modified, so the adapter's row keeps pat and hosId after the tap.
        info.pat = pat;
        info.hosId = hosId;
        ActivityNavigator.startActivity(PrescriptionDetailsActivity.class, info);
    }

    static class InvoiceAdapter extends BaseListAdapter<InvoiceInfo> {
        @Override
        protected View createView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A recycled row is reused as it is; each bind sets all three texts again, so no
                // old value remains.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mroom_item_invoice, null);
            }
            // The title joins invoiceType and the category description with two spaces, and the
            // price comes from formatPrice over totalAmount.
            InvoiceInfo info = items.get(position);
            ((TextView) convertView.findViewById(R.id.invoice_name_tv)).setText(info.invoiceType + "  " + info.getInvoiceCateDesc());
            ((TextView) convertView.findViewById(R.id.invoice_time_tv)).setText(info.invDate);
            ((TextView) convertView.findViewById(R.id.invoice_price_tv)).setText(ColorTextUtils.formatPrice(info.totalAmount));
            return convertView;
        }
    }
}
