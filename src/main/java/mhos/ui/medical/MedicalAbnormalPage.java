/*
 * Shows one section of a medical report, either the diagnosis or the handling suggestion, chosen
 * by the type passed in. The constructor only stores the report and the type. onViewCreated
 * inflates the layout, looks up the text views and then fills them, so the report must be set
 * before the view is created.
 */
package mhos.ui.medical;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import mhos.R;
import mhos.net.res.medical.MedicalRes;

import modulebase.ui.pages.MBaseViewPage;

/**
 * Describe:
 * 1,诊断
 * 2,处理建议
 */

public class MedicalAbnormalPage extends MBaseViewPage{
    /**
     * 0 shows the diagnosis and 1 the suggestion; any other value leaves every text view as the
     * layout defines it.
     */
    private int type;
    private MedicalRes res;

    private View msgCard;
    private LinearLayout projectLayout;
    private LinearLayout msgLayout;
    private TextView dutyDocText,checkDocText,dutyDateText,checkDateText,hospitalText,resultText;

    public MedicalAbnormalPage(Context ctxt,int type,MedicalRes res){
        super(ctxt,false);
        this.res=res;
        this.type=type;
    }

    /**
     * Each show method sets only the result text itself and leaves the shared rows to fillInfo.
     */
    private void showDiagnosis(){
        String diagnosis = res.diagnosis;
        resultText.setText(diagnosis);
        fillInfo();
    }

    private void showSuggestion(){
        String suggestion = res.suggestion;
        resultText.setText(suggestion);
        fillInfo();
    }

    /**
     * Shared by both modes: fills the doctor, date and hospital rows from the report. The
     * reviewing doctor and review date views get fixed label text and are then hidden, so only the
     * on-duty fields are visible.
     */
    private void fillInfo(){
        dutyDocText.setText(res.doctorname);
        checkDocText.setText("审核医生");
        checkDocText.setVisibility(View.GONE);
        dutyDateText.setText(res.checkdate);
        checkDateText.setText("审核日期");
        checkDateText.setVisibility(View.GONE);
        hospitalText.setText(res.hosName);
    }

    @Override
    protected void onViewCreated() {
        setContentView(R.layout.hos_page_medical_details_abnormal);

        projectLayout=(LinearLayout)findViewById(R.id.medical_project_ll);
        msgLayout=(LinearLayout)findViewById(R.id.medical_msg_ll);

        dutyDocText=(TextView)findViewById(R.id.medical_duty_doc_tv);
        checkDocText=(TextView)findViewById(R.id.medical_check_doc_tv);
        dutyDateText=(TextView)findViewById(R.id.medical_duty_date_tv);
        checkDateText=(TextView)findViewById(R.id.medical_check_date_tv);
        hospitalText=(TextView)findViewById(R.id.medical_hosc_tv);
        resultText=(TextView)findViewById(R.id.medical_res_tv);
        msgCard=findViewById(R.id.medical_msg_card);

        switch (type){
            case 0:
                showDiagnosis();
                break;
            case 1:
                showSuggestion();
                break;
        }
    }
}
