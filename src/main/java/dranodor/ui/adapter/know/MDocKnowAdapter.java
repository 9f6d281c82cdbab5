/*
 * Binds doctor knowledge posts into recycler rows and lets one row at a time play its voice clip
 * through the shared MediaPlayerManager. A voice tap in onViewClick records the row in indexPlay
 * and starts playback. MediaListener callbacks then update isPlay, store a percent and a rendered
 * progress bitmap on that row's snsKnowledge, and redraw the row, which onCreateData renders as a
 * running animation and a progress bar. Praise taps require login and send a like request. Callers
 * push the resulting counts back through setitemLikes, setitemReads or setLikesOrReads, and call
 * stopPlay to end playback.
 */
package dranodor.ui.adapter.know;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.baseui.util.media.MediaPlayerManager;
import com.list.library.adapter.AbstractRecyclerAdapter;
import com.list.library.adapter.BaseRecyclerViewAdapter;

import modulebase.util.image.BitmapUtil;
import modulebase.util.image.ImageLoader;
import modulebase.utils.other.ActivityNavigator;
import modulebase.util.common.LogUtil;
import modulebase.utils.other.ToastUtil;
import modulebase.ui.activity.AppContext;

import dranodor.AppRes;
import dranodor.net.doc.knowledge.KnowLikeTask;
import dranodor.net.res.know.DocKnowDateRes;
import dranodor.net.res.know.DocKnowRes;
import dranodor.ui.activity.know.MDocKnowDetailActivity;

public class MDocKnowAdapter extends AbstractRecyclerAdapter<DocKnowRes, MDocKnowAdapter.ItemHolder> {

    /**
     * Not used for display; only forwarded as a string to the detail screen in onItemViewClick.
     */
    private int pageType;

    /**
     * Created lazily by getMediaListener and registered on the shared player each time a clip
     * starts, so one instance serves every row.
     */
    private MDocKnowAdapter.MediaListener mediaListener;
    ///音频播放位置
    private int indexPlay = -1;
    ///是否在播放
    private boolean isPlay;

    /**
     * Captured from the first parent in onCreateHolder; image loading and onPayProgress both need
     * it, so nothing may bind or draw progress before a holder has been created.
     */
    private Context context;

    private AppContext application;

    public MDocKnowAdapter(int pageType, AppContext application) {
        this.pageType = pageType;
        this.application = application;
        setOnItemClickListener(true);
    }


    private MediaListener getMediaListener() {
        if (mediaListener == null) {
            mediaListener = new MediaListener();
        }
        return mediaListener;
    }

    /**
     * Receives player callbacks for whichever row indexPlay points at; -1 means no row owns the
     * player, and most states then return without redrawing anything.
     */
    public class MediaListener implements MediaPlayerManager.OnMediaListener {

        @Override
        public void onError(MediaPlayer player, int what, int extra) {
            // Only the flag is cleared and indexPlay is kept, so a full rebind shows every row in
            // its idle "点击播放" state.
            isPlay = false;
            notifyDataSetChanged();
        }

        @Override
        public void onInfo(MediaPlayer player, int what, int extra) {

        }

        @Override
        public void onBufferingUpdate(MediaPlayer player, int percent) {
        }

