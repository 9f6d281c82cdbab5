/*
 * Binds each queue entry (CallInfo) to a row that shows the doctor, the department, the number
 * being called now, the patient's own number, how many people are ahead, and a reminder switch.
 * Each row gets a RemindCheckListener that passes switch changes to the RemindListener set through
 * setRemindListener. A change is not passed on when the patient's own number is the one being
 * called, or when ignoreCheck is set. The owner changes the stored reminder through
 * updateRemindNum and markIgnoreNext, which both call notifyDataSetChanged, so createView rebinds
 * every row from items.
 */
package mhos.ui.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.baseui.utils.text.ColorTextUtils;
import com.list.library.adapter.BaseListAdapter;

import mhos.R;
import mhos.net.res.queues.CallInfo;

import modulebase.util.image.ImageLoader;
import modulebase.utils.other.ToastUtil;
import modulebase.ui.view.switchs.SwitchCheckView;

public class PatientQueueAdapter extends BaseListAdapter<CallInfo> {

    private Activity activity;
    private RemindListener remindListener;

    public PatientQueueAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds HTML with the hint in double-small text, then a line break, then the value, and
     * parses it with Html.fromHtml. With an empty hint, as in the only call here, the value still
     * comes after the break.
     */
    private Spanned getHintSpanned(String leftHint, String value) {
        StringBuilder sb = new StringBuilder();
        sb.append("<html><body><small><small>");
        sb.append(leftHint);
        sb.append("</small></small><br/>");
        sb.append(value);
        sb.append("</body></html>");
        return Html.fromHtml(sb.toString());
    }


    @Override
    protected View createView(final int position, View convertView, ViewGroup parent) {
        QueueHolder holder;

        // Row recycling: a new row inflates the layout and stores its QueueHolder in the tag, and
        // a reused row reads the holder back. Every view below must therefore be set on every
        // bind, or values from an earlier position stay visible.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hos_item_pat_queue, null);
            holder = new QueueHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (QueueHolder) convertView.getTag();
        }

        CallInfo callInfo = items.get(position);

        //医生图片
        ImageLoader.loadImage(activity, "", callInfo.getDocPic(), holder.docImage);
        //医生信息
        holder.docName.setText(callInfo.getDocName());

        holder.deptName.setText(callInfo.deptname);
        holder.numberPresent.setText(getHintSpanned("", callInfo.newnumber));
        holder.timeText.setText(callInfo.getDate());
        holder.numberText.setText(callInfo.ghnumber + "");
        holder.frontText.setText(ColorTextUtils.getColorText(new String[]{"", ""}, new String[]{callInfo.beforenum, ""}));

        // The sign picks the layout. Zero or a positive offset hides the call layout and shows a
        // notice, with zero choosing the arrived message and a positive value the passed one. A
        // negative offset shows the call layout instead.
        int offset = callInfo.numberOffset();

        if (offset >= 0) {
            String arriveInfo = offset == 0 ? "您已到号，请尽快就诊" : "您已过号，请尽快就诊";
            holder.callLayout.setVisibility(View.GONE);
            holder.arriveText.setVisibility(View.VISIBLE);
            holder.arriveText.setText(arriveInfo);
        } else {
            holder.callLayout.setVisibility(View.VISIBLE);
            holder.arriveText.setVisibility(View.GONE);
        }

        //是否有提醒标记
        if (callInfo.isHaveRemind()) {
            holder.warnText.setVisibility(View.VISIBLE);
            // remindnum is turned into text by string concatenation before it is shown on the
            // badge.
            holder.warnText.setText(callInfo.remindnum + "");
        } else {
            holder.warnText.setVisibility(View.GONE);
        }
        //最后一项显示底部空白
        holder.spaceView.setVisibility(position + 1 == items.size() ? View.VISIBLE : View.GONE);

        holder.remindSwitch.setChecked(callInfo.isHaveRemind());

