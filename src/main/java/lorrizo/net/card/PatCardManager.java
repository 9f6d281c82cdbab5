/*
 * Coordinates hospital card and medical-record requests for patients and relays their results to
 * one NetCallback under its own result codes. Each public operation stores the target patient in
 * currentPat, then issues a request tagged with a type string. OnBack receives each result by
 * request code and by that tag (digest), updates currentPat or the patient list, and then forwards
 * the result. hosId is shared by every request and record, so setHosId must come before the
 * operations. Because responses act on whichever patient was set last, one operation should finish
 * before the next starts.
 */
package lorrizo.net.card;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;

import com.base.net.callback.NetCallback;

import java.util.List;

import modulebase.net.res.pat.IllPatRes;
import modulebase.net.res.pat.UserCommonPatRecord;
import modulebase.ui.activity.MBaseActivity;
import modulebase.ui.view.dialog.DialogCallbacks;
import modulebase.ui.view.dialog.HintDialog;

import lorrizo.net.card2.IllPatTask;
import lorrizo.net.hos.request.CardBoundTask;
import lorrizo.net.hos.request.CardFindTask;
import lorrizo.net.res.hos.Hzxx;
import lorrizo.net.res.hos.YyghHzxx;

public class PatCardManager implements NetCallback {
    /**
     * Patient list received in case 702. bindRecordByVisit attaches card numbers to its entries.
     */
    private List<IllPatRes> patList;
    /**
     * Patient targeted by the latest public call. OnBack and the dialog callback read it when
     * results arrive.
     */
    private IllPatRes currentPat;
    private Activity activity;
    private IllPatTask regNet;
    private CardFindTask recordNet;
    private CardBoundTask bindNet;
    private NetCallback callback;
    private String hosId;

    public PatCardManager(Activity activity, NetCallback callback) {
        this.callback = callback;
        this.regNet = new IllPatTask(this);
        this.recordNet = new CardFindTask(this);
        this.bindNet = new CardBoundTask(this);
        this.activity = activity;
    }

    /**
     * Digest tags used here: "1" is the whole-list lookup, "2" is queryPatRecord, "3" is
     * cancelPatRecord, "4" is unbindPatRecord and "5" is queryPatCard. Each what/digest pair is
     * mapped to an outgoing code for the callback.
     */
    @Override
    public void OnBack(int what, Object object, String error, String digest) {
        switch (what) {

            case 702:
                // Receiving the patient list starts the type "1" lookup for all of them, which
                // ends in case 706 with digest "1".
                patList = (List<IllPatRes>) object;
                recordNet.findPatids(hosId, patList);        //查询记录
                recordNet.request("1");
                break;

            case 703:
                callback.OnBack(2, object, error, digest);
                break;

            //digest为发起查询时的类型
            case 706:
                List<YyghHzxx> hosList = (List<YyghHzxx>) object;
                // Only entries with a non-empty card number kh are attached. The callback then
                // gets the updated patList with code 1.
                if ("1".equals(digest)) {                                                   //查询
                    for (int i = 0; i < hosList.size(); i++) {
                        YyghHzxx hzxx = hosList.get(i);
                        String cardNo = hzxx.kh;
                        if (!TextUtils.isEmpty(cardNo)) {
                            bindRecordByVisit(hzxx);                                        //有卡号的记录到对应就诊人
                        }
                    }
                    callback.OnBack(1, patList, error, "");
                    return;
                }
                if ("2".equals(digest)) {
                    // A null or empty result gives a null certNo, which makes promptCreateAccount
                    // show the create-account dialog instead of binding.
                    String certNo = hosList != null && hosList.size() > 0 ? hosList.get(0).patid : null;
                    promptCreateAccount(certNo);
                }
                if ("3".equals(digest)) {                                                   //取消本地绑定
                    currentPat.onPatRecordUnbound(hosId);
                    callback.OnBack(5, object, error, "");
                }
                if ("4".equals(digest)) {
                    // Only the first entry with a card number is stored on currentPat. Code 9 is
                    // sent once whether or not a card was found.
                    for (YyghHzxx hzxx : hosList) {
                        String cardNo = hzxx.kh;
                        if (!TextUtils.isEmpty(cardNo)) {
                            UserCommonPatRecord record = new UserCommonPatRecord();
                            record.compatRecord = cardNo;
                            record.bookHosId = hosId;
                            record.bookHosName = hzxx.yymc;
                            currentPat.updatePatRecord(record);
                            callback.OnBack(9, currentPat, error, "");
                            return;
                        }
                    }
                    callback.OnBack(9, currentPat, error, "");
                }
                if ("5".equals(digest)) {
                    callback.OnBack(11, object, error, "");
                }
                break;

            // Each request tag gets its own code here: 1 to 2, 2 to 4, 3 to 6, 4 to 10 and 5 to
            // 12.
            case 708:
                if ("1".equals(digest)) {
                    callback.OnBack(2, object, error, "");
                }
                if ("2".equals(digest)) {
                    callback.OnBack(4, object, error, "");
                }
                if ("3".equals(digest)) {
                    callback.OnBack(6, object, error, "");
                }
                if ("4".equals(digest)) {
                    callback.OnBack(10, object, error, "");
                }
                if ("5".equals(digest)) {
                    callback.OnBack(12, object, error, "");
                }
                break;

            case 709:
                // Tag "3" clears the record for hosId. Other tags store the returned card number
                // kh on currentPat, but only tag "1" notifies, with code 3.
                if ("3".equals(digest)) {
                    currentPat.onPatRecordUnbound(hosId);
                    callback.OnBack(7, currentPat, error, "");
                } else {
                    Hzxx hzxx = (Hzxx) object;                                              //处理卡
                    UserCommonPatRecord record = new UserCommonPatRecord();
                    record.compatRecord = hzxx.kh;
                    record.bookHosId = hosId;
                    currentPat.updatePatRecord(record);

                    if ("1".equals(digest)) {
                        callback.OnBack(3, currentPat, error, "");
                    }
                }
                break;

            case 800:
                // Tag "3" maps to code 8 and tag "1" to code 4. Other tags are not forwarded.
                if ("3".equals(digest)) {
                    callback.OnBack(8, object, error, "");
                    return;
                }
                if ("1".equals(digest)) {
                    callback.OnBack(4, object, error, "");
                }
                break;
        }
    }

