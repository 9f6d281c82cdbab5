/*
 * Shows a single article together with its author doctor. onCreate finds the article id, hands it
 * to ArticleDetailTask and starts the request. The result arrives in OnBack with code 300, which
 * fills the doctor header and then picks the web content by article type. The follow button sends
 * a DocFollowToggleQuery, whose result comes back to OnBack as code 800; that path updates the
 * button and posts EventBus events to other screens. Sharing goes through the bottom popup opened
 * by option(), and the chosen entry arrives in onPopupBack. articleVo holds the last loaded
 * article and is read by both the follow and share paths.
 */
package dranodor.ui.activity.article;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.baseui.util.date.DateUtil;

import modulebase.util.image.ImageLoader;
import modulebase.utils.other.ActivityNavigator;
import modulebase.util.common.GenderUtil;
import modulebase.common.util.PayConfig;
import modulebase.utils.other.ToastUtil;
import modulebase.net.config.NetConfig;
import modulebase.net.res.doc.DocRes;
import modulebase.ui.activity.MBaseWebActivity;
import modulebase.ui.event.BackEvent;
import modulebase.ui.win.popup.BottomPopup;
import modulebase.ui.view.web.WebViewFly;

import dranodor.AppRes;
import dranodor.config.DocModuleInitializer;
import dranodor.net.doc.article.ArticleDetailTask;
import dranodor.net.docfollow.DocFollowToggleQuery;
import dranodor.net.res.article.DocArticle;
import dranodor.net.res.article.DocArticleRes;
import dranodor.ui.activity.card.MDocCardActivity;
import dranodor.ui.param.IndexLabelParam;
import dranodor.ui.pages.list.DocListPage;
import dranodor.ui.pages.list.FollowListPage;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述:文章详情界面
 */

public class MDocArtDetailActivity extends MBaseWebActivity{
    private ArticleDetailTask detailManager;    //文章详情获取类
    private BottomPopup popupWindows; //弹出窗口

