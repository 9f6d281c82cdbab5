/*
 * A dialog that shows a doctor's name, hospital and QR code and shares the doctor's card. setDoc
 * must run before a share button is pressed, because onClick reads the doctor it stores.
 */
package dranodor.ui.win.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import modulebase.common.util.PayConfig;
import modulebase.net.res.doc.DocRes;
import modulebase.util.common.GenderUtil;
import modulebase.util.image.ImageLoader;

import dranodor.R;

/**
 * Shares a doctor's card: the doctor and the QR code, sent to a WeChat friend or the moments.
 */
public class DocShareDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    private TextView nameTv;
    private TextView hosTv;
    private ImageView codeIv;
    private DocRes doc;

    public DocShareDialog(Activity activity) {
        super(activity, R.style.MBaseDialog);
        this.activity = activity;
        setContentView(R.layout.mdoc_dialog_doc_share);
        nameTv = (TextView) findViewById(R.id.share_doc_name_tv);
        hosTv = (TextView) findViewById(R.id.share_doc_hos_tv);
        codeIv = (ImageView) findViewById(R.id.share_doc_code_iv);
        // Both share buttons use this dialog's onClick, which tells them apart by view id.
        findViewById(R.id.share_friend_tv).setOnClickListener(this);
        findViewById(R.id.share_moments_tv).setOnClickListener(this);
    }

    public void setDoc(DocRes doc) {
        this.doc = doc;
        // A missing title, hospital or department shows as empty, with two spaces between the
        // parts.
        nameTv.setText(doc.docName + "  " + (doc.docTitle == null ? "" : doc.docTitle));
        hosTv.setText((doc.hosName == null ? "" : doc.hosName) + "  " + (doc.deptName == null ? "" : doc.deptName));
        ImageLoader.loadImage(activity, doc.docQrcode, R.mipmap.default_image, codeIv);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, so it is gone whichever share call runs.
        dismiss();
        String title = doc.docName + " " + (doc.docTitle == null ? "" : doc.docTitle);
        String desc = doc.docSkill == null ? "" : doc.docSkill;
        // A default avatar is chosen from the doctor's gender and passed with docAvatar to the
        // share call.
        int icon = GenderUtil.getDefaultAvatar(doc.docGender);
        // The friend button shares to a session; any other clicked view goes to the timeline.
        if (v.getId() == R.id.share_friend_tv) {
            PayConfig.getInstance().shareToSession(activity, title, desc, doc.docQrcode, doc.docAvatar, icon);
        } else {
            PayConfig.getInstance().shareToTimeline(activity, title, desc, doc.docQrcode, doc.docAvatar, icon);
        }
    }
}
