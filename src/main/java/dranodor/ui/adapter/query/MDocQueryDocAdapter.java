/*
 * Lists doctors (DocRes) with avatar, score, hospital, department and title, skill, service icons
 * and average reply time. docType is fixed at construction; the one-argument constructor leaves it
 * 0. docType chooses the row layout in onCreateHolder, decides whether the member tag is hidden in
 * onCreateData, and is passed with the doctor id to MDocCardActivity on tap. setService spreads a
 * doctor's services over six slots in two rows, which the holder exposes through getServiceTv.
 */
package dranodor.ui.adapter.query;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.baseui.util.number.NumberParser;
import com.library.baseui.view.common.TagViewUtils;
import com.list.library.adapter.AbstractRecyclerAdapter;
import com.list.library.adapter.BaseRecyclerViewAdapter;

import java.util.List;

import modulebase.net.res.doc.DocRes;
import modulebase.net.res.doc.UserDocServe;
import modulebase.ui.view.button.CommonButton;
import modulebase.utils.other.ActivityNavigator;
import modulebase.util.common.GenderUtil;
import modulebase.util.image.ImageLoader;

import dranodor.R;
import dranodor.ui.activity.card.MDocCardActivity;

/**
 * 咨询 医生列表
 */

public class MDocQueryDocAdapter extends AbstractRecyclerAdapter<DocRes, MDocQueryDocAdapter.ViewHodler> {

    private Context context;
    /**
     * 0 selects item_doc1 and hides the member tag; any other value selects item_nurse.
     */
    private int docType;

    public MDocQueryDocAdapter(Context context) {
        this.context = context;
    }

    public MDocQueryDocAdapter(Context context, int docType) {
        this.context = context;
        this.docType = docType;
    }

    /**
     * Empties the backing list and redraws, leaving an empty list.
     */
    public void allRemove() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    protected void onCreateData(MDocQueryDocAdapter.ViewHodler holder, int position) {
        DocRes docRes = list.get(position);
        int sexDef = GenderUtil.getDefaultAvatar(docRes.docGender);
        ImageLoader.loadImage(context, docRes.docAvatar,
                sexDef, holder.docIv);
        holder.docNameTv.setText(docRes.docName);
        //医生评分
        double docScore = NumberParser.parseDouble(docRes.docScoure, 0);
        //评分
        String score = String.valueOf(docScore);
        //评分Icon
        int icon = R.mipmap.doc_score;
        // A score of exactly 0 clears both the icon and the text. Other scores print as doubles,
        // so "4.5" shows "4.5" and "5" shows "5.0".
        if (docScore == 0) {
            icon = 0;
            score = "";
        }
        //设置评分
        TagViewUtils.setGrade(context,
                holder.docTagGradeTv, icon, score, 0);

        //医院
        holder.docHosTv.setText(docRes.hosName);
        //科室 职称
        holder.docMsgTv.setText(docRes.deptName + "    " + docRes.docTitle);

        //擅长
        holder.docGoodTv.setText(docRes.docSkill);

        //服务为空时隐藏这行显示
        if (null != docRes.userDocServes && docRes.userDocServes.size() != 0) {
            holder.service1Ll.setVisibility(View.VISIBLE);
            setService(holder, docRes.userDocServes);
        } else {
            holder.service1Ll.setVisibility(View.GONE);
            holder.service2Ll.setVisibility(View.GONE);
        }
        // Only docType 0 touches the member tag. Other types keep whatever visibility the layout
        // gives it.
        if(docType==0){
            //隐藏会员标签
            holder.docTagMemberTv.setVisibility(View.GONE);
        }
        //平均响应时间
        if(TextUtils.isEmpty(docRes.averageReplyTime)){
            holder.averageReplyTimeCb.setVisibility(View.GONE);
        }else{
            holder.averageReplyTimeCb.setVisibility(View.VISIBLE);
            holder.averageReplyTimeCb.setText("平均响应时间："+docRes.averageReplyTime);
        }
    }