    //文章基本信息标题
    LinearLayout contentLt;
    ImageView docAvterIv;
    TextView docNameTv,docTitleTv,docHosTv,docDeptTv;
    //文章标题
    LinearLayout artBarLl;
    TextView artTitleTv,artRecommandTv,artTimeTv,readNumTv;
    private TextView docFocusTv;    //关注
    /**
     * Set only when the detail request succeeds (code 300); the follow, share and display code all
     * read it afterwards.
     */
    DocArticleRes articleVo;
    private DocFollowToggleQuery docAttentionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppRes.Layout.mdoc_activity_art_detail, true);
        setBarTvText(1,"文章详情");
        setBarColor();
        setBarBack();
        setBarTvText(2, 0xFF0893FF, "分享");

        //文章基本信息标题
        contentLt = (LinearLayout) findViewById(AppRes.Id.content_lt);
        docAvterIv = (ImageView) findViewById(AppRes.Id.doc_avter_iv);
        docNameTv = (TextView) findViewById(AppRes.Id.doc_name_tv);
        docTitleTv = (TextView) findViewById(AppRes.Id.doc_title_tv);
        docHosTv = (TextView) findViewById(AppRes.Id.doc_hos_tv);
        docDeptTv = (TextView) findViewById(AppRes.Id.doc_dept_tv);

        //文章标题
        artBarLl = (LinearLayout) findViewById(AppRes.Id.art_bar_ll);
        artTitleTv = (TextView) findViewById(AppRes.Id.art_title_tv);
        artRecommandTv = (TextView) findViewById(AppRes.Id.art_recommand_tv);
        artTimeTv = (TextView) findViewById(AppRes.Id.art_time_tv);
        readNumTv = (TextView) findViewById(AppRes.Id.read_num_tv);

        //关注
        docFocusTv = (TextView) findViewById(AppRes.Id.doc_focus_tv);
        docFocusTv.setOnClickListener(this);

        // Hidden at first and given to WebViewFly as its head view; setArtData makes it visible
        // only for APP articles.
        artBarLl.setVisibility(View.GONE);
        WebViewFly fly = (WebViewFly) findViewById(AppRes.Id.webview);
        fly.setWebViewHead(artBarLl);
        setWebView(fly);
        // The id from "arg0" takes priority; the bean's article id is used only when that extra is
        // empty and a bean was passed.
        DocArticleRes res= (DocArticleRes)getObjectExtra("bean");
        String articleId =getStringExtra("arg0");
        if(res!= null&&TextUtils.isEmpty(articleId))
            articleId =res.docArticle.id;
        detailManager = new ArticleDetailTask(this);
        // The id goes to the task here, before doRequest, so the first request is for this
        // article.
        detailManager.markRead(articleId,true);
        doRequest();
    }

    /**文章详情请求*/
    @Override
    protected void doRequest() {
        detailManager.request();
    }
    /**返回*/
    @Override
    public void OnBack(int what, Object result, String error, String msgCode) {
        dialogDismiss();
        switch (what) {
            case 301:
                loadingFailed();
                break;

            case 300:
                articleVo = (DocArticleRes) result;
                setDocData();
                setArtData();
                loadingSucceed();
                break;

            case 800:
                // msgCode carries the new follow state as text; any value other than "true" counts
                // as unfollowed.
                boolean isZan = "true".equals(msgCode);
                articleVo.setFollow(isZan);
                setAttention();
                DocRes docVo=articleVo.getDoc();

                IndexLabelParam param=new IndexLabelParam();
                param.setTargets(DocListPage.class, MDocCardActivity.class);
                param.label=docVo.id;
                // Other screens receive the doctor id as label, with index 1 after a follow and 2
                // after an unfollow.
                param.index=isZan?1:2;
                EventBus.getDefault().post(param);
                // An unfollow is reported to DocModuleInitializer; a follow instead posts a
                // BackEvent of type -1 aimed at FollowListPage.
                if(!isZan)
                    DocModuleInitializer.onDocUnfollowed(docVo.id);
                else{
                    BackEvent event=new BackEvent();
                    event.type=-1;
                    event.targetClass= FollowListPage.class;
                    EventBus.getDefault().post(event);
                }
                break;
        }
        // The superclass gets an empty message code, not the follow flag.
        super.OnBack(what, result, error,"");
    }

    /**医生信息数据*/
    private void setDocData(){
        DocRes docVo=articleVo.getDoc();
        ImageLoader.loadImage(this, docVo.docAvatar, docVo.getDefaultDocIcon(), docAvterIv);
        docNameTv.setText(docVo.docName);
        docTitleTv.setText(docVo.docTitle);
        docHosTv.setText(docVo.hosName);
        docDeptTv.setText(docVo.deptName);
        setAttention();
    }

    //设置关注
    private void setAttention(){
        // Runs after the load and after every toggle, so the button shows "取消" while following and
        // "+关注" otherwise.
        String attention = articleVo.isFollow() ?"取消" : "+关注";
        docFocusTv.setText(attention);
    }

    /**文章信息数据*/
    private void setArtData(){
        // HTML and APP articles load the article page built from NetConfig's article base plus the
        // id. URL articles load articleContent directly and return early. A null type becomes ""
        // and falls into default, so nothing is loaded.
        if(articleVo==null||articleVo.docArticle==null)
            return;
        DocArticle artVo=articleVo.docArticle;
        String type =artVo.articleType;
        String urlStr =articleVo.articleContent;
        if(type==null)
            type="";
        switch (type){
            case "HTML":
                urlStr=NetConfig.getArticleUrl()+artVo.id;
                artBarLl.setVisibility(View.GONE);
                break;

            case "URL":
                setLoadingUrl(urlStr);
                artBarLl.setVisibility(View.GONE);
                return;

            case "APP":
                artTitleTv.setText(artVo.title);
                // The recommend mark is shown only when isGrade is true.
                artRecommandTv.setVisibility(artVo.isGrade ? View.VISIBLE : View.GONE);
                artTimeTv.setText(DateUtil.formatDate(artVo.getTime(), "MM-dd"));
                readNumTv.setText(artVo.readTimes + "阅读");
                artBarLl.setVisibility(View.VISIBLE);
                urlStr=NetConfig.getArticleUrl()+artVo.id;
                break;

            default:
                return;
        }
        setLoadingUrl(urlStr);
    }

    @Override
    public void onPopupBack(int position, int action, Object backObject) {
        String url,content,title,headUrl;
        if(articleVo==null)
            return;

        switch (action){
            case 1:
                url= NetConfig.getArticleUrl()+articleVo.docArticle.id;
                content=articleVo.docArticle.remark;
                // URL-type articles always use the fixed label "[网页文章]" in place of their remark.
                if("URL".equals(articleVo.docArticle.articleType))
                    content="[网页文章]";
                // Long summaries are cut to their first 30 characters; a 45-character remark keeps
                // characters 0 to 29.
                if(!TextUtils.isEmpty(content)&&content.length()>30)
                    content=content.substring(0,30);
                DocRes docVo=articleVo.getDoc();
                // With no summary left, it falls back to a sentence built from the hospital and
                // doctor names.
                if(TextUtils.isEmpty(content))
                    content="听听"+docVo.hosName+" "+docVo.docName+" 怎么说";
                title = articleVo.docArticle.title;
                headUrl=docVo.docAvatar;
                PayConfig.getInstance().shareToSession(this,title,content,url,headUrl,GenderUtil.getDefaultAvatar(docVo.docGender));
                break;

            case 2:
                url= NetConfig.getArticleUrl()+articleVo.docArticle.id;
                content=articleVo.docArticle.remark;
                if("URL".equals(articleVo.docArticle.articleType))
                    content="[网页文章]";
                if(!TextUtils.isEmpty(content)&&content.length()>30)
                    content=content.substring(0,30);
                docVo=articleVo.getDoc();
                if(TextUtils.isEmpty(content))
                    content="听听"+docVo.hosName+" "+docVo.docName+" 怎么说";
                title = articleVo.docArticle.title;
                headUrl=docVo.docAvatar;
                PayConfig.getInstance().shareToTimeline(this,title,content,url,headUrl,GenderUtil.getDefaultAvatar(docVo.docGender));
                break;

            default:
                break;
        }
    }

    /**响应点击*/
    @Override
    protected void onClick(int id) {
        // A user who is not logged in is sent to the login screen with a toast and no follow
        // request is made.
        if(!isLogin){
            ActivityNavigator.startActivity(application.getActivityClass("MAccountLoginActivity"));
            ToastUtil.show("请登录");
            return;
        }
        if (id == AppRes.Id.doc_focus_tv) { //关注
            onDocAttention();
        }
    }
    //关注或者取消关注
    private void onDocAttention() {
        // The query is created on first use and reused. It removes the follow when currently
        // following and adds it otherwise. The progress dialog shown here is closed in OnBack.
        if (docAttentionManager == null)
            docAttentionManager = new DocFollowToggleQuery(this);
        DocRes docBean = articleVo.getDoc();
        if (articleVo.isFollow())
            docAttentionManager.removeFollow(docBean.id);
        else
            docAttentionManager.addFollow(docBean.id);
        dialogShow();
        docAttentionManager.request();
    }
    /**操作*/
    @Override
    protected void option() {
        // The popup is built once with this activity as listener, then shown again on each later
        // tap.
        if (popupWindows == null) {
            popupWindows = new BottomPopup(this);
            popupWindows.setOnPopupBackListener(this);
        }
        popupWindows.showLocation(Gravity.BOTTOM);
    }
}