        @Override
        public void onPlayState(MediaPlayer player, int playState, String param) {
            LogUtil.log("播放", "state:" + playState + " indexPlay:" + indexPlay);
            DocKnowDateRes docKnowDateRes;
            switch (playState) {
                case 100:///开始播放，跳到上次的进度
                    // Callbacks can arrive after stopPlay or a toggle-off has already cleared
                    // indexPlay; returning here avoids indexing the list with -1.
                    if ((indexPlay == -1)) {
                        return;
                    }
                    isPlay = true;
                    docKnowDateRes = list.get(indexPlay).snsKnowledge;
                    double progress = docKnowDateRes.getProgress();
                    int currentS = player.getCurrentPosition() / 1000;
                    // Seeks only when playback is still within its first second and a saved
                    // progress exists, so resuming does not jump again on later start events.
                    if (currentS == 0 && progress > 0) {
                        MediaPlayerManager.getInstance().seekTo((int) progress);
                    }
                    break;
                case 101:
                case 103:///不在播放
                    isPlay = false;
                    // isPlay is cleared before the check, so even an untracked stop leaves the
                    // flag false.
                    if ((indexPlay == -1)) {
                        return;
                    }
                    break;
                case 102:///清除进度
                    isPlay = false;
                    if ((indexPlay == -1)) {
                        return;
                    }
                    docKnowDateRes = list.get(indexPlay).snsKnowledge;
                    // Clearing both the percent and the cached bitmap makes onCreateData hide the
                    // progress bar for this row; indexPlay is reset only after notifying so the
                    // right row is redrawn.
                    docKnowDateRes.playProgress = 0;
                    docKnowDateRes.proBit = null;
                    notifyItemChanged(indexPlay);
                    indexPlay = -1;
                    return;
                case 104:///更新进度
                    if (indexPlay == -1) {
                        return;
                    }
                    docKnowDateRes = list.get(indexPlay).snsKnowledge;
                    // getDuration and getCurrentPosition are divided as ints, so both are whole
                    // seconds before becoming doubles; the 0.5/100 term rounds to the nearest
                    // percent. Example: 50 of 200 seconds gives (0.25 + 0.005) * 100 = 25.5, cast
                    // to 25.
                    double duration=player.getDuration()/1000;
                    double current=player.getCurrentPosition()/1000;
                    int proP=(int)((current/duration+0.5/100) * 100);
                    // Rounding can exceed 100 near the end. A zero duration gives infinity when
                    // current is positive, which casts to Integer.MAX_VALUE and is clamped here;
                    // it gives NaN when current is 0, which casts to 0.
                    if(proP>100){
                        proP=100;
                    }
                    docKnowDateRes.playProgress=proP;
                    docKnowDateRes.proBit= onPayProgress(proP);
                    break;
                default:
                    return;
            }
            notifyItemChanged(indexPlay);
        }
    }

    /**
     * Decodes a fresh background bitmap on every call and hands it to BitmapUtil.drawProgress with
     * the percent, so callers cache the result in proBit.
     */
    private Bitmap onPayProgress(int progress) {
        Bitmap progressBit = BitmapFactory.decodeResource(context.getResources(), AppRes.DimenRes.mdoc_know_voice_pro_bg);
        progressBit = BitmapUtil.drawProgress(progressBit, progress);
        return progressBit;
    }

    /**
     * Reuses an AnimationDrawable already on the view and starts it only if it is not running, so
     * repeated binds during progress updates do not restart the animation. Otherwise it loads the
     * animated resource, which must be an AnimationDrawable for the cast to succeed.
     */
    private void startAnimation(TextView msgText, ImageView voiceIV) {
        msgText.setText("正在播放");
        AnimationDrawable anim = null;
        Drawable drawable = voiceIV.getDrawable();
        if (drawable != null && drawable instanceof AnimationDrawable) {
            anim = (AnimationDrawable) drawable;
        }
        if (anim == null || !anim.isRunning()) {
            if (anim != null) {
                anim.start();
            } else {
                voiceIV.setImageResource(AppRes.DrawableRes.mdoc_play_know_left);
                anim = (AnimationDrawable) voiceIV.getDrawable();
                anim.start();
            }
        }
    }

    private void stopAnimation(TextView msgText, ImageView voiceIV) {
        msgText.setText("点击播放");
        voiceIV.setImageResource(AppRes.DimenRes.mdoc_play_know_3);
    }

