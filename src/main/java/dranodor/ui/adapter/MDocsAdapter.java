/*
 * Adapts a list of DocRes doctors to rows of a recycler view. Each row shows the avatar, name,
 * department, hospital, service count and score. Tapping a row opens MDocCardActivity for that
 * doctor's id.
 */
package dranodor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.list.library.adapter.AbstractRecyclerAdapter;
import com.list.library.adapter.BaseRecyclerViewAdapter;

import modulebase.util.image.ImageLoader;
import modulebase.utils.other.ActivityNavigator;
import modulebase.net.res.doc.DocRes;

import dranodor.R;
import dranodor.ui.activity.card.MDocCardActivity;

public class MDocsAdapter extends AbstractRecyclerAdapter<DocRes, MDocsAdapter.DocViewHolder> {

    private Context context;
    public MDocsAdapter(Context context){
        this.context= context;
        // Turns on item clicks, which are handled in onItemViewClick.
        setOnItemClickListener(true);
    }

    @Override
    protected void onCreateData(DocViewHolder holder, int position) {
        DocRes res= list.get(position);
        // mdoc_default_man is passed as the fallback image for the avatar.
        ImageLoader.loadImage(context, res.docAvatar, R.mipmap.mdoc_default_man, holder.avatarIv);
        holder.nameTv.setText(res.docName);
        holder.deptNameTv.setText(res.deptName);
        holder.hosNameTv.setText(res.hosName);
        holder.serviceNumTv.setText(res.getServeNum());
        holder.evaluateTv.setText(res.getDocScoure());
    }

    @Override
    protected DocViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // With a null root, the row layout's own layout_ attributes are not applied.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.mdoc_item_doc, null);
        return new DocViewHolder(view);
    }

    @Override
    public void onItemViewClick(View v, int index) {
        DocRes res= list.get(index);
        // The doctor id is passed as a one-element string array.
        ActivityNavigator.startActivity(MDocCardActivity.class, new String[]{res.id});
    }

    /**
     * Looks up each row view once at creation so binding only sets values.
     */
    class DocViewHolder extends BaseRecyclerViewAdapter<DocViewHolder>.BaseHolder {

        private ImageView avatarIv;
        private TextView nameTv, hosNameTv, deptNameTv, serviceNumTv, evaluateTv;

        public DocViewHolder(View view) {
            super(view);
            avatarIv= (ImageView) view.findViewById(R.id.doc_ic);
            nameTv= (TextView) view.findViewById(R.id.doc_name_tv);
            hosNameTv= (TextView) view.findViewById(R.id.doc_hos_name_tv);
            deptNameTv= (TextView) view.findViewById(R.id.doc_dept_name_tv);
            serviceNumTv= (TextView) view.findViewById(R.id.doc_service_number_tv);
            evaluateTv= (TextView) view.findViewById(R.id.doc_service_evaluate_tv);
        }
    }
}
