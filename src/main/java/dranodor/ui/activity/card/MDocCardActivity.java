/*
 * Shows one doctor's card screen: the header, open services, notices, an album strip and lists of
 * consultations, knowledge posts and articles. onCreate binds the views, builds the three list
 * adapters, reads the doctor id from the "arg0" extra and calls doRequest. The card result (code 1
 * in OnBack) fills the header and notices and then chains a second request; that second result
 * (code 10) merges its lists and counts into the same DocCardRes, which setData renders. A
 * three-tab bar stays in step with the NestedScrollView through two anchor views, and isScrollTab
 * stops scroll-driven tab updates after a tab tap until the next touch. Follow state lives in
 * docCardRes.isfollow and changes through follow-request results and IndexLabelParam events; the
 * activity registers on EventBus in onCreate and unregisters in onDestroy.
 */
package dranodor.ui.activity.card;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.baseui.view.text.TextViewUtil;

import java.util.ArrayList;
import java.util.List;

import modulebase.net.captcha.SysCommentRequest;
import modulebase.net.res.doc.DocRes;
import modulebase.ui.action.MBaseNotBar;
import modulebase.ui.event.BackEvent;
import modulebase.ui.view.bar.AppBarLayoutCustom;
import modulebase.ui.view.text.EepansionTextView;
import modulebase.ui.view.dialog.HintDialog;
import modulebase.util.image.ImageLoader;
import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.ToastUtil;

import dranodor.R;
import dranodor.config.DocModuleInitializer;
import dranodor.net.doccard.DocCardLoader;
import dranodor.net.doccard.DocChoiceLoader;
import dranodor.net.docfollow.DocFollowToggleQuery;
import dranodor.net.res.article.DocArticleRes;
import dranodor.net.res.card.DocCardRes;
import dranodor.net.res.consult1.ConsultsRes;
import brirolin.net.res.docs.DocNoticeDetails;
import dranodor.net.res.know.DocKnowRes;
import dranodor.net.res.photos.MDocPhotosRes;
import dranodor.ui.activity.DocEvaluatesActivity;
import dranodor.ui.activity.article.MDocArticlesActivity;
import dranodor.ui.activity.know.MDocKnowsActivity;
import dranodor.ui.activity.nurse.NurseServiceActivity;
import dranodor.ui.activity.photos.MDocPhotoUpdateActivity;
import dranodor.ui.activity.photos.MDocPhotosActivity;
import dranodor.ui.adapter.article.ArtPlateAdapter1;
import dranodor.ui.adapter.card.MDocCardConsultAdpter;
import dranodor.ui.adapter.know.MDocKnowAdapter;
import dranodor.ui.bean.ChatPhotosBean;
import dranodor.ui.pages.list.DocListPage;
import dranodor.ui.pages.list.FollowListPage;
import dranodor.ui.param.IndexLabelParam;
import dranodor.ui.param.RangeTagParam;
import dranodor.ui.view.tab.TabLayoutView;
import dranodor.ui.win.dialog.DocShareDialog;
import dranodor.ui.popup.ConsultPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * onClick(int), OnBack, dialogShow/dialogDismiss, loadingSucceed/loadingFailed, getStringExtra,
 * isLogin and application are not declared here, so they come from MBaseNotBar. Views and click
 * routing are set up in onCreate, and data arrives through OnBack.
 */
public class MDocCardActivity extends MBaseNotBar {
    private TextView docGoodTyepTv;//擅长标题
    private EepansionTextView docGoodView, docDetailsView;//擅长、简介
    private TextView docConStateTv;//咨询状态
    private TextView docIntroductionTextTv;//简介标题
    private TextView docNoticeTextTv;//通知标题
    private TextView docTimeTv;//平均咨询时间
    private TextView docDeptTv;
    private TextView cardOrderTv;
    private TextView cardPlusTv;
    private TextView cardReportTv;
    private TextView docTitleTv;
    private TextView docAttentionTv;
    private TextView docGradeTv;
    private TextView docGradeMoreTv;
    private TextView docHosTv;
    private TextView docServiceTv;
    private TextView docNameTv;//姓名
    private TextView mdocCardNameTv;//姓名TOP
    private TextView docIllTimeTv;//出诊时间
    private TextView docNoticeTitleTv;

    private ImageView dcoDocIv, docCodeIv;//头像、二维码
    private TextView mdcoTagTv;//头像角标

    /**
     * Exactly three thumbnail slots; setData loops i < 3 and onClick maps the three photo ids to
     * indexes 0 to 2, so the array length must stay 3.
     */
    private ImageView[] photoIv = new ImageView[3];//相册图片
    /**
     * locationChoiView and locationNoticeView are the scroll anchors for tabs 1 and 2. Null means
     * the section has no content: its tab is disabled, a tap on it does nothing and scroll syncing
     * skips it.
     */
    private View locationNoticeView, photosLl, locationChoiView;

    //动态tab
    private View cardAticleLl, cardKnowLl, cardConsultLl, cardNoticeLl;
    private View cardPhotoLl, cardConsultDocLl, cardNoticeStopLl;

