/*
 * Lists doctors for report interpretation or medication questions, chosen by the "arg0" extra ("1"
 * or "2"), and loads them page by page through MedicalDocRequest. Tapping a row shows a
 * DocCardDialog for that doctor. The dialog's callback either opens the doctor's evaluations or
 * starts a consultation whose target screen depends on the same type. Results arrive in OnBack,
 * which replaces the list on the first page and appends on later ones, and the loading listener
 * resets paging before a pull-to-refresh.
 */
package mhos.ui.activity.medical;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.library.baseui.util.number.NumberParser;
import com.list.library.view.listener.OnLoadingListener;
import com.list.library.view.refresh.swipe.RefreshList;

import java.util.List;

import mhos.res.LayoutRes;
import mhos.res.ResId;
import mhos.net.medical.MedicalDocRequest;
import mhos.net.res.medical.MedicalDoc;
import mhos.ui.adapter.medical.DoctorListAdapter;
import mhos.ui.dialog.doc.DocCardDialog;

import modulebase.utils.other.ActivityNavigator;
import modulebase.ui.action.MBaseNormalBar;
import modulebase.ui.model.DocConsultInfo;

/**
 * 描述:体检报告解读列表
 */
public class MedicalDocsActivity extends MBaseNormalBar implements AdapterView.OnItemClickListener {
    /**
     * Created on the first row tap and reused afterwards; it holds the doctor most recently
     * tapped, which onDialogBack reads back.
     */
    private DocCardDialog dialogDocCard;
    private MedicalDocRequest manager;
    private RefreshList lv;
    private DoctorListAdapter adapter;
    /**
     * The raw "arg0" extra; "1" and "2" pick the bar title, and "2" also switches the consult
     * route in onDialogBack.
     */
    private String type;

    @Override
    public void OnBack(int what, Object object, String error, String ex) {
        switch (what) {
            case 300:
                // Unchecked cast: what 300 is expected to carry a List of MedicalDoc.
                List<MedicalDoc> docList = (List<MedicalDoc>) object;
                // Page one replaces the items so a refresh drops stale rows, while later pages
                // append; load-more stays enabled only while the request reports another page.
                if (manager.isFirstPage()) {
                    adapter.setItems(docList);
                } else {
                    adapter.addAll(docList);
                }
                lv.setLoadMore(manager.hasNextPage());
                loadingSucceed();
                break;
            default:
                // Any what other than 300 is treated as a failed load.
                loadingFailed();
                break;
        }
        // Runs on success and failure alike, so the refresh indicator always stops.
        lv.onRenovationComplete();
        super.OnBack(what, object, error, ex);
    }

    @Override
    protected void doRequest() {
        manager.request();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.hos_activity_medical_doc, true);
        setBarColor();
        setBarBack();

        // Any value other than "1" or "2" leaves the bar title unset.
        type = getStringExtra("arg0");
        if ("1".equals(type))
            setBarTvText(1, "报告解读");
        if ("2".equals(type))
            setBarTvText(1, "用药咨询");
        lv = (RefreshList) findViewById(ResId.lv);
        adapter = new DoctorListAdapter(this);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        lv.setOnLoadingListener(new MedicalDocsLoadingListener());

        manager = new MedicalDocRequest(this);
        doRequest();
    }

    @Override
    public void onDialogBack(int position, int tag, String... valus) {
        switch (tag) {
            case 1:
                MedicalDoc evaluate = dialogDocCard.getDoc();
                // Tag 1 opens the evaluation screen for the dialog's current doctor, passing only
                // its id.
                ActivityNavigator.startActivity(application.getActivityClass("DocEvaluatesActivity"), evaluate.id);
                break;
            case 2:
                MedicalDoc docInfo = dialogDocCard.getDoc();
                // For type "2" the quick consult screen gets "6" plus the doctor's id and name,
                // and the method returns early; every other type builds a full DocConsultInfo
                // below.
                if ("2".equals(type)) {
                    ActivityNavigator.startActivity(application.getActivityClass("MDocConsultQuickActivity"), "6", docInfo.id, docInfo.docName);
                    return;
                }
                DocConsultInfo docConsultInfo = new DocConsultInfo();
                docConsultInfo.docId = docInfo.id;
                docConsultInfo.docName = docInfo.docName;
                docConsultInfo.docAvatar = docInfo.docAvatar;
                docConsultInfo.docGender = docInfo.docGender;
                docConsultInfo.deptName = docInfo.deptName;
                docConsultInfo.hosName = docInfo.hosName;
                docConsultInfo.docTitle = docInfo.docTitle;
                docConsultInfo.docSkill = docInfo.docSkill;
                docConsultInfo.picConsultPrice = docInfo.getPicConsultPrice();
                // A missing or unparsable reply count becomes 0.
                docConsultInfo.canReplyNumber = NumberParser.parseInt(docInfo.consultCanReplyNumber, 0);
                // Both extras are re-read and passed on unchanged, so the consult screen sees the
                // same type and extra argument this list was opened with.
                docConsultInfo.consultType = getStringExtra("arg0");
                docConsultInfo.consultExtra = getStringExtra("arg1");

                ActivityNavigator.startActivity(application.getActivityClass("MDocConsultMedicalActivity"), docConsultInfo);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each tap replaces the dialog's doctor before showing it, so onDialogBack always acts on
        // the last tapped row.
        MedicalDoc docInfo = adapter.getItem(position);
        if (dialogDocCard == null) {
            dialogDocCard = new DocCardDialog(this);
            dialogDocCard.setOnDialogBackListener(this);
        }
        dialogDocCard.setDoc(docInfo);
        dialogDocCard.show();
    }

    /**
     * Both pull-to-refresh and load-more repeat doRequest. A refresh first goes back to page one.
     */
    class MedicalDocsLoadingListener implements OnLoadingListener {

        @Override
        public void onLoading(boolean isRefresh) {
            if (isRefresh) {
                manager.resetPage();
            }
            doRequest();
        }
    }

}
