/*
 * Shows DeptGroup entries as expandable headers, each hosting a nested list whose
 * MedicalDetailsChildAdapter gets a reference back to this adapter. Tapping a header flips the
 * group's selected flag and rebinds every row, and bindGroup gives the nested list either the
 * group's items or an empty list. onMinorOpen narrows every group's items around one named header
 * and refreshes the list. When a header matches, it posts a message that scrolls to the first
 * matching group 500 ms later and closes the progress dialog. The context must be an
 * MBaseActivity, because of the dialog casts.
 */
package mhos.ui.adapter.medical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.library.baseui.view.text.TextViewUtil;
import com.list.library.adapter.AbstractRecyclerAdapter;
import com.list.library.adapter.BaseRecyclerViewAdapter;
import com.list.library.view.tag.TagRecyclerView;

import java.util.ArrayList;

import modulebase.ui.activity.MBaseActivity;
import mhos.R;
import mhos.ui.model.DeptGroup;
import mhos.ui.model.ItemInfo;

public class MedicalDetailsAllAdapter extends AbstractRecyclerAdapter<DeptGroup,
        MedicalDetailsAllAdapter.GroupHolder> {

    private Context context;
    /**
     * Index in the filtered list of the last item kept for the matching header, or -1 while no
     * header has matched; setMinorData writes it and onMinorOpen reads it.
     */
    private int locationIndex = -1;
    /**
     * Outer-list position of the first group in which a header matched, used as the scroll target;
     * -1 means none.
     */
    private int locationIndex0 = -1;
    private MedicalDetailsAllAdapter.ScrollHandler itemSlideHandler = new ScrollHandler();
    private RecyclerView rcView;
    private MedicalDetailsChildAdapter childAdapter;

    public MedicalDetailsAllAdapter(Context context, RecyclerView rc) {
        this.context = context;
        this.rcView = rc;
    }

    // Keeps the whole group whose header matches the flag; other headers stay as collapsed copies.
    private ArrayList<ItemInfo> setMinorData(String flag, ArrayList<ItemInfo> items) {
        // Walking [A(group 0), a1(group 0), B(group 1), b1(group 1)] with flag "B": A is copied
        // collapsed, a1 is dropped because no match is active, B is kept as is and sets
        // locationIndex to 1, and b1 is kept, giving [A copy, B, b1].
        ArrayList<ItemInfo> result = new ArrayList<>();
        boolean isEnd = false;
        int level = 0;
        for (int i = 0; i < items.size(); i++) {
            ItemInfo itemInfo = items.get(i);
            if (isEnd && level == itemInfo.groupIndex && !itemInfo.isParent) {
                result.add(itemInfo);
            } else {
                // Only a parent entry can start or end a match, so every non-parent after the
                // matching header is kept until the next parent; flag must not be null because
                // equals is called on it.
                if (itemInfo.isParent) {
                    isEnd = flag.equals(itemInfo.name);
                }
                if (isEnd) {
                    level = itemInfo.groupIndex;
                    result.add(itemInfo);
                    locationIndex = result.size() - 1;
                } else {
                    if (itemInfo.isParent) {
                        ItemInfo parent = new ItemInfo();
                        parent.name = itemInfo.name;
                        parent.groupIndex = itemInfo.groupIndex;
                        parent.isParent = itemInfo.isParent;
                        parent.label = itemInfo.label;
                        parent.note = itemInfo.note;
                        parent.type = itemInfo.type;
                        parent.isExpanded = false;
                        result.add(parent);
                    }
                }
            }
        }
        return result;
    }

    class ScrollHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Message 1 is the only one sent; the layout manager is cast to LinearLayoutManager,
            // so rcView must use one.
            super.handleMessage(msg);
            if (msg.what == 1) {
                LinearLayoutManager l = (LinearLayoutManager) rcView.getLayoutManager();
                l.scrollToPositionWithOffset(locationIndex0, 0);
                ((MBaseActivity) context).dialogDismiss();
            }
        }
    }

    class GroupHolder extends BaseRecyclerViewAdapter<GroupHolder>.BaseHolder {

        private TextView groupNameView;
        private TextView groupStateView;
        private TextView hintView;
        private RelativeLayout groupLayout;
        /**
         * The nested TagRecyclerView is held in childAdapter and its adapter in childList.
         */
        private TagRecyclerView childAdapter;
        private MedicalDetailsChildAdapter childList;

        public GroupHolder(View itemView) {
            super(itemView);
            groupLayout = (RelativeLayout) itemView.findViewById(R.id.group_rl);
            hintView = (TextView) itemView.findViewById(R.id.hint_tv);
            groupNameView = (TextView) itemView.findViewById(R.id.group_name_tv);
            groupStateView = (TextView) itemView.findViewById(R.id.group_sate_tv);
            childAdapter = (TagRecyclerView) itemView.findViewById(R.id.chlid_view);
        }

        public void bindGroup(DeptGroup d) {
            boolean isOpen = d.selected;
            // The nested adapter and layout manager are created once per holder and kept across
            // recycling; only the data changes on later binds.
            if (childList == null) {
                childList = new MedicalDetailsChildAdapter(context, childAdapter);
                childAdapter.setLayoutManager(new LinearLayoutManager(context));
                childAdapter.setAdapter(childList);
                childList.setAdapter(MedicalDetailsAllAdapter.this);
            }
            if (isOpen)
                childList.setData(d.items);
            else
                childList.setData(new ArrayList<>());
        }
    }

    @Override
    protected GroupHolder onCreateHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.hos_item_medical_all, viewGroup, false);
        return new GroupHolder(view);
    }

    @Override
    protected void onCreateData(GroupHolder holder, int position) {
        DeptGroup group = list.get(position);
        holder.groupNameView.setText(group.title);
        int id = group.selected ? R.drawable.medical_expansion : R.drawable.medical_close;
        String txt = group.selected ? "收起" : "查看";
        // A new listener bound to this position is set on each bind, so a recycled header never
        // reports an old position.
        holder.groupLayout.setOnClickListener(new ItemClickListener(position));
        TextViewUtil.setTextDrawable(context, holder.groupStateView, id, txt, 2);
        holder.bindGroup(group);
        // The hint text appears only above the first group.
        holder.hintView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }

    public void onMinorOpen(MedicalDetailsChildAdapter adapter, String title) {
        ((MBaseActivity) context).dialogShow();
        locationIndex = -1;
        locationIndex0 = -1;
        childAdapter = adapter;
        // locationIndex is not reset between groups, so locationIndex0 captures only the first
        // group that produced a match.
        for (int i = 0; i < list.size(); i++) {
            DeptGroup group0 = list.get(i);
            group0.items = setMinorData(title, group0.items);
            if (locationIndex != -1 && locationIndex0 == -1) locationIndex0 = i;
        }
        notifyDataSetChanged();
        // With no match nothing will scroll, so the dialog opened above is closed here instead of
        // by the handler.
        if (locationIndex == -1) {
            ((MBaseActivity) context).dialogDismiss();
            return;
        }
        itemSlideHandler.sendEmptyMessageDelayed(1, 500);
    }

    @Override
    public void onViewClick(View v, int position, int flag) {
        DeptGroup group = list.get(position);
        if (v.getId() == R.id.group_rl) {
            group.selected = !group.selected;
            this.notifyDataSetChanged();
        }
    }
}