    @Override
    protected void onCreateData(MDocKnowAdapter.ItemHolder holder, int position) {
        // Rebinds every field of a recycled row, including play state and progress, because
        // holders are reused across positions.
        DocKnowRes docKnowRes = list.get(position);
        ImageLoader.loadImage(context, docKnowRes.docAvatar, AppRes.DimenRes.mdoc_default_man, holder.headImageView);
        holder.nameText.setText(docKnowRes.docName);
        holder.workText.setText(docKnowRes.docTitle);
        holder.tagText.setText(docKnowRes.moduleName);
        DocKnowDateRes knowDateRes = docKnowRes.snsKnowledge;
        holder.contentText.setText(knowDateRes.knowTitle);
        holder.praiseText.setText(knowDateRes.likes + "");
        holder.praiseText.setSelected(docKnowRes.islikes);
        // Each listener captures the position at bind time; onViewClick uses it to look up the
        // list entry.
        holder.praiseText.setOnClickListener(new ItemClickListener(position));

        String seesStr = "";
        if (knowDateRes.readNum != 0) {
            seesStr = "收听 " + knowDateRes.readNum;
        }
        holder.seesText.setText(seesStr);

        // Rows without a clip URL hide the whole voice area, so no voice click can start playback
        // for them.
        int voiceVibility = TextUtils.isEmpty(knowDateRes.knowUrl) ? View.GONE : View.VISIBLE;
        holder.voiceView.setVisibility(voiceVibility);
        holder.playLengthText.setText(knowDateRes.getDurationString());
        holder.playImageView.setTag(position);
        holder.voiceView.setOnClickListener(new ItemClickListener(position));

        // Both conditions are needed: indexPlay stays set after an error, and only isPlay tells
        // whether the clip is actually running.
        if ((indexPlay == position) && isPlay) {
            startAnimation(holder.playMsgText, holder.playImageView);
        } else {
            stopAnimation(holder.playMsgText, holder.playImageView);
        }

        if (knowDateRes.playProgress == 0) {
            holder.proImageView.setVisibility(View.GONE);
        } else {
            // Uses the bitmap cached by the progress callback when present, otherwise draws one
            // from the stored percent and caches it, so later binds skip decoding.
            Bitmap bitmap = knowDateRes.proBit;
            if (bitmap == null) {
                bitmap = onPayProgress(knowDateRes.playProgress);
                knowDateRes.proBit = bitmap;
            }
            holder.proImageView.setImageBitmap(bitmap);
            holder.proImageView.setVisibility(View.VISIBLE);
        }

        // The divider is hidden only on the final row.
        int lineVisibility = (position == list.size() - 1) ? View.GONE : View.VISIBLE;
        holder.lineView.setVisibility(lineVisibility);
        holder.spaceView.setVisibility(View.GONE);

    }

