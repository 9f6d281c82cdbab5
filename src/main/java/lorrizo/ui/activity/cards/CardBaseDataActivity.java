/*
 * Base screen for choosing a patient and binding hospital records, whose subclasses override hooks
 * such as optionCard, onCards, onCardDefaultUpdate and onBoundDialog. Requests go through one
 * lazily created PatCardManager, which first receives the hospital id. Results come back through
 * OnBack by code and are turned into hook calls. The patient list is cached in pats and shown in a
 * bottom popup with an extra "add" entry. Each returned patient whose id matches the application's
 * default patient replaces that default. Bind outcomes are shown in a reusable ResultDialog unless
 * the request was flagged as default.
 */
package lorrizo.ui.activity.cards;

import android.text.TextUtils;
import android.view.Gravity;

import java.util.List;

import modulebase.utils.other.ActivityNavigator;
import modulebase.net.res.pat.IllPatRes;
import modulebase.net.res.pat.UserPat;
import modulebase.ui.activity.MBaserPhotoOptionActivity;
import modulebase.ui.view.dialog.DialogCallbacks;
import modulebase.ui.dialog.common.ResultDialog;

import lorrizo.net.card.PatCardManager;
import lorrizo.net.res.hos.YyghHzxx;
import lorrizo.ui.popup.PatientSelectPopup;

public class CardBaseDataActivity extends MBaserPhotoOptionActivity {

    /**
     * Null until the first list result; once set, optionPatCards reuses it instead of requesting
     * again.
     */
    protected List<IllPatRes> pats;

    private PatientSelectPopup popupOptionIllPat;

    public PatCardManager cardObtainManger;
    private UserPat user;
    private String kh;
    /**
     * Set by onCardBound. When true, codes 3 and 4 only update the loading state and open no
     * result dialog.
     */
    private boolean isDefault;

    /**
     * Code 1 is the patient list and 3 and 9 return one patient record. Code 11 returns the
     * YyghHzxx list, while 2, 10 and 12 are failures. Code 4 is a bind failure: outside default
     * mode it opens the failure dialog and clears msg before super.OnBack receives it.
     */
    @Override
    public void OnBack(int what, Object object, String msg, String other) {
        dialogDismiss();
        IllPatRes pat = null;
        switch (what) {
            case 1:
                pats = (List<IllPatRes>) object;
                // The placeholder is appended before the default sync. Its id is null, so the
                // equals check in onCardDefault skips it.
                cardsShow();
                onCardDefault();
                break;
            case 2:
            case 10:
            case 12:
                loadingFailed();
                break;
            case 4:
                if (!isDefault) {
                    onBoundState(2, "", msg);
                    msg = "";
                    break;
                }
                loadingFailed();
                break;
            case 3:
                pat = (IllPatRes) object;
                optionCard(pat);
                onCardDefault(pat);
                if (!isDefault) {
                    String compatRecordNumber = pat.getCompatRecordNumber(cardObtainManger.getHosId());
                    onBoundState(1, compatRecordNumber, "");
                    break;
                }
                loadingSucceed();
                break;
            case 11:
                List<YyghHzxx> list = (List<YyghHzxx>) object;
                onCards(list);
                loadingSucceed();
                break;
            case 9:
                pat = (IllPatRes) object;
                optionCard(pat);
                onCardDefault(pat);
                loadingSucceed();
                break;
        }
        super.OnBack(what, object, msg, other);
    }

    public void init() {
        if (cardObtainManger == null)
            cardObtainManger = new PatCardManager(this, this);
    }

    /**
     * Replaces the account's own patient record when its ID number matches, then swaps the cached
     * list entry with the same ID number. The popup must already exist whenever pats is non-null,
     * which holds when pats comes from code 1, because cardsShow creates the popup.
     */
    protected void setUserInfo(IllPatRes pat) {
        UserPat user = application.getUserPat();
        String patIdcard = user.getPatIdcard();
        String idcard = pat.commpatIdcard;
        //更新用户就诊人
        if (patIdcard.equals(idcard)) {
            user.setPatRes(pat);
            application.setUser(user);
        }

        //更新就诊人列表
        if (pats == null) return;

        int size = pats.size();
        for (int i = 0; i < size; i++) {
            IllPatRes temp = pats.get(i);
            if (idcard.equals(temp.commpatIdcard)) {
                pats.set(i, pat);
                popupOptionIllPat.getAdapter().setItems(pats);
                break;
            }
        }
    }

    /**
     * Puts the new patient first, ahead of the trailing "add" placeholder, and refreshes the
     * popup. It needs both pats and the popup to exist.
     */
    protected void addCard(IllPatRes patRes) {
        pats.add(0, patRes);
        popupOptionIllPat.getAdapter().setItems(pats);
    }

    /**
     * 更新默认就诊人信息
     */
    private void onCardDefault() {
        int size = pats.size();
        for (int i = 0; i < size; i++) {
            IllPatRes pat = pats.get(i);
            onCardDefault(pat);
        }
    }

    /**
     * 默认就诊人更新回调
     */
    protected void onCardDefaultUpdate(IllPatRes pat) {
    }


    /**
     * Caches the user on first use and acts only when pat.id equals the current default record's
     * id. The match is then stored back in the application before the subclass hook runs.
     */
    private void onCardDefault(IllPatRes pat) {
        if (user == null)
            user = application.getUserPat();

        if (!user.patRecord.id.equals(pat.id))
            return;
        user.patRecord = pat;
        application.setUser(user);
        onCardDefaultUpdate(pat);
    }

