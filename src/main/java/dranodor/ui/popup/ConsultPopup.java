/*
 * Shows a popup where the user picks image-text or video consultation with a doctor, accepts a
 * service agreement and goes on to the matching booking page. bindData fills the two cards, the
 * prices and the hint texts from a DocCardRes. Card clicks set selectedType, the checkbox keeps
 * agreed in step, and the confirm button checks both before dismissing and opening the page
 * through the AppContext. The agreement link depends on a separate request: onAgreementResult
 * starts HelpDetailsCall, whose reply comes back through OnBack and fills agreementInfo. Card
 * clicks read docCard, so bindData has to run with a non-null card before the user taps a card.
 */
package dranodor.ui.popup;

import android.app.Activity;
import android.text.Spanned;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.ToastUtil;
import modulebase.ui.activity.AppContext;
import modulebase.ui.activity.MBaseWebFlyActivity;
import modulebase.ui.model.OptionItem;
import modulebase.ui.popup.base.PopupCallbacks;

import com.base.net.callback.NetCallback;
import com.library.baseui.utils.text.ColorTextUtils;

import dranodor.AppRes;
import dranodor.net.help.HelpDetailsCall;
import dranodor.net.res.card.DocCardRes;
import dranodor.net.res.other.HelpDetailsRes;

/**
 * 描述：点击医生 图文、视频
 */
public class ConsultPopup extends PopupCallbacks implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, NetCallback {

    private View imageCard;
    private View videoCard;
    private TextView imagePriceTv;
    private TextView imageHint1Tv;
    private TextView imageHint2Tv;
    private TextView imageHint3Tv;
    private TextView videoHint1Tv;
    private TextView videoHint2Tv;
    private TextView videoHint3Tv;
    private TextView videoPriceTv;
    private TextView imageOptionTv;
    private TextView videoOptionTv;
    private CheckBox agreementCb;
    private TextView agreementTv;
    private TextView confirmTv;
    private AppContext pageRouter;
    private DocCardRes docCard;
    /**
     * Built in initViews with this popup as its callback, so its responses land in OnBack.
     */
    private HelpDetailsCall consultRequest;
    /**
     * Agreement page to open: id 1 carries a web address in tag, id 2 carries inline content in
     * extra; null until OnBack receives a body.
     */
    private OptionItem agreementInfo;
    /**
     * Mirrors the checkbox; confirm refuses to continue while this is false.
     */
    private boolean agreed;
    /**
     * Shown inside 《》 in the agreement line and in the confirm toast; set by bindData.
     */
    public String agreementName = "";
    /**
     * -1 means nothing chosen, 0 means image-text and 1 means video; confirm refuses -1.
     */
    private int selectedType = -1;
    /**
     * Set once in the constructor; it picks the nurse wording for hint text in bindData.
     */
    private boolean isNurse;

    public ConsultPopup(Activity activity, boolean isNurse) {
        super(activity);
        this.isNurse = isNurse;
    }

    @Override
    public void OnBack(int code, Object obj, String title, String errorTip) {
        // Casts the reply to HelpDetailsRes and turns it into the OptionItem that the agreement
        // link opens.
        HelpDetailsRes res = (HelpDetailsRes) obj;
        // Cleared when the body is null, so the agreement link shows the error toast.
        if (res == null) {
            agreementInfo = null;
            return;
        }
        agreementInfo = new OptionItem();
        // A newsType of exactly "URL" means the agreement is a web address; any other type,
        // including null, is treated as inline content.
        if ("URL".equals(res.newsType)) {
            agreementInfo.tag = res.sourceUrl;
            agreementInfo.title = res.title;
            agreementInfo.id = 1;
        } else {
            agreementInfo.extra = res.content;
            agreementInfo.id = 2;
            agreementInfo.title = res.title;
        }
    }

