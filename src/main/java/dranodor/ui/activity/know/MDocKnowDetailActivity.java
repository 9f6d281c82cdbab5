/*
 * Shows one doctor's knowledge post and plays its audio. onCreate takes the post id from the
 * intent and sends the detail request. OnBack stores the response in docKnowRes, renders it
 * through initData and setKnowledge, and posts the current like and read counts over EventBus to
 * the page classes named in setTargets. RangeTagParam events aimed at this screen change know in
 * place and render it again. Taps on the voice area move the isPlay state and drive
 * MediaPlayerManager, and PlayerCallback updates the progress image and resets that state when
 * playback ends.
 */
package dranodor.ui.activity.know;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import modulebase.util.image.BitmapUtil;
import modulebase.util.image.ImageLoader;
import modulebase.utils.other.ActivityNavigator;
import modulebase.util.common.GenderUtil;
import modulebase.util.common.LogUtil;
import modulebase.common.util.PayConfig;
import modulebase.utils.other.ToastUtil;
import modulebase.net.config.NetConfig;
import modulebase.ui.action.MBaseNormalBar;
import modulebase.ui.win.popup.BottomPopup;

import dranodor.AppRes;
import dranodor.net.doc.knowledge.KnowDetailTask;
import dranodor.net.doc.knowledge.KnowLikeTask;
import dranodor.net.res.know.DocKnowDateRes;
import dranodor.net.res.know.DocKnowRes;
import dranodor.ui.activity.card.MDocCardActivity;
import dranodor.ui.param.RangeTagParam;
import dranodor.ui.pages.KnowPage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.library.baseui.util.media.MediaPlayerManager;
import com.library.baseui.util.date.DateUtil;

