/*
 * Collects a patient's rating of a consultation and submits it. onCreate reads the consultation id
 * and type from the intent, builds the views and tasks, and requests the tag dictionary. Each
 * server reply comes back through OnBack, which switches on the result code. Changing the star
 * rating decides whether the tag list or the contact-support link is shown. option() converts the
 * stars to an integer score, joins the chosen tag values and the typed text, and sends them with
 * PatientCommentTask. The support phone number is fetched on the first tap only, then kept in
 * phoneNumber for later taps.
 */
package brirolin.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import brirolin.R;
import brirolin.net.consult.DictionaryTask;
import brirolin.net.consult.PatientCommentTask;
import brirolin.net.consult.SysCommentTask;
import brirolin.net.res.SysDictionary;
import brirolin.ui.adapter.DictionaryTagAdapter;
import brirolin.ui.dialog.CallPhoneDialog;
import brirolin.ui.color.ColorSpanHelper;
import brirolin.ui.view.CountNumImportView;
import brirolin.ui.view.tagflowlayout.TagFlowLayout;

import modulebase.util.common.LogUtil;
import modulebase.utils.other.ToastUtil;
import modulebase.ui.action.MBaseNormalBar;
import modulebase.ui.event.BackClassEvent;

import com.common.json.JsonUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 问诊  评价 Second Edition
 */
public class BriroLinEvaluate2Activity extends MBaseNormalBar implements RatingBar.OnRatingBarChangeListener {
    private NestedScrollView contentView;
    private RatingBar accessRb;
    private TextView accessTv, unfairTv;
    private TagFlowLayout tglAccessItem;
    private CountNumImportView accessContentEd;

    private PatientCommentTask manager;
    private SysCommentTask systemCommentManager;
    private DictionaryTask dictionaryListManager;
    private CallPhoneDialog callPhoneDialog;
    DictionaryTagAdapter accessTabAdapter;

    private String consultType, consultId;
    private String phoneNumber = "";

    @Override
    public void OnBack(int what, Object result, String msg, String error) {
        switch (what) {
            case 6200://客服电话
                // Caching the number here lets onClick skip the network request on every later
                // tap.
                phoneNumber = (String) result;
                showPhoneDialog();
                break;
            case 8021://评价成功
                BackClassEvent backEvent = new BackClassEvent();
                backEvent.type = 6;
                // The event carries consultId so the receiving screens can tell which consultation
                // was rated; its targets are given both as classes and as name strings.
                backEvent.consultId = consultId;
                backEvent.setTargets( BriroLinDetailsVideoActivity.class,
                        BriroLinDetailsActivity.class);
                backEvent.setTargets("MDocQueryConsultMePager", "MyServiceActivity",
                        "NursingOrderDetailsActivity","NetNurseMainActivity");
                EventBus.getDefault().post(backEvent);
                finish();
                break;
            case 89843://加载字典表
                setTagFlowLayout((List<SysDictionary>) result);
                loadingSucceed();
                break;
            case 97247://失败
                loadingFailed();
                break;
        }
        // This runs for every result code, including ones the switch ignores, so the loading
        // dialog opened by option() is closed on failure too.
        dialogDismiss();
        super.OnBack(what, result, msg, error);
    }

    private void getAccessTag() {
        // The task is created once and reused on later calls.
        if (dictionaryListManager==null) dictionaryListManager=new DictionaryTask(this);
        dictionaryListManager.setDictionaryName();
        dictionaryListManager.request();
    }

    private void initsView() {
        contentView = (NestedScrollView) findViewById(R.id.content_view);
        accessRb = (RatingBar) findViewById(R.id.access_rb);
        accessTv = (TextView) findViewById(R.id.access_tv);
        unfairTv = (TextView) findViewById(R.id.unfair_tv);
        tglAccessItem = (TagFlowLayout) findViewById(R.id.tgl_access_item);
        accessContentEd = (CountNumImportView) findViewById(R.id.access_content_ed);

        unfairTv.setOnClickListener(this);
        String str = "遇到什么问题？请向我们反馈\n点击联系客服";
        // Colouring starts at the length of the prefix that ends in "点击", so only the final "联系客服"
        // is drawn in the accent colour.
        ColorSpanHelper.setColoredText(str, "#2AB6B3", "遇到什么问题？请向我们反馈\n点击".length(), str.length(), unfairTv);
        accessRb.setOnRatingBarChangeListener(this);
        // This 200-character limit matches the length check in option().
        accessContentEd.setNumLimit(200);
        accessContentEd.setHintText("您可以填写具体评价（选填）");
        accessContentEd.setEditTextStyle(16.0F, 0xFF333333);
        accessContentEd.setCountTxt(16.0F);
    }