        // A new listener is made on every bind because the switch may belong to a recycled row; it
        // holds this row's position and item.
        holder.remindSwitch.setOnCheckedChangeListener(new RemindCheckListener(position));

        return convertView;
    }

    /**
     * 提示点击事件
     */
    public void setRemindListener(RemindListener remindListener) {
        this.remindListener = remindListener;
    }

    /**
     * 标记是否监听下一个选中事件
     */
    public void markIgnoreNext(boolean ignoreNext){
        // Passing false sets ignoreCheck, so the next switch change that gets past the
        // current-number check is dropped instead of reaching the listener. Passing true leaves
        // the flag as it is. In both cases the list is redrawn.
        if(!ignoreNext){
            this.ignoreCheck = true;
        }
        notifyDataSetChanged();
    }

    /**
     * Shared by all row listeners; the first switch change that passes the current-number check
     * clears it.
     */
    private boolean ignoreCheck = false;

    /**
     * Sets remindnum on the item at position to the given value when isAdd is true, or to null
     * otherwise. It then redraws so the switch and badge are rebound from the item. position must
     * be a valid index in items.
     */
    public void updateRemindNum(boolean isAdd,String remindnum,int position){
        if(isAdd){
            items.get(position).remindnum = remindnum;
        } else {
            items.get(position).remindnum = null;
        }
        notifyDataSetChanged();
    }

    /**
     * 提醒开关的点击事件
     */
    class RemindCheckListener implements CompoundButton.OnCheckedChangeListener{

        int position;
        CallInfo info;

        RemindCheckListener(int position){
            this.position = position;
            // The item is taken once, at bind time, and later changes are checked against this
            // item.
            info = getItem(position);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            //判断当前是否是叫号的号
            if(info.ghnumber.equals(info.newnumber)) {
                ToastUtil.show("当前就是您的叫号，无法提醒");
                // The switch is set back to its previous state, and the method returns before
                // ignoreCheck is read and without calling the listener.
                buttonView.setChecked(!isChecked);
                return;
            }
            //标记当前选中的位置可以更新或不更新
            if(ignoreCheck){
                // The flag covers one change only; clearing it here lets the next change reach
                // remindListener again.
                ignoreCheck = false;
            } else {
                //回调更新点击事件
                remindListener.onRemindChanged(isChecked,position);
            }
        }
    }


    /**
     * 提醒的监听
     */
    public interface RemindListener{
        void onRemindChanged(boolean isChecked, int position);
    }

    class QueueHolder {

        //医生信息
        ImageView docImage;
        TextView docName;
        TextView deptName;
        TextView timeText;

        //当前叫号
        TextView numberPresent;
        TextView numberText;

        TextView arriveText;
        LinearLayout callLayout;

        //前面人数
        TextView frontText;

        //提醒开关
        SwitchCheckView remindSwitch;
        TextView warnText;

        View spaceView;

        QueueHolder(View view) {
            docImage = (ImageView) view.findViewById(R.id.doc_iv);

            numberPresent = (TextView) view.findViewById(R.id.pat_number_present_tv);
            docName = (TextView) view.findViewById(R.id.doc_name_tv);
            deptName = (TextView) view.findViewById(R.id.doc_dept_tv);
            timeText = (TextView) view.findViewById(R.id.pat_number_time_tv);
            numberText = (TextView) view.findViewById(R.id.pat_number_tv);

            arriveText = (TextView) view.findViewById(R.id.pat_number_arrive_tv);
            callLayout = (LinearLayout) view.findViewById(R.id.pat_number_call_ll);

            frontText = (TextView) view.findViewById(R.id.pat_number_front_tv);
            remindSwitch = (SwitchCheckView) view.findViewById(R.id.pat_number_cb);
            warnText = (TextView) view.findViewById(R.id.pat_number_warn_tv);
            spaceView = (View) view.findViewById(R.id.space_view);
        }
    }
}
