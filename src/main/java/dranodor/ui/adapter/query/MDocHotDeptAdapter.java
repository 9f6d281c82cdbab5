/*
 * Shows hot departments as icon-and-name cells in a grid and forwards taps to an optional
 * HotDeptListener. getLayoutManager picks the column count from the current list size, so it gives
 * the intended layout only when called after the data is in place. onCreateHolder inflates each
 * cell, and onCreateData fills it from list at that position.
 */
package dranodor.ui.adapter.query;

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
import dranodor.R;
import dranodor.net.res.department.HotStdDept;
import dranodor.ui.pages.query.MDocQueryDocPager;

public class MDocHotDeptAdapter extends AbstractRecyclerAdapter<HotStdDept, MDocHotDeptAdapter.ViewHodler> {

    private Context context;
    private MDocQueryDocPager pager;
    public MDocHotDeptAdapter.HotDeptListener listener;

    public MDocHotDeptAdapter(Context context, MDocQueryDocPager pager) {
        this.context = context;
        this.pager = pager;
    }

    /**
     * 列数
     */
    public GridLayoutManager getLayoutManager() {
        // The column count is chosen so common sizes fill whole rows. For example, 4 or 8 items
        // give 4 columns, 5 or 10 give 5, and any other size gives 3, so 7 items leave one cell in
        // the last row.
        int count;
        switch (list.size()) {
            case 4:
            case 8:
                count = 4;
                break;
            case 5:
            case 10:
                count = 5;
                break;
            default:
                count = 3;
                break;
        }
        return new GridLayoutManager(context, count);
    }

    /**
     * 绑定数据holder
     */
    @Override
    protected void onCreateData(MDocHotDeptAdapter.ViewHodler holder, int position) {
        final HotStdDept stdDept = list.get(position);
        // Falls back to default_hot_dept when the department icon is absent or fails to load.
        ImageLoader.loadImage(
                context,
                stdDept.deptIcon,
                R.mipmap.default_hot_dept,
                holder.deptIconIv);
        holder.deptNameTv.setText(stdDept.deptName);
    }

    @Override
    protected MDocHotDeptAdapter.ViewHodler onCreateHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hot_dept_item, null);
        MDocHotDeptAdapter.ViewHodler holder = new MDocHotDeptAdapter.ViewHodler(view);
        return holder;
    }

    /**
     * 点击热门科室传递数据
     *
     * @param v        当前view
     * @param position 当前位置
     */
    @Override
    public void onItemViewClick(View v, int position) {
        // With no listener set, a tap does nothing. The position must be inside list.
        HotStdDept std = list.get(position);
        if (listener != null) {
            listener.onClickHotDept(std, position);
        }
    }

    /**
     * 接口回调
     */
    public void setOnHotDeptListener(HotDeptListener listener) {
        this.listener = listener;
    }

    public interface HotDeptListener {

        /**
         * Receives the tapped department together with its adapter position.
         */
        void onClickHotDept(HotStdDept std, int position);
    }

    public class ViewHodler extends BaseRecyclerViewAdapter<MDocHotDeptAdapter.ViewHodler>.BaseHolder {

        ImageView deptIconIv;
        TextView deptNameTv;

        public ViewHodler(View view) {
            super(view);
            deptIconIv = (ImageView) view.findViewById(R.id.dept_icon_iv);
            deptNameTv = (TextView) view.findViewById(R.id.dept_name_tv);
        }
    }
}
