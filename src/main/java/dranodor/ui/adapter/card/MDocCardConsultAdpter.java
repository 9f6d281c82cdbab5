/*
 * Shows a doctor's consultations in a RecyclerView on the doctor's home page. Each ConsultsRes row
 * supplies the consult text, illness name, read count and praise count, and its doctor record
 * supplies the department. The divider line is hidden only on the first row. A click looks up the
 * detail activity class by name through AppContext and starts it with the consult id and "1".
 */
package dranodor.ui.adapter.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.list.library.adapter.AbstractRecyclerAdapter;
import com.list.library.adapter.BaseRecyclerViewAdapter;

import modulebase.utils.other.ActivityNavigator;
import modulebase.net.res.doc.DocRes;
import modulebase.ui.activity.AppContext;

import dranodor.AppRes;
import dranodor.net.res.consult1.ConsultInfo;
import dranodor.net.res.consult1.ConsultsRes;

/**
 * 医生主页
 */
public class MDocCardConsultAdpter extends AbstractRecyclerAdapter<ConsultsRes, MDocCardConsultAdpter.ConsultHolder> {

    /**
     * Used only at click time, to look up an activity class by name.
     */
    AppContext application;

    public MDocCardConsultAdpter(AppContext application) {
        this.application = application;
    }

    @Override
    protected void onCreateData(ConsultHolder holder, int i) {
        ConsultsRes dataBean = list.get(i);
        DocRes userDocVo = dataBean.userDocVo;
        ConsultInfo consultInfo = dataBean.consultInfo;
        //内容
        holder.contentView.setText(consultInfo.consultContent);
        //科室
        holder.deptView.setText(userDocVo.deptName);
        holder.illnessView.setText(consultInfo.illnessName);
        //阅读
        holder.readView.setText(consultInfo.readCount + "");
        //点赞
        holder.praiseView.setText(consultInfo.praiseCount);
        //最前面不显示
        holder.lineView.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected ConsultHolder onCreateHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(AppRes.Layout.mdoc_item_consult, null);
        ConsultHolder consultHolder = new ConsultHolder(inflate);
        return consultHolder;
    }

    @Override
    public void onItemViewClick(View v, int position) {
        /*跳转->医生咨询详情*/
        ConsultInfo consultInfo = list.get(position).consultInfo;
        // The target activity is resolved from a string name, so this class holds no compile-time
        // reference to it.
        Class<?> cls = application.getActivityClass("BriroLinDetailsActivity");
        // The array passed on holds the consult id first and the fixed value "1" second.
        ActivityNavigator.startActivity(cls, new String[]{consultInfo.id, "1"});
    }

    class ConsultHolder extends BaseRecyclerViewAdapter<ConsultHolder>.BaseHolder {
        //线
        private View lineView;
        //内容
        private TextView contentView;
        //科室
        private TextView deptView;
        //问题
        private TextView illnessView;
        //点赞
        private TextView praiseView;
        //阅读
        private TextView readView;


        ConsultHolder(View v) {
            super(v);
            lineView = v.findViewById(AppRes.Id.line);

            contentView = (TextView) v.findViewById(AppRes.Id.consult_msg_tv);
            deptView = (TextView) v.findViewById(AppRes.Id.consult_dept_tv);
            illnessView = (TextView) v.findViewById(AppRes.Id.consult_ill_tv);
            praiseView = (TextView) v.findViewById(AppRes.Id.msg_praise_tv);
            readView = (TextView) v.findViewById(AppRes.Id.msg_sees_tv);
        }
    }

}