    @Override
    protected MDocKnowAdapter.ItemHolder onCreateHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        // Inflated without a parent, so the item layout's own layout params from XML are not
        // applied to the root.
        View view = LayoutInflater.from(context).inflate(AppRes.Layout.mdoc_item_know, null, false);
        return new ItemHolder(view);
    }

    @Override
    public void onItemViewClick(View view, int position) {
        DocKnowRes knowRes = list.get(position);
        ActivityNavigator.startActivity(MDocKnowDetailActivity.class, new String[]{knowRes.snsKnowledge.id, String.valueOf(pageType)});
    }

    protected void onViewClick(int position, int id) {
        DocKnowRes docKnowRes = list.get(position);
        DocKnowDateRes docKnowDateRes = docKnowRes.snsKnowledge;
        // The player is stopped first, so tapping the playing row only stops it and clears
        // indexPlay. Tapping another row switches playback to that row.
        if (id == AppRes.Id.mag_voice_il) {///语音
            MediaPlayerManager.getInstance().stop();
            if (indexPlay == position) {///关闭正在播放的
                indexPlay = -1;
                return;
            }

            if ((indexPlay != -1) && isPlay) {///停止上一个
                MediaPlayerManager.getInstance().stop();
                indexPlay = -1;
            }
            MediaPlayerManager.getInstance().setOnMediaListener(getMediaListener());
            // Reads the saved progress before playing; case 100 of the listener later seeks to it.
            // The read count is reported only for a clip with no saved progress, so resuming is
            // not counted again.
            double progress = docKnowDateRes.getProgress();
            LogUtil.log("设置播放进度", progress + "");
            indexPlay = position;
            if (progress == 0) {
                MediaPlayerManager.getInstance().play(docKnowDateRes.knowUrl, "");
                KnowLikeTask.getInstance().countRead(docKnowDateRes.id);
            } else {
                MediaPlayerManager.getInstance().play(docKnowDateRes.knowUrl, "");
            }
        } else if (id == AppRes.Id.msg_praise_tv) {//点赞
            // Not logged in: show a prompt and open the login screen looked up by name from the
            // application.
            if (!application.isLogin()) {
                ToastUtil.show("请先登陆");
                Class<?> aClass = application.getActivityClass("MAccountLoginActivity");
                ActivityNavigator.startActivity(aClass);
                return;
            }
            // A row already liked is refused locally without a request; the like itself is
            // recorded only when the caller later calls setitemLikes.
            if (docKnowRes.islikes) {
                ToastUtil.show("你已经点过赞了");
                return;
            }
            KnowLikeTask.getInstance().likeKnowledge(docKnowDateRes.id);
        }
    }

    @Override
    public void onViewClick(View view, int position, int parentPosition) {
        onViewClick(position, view.getId());
    }

    /**
     * Updates the first entry whose id matches, then stops; an unknown id changes nothing and
     * triggers no redraw.
     */
    public void setLikesOrReads(String knowID, int likeCount, int readCount) {
        for (DocKnowRes knowRes : list) {
            if (knowRes.snsKnowledge.id.equals(knowID)) {
                knowRes.snsKnowledge.likes = likeCount;
                knowRes.snsKnowledge.readNum = readCount;
                notifyDataSetChanged();
                break;
            }
        }
    }

    class ItemHolder extends BaseHolder {
        ImageView headImageView;      ///头像
        ImageView proImageView;///进度
        TextView nameText;///姓名
        TextView workText;////职位
        TextView tagText;
        TextView contentText;///内容

        ImageView playImageView;////播放动画
        TextView playMsgText;///播放 描述
        TextView playLengthText;///播放时长


        TextView praiseText;///点赞
        TextView seesText;////浏览

        View voiceView;
        View lineView;
        View spaceView;

        ItemHolder(View itemView) {
            super(itemView);
            proImageView=itemView.findViewById(AppRes.Id.mdoc_know_voice_pro_iv);
            headImageView = itemView.findViewById(AppRes.Id.doc_head_iv);
            nameText = itemView.findViewById(AppRes.Id.doc_name_tv);
            workText = itemView.findViewById(AppRes.Id.doc_work_tv);
            tagText = itemView.findViewById(AppRes.Id.doc_tag_tv);
            contentText = itemView.findViewById(AppRes.Id.msg_content_tv);
            playImageView = itemView.findViewById(AppRes.Id.voice_play_iv);
            playMsgText = itemView.findViewById(AppRes.Id.voice_play_msg_tv);
            playLengthText = itemView.findViewById(AppRes.Id.voice_play_length_tv);
            praiseText = itemView.findViewById(AppRes.Id.msg_praise_tv);
            seesText = itemView.findViewById(AppRes.Id.msg_sees_tv);
            lineView = itemView.findViewById(AppRes.Id.line_view);
            voiceView = itemView.findViewById(AppRes.Id.mag_voice_il);
            spaceView = itemView.findViewById(AppRes.Id.space_view);
        }
    }

    @Override
    public void setRecyclerViewType(Context context, RecyclerView recyclerView, int type) {
        super.setRecyclerViewType(context, recyclerView, type);
        // Change animations are turned off because progress callbacks call notifyItemChanged
        // repeatedly; the cast assumes the recycler's animator is a SimpleItemAnimator.
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
    }

    /**
     * A likes value of 0 means the count is unknown, so the stored count is incremented by one.
     * Example: a stored 7 becomes 8, while a passed 12 is stored as is.
     */
    public void setitemLikes(String knowledgeId, int likes) { ///设置知识点赞
        for (DocKnowRes knowRes : list) {
            if (knowRes.snsKnowledge.id.equals(knowledgeId)) {
                knowRes.islikes = true;
                DocKnowDateRes knowDateRes = knowRes.snsKnowledge;
                if (likes == 0) {
                    likes = knowDateRes.likes;
                    likes++;
                }
                knowDateRes.likes = likes;
                notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Marks the matching entry liked without changing its count.
     */
    public void setitemLikes(String knowledgeId) { ///设置知识点赞
        for (DocKnowRes knowRes : list) {
            if (knowRes.snsKnowledge.id.equals(knowledgeId)) {
                knowRes.islikes = true;
                notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Same rule as setitemLikes: reads of 0 increments the stored readNum by one, while any other
     * value replaces it.
     */
    public void setitemReads(String knowledgeId, int reads) { ///设置知识收听数
        for (DocKnowRes knowRes : list) {
            if (knowRes.snsKnowledge.id.equals(knowledgeId)) {
                DocKnowDateRes knowDateRes = knowRes.snsKnowledge;
                if (reads == 0) {
                    reads = knowDateRes.readNum;
                    reads++;
                }
                knowDateRes.readNum = reads;
                notifyDataSetChanged();
                return;
            }
        }
    }


    /**
     * Does nothing when no row is tracked. Otherwise it stops the shared player and clears
     * indexPlay, so later callbacks for the old row return early.
     */
    public void stopPlay() {
        /////停止播放
        if (indexPlay == -1) {
            return;
        }
        MediaPlayerManager.getInstance().stop();
        indexPlay = -1;
    }
}
