/*
 * Activity base for choosing a patient card in the quick-question flow. onPatReq requests the
 * patient list. OnBack with flag 702 stores that list as pats, appends an "add new patient"
 * placeholder and opens a bottom popup. Choosing the placeholder starts CardAddActivity. Any other
 * choice, or a successful identity check using the user's own record, goes to the optionCard hook
 * that subclasses override.
 */
package dranodor.ui.action;

import android.view.Gravity;

import java.util.List;

import modulebase.utils.other.ActivityNavigator;
import modulebase.net.res.pat.IllPatRes;
import modulebase.ui.activity.MBasePhotosMoreActivity;

import lorrizo.net.card2.IllPatTask;
import lorrizo.ui.activity.cards.CardAddActivity;
import lorrizo.ui.popup.PatientSelectPopup;

/**
 * 功能:  关于咨询: 快速提问 , 单独封装
 */
public class MDocConsultQuickBar extends MBasePhotosMoreActivity {

    protected List<IllPatRes> pats;
    private IllPatTask cardsManager;
    private PatientSelectPopup popupOptionIllPat;

    private void cardsPopupShow() {
        // The popup is built once, and each list is handed to it when it is shown.
        if (popupOptionIllPat == null) {
            popupOptionIllPat = new PatientSelectPopup(this);
            popupOptionIllPat.setListener(new CardOptionListener());
        }
        popupOptionIllPat.getAdapter().setItems(pats);
        popupOptionIllPat.showLocation(Gravity.BOTTOM);
    }

    @Override
    public void OnBack(int flag, Object object, String message, String code) {
        dialogDismiss();
        // 702: 就诊人列表返回
        if (flag == 702) {
            pats = (List<IllPatRes>) object;
            cardsShow();
        }

        super.OnBack(flag, object, message, code);
    }

    /**
     * Requires an earlier 702 callback, because pats and the popup must exist. The new card goes
     * to the front, ahead of the trailing add placeholder.
     */
    protected void addCard(IllPatRes card) {
        pats.add(0, card);
        popupOptionIllPat.getAdapter().setItems(pats);
    }

    protected void cardsShow() {
        IllPatRes card0 = new IllPatRes();
        card0.commpatName = "添加新的就诊人";
        // Mutates the received list in place, so it must be a non-null, modifiable list. Each 702
        // callback adds a fresh placeholder to the new list.
        pats.add(card0);
        cardsPopupShow();
    }

    @Override
    protected void onIdentityCardSucceed() {
        // Uses the patient record held by the application for the current user, not an entry from
        // pats.
        IllPatRes card = application.getUserPat().patRecord;
        optionCard(card);
    }

    protected void onPatReq() {
        if (cardsManager == null) {
            cardsManager = new IllPatTask(this);
        }

        cardsManager.request();
    }

    protected void optionCard(IllPatRes card) {

    }

    class CardOptionListener implements PatientSelectPopup.OnPatientSelectListener {

        @Override
        public void onPatientSelected(boolean isAdd, IllPatRes pat, int position) {
            if (isAdd) {
                ActivityNavigator.startActivity(CardAddActivity.class);
                return;
            }

            optionCard(pat);
        }
    }
}