    //动态列表
    private RecyclerView consultRv, knowRv, articleRv;
    private MDocCardConsultAdpter consultAdpter;//图文咨询
    private MDocKnowAdapter knowAdapter;//知识列表
    private ArtPlateAdapter1 articleAdapter;//文章列表

    private TextView articleTitleTv, knowTitleTv, consultTitleTv;//动态文字
    private TextView docNoticeStopTimeTv, docNoticeStopTv;//动态停诊
    private EepansionTextView docNoticeTv;//动态通知

    private TextView mdocPhotoTv, consultTextTv;//图片标题、咨询状态
    private TextView mdocArticleAllTv, mdocKnowAllTv, mdocPhotoAllTv, mdocConsultAllTv;//所有动态

    private String docId;//医生ID
    private DocCardRes docCardRes;//医生数据

    private TextView docCardFocusTv;//关注
    private NestedScrollView scrollView;//滚动布局
    private TabLayoutView tabLayoutView;

    private DocCardLoader manager;//医生名片请求
    private SysCommentRequest getHostAgreementManager;//医院协议名称
    private DocChoiceLoader docChoiceManager;//智能精选
    private DocFollowToggleQuery docAttentionManager;//关注取消关注

    private String hosAgreementName;//医院协议名称
    /**
     * isScrollTab is set by any tab tap and cleared only by the next touch on the scroll view, so
     * the scrollTo done for a tap cannot make ScrollChangeListener select a different tab.
     */
    private boolean isNurse, isScrollTab;//是否护士,tab点击滚动中
    /**
     * Only the value 1 is checked, in doRequest. 1 means the card is loaded and the choice lists
     * come next. Any other value (0 at start, or 2 after the lists load) makes doRequest fetch the
     * card again.
     */
    private int reqType;//请求状态