    @Override
    protected void initViews() {
        setContentView(AppRes.Layout.popup_consult);

        consultRequest = new HelpDetailsCall(this);
        imagePriceTv = (TextView) findView(AppRes.Id.consult_image_price_tv);
        imageHint1Tv = (TextView) findView(AppRes.Id.consult_image_hint1_tv);
        imageHint2Tv = (TextView) findView(AppRes.Id.consult_image_hint2_tv);
        imageHint3Tv = (TextView) findView(AppRes.Id.consult_image_hint3_tv);
        videoHint1Tv = (TextView) findView(AppRes.Id.consult_video_hint1_tv);
        videoHint2Tv = (TextView) findView(AppRes.Id.consult_video_hint2_tv);
        videoHint3Tv = (TextView) findView(AppRes.Id.consult_video_hint3_tv);
        imageOptionTv = (TextView) findView(AppRes.Id.consult_image_option_tv);
        videoPriceTv = (TextView) findView(AppRes.Id.consult_video_price_tv);
        videoOptionTv = (TextView) findView(AppRes.Id.consult_video_option_tv);
        agreementCb = (CheckBox) findView(AppRes.Id.consult_hos_agreement_cb);
        agreementTv = (TextView) findView(AppRes.Id.consult_hos_agreement_tv);
        confirmTv = (TextView) findView(AppRes.Id.consult_confirm_tv);
        videoCard = findView(AppRes.Id.con_video_card);
        videoCard.setOnClickListener(this);

        imageCard = findView(AppRes.Id.con_image_card);
        imageCard.setOnClickListener(this);

        agreementCb.setOnCheckedChangeListener(this);
        confirmTv.setOnClickListener(this);
        agreementTv.setOnClickListener(this);
        //默认选中 先赋值改变
        agreementCb.setChecked(true);
        // The listener is already registered, but setChecked fires it only when the state changes,
        // so reading isChecked here keeps agreed right even if the box starts checked.
        agreed = agreementCb.isChecked();
    }

    /**
     * Passes resultCode to the base popup, then, only when asked, requests the agreement titled
     * 咨询服务协议; the answer arrives later in OnBack, so agreementInfo stays as it was until then.
     */
    public void onAgreementResult(int resultCode, boolean isLoadNewsDetails) {
        super.onResult(resultCode);
        if (isLoadNewsDetails) {
            consultRequest.setNewsTitle("咨询服务协议");
            consultRequest.request();
        }
    }

    /**
     * Stores the router before the null check, so it is set even when the popup closes at once; a
     * null card dismisses without touching any view.
     */
    public void bindData(AppContext appContext, DocCardRes docRes, String agreementName) {
        this.pageRouter = appContext;
        if (docRes == null) {
            dismiss();
            return;
        }
        docCard = docRes;
        this.agreementName = agreementName;

        // A card for a service the doctor has not opened is hidden, and onClick also refuses it
        // with a toast.
        imageCard.setVisibility(docRes.isOpenConImage() ? View.VISIBLE : View.GONE);
        videoCard.setVisibility(docRes.isOpenConVideo() ? View.VISIBLE : View.GONE);

        int conImgeCount = docRes.getConImgeCount();
        String conImagePrice = docRes.getConImagePrice();

        // With a count of 10 the text is the highlighted price plus "/10条"; with 0 or less only
        // the raw price string is shown.
        if (conImgeCount > 0) {
            String unit1 = "/" + conImgeCount + "条";
            imagePriceTv.setText(ColorTextUtils.getHighlightText(new String[]{conImagePrice}, new String[]{unit1}));
        } else {
            imagePriceTv.setText(conImagePrice);
        }


        // Tip and comma are both empty when the count is not positive, so the sentence joins
        // straight to 请尽量…; with 3 it reads 您最多可回复3条,请尽量….
        String tipCount = "";
        String comma = "";
        if (conImgeCount > 0) {
            tipCount = "您最多可回复" + conImgeCount + "条";
            comma = ",";
        }
        String tx1_1 = "1.咨询";
        String tx1_2 = "最长48小时";
        String tx1_3 = "，逾期自动结束。";
        String tx1_4 = tipCount;
        String tx1_5 = comma + "请尽量将您的问题一次性提出。";


        // One color per text segment, in the same order and length as texts below; the blue
        // entries are the 48-hour limit and the reply-count tip.
        String[] colors = {"#333333", "#37A7FF", "#333333", "#37A7FF", "#333333"};
        String[] texts = {tx1_1, tx1_2, tx1_3, tx1_4, tx1_5};


        Spanned ss = ColorTextUtils.getColorText(colors, texts);
        imageHint1Tv.setText(ss);
        imageHint2Tv.setText("2.若医生48小时未回复，将为您自动退款。");
        imageHint3Tv.setVisibility(View.GONE);

        String videoPrice = docRes.getConVideoPrice();
        videoPriceTv.setText(videoPrice);

        // isNurse only swaps 医生 for 护士 in the first video line and the second image line; the
        // second video line is the same for both.
        String tixing;
        String hint2;
        if (isNurse) {
            tixing = "1.护士会为您安排视频咨询时间，如需取消请提前联系客服申请退款。";
            hint2 = "2.若护士48小时未回复，将为您自动退款。";
            imageHint2Tv.setText(hint2);
        } else {
            tixing = "1.医生会为您安排视频咨询时间，如需取消请提前联系客服申请退款。";
            imageHint2Tv.setText("2.若医生48小时未回复，将为您自动退款。");
        }
        // Colors part of the video line, passing offset 16 and the text length minus 2 as the
        // bounds.
        Spanned ss2 = ColorTextUtils.colorText("#37A7FF", tixing, 16, tixing.length() - 2);


        videoHint1Tv.setText(ss2);
        videoHint2Tv.setText("2.免费赠送5条图文咨询，您可用于补充资料等，请谨慎使用。");
        videoHint3Tv.setVisibility(View.GONE);

        // The agreement name is wrapped in 《》 and colored blue after the plain gray 我已阅读并同意.
        String tx3_1 = "我已阅读并同意";
        String tx3_2 = "《" + agreementName + "》";
        String[] color3 = {"#333333", "#37A7FF"};
        String[] str3 = {tx3_1, tx3_2};
        Spanned ss3 = ColorTextUtils.getColorText(color3, str3);
        agreementTv.setText(ss3);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        agreed = isChecked;
    }

