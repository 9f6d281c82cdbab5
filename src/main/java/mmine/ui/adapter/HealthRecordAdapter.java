/*
 * Shows a list of health records, each with its medical date, text and a four-column grid of
 * attachment images. It keeps that list ordered newest first when records are added or edited.
 * HealthRecordAdapter binds each RecordVoRes to a row holder, which lazily builds one nested
 * RecordImageApater per row and hides the grid when a record has no attachments. addRecord and
 * update insert by medical time into the list inherited from the base adapter, then refresh every
 * row.
 */
package mmine.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.library.baseui.util.date.DateUtil;
import com.list.library.adapter.AbstractRecyclerAdapter;
import com.list.library.adapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import mmine.R;
import mmine.net.res.record.RecordDetailsRes;
import mmine.net.res.record.RecordVoRes;
import mmine.ui.view.UntouchRecycleView;

import modulebase.net.res.loading.AttaRes;

public class HealthRecordAdapter extends AbstractRecyclerAdapter<RecordVoRes,HealthRecordAdapter.HealthRecordHolder> {
    private Activity context;
    public HealthRecordAdapter(Activity context) {
        this.context = context;
    }

    @Override
    protected HealthRecordHolder onCreateHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View convertView = inflater.inflate(R.layout.item_health_record, parent, false);
        HealthRecordHolder holder = new HealthRecordHolder(convertView);
        return holder;
    }

    @Override
    protected void onCreateData(HealthRecordHolder holder, int position) {
        // Each record's medicalHistory supplies both the date and the content, and the date is
        // formatted with DateUtil.PATTERN_DATE before display.
        RecordVoRes recordVoRes=list.get(position);
        RecordDetailsRes recordDetailsRes = recordVoRes.medicalHistory;
        String dateStr = DateUtil.formatDate(recordDetailsRes.getMedicalTime(), DateUtil.PATTERN_DATE);
        holder.dateView.setText(dateStr);
        holder.contentView.setText(recordDetailsRes.medContent);
        holder.bindAttachments(recordVoRes.attaList);
    }


    class HealthRecordHolder extends BaseRecyclerViewAdapter<HealthRecordHolder>.BaseHolder {
        private TextView dateView;
        private TextView contentView;
        private UntouchRecycleView recordRecycleView;
        /**
         * Created on the first bind of this holder and then reused, because recycled holders are
         * bound again for other records.
         */
        private RecordImageApater imageAdapter;

        public HealthRecordHolder(View itemView) {
            super(itemView);
            dateView = (TextView) itemView.findViewById(R.id.date_tv);
            contentView = (TextView) itemView.findViewById(R.id.record_context_tv);
            recordRecycleView = (UntouchRecycleView) itemView.findViewById(R.id.rv);
        }

        public void bindAttachments(List<AttaRes> attaList) {
            // The grid's layout manager refuses vertical scrolling, so the nested grid does not
            // scroll on its own inside the row.
            if(imageAdapter==null){
                imageAdapter = new RecordImageApater(context);
                GridLayoutManager layoutManager = new GridLayoutManager(context, 4){
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                recordRecycleView.setLayoutManager(layoutManager);
                imageAdapter.setOnItemClickListener(true);
                recordRecycleView.setAdapter(imageAdapter);
            }
            // A null attachment list is treated as empty, which hides the grid instead of handing
            // data to the nested adapter.
            if(attaList==null){
                attaList=new ArrayList();
            }
            if(attaList.size()==0){
                recordRecycleView.setVisibility(View.GONE);
            }else{
                imageAdapter.setData(attaList);
                recordRecycleView.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Inserts before the first record whose medical time is strictly earlier, keeping the list
     * newest first, so records with an equal time stay ahead of the new one. With times 30, 20, 10
     * and a new record at 20, it lands at index 2. If no earlier record exists, it is appended.
     */
    public void addRecord(RecordVoRes recordRes) {
        long time = recordRes.medicalHistory.getMedicalTime().getTime();
        int size = list.size();
        boolean isInsert=false;
        for (int i = 0; i < size; i++) {
            long otherTime=list.get(i).medicalHistory.getMedicalTime().getTime();
            if(time>otherTime){
                list.add(i, recordRes);
                isInsert=true;
                break;
            }
        }
        if(!isInsert){
            list.add(recordRes);
        }
        notifyDataSetChanged();
    }

    public void delete(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Removes the old entry, then reinserts the edited record before the first one with an equal
     * or earlier time, so unlike addRecord it goes ahead of ties. With 30, 20, 10 left and a new
     * time of 20, it lands at index 1.
     */
    public void update(int position, RecordVoRes recordRes) {
        list.remove(position);
        long time = recordRes.medicalHistory.getMedicalTime().getTime();
        int size = list.size();
        boolean isInsert=false;
        for (int i = 0; i < size; i++) {
            long otherTime=list.get(i).medicalHistory.getMedicalTime().getTime();
            if(time>=otherTime){
                list.add(i, recordRes);
                isInsert=true;
                break;
            }
        }
        if(!isInsert){
            list.add(recordRes);
        }
        notifyDataSetChanged();
    }

}