    private HintDialog dialogHint;//取消关注提示
    private DocShareDialog dialogDocShare;//医生分享
    private ConsultPopup popupConsult;//图文咨询预约

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mdoc_activity_card, true);
        cardConsultDocLl = findViewById(R.id.card_consult_doc_ll);
        cardConsultDocLl.setOnClickListener(this);
        docGoodTyepTv = (TextView) findViewById(R.id.doc_good_text_tv);
        docIntroductionTextTv = (TextView) findViewById(R.id.doc_introduction_text_tv);
        docNoticeTextTv = (TextView) findViewById(R.id.doc_notice_text_tv);
        docConStateTv = (TextView) findViewById(R.id.doc_con_state_tv);
        consultTextTv = (TextView) findViewById(R.id.consult_text_tv);
        cardOrderTv = (TextView) findViewById(R.id.card_order_tv);//专家门诊
        cardPlusTv = (TextView) findViewById(R.id.card_plus_tv);//专家加号
        cardReportTv = (TextView) findViewById(R.id.card_report_tv);//专家报告
        // The report entry starts hidden; when clicked it only shows a "not open yet" toast.
        cardReportTv.setVisibility(View.GONE);

        cardOrderTv.setOnClickListener(this);
        cardPlusTv.setOnClickListener(this);
        cardReportTv.setOnClickListener(this);

        this.mdocCardNameTv = (TextView) findViewById(R.id.mdoc_card_name_tv);//bar
        docCardFocusTv = (TextView) findViewById(R.id.doc_card_focus_tv);//关注
        docCardFocusTv.setOnClickListener(this);
        findViewById(R.id.doc_card_share_tv).setOnClickListener(this);//分享
        findViewById(R.id.mdoc_card_back_iv).setOnClickListener(this);//返回
        scrollView = (NestedScrollView) findViewById(R.id.nested_scroll_view);//滚动
        // The scroll listener and the touch listener work as a pair: a touch re-enables the
        // scroll-to-tab syncing that a tab tap turned off.
        scrollView.setOnScrollChangeListener(new ScrollChangeListener());
        scrollView.setOnTouchListener(new TouchListener());

        tabLayoutView = (TabLayoutView) findViewById(R.id.tab_layout_view);
        tabLayoutView.setOnTabOptionListener(new TabOptionListener());
        ((AppBarLayoutCustom) findViewById(R.id.bar_layout)).setAppBarChangeListener(new AppBarAlphaListener());

        cardNoticeLl = findViewById(R.id.mdoc_notice_card_ll);
        cardNoticeStopLl = findViewById(R.id.mdoc_notice_stop_card_ll);//停诊通知
        cardAticleLl = findViewById(R.id.mdco_article_card_ll);//文章
        cardKnowLl = findViewById(R.id.mdco_know_card_ll);//知识
        cardConsultLl = findViewById(R.id.mdco_consult_card_ll);//咨询
        cardPhotoLl = findViewById(R.id.mdoc_photo_card_ll);//图片

        dcoDocIv = (ImageView) findViewById(R.id.mdco_doc_iv);
        mdcoTagTv = (TextView) findViewById(R.id.mdoc_doc_tag_tv);
        docNameTv = (TextView) findViewById(R.id.mdoc_doc_name_tv);
        docDeptTv = (TextView) findViewById(R.id.mdoc_doc_dept_tv);
        docTitleTv = (TextView) findViewById(R.id.mdoc_doc_title_tv);
        docHosTv = (TextView) findViewById(R.id.mdoc_doc_hos_tv);
        docTimeTv = (TextView) findViewById(R.id.mdoc_doc_time_tv);//平均咨询时间

        docGradeTv = (TextView) findViewById(R.id.mdoc_doc_grade_tv);
        docGradeMoreTv = (TextView) findViewById(R.id.mdoc_doc_grade_more_tv);
        docGradeMoreTv.setOnClickListener(this);
        docServiceTv = (TextView) findViewById(R.id.mdoc_doc_service_tv);
        docAttentionTv = (TextView) findViewById(R.id.mdoc_doc_attention_tv);
        docGoodView = (EepansionTextView) findViewById(R.id.mdoc_good_view);
        docDetailsView = (EepansionTextView) findViewById(R.id.mdoc_details_view);
        docCodeIv = (ImageView) findViewById(R.id.mdoc_code_iv);
        docCodeIv.setOnClickListener(this);

        consultRv = (RecyclerView) findViewById(R.id.mdco_card_consult_rv);
        knowRv = (RecyclerView) findViewById(R.id.mdco_card_know_rv);
        articleRv = (RecyclerView) findViewById(R.id.mdco_card_article_rv);

        articleTitleTv = (TextView) findViewById(R.id.mdoc_article_title_tv);
        knowTitleTv = (TextView) findViewById(R.id.mdoc_know_title_tv);
        consultTitleTv = (TextView) findViewById(R.id.doc_consult_title_tv);

        docNoticeTitleTv = (TextView) findViewById(R.id.mdoc_notice_title_tv);
        docIllTimeTv = (TextView) findViewById(R.id.mdoc_ill_time_tv);//出诊时间

        photosLl = findViewById(R.id.mdoc_photos_ll);//图片
        mdocPhotoTv = (TextView) findViewById(R.id.mdoc_photo_tv);
        docConStateTv = (TextView) findViewById(R.id.doc_con_state_tv);
        photoIv[0] = (ImageView) findViewById(R.id.mdoc_photo_1_iv);
        photoIv[1] = (ImageView) findViewById(R.id.mdoc_photo_2_iv);
        photoIv[2] = (ImageView) findViewById(R.id.mdoc_photo_3_iv);

        docNoticeStopTimeTv = (TextView) findViewById(R.id.mdoc_notice_stop_time_tv);//停诊时间
        docNoticeStopTv = (TextView) findViewById(R.id.mdoc_notice_stop_tv);//停诊通知
        docNoticeTv = (EepansionTextView) findViewById(R.id.mdoc_notice_tv);//动态通知

        photoIv[0].setOnClickListener(this);//相册图片
        photoIv[1].setOnClickListener(this);
        photoIv[2].setOnClickListener(this);
        mdocArticleAllTv = (TextView) findViewById(R.id.mdoc_article_all_tv);
        mdocArticleAllTv.setOnClickListener(this);
        mdocKnowAllTv = (TextView) findViewById(R.id.mdoc_know_all_tv);
        mdocKnowAllTv.setOnClickListener(this);
        mdocPhotoAllTv = (TextView) findViewById(R.id.mdoc_photo_all_tv);
        mdocPhotoAllTv.setOnClickListener(this);
        mdocConsultAllTv = (TextView) findViewById(R.id.doc_consult_all_tv);
        mdocConsultAllTv.setOnClickListener(this);

        //动态列表
        consultAdpter = new MDocCardConsultAdpter(application);
        consultAdpter.setRecyclerViewType(this, consultRv, 1);
        consultAdpter.setOnItemClickListener(true);
        consultRv.setAdapter(consultAdpter);

        knowAdapter = new MDocKnowAdapter(6, application);
        knowAdapter.setRecyclerViewType(this, knowRv, 1);
        knowRv.setAdapter(knowAdapter);

        articleAdapter = new ArtPlateAdapter1(this);
        articleAdapter.setIsDocCard(true);
        articleAdapter.setOnItemClickListener(true);
        articleAdapter.setRecyclerViewType(this, articleRv, 1);
        articleRv.setAdapter(articleAdapter);
        // Three tabs, in the order TabOptionListener and ScrollChangeListener use: 0 is the top, 1
        // is the choice section, 2 is the notices.
        String[] tabTitles = {"", "", ""};
        tabLayoutView.setTabTitle(tabTitles);
        manager = new DocCardLoader(this);
        docChoiceManager = new DocChoiceLoader(this);
        getHostAgreementManager = new SysCommentRequest(this);

        // docId from the "arg0" extra drives the card request and the album, article, knowledge
        // and evaluation screens; the choice loader and the consult list use doc.id from the
        // response instead.
        docId = getStringExtra("arg0");
        // reqType is still 0 here, so this call starts the card request.
        doRequest();
        // Registration here pairs with the unregister in onDestroy; both onBack(...) subscribers
        // run on the main thread.
        EventBus.getDefault().register(this);
    }

    //Tab滚动
    class TabOptionListener implements TabLayoutView.OnTabOptionListener {
        @Override
        public void onTabSelected(int position) {
            int location = 0;
            // The flag is set before the branches, so even a tap on a tab with a null anchor stops
            // scroll syncing until the next touch.
            isScrollTab = true;
            switch (position) {
                case 0:
                    scrollView.scrollTo(0, 0);
                    return;
                case 1:
                    if (locationChoiView == null) {
                        return;
                    }
                    // Positions 1 and 2 scroll so that the anchor's top edge is at the top of the
                    // view; position 0 goes back to y = 0.
                    location = locationChoiView.getTop();
                    break;
                case 2:
                    if (locationNoticeView == null) {
                        return;
                    }
                    location = locationNoticeView.getTop();
                    break;
                default:
                    return;
            }
            scrollView.scrollTo(0, location);
        }
    }

    //触摸时恢复滚动联动Tab
    class TouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            isScrollTab = false;
            return false;
        }
    }

    //滚动监听
    class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
        @Override
        public void onScrollChange(NestedScrollView v, int x, int y, int oldX, int oldY) {
            // While a tab tap's scroll is active, the listener leaves the selected tab alone.
            if (isScrollTab) {
                return;
            }
            // The notice anchor is checked first, so it wins once it is reached. For example, with
            // the choice top at 400 and the notice top at 1200: y = 300 selects 0, y = 800 selects
            // 1 and y = 1300 selects 2.
            if (locationNoticeView != null && y >= locationNoticeView.getTop()) {
                tabLayoutView.selectTab(2, false);
                return;
            }
            // With no choice anchor and y above any notice anchor, the selected tab is left as it
            // is.
            if (locationChoiView == null) {
                return;
            }
            int location = locationChoiView.getTop();
            if (y < location) {
                tabLayoutView.selectTab(0, false);
                return;
            }
            if (y >= location) {
                tabLayoutView.selectTab(1, false);
            }
        }
    }

    @Override
    protected void doRequest() {
        // The card request must come first, because the choice loader needs the doc id taken from
        // the card result in OnBack. reqType is reset to 0 before the choice request, so a later
        // doRequest (for example, a retry) starts again from the card.
        if (reqType != 1) {
            manager.setDocId(docId);
            manager.request();
            return;
        }
        reqType = 0;
        docChoiceManager.request();
    }

    //第一次请求医生名片，第二次请求智能精选
    @Override
    public void OnBack(int what, Object object, String error, String content) {
        // Each callback first closes the loading dialog and then branches on the request code.
        dialogDismiss();
        switch (what) {
            case 1:
                // Code 1 is treated as the card result. Header and notices are drawn before
                // reqType becomes 1, and the doRequest call then chains the choice request.
                docCardRes = (DocCardRes) object;
                docChoiceManager.setDocId(docCardRes.doc.id);
                setDocData();
                setDataNotices(docCardRes.userDocNotice, docCardRes.userDocRestNotice);
                reqType = 1;
                doRequest();
                break;
            case 10:
                // A null choice result becomes empty lists, so setData clears the adapters instead
                // of dereferencing null lists.
                DocCardRes res = (DocCardRes) object;
                if (res == null) {
                    res = new DocCardRes();
                    res.userDocArticleList = new ArrayList<>();
                    res.consultInfoList = new ArrayList<>();
                    res.snsKnowledgeList = new ArrayList<>();
                }
                // Only these six fields are copied in. doc, the notices and the albums stay as
                // they came from the card response.
                this.docCardRes.userDocArticleList = res.userDocArticleList;
                this.docCardRes.consultInfoList = res.consultInfoList;
                this.docCardRes.snsKnowledgeList = res.snsKnowledgeList;
                this.docCardRes.consultInfoCount = res.consultInfoCount;
                this.docCardRes.docArticleCount = res.docArticleCount;
                this.docCardRes.snsKnowledgeCount = res.snsKnowledgeCount;
                setData();
                reqType = 2;
                // The page counts as loaded only after the second response, so a failure between
                // the two requests still ends in loadingFailed.
                loadingSucceed();
                break;
            case 800:
                // Only the exact string "true" counts as followed; null or any other content is
                // treated as unfollowed.
                boolean isAtt = "true".equals(content);
                docCardRes.isfollow = isAtt;
                setAttention();
                DocRes docRes = docCardRes.doc;
                // Other screens are told about the change with the same coding that
                // onBack(IndexLabelParam) reads: label is the doc id, and index is 1 for followed
                // or 2 for unfollowed.
                IndexLabelParam eventBean = new IndexLabelParam();
                eventBean.targetClass = DocListPage.class;
                eventBean.label = docRes.id;
                eventBean.index = isAtt ? 1 : 2;
                EventBus.getDefault().post(eventBean);
                // An unfollow is reported to DocModuleInitializer. A follow instead posts a
                // BackEvent with type -1 aimed at FollowListPage.
                if (!isAtt) {
                    DocModuleInitializer.onDocUnfollowed(docRes.id);
                } else {
                    BackEvent backEvent = new BackEvent();
                    backEvent.type = -1;
                    backEvent.targetClass = FollowListPage.class;
                    EventBus.getDefault().post(backEvent);
                }
                break;
            case 6200:
                // This answers the agreement request sent from the consult click when no name was
                // cached. The name is kept, so later clicks open the popup without asking again.
                hosAgreementName = (String) object;
                onPopupConsult();
                break;
            // Code 6301 is ignored on purpose here, so it does not reach loadingFailed below.
            case 6301:
                break;
            default:
                // Every other code, including request failures, marks the page load as failed.
                loadingFailed();
                break;
        }

        dialogDismiss();
        super.OnBack(what, object, error, "");
    }

    private void setData() {
        List<MDocPhotosRes> photoAlbums = docCardRes.userDocAlbums;
        // Null albums are treated as empty, which hides the whole photo row.
        if (photoAlbums == null) {
            photoAlbums = new ArrayList<>();
        }
        int tempSize = photoAlbums.size();
        photosLl.setVisibility(tempSize == 0 ? View.GONE : View.VISIBLE);
        // Slots past the list size are made INVISIBLE rather than GONE, so the slots that remain
        // keep their positions. For example, with 2 albums, slots 0 and 1 load images and slot 2
        // stays blank.
        for (int i = 0; i < 3; i++) {
            if (i >= tempSize) {
                photoIv[i].setVisibility(View.INVISIBLE);
                continue;
            }
            photoIv[i].setVisibility(View.VISIBLE);
            ImageLoader.loadImage(this, photoAlbums.get(i).url, R.mipmap.default_image, photoIv[i]);
        }

        // The album count is separate from the list size. The "all" link shows only at 4 or more,
        // and the card hides at 0; for example, a count of 5 with three thumbnails shows the link.
        int docAlbumsCount = docCardRes.docAlbumsCount;
        mdocPhotoTv.setText((isNurse ? "" : "") + docAlbumsCount + ")");
        mdocPhotoAllTv.setVisibility(docAlbumsCount < 4 ? View.GONE : View.VISIBLE);
        cardPhotoLl.setVisibility(docAlbumsCount == 0 ? View.GONE : View.VISIBLE);

        List<ConsultsRes> consultInfoList = docCardRes.consultInfoList;
        consultAdpter.setData(consultInfoList);
        int consultInfoCount = docCardRes.consultInfoCount;
        consultTitleTv.setText("" + consultInfoCount + ")");
        consultTitleTv.setVisibility(consultInfoCount == 0 ? View.GONE : View.VISIBLE);
        // Consultations show their "all" link at a count of 3 or more, while knowledge and
        // articles need 4 or more.
        mdocConsultAllTv.setVisibility(consultInfoCount < 3 ? View.GONE : View.VISIBLE);
        cardConsultLl.setVisibility(consultInfoCount == 0 ? View.GONE : View.VISIBLE);
        // The choice anchor goes to the first non-empty section in the order consult, knowledge,
        // article; the later checks only fill it while it is still null.
        if (consultInfoCount > 0) {
            locationChoiView = cardConsultLl;
        }


        List<DocKnowRes> snsKnowledgeList = docCardRes.snsKnowledgeList;
        knowAdapter.addData(snsKnowledgeList);
        int snsKnowledgeCount = docCardRes.snsKnowledgeCount;
        knowTitleTv.setText("" + snsKnowledgeCount + ")");
        knowTitleTv.setVisibility(snsKnowledgeCount == 0 ? View.GONE : View.VISIBLE);
        mdocKnowAllTv.setVisibility(snsKnowledgeCount < 4 ? View.GONE : View.VISIBLE);
        cardKnowLl.setVisibility(snsKnowledgeCount == 0 ? View.GONE : View.VISIBLE);
        if (snsKnowledgeCount > 0 && locationChoiView == null) {
            locationChoiView = cardKnowLl;
        }

        List<DocArticleRes> userDocArticleList = docCardRes.userDocArticleList;
        articleAdapter.setData(userDocArticleList);
        int docArticleCount = docCardRes.docArticleCount;
        articleTitleTv.setText("" + docArticleCount + ")");
        articleTitleTv.setVisibility(docArticleCount == 0 ? View.GONE : View.VISIBLE);
        mdocArticleAllTv.setVisibility(docArticleCount < 4 ? View.GONE : View.VISIBLE);
        cardAticleLl.setVisibility(docArticleCount == 0 ? View.GONE : View.VISIBLE);
        if (docArticleCount > 0 && locationChoiView == null) {
            locationChoiView = cardAticleLl;
        }
        // Tab 1 can be tapped only when one of the three sections has content.
        tabLayoutView.setTabEnabled(1, locationChoiView != null);
    }

    private void setDocData() {
        DocRes doc = docCardRes.doc;
        mdocCardNameTv.setText(doc.docName);//姓名
        ImageLoader.loadImage(this, doc.docAvatar, doc.getDefaultDocIcon(), dcoDocIv);//头像
        mdcoTagTv.setVisibility(doc.famous ? View.VISIBLE : View.GONE);//角标

        docTitleTv.setText(doc.docTitle);
        docNameTv.setText(doc.docName);
        String deptName = doc.deptName;
        // Four trailing spaces are added only to a non-empty department name; a null or empty name
        // is passed through unchanged.
        if (!TextUtils.isEmpty(deptName)) {
            deptName += "    ";
        }
        docDeptTv.setText(deptName);
        docHosTv.setText(doc.hosName);
        docAttentionTv.setText(doc.getFansNum());//关注
        docServiceTv.setText(doc.getServeNum());//服务
        docGradeTv.setText(doc.getDocScoureHint());//评分
        docGradeMoreTv.setText(doc.getEvaluateHint());//评价
        docGoodView.setText(doc.docSkill);//擅长
        docDetailsView.setText(doc.docResume);//简介


        // The label text is always set, but the view is hidden when the reply time is null or
        // empty.
        String averageReplyTime = docCardRes.averageReplyTime;
        docTimeTv.setText("平均响应时间" + averageReplyTime);
        docIllTimeTv.setText(doc.outpatientTime);
        docTimeTv.setVisibility(TextUtils.isEmpty(averageReplyTime) ? View.GONE : View.VISIBLE);

        // 二维码
        ImageLoader.loadImage(this, doc.docQrcode, R.mipmap.default_image, docCodeIv);

        //关注信息
        docCardRes.isfollow = docCardRes.followDocpat != null;

        String docType = doc.docType;
        String subDocType = doc.subDocType;
        isNurse = false;
        // Both string checks call equals on the literal, so null type fields simply leave isNurse
        // false. isNurse is also read later by setData and when the consult popup is first built.
        if ("DOC".equals(docType) && "NURSE".equals(subDocType)) {
            isNurse = true;
        }
        if (isNurse) {
            findViewById(R.id.nurse_rl).setVisibility(View.VISIBLE);
            findViewById(R.id.mdoc_rl).setVisibility(View.GONE);
            // The home-care and online-consult clicks are wired only in nurse mode;
            // online_consultation_rl shares the consult branch in onClick.
            findViewById(R.id.home_care_cb).setOnClickListener(this);
            findViewById(R.id.online_consultation_rl).setOnClickListener(this);
            docGoodTyepTv.setText("");
            docIntroductionTextTv.setText("");
            mdocPhotoTv.setText("");
            knowTitleTv.setText("");
            articleTitleTv.setText("");
            docNoticeTextTv.setText("");
        } else {
            findViewById(R.id.nurse_rl).setVisibility(View.GONE);
            findViewById(R.id.mdoc_rl).setVisibility(View.VISIBLE);
        }

        // setAttention runs after isfollow is set above, and setServeOpen reads the open-business
        // flags last.
        setAttention();
        setServeOpen();
    }

    //设置开通的业务
    private void setServeOpen() {
        // initOpenBusiness runs before the isOpen checks below; the same checks are read again in
        // onClick to gate registration and consultation.
        docCardRes.initOpenBusiness();
        //挂号
        boolean register = docCardRes.isOpenRegistration();
        int orderStyle = register ? R.mipmap.doc_card_registration_true : R.mipmap.doc_card_registration_false;
        TextViewUtil.setTextDrawable(this, cardOrderTv, orderStyle, "", 0);
        //快捷加号
        boolean plus = docCardRes.isOpenPlusn();
        int plusStyle = plus ? R.mipmap.doc_card_plus_true : R.mipmap.doc_card_plus_false;
        TextViewUtil.setTextDrawable(this, cardPlusTv, plusStyle, "", 1);
        //隐藏加号入口
        cardPlusTv.setVisibility(plus ? View.VISIBLE : View.GONE);

        //咨询
        boolean consult = docCardRes.isOpenInquiry();
        // The consult entry's selected state mirrors whether inquiries are open.
        cardConsultDocLl.setSelected(consult);
        boolean imageText = docCardRes.isOpenConImage();
        boolean video = docCardRes.isOpenConVideo();
        String state = "";
        if (imageText && video || !imageText && !video) {
            state = "";
        }
        if (imageText && !video) {
            state = "";
        }
        if (!imageText && video) {
            state = "";
        }
        docConStateTv.setText(state);
        consultTextTv.setText(state);
    }

    //设置关注
    private void setAttention() {
        // The button text depends only on isfollow; every place in this class that changes
        // isfollow calls this method afterwards.
        boolean isfollow = docCardRes.isfollow;
        String str = isfollow ? "" : "";
        docCardFocusTv.setText(str);
    }

    //设置通知
    private void setDataNotices(DocNoticeDetails docNotice, DocNoticeDetails stop) {
        // The anchor is reset first, so stale notices from a previous load cannot keep tab 2
        // active.
        locationNoticeView = null;
        boolean isStop = false, isDoc = false;
        if (stop != null) {
            // The tag on tab 2 appears only for a stop notice, not for an ordinary notice.
            tabLayoutView.setTagVisible(2, true);
            String timeValid = stop.getTimeValid();
            String content = stop.content;
            docNoticeStopTimeTv.setText("" + timeValid);
            docNoticeStopTv.setText(content);
            docNoticeStopTimeTv.setVisibility(View.VISIBLE);
            docNoticeStopTv.setVisibility(View.VISIBLE);
            isStop = true;
        } else {
            tabLayoutView.setTagVisible(2, false);
            docNoticeStopTimeTv.setVisibility(View.GONE);
            docNoticeStopTv.setVisibility(View.GONE);
        }
        if (isStop) {
            // A stop notice takes priority as the tab 2 anchor. With both notices present, the tab
            // scrolls to the stop card; with only the ordinary one, it scrolls to the notice card.
            locationNoticeView = cardNoticeStopLl;
        }
        cardNoticeStopLl.setVisibility(!isStop ? View.GONE : View.VISIBLE);

        if (docNotice != null) {
            String content = docNotice.content;
            docNoticeTv.setText(content);
            docNoticeTv.setVisibility(View.VISIBLE);
            isDoc = true;
        } else {
            docNoticeTv.setVisibility(View.GONE);
        }
        if (isDoc && locationNoticeView == null) {
            locationNoticeView = cardNoticeLl;
        }
        cardNoticeLl.setVisibility(isDoc ? View.VISIBLE : View.GONE);

        // Tab 2 is enabled when either notice exists.
        tabLayoutView.setTabEnabled(2, locationNoticeView != null);
    }

    //关注取消提示
    private void onDialog() {
        // One dialog is reused; its content and buttons are set again on every show, and the
        // choice comes back through onDialogBack.
        if (dialogHint == null) {
            dialogHint = new HintDialog(this);
            dialogHint.setOnDialogBackListener(this);
        }
        dialogHint.setContent("", "取消关注后你无法再收到医生的停诊通知 、精选文章...");
        dialogHint.setMsgTextSize(16);
        dialogHint.setBtnsText("", "");
        dialogHint.show();
    }

    private void onDocAttention() {
        // The query is built lazily here. onDialog is called only from this method after the query
        // exists, so onDialogBack can use it.
        if (docAttentionManager == null) {
            docAttentionManager = new DocFollowToggleQuery(this);
        }
        boolean isfollow = docCardRes.isfollow;
        DocRes doc = docCardRes.doc;
        // Unfollowing needs confirmation through the dialog, while following is sent at once.
        // Either result returns through OnBack code 800.
        if (isfollow) {
            onDialog();
            return;
        }
        docAttentionManager.addFollow(doc.id);
        dialogShow();
        docAttentionManager.request();
    }

    //回调监听
    @Override
    public void onDialogBack(int what, int position, String... args) {
        // Only position 1 confirms the unfollow; every other position, and the what argument, are
        // ignored.
        if (position == 1) {
            dialogShow();
            DocRes doc = docCardRes.doc;
            docAttentionManager.removeFollow(doc.id);
            docAttentionManager.request();
        }
    }

    //图文咨询
    public void onPopupConsult() {
        if (popupConsult == null) {
            // The popup is built once, with the isNurse value at its first use. bindData then
            // refreshes the card data and the agreement name on every call.
            popupConsult = new ConsultPopup(this, isNurse);
        }
        popupConsult.bindData(application, docCardRes, hosAgreementName);
        popupConsult.onAgreementResult(80, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(IndexLabelParam eventBean) {
        // The event is ignored unless it targets this screen, the card data and doc are loaded,
        // and the label equals this doctor's id.
        if (!eventBean.isTarget(this)) {
            return;
        }
        if (docCardRes == null) {
            return;
        }
        DocRes doc = docCardRes.doc;
        if (doc == null) {
            return;
        }
        if (!eventBean.label.equals(doc.id)) {
            return;
        }
        // Index 1 sets followed and 2 sets unfollowed; any other index leaves the state unchanged
        // but still redraws the button.
        switch (eventBean.index) {
            case 1://已关注
                docCardRes.isfollow = true;
                break;
            case 2://未关注
                docCardRes.isfollow = false;
                break;
        }
        setAttention();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(RangeTagParam eventBean) {
        // Matching is by this class's name string; startIndex picks which knowledge-item update to
        // apply, and unlisted values are ignored.
        if (!eventBean.isTarget(getClass().getName())) {
            return;
        }
        switch (eventBean.startIndex) {
            case 0://点赞
                knowAdapter.setitemLikes(eventBean.tag, eventBean.count);
                break;
            case -4:
                knowAdapter.setitemLikes(eventBean.tag);
                break;
            case 1://阅读
                knowAdapter.setitemReads(eventBean.tag, eventBean.endIndex);
                break;
            case -1:
                knowAdapter.setLikesOrReads(eventBean.tag, eventBean.count, eventBean.endIndex);
                break;
        }
    }

    @Override
    protected void onClick(int v) {
        // Each branch compares one view id and returns, so at most one action runs per click.
        if (v == R.id.mdoc_card_back_iv) {//返回
            finish();
            return;
        }
        if (v == R.id.mdoc_photo_all_tv) {//相册，查看更多
            ActivityNavigator.startActivity(MDocPhotosActivity.class, new String[]{docId});
            return;
        }
        if (v == R.id.mdoc_photo_1_iv) {
            onPhotoUpdate(0);
            return;
        }
        if (v == R.id.mdoc_photo_2_iv) {
            onPhotoUpdate(1);
            return;
        }
        if (v == R.id.mdoc_photo_3_iv) {
            onPhotoUpdate(2);
            return;
        }
        if (v == R.id.mdoc_article_all_tv) {//文章，查看更多
            // The article list gets the extra docId plus the doctor's name, while the consult list
            // below uses the name and doc.id from the response.
            ActivityNavigator.startActivity(MDocArticlesActivity.class, new String[]{docId, docCardRes.doc.docName});
            return;
        }
        if (v == R.id.mdoc_know_all_tv) {//知识，查看更多
            ActivityNavigator.startActivity(MDocKnowsActivity.class, new String[]{docId});
            return;
        }
        if (v == R.id.doc_consult_all_tv) {//咨询，查看更多
            ActivityNavigator.startActivity(application.getActivityClass("MDocConsultListActivity"), new String[]{docCardRes.doc.docName, docCardRes.doc.id});
            return;
        }
        //患者评价
        if (v == R.id.mdoc_doc_grade_more_tv) {
            ActivityNavigator.startActivity(DocEvaluatesActivity.class, new String[]{docId});
            return;
        }
        //专家门诊
        if (v == R.id.card_order_tv) {
            // Registration is gated by the same open-business flag that set its icon, and it
            // passes the booking hospital, doctor and department ids plus "1".
            if (!docCardRes.isOpenRegistration()) {
                ToastUtil.show("该医生暂不提供该服务");
                return;
            }
            DocRes doc = docCardRes.doc;
            ActivityNavigator.startActivity(application.getActivityClass("HosRegisterDocActivity"), new String[]{doc.bookHosId, doc.bookDocId, doc.bookDeptId, "1"});
            return;
        }
        //快捷加号
        if (v == R.id.card_plus_tv) {
            ActivityNavigator.startActivity(application.getActivityClass("MMinePlusApplyActivity"), docCardRes.doc);
            return;
        }
        //专家报告
        if (v == R.id.card_report_tv) {
            ToastUtil.show("该功能暂未开放");
            return;
        }
        // The consult flow checks in order: inquiries open, user logged in, agreement name known.
        // With no name cached, it requests the name and returns, and OnBack code 6200 opens the
        // popup.
        if (v == R.id.card_consult_doc_ll || v == R.id.online_consultation_rl) {
            if (!docCardRes.isOpenInquiry()) {
                ToastUtil.show("该医生暂未开通咨询服务");
                return;
            }
            if (!isLogin) {
                ToastUtil.show("");
                ActivityNavigator.startActivity(application.getActivityClass("MAccountLoginActivity"));
                return;
            }
            if (TextUtils.isEmpty(hosAgreementName) && getHostAgreementManager != null) {
                getHostAgreementManager.setConsultAgreementKey();
                getHostAgreementManager.request();
                return;
            }
            onPopupConsult();
            return;
        }
        if (v == R.id.home_care_cb) {
            ActivityNavigator.startActivity(NurseServiceActivity.class, docCardRes.doc);
            return;
        }
        //关注
        if (v == R.id.doc_card_focus_tv) {
            // Following requires login; otherwise the user is sent to the login screen.
            if (!isLogin) {
                ToastUtil.show("");
                ActivityNavigator.startActivity(application.getActivityClass("MAccountLoginActivity"));
                return;
            }
            onDocAttention();
            return;
        }

        //分享
        if (v == R.id.doc_card_share_tv || v == R.id.mdoc_code_iv) {
            //医生分享信息
            DocRes doc = docCardRes.doc;
            // The share button and the QR image open the same reused dialog, which is rebound to
            // the current doctor on each show.
            if (dialogDocShare == null) {
                dialogDocShare = new DocShareDialog(this);
            }
            dialogDocShare.setDoc(doc);
            dialogDocShare.show();
        }
    }

    class AppBarAlphaListener implements AppBarLayoutCustom.OnAppBarChangeListener {
        @Override
        public void onAppBarChange(AppBarLayout bar, int state, int verticalOffset, int totalOffset) {
            // Alpha is the collapsed fraction of the app bar, so the top name fades in as the bar
            // collapses. For example, an offset of -150 with a total of 300 gives 0.5.
            float alpha = Math.abs(verticalOffset) / (float) totalOffset;
            mdocCardNameTv.setAlpha(alpha);
        }
    }

    private void onPhotoUpdate(int state) {
        // The photo screen receives the full album list and the tapped slot index, 0 to 2, as
        // state.
        ChatPhotosBean bean = new ChatPhotosBean();
        bean.photos = docCardRes.userDocAlbums;
        bean.state = state;
        ActivityNavigator.startActivity(MDocPhotoUpdateActivity.class, bean);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here balances the register call in onCreate, so no event is delivered to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        // A post still playing stops, so the player lets go of this screen's list.
        knowAdapter.stopPlay();
        super.onDestroy();
    }
}