public class MDocKnowDetailActivity extends MBaseNormalBar {
    RelativeLayout docRl;
    ImageView docIv;
    TextView docNameTv, docWorkTv, docHosTv, docDeptTv;
    TextView docSayTitleTv, docTagTv, docSayContextTv, voicePlayMsgTv, voicePlayLengthTv, msgTimeTv, msgPraiseTv, msgSeesTv;
    RelativeLayout magVoiceIl;
    ImageView voicePlayIv;
    View lineView;
    private String knowId, type;
    /**
     * The full detail response. setKnowledge reads islikes from it, so it has to be assigned
     * before the first render.
     */
    private DocKnowRes docKnowRes;
    /**
     * The post on screen. Only setKnowledge assigns it, and onBack edits this same object before
     * rendering it again.
     */
    private DocKnowDateRes know;
    private KnowDetailTask knowledgeDetailsManager;
    private ImageView proIv;
    private BottomPopup popupWindows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppRes.Layout.mdoc_activity_know_detail, true);
        setBarColor();
        setBarBack();
        setBarTvText(1, "名医知道");
        setBarTvText(2, 0xff0893ff, "分享");
        docRl = (RelativeLayout) findViewById(AppRes.Id.doc_rl);
        docIv = (ImageView) findViewById(AppRes.Id.doc_iv);
        docNameTv = (TextView) findViewById(AppRes.Id.doc_name_tv);
        docWorkTv = (TextView) findViewById(AppRes.Id.doc_work_tv);
        docHosTv = (TextView) findViewById(AppRes.Id.doc_hos_tv);
        docDeptTv = (TextView) findViewById(AppRes.Id.doc_dept_tv);
        docSayTitleTv = (TextView) findViewById(AppRes.Id.doc_say_title_tv);
        docTagTv = (TextView) findViewById(AppRes.Id.doc_tag_tv);
        docSayContextTv = (TextView) findViewById(AppRes.Id.doc_say_context_tv);
        magVoiceIl = (RelativeLayout) findViewById(AppRes.Id.mag_voice_il);
        voicePlayIv = (ImageView) findViewById(AppRes.Id.voice_play_iv);
        voicePlayMsgTv = (TextView) findViewById(AppRes.Id.voice_play_msg_tv);
        voicePlayLengthTv = (TextView) findViewById(AppRes.Id.voice_play_length_tv);
        msgTimeTv = (TextView) findViewById(AppRes.Id.msg_time_tv);
        msgPraiseTv = (TextView) findViewById(AppRes.Id.msg_praise_tv);
        msgSeesTv = (TextView) findViewById(AppRes.Id.msg_sees_tv);
        lineView = findViewById(AppRes.Id.line_view);
        proIv = (ImageView) findViewById(AppRes.Id.know_voice_pro_iv);
        findViewById(AppRes.Id.doc_rl).setOnClickListener(this);
        findViewById(AppRes.Id.msg_praise_tv).setOnClickListener(this);
        findViewById(AppRes.Id.mag_voice_il).setOnClickListener(this);
        proIv.setVisibility(View.GONE);
        // arg0 is the post id sent to KnowDetailTask and appended to the share URL in onShare.
        knowId = getStringExtra("arg0");
        type = getStringExtra("arg1");
        knowledgeDetailsManager = new KnowDetailTask(this);
        doRequest();
        EventBus.getDefault().register(this);
        // This is registered on the shared singleton and cleared again in onDestroy.
        MediaPlayerManager.getInstance().setOnMediaListener(new PlayerCallback());
    }

    public void startPlay() {
        // The next line casts the image to AnimationDrawable, so this resource must be an
        // animation list. The running check keeps a second call from restarting the animation.
        voicePlayIv.setImageResource(AppRes.DrawableRes.mdoc_play_know_left);
        AnimationDrawable animationDrawable = (AnimationDrawable) voicePlayIv.getDrawable();
        if (animationDrawable.isRunning()) return;
        animationDrawable.start();
    }

    public void stopPlay() {
        // This needs voicePlayIv to already hold an AnimationDrawable. After stopping, frame 0 is
        // selected so the icon goes back to its first frame instead of freezing partway.
        AnimationDrawable animationDrawable = (AnimationDrawable) voicePlayIv.getDrawable();
        if (!animationDrawable.isRunning()) return;
        animationDrawable.stop();
        animationDrawable.selectDrawable(0);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // onStopPlay stops the player only when isPlay is not 0. The listener is cleared
        // afterwards, so PlayerCallback, which touches this activity's views, gets no more calls.
        onStopPlay();
        MediaPlayerManager.getInstance().setOnMediaListener(null);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(RangeTagParam cardParam) {
        // Only events that isTarget accepts for this activity are handled.
        if (!cardParam.isTarget(this)) return;
        // startIndex 0 marks the post liked and adds one like. -2 closes the dialog with a toast.
        // 1 adds one read. -4 marks it liked without changing the count. For example, 5 likes with
        // startIndex 0 renders as 6 with the praise label selected.
        switch (cardParam.startIndex) {
            case 0:
                dialogDismiss();
                docKnowRes.islikes = true;
                know.likes = know.likes + 1;
                setKnowledge(know);
                break;
            case -2:
                dialogDismiss();
                ToastUtil.show("点赞失败");
                break;
            case 1:
                know.readNum = know.readNum + 1;
                setKnowledge(know);
                break;
            case -4:
                dialogDismiss();
                docKnowRes.islikes = true;
                setKnowledge(know);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onClick(int id) {
        if (id == AppRes.Id.doc_rl) {
            // The doctor's card opens with know.docId as its argument.
            ActivityNavigator.startActivity(MDocCardActivity.class, know.docId);
        } else if (id == AppRes.Id.msg_praise_tv) {
            // A guest is sent to the login screen and no like request goes out.
            if (!isLogin) {
                ToastUtil.show("请登录");
                ActivityNavigator.startActivity(application.getActivityClass("MAccountLoginActivity"));
                return;
            }
            // A post already liked stops here, so no second like request is sent.
            if (docKnowRes.islikes) {
                ToastUtil.show("您已点赞");
                return;
            }
            // The dialog shown here is closed in onBack by startIndex 0, -2 or -4.
            dialogShow();
            KnowLikeTask.getInstance().likeKnowledge(docKnowRes.snsKnowledge.id);
        } else if (id == AppRes.Id.mag_voice_il) {
            // isPlay goes from 0 to 1 on the first tap, which plays from the URL. It goes from 1
            // to 2 to pause and from 2 to 1 to resume, and the icon animation follows each step.
            switch (isPlay) {
                case 0:
                    // Both branches play the same URL. countRead is called only when the post has
                    // no saved progress, so replaying a partly heard post does not call it again
                    // here.
                    if (docKnowRes.snsKnowledge.getProgress() == 0) {
                        MediaPlayerManager.getInstance().play(know.knowUrl, "");
                        KnowLikeTask.getInstance().countRead(docKnowRes.snsKnowledge.id);
                    } else {
                        MediaPlayerManager.getInstance().play(know.knowUrl, "");
                    }
                    startPlay();
                    isPlay = 1;
                    break;
                case 1:
                    MediaPlayerManager.getInstance().pause();
                    stopPlay();
                    isPlay = 2;
                    break;
                case 2:
                    MediaPlayerManager.getInstance().resume();
                    startPlay();
                    isPlay = 1;
                    break;
            }
        }
    }

    @Override
    protected void doRequest() {
        knowledgeDetailsManager.setId(knowId);
        knowledgeDetailsManager.request();
    }

    @Override
    public void OnBack(int what, Object object, String msg, String widgetName) {
        switch (what) {
            case 908:
                // The order matters: initData assigns know through setKnowledge, and the broadcast
                // below reads know.id, likes and readNum. Any other what value shows the failure
                // state.
                docKnowRes = (DocKnowRes) object;
                initData(docKnowRes);
                loadingSucceed();
                setBarTvText(2, "分享");
                RangeTagParam cardParam = new RangeTagParam();
                // MDocKnowSearchActivity handles -1 by setting both counts. For example, a post
                // with 12 likes and 40 reads sends count 12 and endIndex 40.
                cardParam.startIndex = -1;
                cardParam.tag = know.id;
                cardParam.count = know.likes;
                cardParam.endIndex = know.readNum;
                //绑定哪些页面要更新该点赞
                cardParam.setTargets(MDocCardActivity.class, KnowPage.class, MDocKnowSearchActivity.class);
                EventBus.getDefault().post(cardParam);
                break;
            default:
                loadingFailed();
        }
        super.OnBack(what, object, msg, "");
    }

    private void initData(DocKnowRes docKnowRes) {
        // A null response renders nothing and leaves know unassigned.
        if (docKnowRes == null) return;
        ImageLoader.loadImage(this, docKnowRes.docAvatar, GenderUtil.getDefaultAvatar(docKnowRes.docGender), docIv);
        docNameTv.setText(docKnowRes.docName);
        docWorkTv.setText(docKnowRes.docTitle);
        docHosTv.setText(docKnowRes.docHosName);
        docDeptTv.setText(docKnowRes.docDeptName);
        DocKnowDateRes knowledge = docKnowRes.snsKnowledge;
        // moduleName is on the outer response, so it is copied onto the post before setKnowledge
        // reads it for the tag label.
        knowledge.moduleName=docKnowRes.moduleName;
        setKnowledge(knowledge);
    }

    //0未播放，1播放中，2暂停
    private int isPlay;

    /**
     * Re-renders every field from know. The voice label shows "正在播放" while audio is playing and
     * "点击播放" otherwise.
     */
    private void setKnowledge(DocKnowDateRes knowledge) {
        know = knowledge;
        docSayTitleTv.setText(know.knowTitle);
        docTagTv.setText(know.moduleName);
        String description = know.description;
        docSayContextTv.setText(description);
        docSayContextTv.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
        msgTimeTv.setText(DateUtil.formatDate(know.createTime, DateUtil.DATE_FORMAT));
        msgPraiseTv.setText(know.likes + "");
        // The praise label is selected from docKnowRes.islikes, not from know.
        msgPraiseTv.setSelected(docKnowRes.islikes);
        // A read count of 0 leaves the label empty, while 12 becomes "12人听过".
        String readNum = know.readNum == 0 ? "" : know.readNum + "人听过";
        msgSeesTv.setText(readNum);
        voicePlayMsgTv.setText(isPlay == 1 ? "正在播放" : "点击播放");
        voicePlayLengthTv.setText(know.getDurationString());
    }

    @Override
    protected void option() {
        // The popup is built on first use and reused after that, with this activity as its
        // listener.
        if (popupWindows == null) {
            popupWindows = new BottomPopup(this);
            popupWindows.setOnPopupBackListener(this);
        }
        popupWindows.showLocation(Gravity.BOTTOM);
    }

    @Override
    public void onPopupBack(int what, int position, Object object) {
        // Only what 101 starts a share, and position picks the target.
        if (what == 101) onShare(position);
    }

    private void onShare(int pos) {
        // Nothing is shared before the details have loaded.
        if (know == null) return;
        // The link uses the id from the intent, not know.id.
        String url = NetConfig.getShareKnowUrl() + knowId;
        String imgUrl = docKnowRes.docAvatar;
        String doc_text = know.description;
        // With no description, the text is built from the hospital and doctor names.
        if (TextUtils.isEmpty(doc_text)) {
            doc_text = "听听" + docKnowRes.docHosName + " " + docKnowRes.docName + " 怎么说";
            LogUtil.log("----名医名片---", doc_text);
        }
        // The text is cut to its first 30 characters, so a 45-character description keeps
        // characters 0 to 29.
        if (!TextUtils.isEmpty(doc_text) && doc_text.length() > 30)
            doc_text = doc_text.substring(0, 30);
        // Position 1 shares to a chat session and 2 to the timeline; any other position does
        // nothing. The gender default avatar is passed along with imgUrl.
        switch (pos) {
            case 1:
                PayConfig.getInstance().shareToSession(this, know.knowTitle, doc_text, url, imgUrl, GenderUtil.getDefaultAvatar(docKnowRes.docGender));
                break;
            case 2:
                PayConfig.getInstance().shareToTimeline(this, know.knowTitle, doc_text, url, imgUrl, GenderUtil.getDefaultAvatar(docKnowRes.docGender));
                break;
        }
    }

    private void onStopPlay() {
        // If this screen never started playback, the player is left alone.
        if (isPlay == 0) return;
        MediaPlayerManager.getInstance().stop();
    }

    class PlayerCallback implements MediaPlayerManager.OnMediaListener {

        private Bitmap makeProgressBitmap(int cur) {
            // The background is decoded again on every call, which means on every 104 event,
            // before drawProgress paints the percent onto it.
            Bitmap bg = BitmapFactory.decodeResource(getResources(), AppRes.DimenRes.mdoc_know_voice_pro_bg);
            bg = BitmapUtil.drawProgress(bg, (float) cur);
            return bg;
        }

        @Override
        public void onPlayState(MediaPlayer player, int what, String msg) {
            switch (what) {
                case 100:
                    // When playback starts at second 0 and the post has saved progress, the player
                    // seeks to that value so the post continues from it.
                    double d = docKnowRes.snsKnowledge.getProgress();
                    int l = player.getCurrentPosition() / 1000;//当前播放进度
                    if (l == 0 && d > 0) MediaPlayerManager.getInstance().seekTo((int) d);
                    voicePlayMsgTv.setText("正在播放");
                    break;
                case 104:
                    int dur = player.getDuration() / 1000;
                    int cur = player.getCurrentPosition() / 1000;
                    // Adding 0.005 before scaling rounds half up. For example, cur 37 and dur 120
                    // give 0.3083 + 0.005 = 0.3133, which becomes 31.
                    int pro = (int) ((cur / (double) dur + 0.005) * 100);//四舍五入
                    // With dur 0 and cur above 0, the division gives Infinity, which casts to
                    // Integer.MAX_VALUE and is clamped to 100 here.
                    if (pro > 100) pro = 100;
                    docKnowRes.snsKnowledge.playProgress = pro;
                    Bitmap bitmap = makeProgressBitmap(pro);
                    proIv.setImageBitmap(bitmap);
                    proIv.setVisibility(View.VISIBLE);
                    break;
                // There is no break, so 102 hides the progress image and then falls into the same
                // reset as 101 and 103.
                case 102:
                    proIv.setVisibility(View.GONE);
                case 101:
                case 103:
                    isPlay = 0;
                    voicePlayMsgTv.setText("点击播放");
                    stopPlay();
                    break;
            }

        }

        /**
         * The buffering, info and error callbacks are empty, so playback state resets only through
         * onPlayState.
         */
        @Override
        public void onBufferingUpdate(MediaPlayer player, int percent) {
        }

        @Override
        public void onInfo(MediaPlayer player, int i, int i1) {
        }

        @Override
        public void onError(MediaPlayer player, int i, int i1) {

        }
    }
}