    @Override
    protected MDocQueryDocAdapter.ViewHodler onCreateHolder(ViewGroup viewGroup, int viewType) {
        View view = null;
        // Both layouts must contain every id ViewHodler looks up, because one holder class serves
        // both.
        if (docType == 0) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_doc1, null);
        }else{
             view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_nurse, null);
        }
        MDocQueryDocAdapter.ViewHodler holder = new MDocQueryDocAdapter.ViewHodler(view);
        return holder;
    }

    @Override
    public void onItemViewClick(View v, int position) {
        String docId = list.get(position).id;
        // The card screen receives two strings, the doctor id and docType; for example, docType 1
        // is passed as "1".
        ActivityNavigator.startActivity(MDocCardActivity.class, new String[]{docId, String.valueOf(docType)});
    }

    //service 类型 (APPOINTMENT_OUTPATIENT：门诊预约 "CONSULT_PHONE"：电话问诊)
    protected void setService(ViewHodler holder, List<UserDocServe> serves) {
        //绑定数据
        TextView tv;
        int serviceCount = serves.size();
        // Six fixed slots are filled in order: slots 0 to 2 are the first row and 3 to 5 the
        // second. Slots past the service count become INVISIBLE, which keeps their space. For
        // example, 2 services leave slots 2 to 5 invisible. Services beyond the sixth are never
        // shown.
        for (int i = 0; i < 6; i++) {
            tv = holder.getServiceTv(i);
            if (i >= serviceCount) {
                tv.setVisibility(View.INVISIBLE);
            } else {
                //服务
                UserDocServe serve = serves.get(i);
                //服务类型
                String moduleId = serve.moduleId;
                //服务价格
                double price = NumberParser.parseDouble(serve.getServePrice(), 0);
                //服务icon id
                int serveIc = R.mipmap.doc_consult_phone;
                //服务名称
                String serveName = "";
                if ("CONSULT_PIC".equals(moduleId)) {
                    serveIc = R.mipmap.doc_consult_image;
                    //图文咨询
                    serveName = "";
                }
                if ("CONSULT_VIDEO".equals(moduleId)) {
                    serveIc = R.mipmap.doc_consult_video;
                    //视频咨询
                    serveName = "";
                }
                if ("CONSULT_PHONE".equals(moduleId)) {
                    serveIc = R.mipmap.doc_consult_phone;
                    //电话咨询
                    serveName = "";
                }
                if ("APPOINTMENT_OUTPATIENT".equals(moduleId)) {
                    serveIc = R.mipmap.doc_consult_plus;
                    //预约门诊
                    serveName = "";
                }

                //设置对应的值
                TagViewUtils.setGrade(context,
                        tv, serveIc, serveName, 0);
                tv.setVisibility(View.VISIBLE);
            }
        }

        //隐藏第二行服务
        holder.service2Ll.setVisibility(View.GONE);
    }

    public class ViewHodler extends BaseRecyclerViewAdapter<MDocQueryDocAdapter.ViewHodler>.BaseHolder {

        ImageView docIv;
        TextView docNameTv;
        TextView docTagMemberTv;
        TextView docTagGradeTv;
        TextView docMsgTv;
        TextView docHosTv;
        TextView docGoodTv;
        TextView[] service1Tv = new TextView[3];
        LinearLayout service1Ll;
        TextView[] service2Tv = new TextView[3];
        LinearLayout service2Ll;
        CommonButton averageReplyTimeCb;

        /**
         * Maps slot 0 to 5 onto the two arrays; for example, 4 gives service2Tv[1]. Values outside
         * 0 to 5 throw ArrayIndexOutOfBoundsException.
         */
        public TextView getServiceTv(int position) {
            return position < 3 ? service1Tv[position] : service2Tv[position - 3];
        }

        public ViewHodler(View view) {
            super(view);

            docIv = (ImageView) view.findViewById(R.id.doc_iv);
            docNameTv = (TextView) view.findViewById(R.id.doc_name_tv);
            docTagMemberTv = (TextView) view.findViewById(R.id.doc_tag_member_tv);
            docTagGradeTv = (TextView) view.findViewById(R.id.doc_tag_grade_tv);

            docMsgTv = (TextView) view.findViewById(R.id.doc_msg_tv);
            docHosTv = (TextView) view.findViewById(R.id.doc_hos_tv);
            docGoodTv = (TextView) view.findViewById(R.id.doc_good_tv);

            service1Tv[0] = (TextView) view.findViewById(R.id.service_1_tv);
            service1Tv[1] = (TextView) view.findViewById(R.id.service_2_tv);
            service1Tv[2] = (TextView) view.findViewById(R.id.service_3_tv);
            service1Ll = (LinearLayout) view.findViewById(R.id.service_1_ll);

            service2Tv[0] = (TextView) view.findViewById(R.id.service_4_tv);
            service2Tv[1] = (TextView) view.findViewById(R.id.service_5_tv);
            service2Tv[2] = (TextView) view.findViewById(R.id.service_6_tv);
            service2Ll = (LinearLayout) view.findViewById(R.id.service_2_ll);
            averageReplyTimeCb = (CommonButton) view.findViewById(R.id.average_reply_time_cb);
        }
    }
}
