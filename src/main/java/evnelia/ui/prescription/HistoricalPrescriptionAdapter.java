/*
 * Binds historical prescription cards. Patient fields come from each row's own pat, or else from
 * the patient set through setPatient. Both buttons on a card open the same details screen: the
 * details button passes "0" and the apply button passes "1". Before opening, each click writes the
 * adapter's patient into the row.
 */
package evnelia.ui.prescription;

import android.content.Context;
import android.view.View;

import evnelia.R;
import evnelia.net.res.prescriptions.PrescriptionsRes;
import evnelia.ui.activity.apply.HosInPrescriptionsDetailsActivity;

import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.StringUtils;
import modulebase.net.res.pat.IllPatRes;
import modulebase.ui.adapter.BaseRecyclerAdapter;

public class HistoricalPrescriptionAdapter extends BaseRecyclerAdapter<PrescriptionsRes> {

    private IllPatRes     patient;

    public HistoricalPrescriptionAdapter(Context context){
        super(context, R.layout.item_historical_prescriptions);
    }

    public void setPatient(IllPatRes patient){
        this.patient = patient;
    }

    @Override
    public void bindView(ViewHolder holder, final PrescriptionsRes res, int pos) {
        // The row's own patient wins; the adapter-level patient is used only when res.pat is null.
        IllPatRes patRecord = res.pat == null ? patient : res.pat ;
        String timeTv = res.chufangdate;
        String deptTv = res.deptname;
        String pName = timeTv+"    "+deptTv;

        holder.setText(R.id.tvDepName, pName);
        holder.setText(R.id.tvDocName, res.docname);
        holder.setText(R.id.tvName, res.deptname);
        holder.setText(R.id.tv_order_id, "处方编号:" + res.chufangdh);
        holder.setText(R.id.tvSex, patRecord.getPatGender());
        holder.setText(R.id.tvAge, patRecord.getPatAge()+"岁");
        holder.setText(R.id.tvName, patRecord.commpatName);
        holder.setText(R.id.tvIdCard, res.getIdCardNo());

        // Both disease views are visible only when disname is non-empty. When it is empty, tv3 is
        // hidden on one line and tvdisease on the next, so both end up GONE.
        boolean disise = !StringUtils.isEmpty(res.disname);
        if(disise) {
            holder.setText(R.id.tvdisease, res.disname);
            holder.getView(R.id.tvdisease).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.tv3).setVisibility(View.GONE);
        }
        holder.getView(disise ? R.id.tv3 : R.id.tvdisease).setVisibility(disise ? View.VISIBLE : View.GONE);

        holder.getView(R.id.cbDetails).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the row's pat with the adapter patient, even when the row had its own,
                // before passing the row on.
                res.pat = patient;
                ActivityNavigator.startActivity(HosInPrescriptionsDetailsActivity.class, res, "0");
            }
        });
        holder.getView(R.id.cb_apply_continuation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                res.pat = patient;
                ActivityNavigator.startActivity(HosInPrescriptionsDetailsActivity.class, res, "1");
            }
        });
    }

}
