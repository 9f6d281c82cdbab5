/*
 * Shows one doctor's card in a dialog styled MBaseDialog. The constructor inflates the layout and
 * looks up its views once. setDoc fills those views from a MedicalDoc and keeps the doctor for
 * getDoc. A click on either of the two buttons dismisses the dialog first, then tells the listener
 * set by setOnDialogBackListener which button was pressed.
 */
package mhos.ui.dialog.doc;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import mhos.R;
import mhos.net.res.medical.MedicalDoc;

import modulebase.ui.view.dialog.DialogCallbacks;
import modulebase.util.common.GenderUtil;
import modulebase.util.image.ImageLoader;

/**
 * A doctor's card: who, where, skill and the picture-consult price. Its buttons dismiss and call
 * back with position 1 (the doctor's reviews) or 2 (consult the doctor).
 */
public class DocCardDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private ImageView avatarIv;
    private TextView nameTv;
    private TextView hosTv;
    private TextView skillTv;
    private TextView priceTv;
    private MedicalDoc doc;
    private DialogCallbacks.DialogCallback onDialogBackListener;

    public DocCardDialog(Context context) {
        super(context, R.style.MBaseDialog);
        this.context = context;
        setContentView(R.layout.hos_dialog_doc_card);
        avatarIv = (ImageView) findViewById(R.id.card_doc_iv);
        nameTv = (TextView) findViewById(R.id.card_doc_name_tv);
        hosTv = (TextView) findViewById(R.id.card_doc_hos_tv);
        skillTv = (TextView) findViewById(R.id.card_doc_skill_tv);
        priceTv = (TextView) findViewById(R.id.card_doc_price_tv);
        findViewById(R.id.card_doc_evaluate_tv).setOnClickListener(this);
        findViewById(R.id.card_doc_consult_tv).setOnClickListener(this);
    }

    public void setOnDialogBackListener(DialogCallbacks.DialogCallback listener) {
        onDialogBackListener = listener;
    }

    public void setDoc(MedicalDoc doc) {
        this.doc = doc;
        // A null title, hospital, department or skill is replaced by an empty string before
        // display, and two spaces separate each paired value.
        nameTv.setText(doc.docName + "  " + (doc.docTitle == null ? "" : doc.docTitle));
        hosTv.setText((doc.hosName == null ? "" : doc.hosName) + "  " + (doc.deptName == null ? "" : doc.deptName));
        skillTv.setText(doc.docSkill == null ? "" : doc.docSkill);
        priceTv.setText("图文咨询 " + doc.getPicConsultPrice() + "元");
        // The fallback avatar is picked from docGender and passed to ImageLoader together with the
        // docAvatar address.
        ImageLoader.loadImage(context, doc.docAvatar, GenderUtil.getDefaultAvatar(doc.docGender), avatarIv);
    }

    public MedicalDoc getDoc() {
        return doc;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, so the card closes even when no listener is set.
        dismiss();
        if (onDialogBackListener == null) {
            return;
        }
        // Any view other than the evaluate view maps to 2. Only the two button views use this
        // listener, so 2 means consult. The first argument is always 0.
        int position = v.getId() == R.id.card_doc_evaluate_tv ? 1 : 2;
        onDialogBackListener.onDialogBack(0, position);
    }
}
