/*
 * Shows nursing department entries as icon-and-name grid cells and opens the doctor query screen
 * with the tapped department. The context stored in onCreateHolder is used for image loading and
 * by getLayoutManager. getLayoutManager also reads the current list size, so its span count
 * reflects the data present when it is called and does not follow later changes to the list.
 */
package dranodor.ui.adapter.nurse;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.list.library.adapter.AbstractRecyclerAdapter;
import com.list.library.adapter.BaseRecyclerViewAdapter;

import modulebase.util.image.ImageLoader;
import modulebase.utils.other.ActivityNavigator;
import dranodor.AppRes;
import dranodor.net.res.nurse.NurseDeptsRes;
import dranodor.ui.activity.doc.MDocQueryActivity;

/**
 * 护理分类
 */
public class NursingMainAdapter extends AbstractRecyclerAdapter<NurseDeptsRes, NursingMainAdapter.NursingMainHolder> {

    private Context context;

    /**
     * Picks the column count from the item count so these sizes fill complete rows. 4 or 8 items
     * give 4 columns, 5 or 10 give 5, and every other size, such as 6 or 7, uses 3.
     */
    public GridLayoutManager getLayoutManager() {
        int spanCount = 3;
        switch (list.size()) {
            case 4:
            case 8:
                spanCount = 4;
                break;
            case 5:
            case 10:
                spanCount = 5;
                break;
        }
        return new GridLayoutManager(context, spanCount);
    }

    @Override
    protected void onCreateData(NursingMainHolder holder, int position) {
        NurseDeptsRes nurseDeptsRes = getItem(position);
        ImageLoader.loadImage(context, nurseDeptsRes.deptIcon, AppRes.DimenRes.default_dept_image, holder.nursingIv);
        holder.nursingNameTv.setText(nurseDeptsRes.deptName);
    }

    @Override
    protected NursingMainHolder onCreateHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Inflated with a null root, so the layout params declared on the item's root view are not
        // applied.
        View view = LayoutInflater.from(context).inflate(AppRes.Layout.mdoc_item_nursing_main, null);
        return new NursingMainHolder(view);
    }

    @Override
    public void onItemViewClick(View view, int position) {
        super.onItemViewClick(view, position);
        // Passes the tapped department record, an empty string and "1" as the arguments for the
        // query screen.
        ActivityNavigator.startActivity(MDocQueryActivity.class, (NurseDeptsRes) getItem(position), "", "1");
    }

    class NursingMainHolder extends BaseRecyclerViewAdapter<NursingMainAdapter.NursingMainHolder>.BaseHolder {

        private ImageView nursingIv;

        private TextView nursingNameTv;

        public NursingMainHolder(View view) {
            super(view);

            nursingIv = (ImageView) view.findViewById(AppRes.Id.nursing_iv);
            nursingNameTv = (TextView) view.findViewById(AppRes.Id.nursing_name_tv);
        }
    }
}