    protected void optionCard(IllPatRes pat) {
    }

    /**
     * The popup is created once and receives the list each time it is shown; changes in between
     * reach it through setItems.
     */
    private void cardsPopupShow() {
        if (popupOptionIllPat == null) {
            popupOptionIllPat = new PatientSelectPopup(this);
            popupOptionIllPat.setListener(new PopupCallback());
        }
        popupOptionIllPat.getAdapter().setItems(pats);
        popupOptionIllPat.showLocation(Gravity.BOTTOM);
    }


    /**
     * Appends one "add" placeholder with only a name set. It runs only when a list arrives,
     * because a cached list goes straight to cardsPopupShow.
     */
    protected void cardsShow() {
        IllPatRes pat = new IllPatRes();
        pat.commpatName = "添加新的就诊人";
        pats.add(pat);
        cardsPopupShow();
    }


    /**
     * Choosing the placeholder opens CardAddActivity; any other choice goes to optionCard.
     */
    class PopupCallback implements PatientSelectPopup.OnPatientSelectListener {
        @Override
        public void onPatientSelected(boolean addNew, IllPatRes selected, int selectedIndex) {
            if (addNew) {
                ActivityNavigator.startActivity(CardAddActivity.class);
                return;
            }
            optionCard(selected);
        }
    }


    /**
     * Shows the cached list at once when there is one. Otherwise it opens the progress dialog and
     * loads the list for hosId.
     */
    protected void optionPatCards(String hosId) {
        if (pats != null) {
            cardsPopupShow();
            return;
        }
        dialogShow();
        onPatReq(hosId);
    }

    /**
     * Stores kh for onBoundState, where an empty number adds the reminder message. It sends no
     * hospital id, so the one set by the previous request is used.
     */
    protected void onCardBoundReq(IllPatRes pat, String kh) {
        this.kh = kh;
        init();
        dialogShow();
        cardObtainManger.checkPatRecord(pat, kh);
    }

    /**
     * Like the other request helpers, this calls init before anything else so the manager exists,
     * then sets the hospital before sending.
     */
    protected void onCardFindReq(String hosId, IllPatRes pat) {
        init();
        cardObtainManger.setHosId(hosId);
        cardObtainManger.unbindPatRecord(pat);
    }

    protected void onCanBoundCards(String hosId, IllPatRes pat) {
        init();
        cardObtainManger.setHosId(hosId);
        cardObtainManger.queryPatCard(pat);
    }

    protected void onPatReq(String hosId) {
        init();
        cardObtainManger.setHosId(hosId);
        cardObtainManger.release();
    }

    protected void onCardBoundRestReq(String hosId, IllPatRes pat) {
        init();
        cardObtainManger.setHosId(hosId);
        cardObtainManger.cancelPatRecord(pat);
    }

    /**
     * Only non-default binds show a progress dialog. Both kinds run the same query, and isDefault
     * then decides how codes 3 and 4 are reported.
     */
    public void onCardBound(String hosId, IllPatRes pat, boolean isDefault) {
        this.isDefault = isDefault;
        if (!isDefault)
            dialogShow();
        init();
        cardObtainManger.setHosId(hosId);
        cardObtainManger.queryPatRecord(pat);
    }

    protected void onCards(List<YyghHzxx> list) {
    }

    protected void onBoundDialog(int state) {
    }

    public ResultDialog dialogComplete;
    /**
     * Read by the dialog callback, which is created only once, so a later state still reaches
     * onBoundDialog.
     */
    private int boundState;

    /**
     * State 1 shows success with the account and cannot be cancelled. State 2 shows failure: a
     * null message becomes empty, so only the fixed suffix appears. Any other state returns
     * without showing the dialog.
     */
    protected void onBoundState(final int state, String account, String message) {
        boundState = state;
        if (dialogComplete == null) {
            dialogComplete = new ResultDialog(this);
            dialogComplete.setCallback(new DialogCallbacks.DialogCallback() {
                @Override
                public void onDialogBack(int index, int what, String... text) {
                    onBoundDialog(boundState);
                }
            });
        }

        switch (state) {
            case 1:
                dialogComplete.setCancelable(false);
                dialogComplete.setCloseVisible(true);
                if (TextUtils.isEmpty(kh)) {
                    dialogComplete.setTitle("绑定成功，您的医院帐号是");
                    dialogComplete.setMessage("初次前往医院就诊时请务必携带身份证和医保卡（本），缺一不可。");
                    dialogComplete.setConfirmText("继续使用");
                } else {
                    dialogComplete.setTitle("绑定成功，您的医院帐号是");
                    dialogComplete.setConfirmText("继续使用");
                    dialogComplete.setMessage("");
                }

                dialogComplete.setAccount(account);
                break;
            case 2:
                dialogComplete.setCancelable(true);
                dialogComplete.setCloseVisible(false);
                dialogComplete.setTitle("绑定失败");
                dialogComplete.setAccount("");
                dialogComplete.setConfirmText("我知道了");
                message = TextUtils.isEmpty(message) ? "" : message;
                dialogComplete.setMessage(message + "如真实信息发生变化请前往医院修改。");
                break;
            default:
                return;
        }
        dialogComplete.show();
    }

    @Override
    protected void onIdentityCardSucceed() {
        UserPat pat = application.getUserPat();
        IllPatRes record = pat.patRecord;
        optionCard(record);
    }


}