    /**
     * Finds the first patient whose id equals the entry's patvisitId and stores the card number
     * and hospital name on it. Entries with no matching patient are skipped.
     */
    private void bindRecordByVisit(YyghHzxx hzxx) {
        String patId = hzxx.patvisitId;

        for (int i = 0; i < patList.size(); i++) {
            IllPatRes patRes = patList.get(i);
            if (patId.equals(patRes.id)) {
                UserCommonPatRecord record = new UserCommonPatRecord();
                record.compatRecord = hzxx.kh;
                record.bookHosId = hosId;
                record.bookHosName = hzxx.yymc;
                patRes.updatePatRecord(record);
                break;
            }
        }
    }

    public String getHosId() {
        return hosId;
    }

    public void setHosId(String hosId) {
        this.hosId = hosId;
    }

    /**
     * 有certNo时直接关联病历，否则提示建档
     */
    private void promptCreateAccount(String certNo) {
        // A non-empty certNo binds directly, with no dialog.
        if (!TextUtils.isEmpty(certNo)) {
            bindPatRecord(currentPat, certNo);
            return;
        }
        // The activity's progress dialog is dismissed before the hint is shown. It is shown again
        // only when the dialog reports status 2, which also starts binding with a null certNo.
        if (activity instanceof MBaseActivity) {
            ((MBaseActivity) activity).dialogDismiss();
        }

        HintDialog createDialog = new HintDialog(activity);
        createDialog.setContent("提示", "该就诊人没有在医院建过档，请先新建医院账户，才能使用该功能");
        createDialog.setBtnsText("取消", "建立");
        createDialog.setMsgGravity(Gravity.CENTER);

        createDialog.setOnDialogBackListener(new DialogCallbacks.DialogCallback() {
            @Override
            public void onDialogBack(int tag, int status, String... txt) {
                if (status == 2) {
                    if (activity instanceof MBaseActivity) {
                        ((MBaseActivity) activity).dialogShow();
                    }
                    bindPatRecord(currentPat, null);                                        //建立病历，关联就诊人
                }
            }
        });
        createDialog.show();
    }

    /**
     * 查询就诊人所有就诊卡
     */
    public void queryPatCard(IllPatRes patRes) {
        currentPat = patRes;

        // Each query loads the patient ids for hosId into recordNet before calling request. The
        // tag passed to request comes back as the digest in OnBack.
        recordNet.findPatids(hosId, patRes);
        recordNet.request("5");
    }

    /**
     * 查询就诊人病历
     */
    public void queryPatRecord(IllPatRes patRes) {
        currentPat = patRes;

        recordNet.findPatids(hosId, patRes);
        recordNet.request("2");
    }

    /**
     * 关联就诊人病历
     */
    public void bindPatRecord(IllPatRes patRes, String certNo) {
        currentPat = patRes;

        // The bind result is handled in OnBack, which updates the currentPat set above.
        bindNet.bindPatient(hosId, patRes, certNo);
    }

    public void bindPatCard(IllPatRes patRes) {
        currentPat = patRes;

        bindNet.unbindPatient(hosId, patRes);
    }

    /**
     * 取消关联病历
     */
    public void cancelPatRecord(IllPatRes patRes) {
        currentPat = patRes;

        recordNet.removeAndSelectPatid(hosId, patRes);
        recordNet.request("3");
    }

    /**
     * 解除病历
     */
    public void unbindPatRecord(IllPatRes patRes) {
        currentPat = patRes;

        recordNet.findHzxx(hosId, patRes);
        recordNet.request("4");
    }

    /**
     * 提醒建档
     */
    public void checkPatRecord(IllPatRes patRes, String certNo) {
        currentPat = patRes;
        promptCreateAccount(certNo);
    }

    public void release() {
        // Issues the regNet request. currentPat, patList and hosId are left as they were.
        regNet.request();
    }

}
