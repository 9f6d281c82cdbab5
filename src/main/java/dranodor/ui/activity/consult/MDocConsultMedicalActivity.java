package dranodor.ui.activity.consult;

import android.os.Bundle;

import modulebase.ui.model.DocConsultInfo;

/**
 * Asks the doctor chosen on MedicalDocsActivity about a report: the form of
 * MDocConsultQuickActivity, given the bean's consult type (the report's "1": a consult with one
 * doctor), doctor id and name as its arg0..arg2.
 */
public class MDocConsultMedicalActivity extends MDocConsultQuickActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DocConsultInfo info = (DocConsultInfo) getIntent().getSerializableExtra("bean");
        getIntent().putExtra("arg0", info.consultType)
                .putExtra("arg1", info.docId)
                .putExtra("arg2", info.docName);
        super.onCreate(savedInstanceState);
    }
}
