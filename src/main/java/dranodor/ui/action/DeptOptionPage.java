/*
 * Base page for a department dropdown and a consultation-type dropdown. The first department
 * request is fetched lazily. optionDept stores the anchor views and starts a HospitalDeptQuery.
 * OnBack with flag 300 marks the list as loaded and re-enters optionDept with the stored anchors,
 * so the popup opens once data arrives. Picking a department calls the OnOptionDept hook, then
 * requests that department's illness names. Flag 1300 turns those into illnessList, which
 * optionType needs before it can show the illness options for docType 3. Subclasses react through
 * OnOptionDept and OnOptionConsult.
 */
package dranodor.ui.action;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import com.base.net.callback.NetCallback;

import java.util.ArrayList;
import java.util.List;

import modulebase.utils.other.ToastUtil;
import modulebase.ui.pages.MBaseViewPage;

import dranodor.net.department.HospitalDeptQuery;
import dranodor.net.department.IllnessNameQuery;
import brirolin.net.res.IllnessName;
import dranodor.net.res.department.DeptRes;
import dranodor.net.res.department.DeptsMinorRes;
import dranodor.ui.popup.DeptPopup;
import dranodor.ui.popup.OptionPopup;

public class DeptOptionPage extends MBaseViewPage {
    public String deptId;
    protected DeptsMinorRes deptsMinorRes;
    protected int docType;
    protected boolean isDeptChoiceness;
    /**
     * The anchor views are saved on every optionDept call so that the 300 callback can show the
     * popup at the same place after the fetch.
     */
    private View mView, locationView;
    private DeptPopup optionDeptPopupView;
    /**
     * Set only when the department callback arrives. Until then every optionDept call issues a new
     * request instead of showing the popup.
     */
    private boolean isDeptGet;
    private OptionPopup optioncConsultTypePopupView;
    private HospitalDeptQuery getDeptsManager;
    private IllnessNameQuery getIllnessManager;
    /**
     * Null until the first illness callback. It then always starts with the "全部疾病" entry, so its
     * size is never zero once built.
     */
    private ArrayList<String> illnessList;

    public DeptOptionPage(Context context) {
        super(context);
    }

    public DeptOptionPage(Context context, boolean railBar) {
        super(context, railBar);
    }

    /**
     * The query is built and configured once. Changing isDeptChoiceness or docType after the first
     * request has no effect on it.
     */
    private void doRequestDept() {
        if (getDeptsManager == null) {
            getDeptsManager = new HospitalDeptQuery(this);
            getDeptsManager.setService(isDeptChoiceness);
            getDeptsManager.setDeptLevelFlags(2, true, true);
            getDeptsManager.setSubDocType(docType);
        }

        getDeptsManager.request();
        dialogShow();
    }

    private void optionDept(View locationMark, View localtionMarkRef, List<DeptRes> depts) {
        mView = localtionMarkRef;
        locationView = locationMark;
        // On the first call, the depts argument and the popup are skipped. The callback supplies
        // the fetched list instead.
        if (!isDeptGet) {
            doRequestDept();
            return;
        }

        if (optionDeptPopupView == null) {
            optionDeptPopupView = new DeptPopup((Activity) context);
            optionDeptPopupView.setOnDeptSelectListener(new DeptSelectListener());
        }

        // The protected overloads pass null here. The popup then keeps the list it was given when
        // the fetch returned, and the current deptId is only reapplied when a list is passed.
        if (depts != null) {
            optionDeptPopupView.setDepts(depts, deptId);
        }

        if (localtionMarkRef != null) {
            // Converts 0.5dp to pixels, so the popup drops just below the reference view. For
            // example, at density 2 and a reference height of 96px, the y offset is 96 + 1 = 97px.
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, context.getResources().getDisplayMetrics());
            optionDeptPopupView.showAsDropDown(locationMark, 0, localtionMarkRef.getHeight() + height);
            return;
        }

        optionDeptPopupView.showAsDropDown(locationMark);
    }

    @Override
    public void OnBack(int flag, Object object, String message, String code) {
        dialogDismiss();
        switch (flag) {
            // 科室列表返回
            case 300:
                isDeptGet = true;
                List<DeptRes> depts = (List<DeptRes>) object;
                // A null result becomes an empty list, so the popup still opens, with no
                // departments in it.
                if (depts == null) {
                    depts = new ArrayList<>();
                }
                optionDept(locationView, mView, depts);
                // Replaced with a query bound to this page each time departments arrive.
                // DeptSelectListener only builds one from the context when none exists yet.
                getIllnessManager = new IllnessNameQuery(this);
                break;

            // 病种列表返回
            case 1300:
                List<IllnessName> result = (List<IllnessName>) object;
                if (result != null) {
                    illnessList = new ArrayList<>();
                    for (int i = 0; i < result.size(); i++) {
                        illnessList.add(result.get(i).illnessName);
                    }
                    // Inserted after the loop, so the "全部疾病" entry sits at index 0 ahead of the
                    // server names.
                    illnessList.add(0, "全部疾病");
                }
                break;
        }

        super.OnBack(flag, object, message, code);
    }

    protected void OnOptionConsult(int code, String name, int flag) {

    }

    protected void OnOptionDept(DeptsMinorRes deptsMinorRes, boolean deptChoiceness) {

    }

    @Override
    protected void onViewCreated() {

    }

    protected void optionDept(View locationMark) {
        optionDept(locationMark, null);
    }

    protected void optionDept(View locationMark, View localtionMarkRef) {
        optionDept(locationMark, localtionMarkRef, null);
    }

    protected void optionType(int docType, View locationMark) {
        optionType(docType, locationMark, null);
    }

    protected void optionType(int docType, View locationMark, View localtionMarkRef) {
        if (optioncConsultTypePopupView == null) {
            optioncConsultTypePopupView = new OptionPopup((Activity) context);
            optioncConsultTypePopupView.setOnOptionSelectListener(new ConsultTypeListener());
        }

        // The parameter docType shadows the field. Only option type 3 needs illnesses. A null list
        // means no department has been chosen yet, and the empty-list message fires only if the
        // list could be empty.
        if (docType == 3) {
            if (illnessList == null) {
                ToastUtil.show("请选择科室");
                return;
            } else {
                if (illnessList.size() == 0) {
                    ToastUtil.show("该科室暂无病种咨询");
                    return;
                }
            }

            optioncConsultTypePopupView.setItems(illnessList);
        }
        // Passes both the requested option type and the page's own docType field.
        optioncConsultTypePopupView.showOptionsFor(docType, this.docType);
        if (localtionMarkRef != null) {
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, context.getResources().getDisplayMetrics());
            optioncConsultTypePopupView.showAsDropDown(locationMark, 0, localtionMarkRef.getHeight() + height);
            return;
        }

        optioncConsultTypePopupView.showAsDropDown(locationMark);
    }

    class ConsultTypeListener implements OptionPopup.OptionSelectListener {

        @Override
        public void onOptionSelected(int code, String name, int flags) {
            OnOptionConsult(code, name, flags);
        }
    }

    class DeptSelectListener implements DeptPopup.DeptSelectListener {

        @Override
        public void onDeptSelected(DeptsMinorRes des, boolean isService) {
            OnOptionDept(des, isService);
            // The selected department's id drives the illness request, and its result comes back
            // through OnBack with flag 1300.
            if (getIllnessManager == null) {
                getIllnessManager = new IllnessNameQuery((NetCallback) context);
            }
            getIllnessManager.setStdDeptId(des.id);
            getIllnessManager.request();
        }

    }
}