    @Override
    public void onClick(View v) {
        // The ids are distinct, so at most one of the blocks below acts on a click.
        super.onClick(v);
        int id = v.getId();
        if (id == AppRes.Id.con_image_card) { // 图文咨询
            // A tap on a card for an unopened service only shows a toast and leaves the earlier
            // choice as it was.
            if (!docCard.isOpenConImage()) { // 是否开通图文咨询
                ToastUtil.show("医生没有开通图文咨询");
                return;
            }
            // Marks the image option, clears the video one and recolors the confirm button to show
            // that a choice exists.
            selectedType = 0;
            imageOptionTv.setSelected(true);
            videoOptionTv.setSelected(false);
            confirmTv.setBackgroundColor(0xFF0893FF);
        }

        if (id == AppRes.Id.con_video_card) { // 视频咨询
            if (!docCard.isOpenConVideo()) { // 是否开通视频咨询
                ToastUtil.show("医生没有开通视频咨询");
                return;
            }
            selectedType = 1;
            imageOptionTv.setSelected(false);
            videoOptionTv.setSelected(true);
            confirmTv.setBackgroundColor(0xFF0893FF);
        }

        if (id == AppRes.Id.consult_hos_agreement_tv) { // 查看咨询服务协议
            // This is null until an agreement response with a body arrives.
            if (agreementInfo == null) {
                ToastUtil.show("协议异常");
                return;
            }
            ActivityNavigator.startActivity(MBaseWebFlyActivity.class, agreementInfo);
        }

        // 确定
        if (id == AppRes.Id.consult_confirm_tv) {
            // Agreement is checked before the type, so with neither done the user sees the
            // agreement toast first.
            if (!agreed) {
                ToastUtil.show("请您先同意《" + agreementName + "》");
                return;
            }
            if (selectedType == -1) {
                ToastUtil.show("请选择咨询类型");
                return;
            }
            // Dismisses before starting the next page; the image page gets an extra leading "1"
            // before doctor id and name, the video page gets only id and name, and both classes
            // are looked up by name through pageRouter.
            dismiss();
            if (selectedType == 0) { // 图文
                ActivityNavigator.startActivity(pageRouter.getActivityClass("MDocConsultQuickActivity"), "1", docCard.getDocId(), docCard.getDocName());
            } else if (selectedType == 1) { // 视频
                ActivityNavigator.startActivity(pageRouter.getActivityClass("MDocConsultVideoQuickActivity"), docCard.getDocId(), docCard.getDocName());
            }
        }
    }
}