    /**
     * 添加问题点的标签布局  加载字典表
     */
    private void setTagFlowLayout(final List<SysDictionary> list) {
        // Setting the maximum to the list size lets every tag be picked at once; an empty
        // dictionary gives a maximum of 0.
        tglAccessItem.setMaxSelectCount(list.size());
        LogUtil.log("taggg", JsonUtils.toJson(list));
        accessTabAdapter = new DictionaryTagAdapter(list, this);
        tglAccessItem.setAdapter(accessTabAdapter);
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The publish action gets its text only when at least part of a star is set; a rating of 0
        // clears it.
        setBarTvText(2, rating > 0 ? "发布" : "");
        accessContentEd.setVisibility(View.VISIBLE);
        accessTv.setVisibility(View.VISIBLE);
        accessTv.setText(getAccessString(rating));
        // A rating of 2 or less hides the tags and shows the support link instead, and the tag
        // selection is cleared as the tags are hidden.
        if (rating <= 2) {
            unfairTv.setVisibility(View.VISIBLE);
            tglAccessItem.setVisibility(View.GONE);
            tglAccessItem.clearSelection();
        } else {
            unfairTv.setVisibility(View.GONE);
            tglAccessItem.setVisibility(View.VISIBLE);
        }
    }

    public String getAccessString(float rating) {
        String str = "";
        // The rating is truncated, so 2.5 stars gives 2 and "不太满意"; 0 or any value outside 1 to 5
        // leaves the empty string.
        switch ((int) rating) {
            case 1:
                str = "不满意";
                break;
            case 2:
                str = "不太满意";
                break;
            case 3:
                str = "一般";
                break;
            case 4:
                str = "比较满意";
                break;
            case 5:
                str = "满意";
                break;
        }
        return str;
    }

    @Override
    protected void onClick(int id) {
        if (id == R.id.unfair_tv) {
            // On the first tap the number is requested; the OnBack branch for that reply opens the
            // dialog.
            if (TextUtils.isEmpty(phoneNumber)) {
                systemCommentManager.setTelephoneKey();
                systemCommentManager.request();
            }
            else showPhoneDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brirolin_evaluate2);
        setBarColor();
        setBarBack();
        setBarTvText(1, "评价");
        //额外借的值
        consultId = getStringExtra("arg0");
        consultType = getStringExtra("arg1");

        initsView();
        manager = new PatientCommentTask(this);
        systemCommentManager = new SysCommentTask(this);
        getAccessTag();
    }

    @Override
    protected void option() {
        String content = accessContentEd.getText().toString().trim();
        // The length is checked after trimming, so leading and trailing spaces don't count toward
        // the 200.
        if (!TextUtils.isEmpty(content) && content.length() > 200) {
            ToastUtil.show("评论不能超过200字");
            return;
        }
        StringBuilder builder = new StringBuilder("");
        // Half-star steps become whole points: 3.5 stars gives 7, and 0 stars gives 0, which is
        // rejected below.
        int rating = (int) (accessRb.getRating() * 2.0F);//五分 = 10分
        if (rating == 0) {
            ToastUtil.show("请评分");
            return;
        }
        // The selected entries are adapter positions, copied into a list so they can be read by
        // index.
        List<Integer> list = new ArrayList<>(tglAccessItem.getSelectedList());
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                builder.append(accessTabAdapter.getItem(list.get(i)).dicValue);
                if (i < list.size() - 1) builder.append(",");
            }
            // Tag values and text are joined with commas: tags A and B plus the text "ok" give
            // "A,B,ok"; tags only give "A,B"; text only is sent on its own with no comma.
            content = TextUtils.isEmpty(content) ? "" : "," + content;
        }
        builder.append(content);
        manager.setCommentParams(consultType, consultId, rating, builder.toString());
        manager.request();
        // The dialog opened here is closed in OnBack whatever result comes back.
        dialogShow();
    }

    public void showPhoneDialog() {
        // One dialog is kept and reused, but its number is set again before each show.
        if (callPhoneDialog == null) callPhoneDialog = new CallPhoneDialog(this);
        callPhoneDialog.setPhoneNumber(phoneNumber);
        callPhoneDialog.show();
    }
}
