/*
 * Builds a tab strip and view pager of plates for one of three content kinds chosen by pageType,
 * fetches the plate list with the matching task, and turns each reply into tab titles and lazily
 * loaded child pages. onInitData creates the task, and the loaded flag set by onOption holds the
 * fetch back until this page is first shown. OnBack routes each result code to the setter that
 * fills the adapter. Selecting a tab forwards onOption to that child page. The more button either
 * opens a plate popup, whose choice launches a plate activity, or for articles opens the article
 * plate activity directly.
 */
package dranodor.ui.pages.doc;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;

import com.library.baseui.utils.page.PageStateManager;

import information.net.res.InformationPlateRes;
import information.net.task.PlateListTask;
import information.ui.activity.InformationsActivity;
import information.ui.page.InformationListPage;

import java.util.ArrayList;
import java.util.List;

import modulebase.utils.other.ActivityNavigator;
import modulebase.ui.adapter.MBasePageStringAdapter;
import modulebase.ui.pages.MBaseViewPage;

import dranodor.AppRes;
import dranodor.net.doc.article.ArticlePlateTask;
import dranodor.net.doc.knowledge.KnowPlateListTask;
import dranodor.net.res.article.DocArticleDept;
import dranodor.net.res.article.DocArticlePlate;
import dranodor.net.res.know.DocKnowPlateRes;
import dranodor.ui.activity.article.MDocAarticlePlateActivity;
import dranodor.ui.activity.know.MDocKnowPlateActivity;
import dranodor.ui.pages.KnowPage;
import dranodor.ui.pages.article.ArticlePage;
import dranodor.ui.popup.TabsPopup;

/**
 * 文章、知识、资讯板块的tab页
 */
public class DocTabPage extends MBaseViewPage implements View.OnClickListener {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private MBasePageStringAdapter adapter;
    //类型：1为文章，2为知识，3为资讯
    private int pageType;
    private TabsPopup popupMenu;
    /**
     * Holds the knowledge plates with the placeholder recommended entry at index 0, which is why
     * onPopupBack shifts popup positions by one.
     */
    List<DocKnowPlateRes> knowPlates;
    private List<DocArticleDept> depts;
    private List<InformationPlateRes> infoPlates;
    private ArticlePlateTask articleRequest;
    private KnowPlateListTask knowRequest;
    private PlateListTask infoRequest;

    public DocTabPage(Context context, int type) {
        super(context, true);
        this.pageType = type;
    }

    @Override
    protected void onViewCreated() {
        setContentView(AppRes.Layout.mdoc_pages);
        tabLayout = (TabLayout) findViewById(AppRes.Id.view_pager_indicator);
        viewPager = (ViewPager) findViewById(AppRes.Id.view_pager);

        View viewMenu = findViewById(AppRes.Id.more_iv);
        viewMenu.setOnClickListener(this);

        adapter = new MBasePageStringAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new PageChangeListener());
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onInitData() {
        // Each branch creates only its own task, so doRequest later finds exactly the one that
        // matches pageType.
        if (pageType == 1) {
            articleRequest = new ArticlePlateTask(this);
            articleRequest.selectNewList();
        } else if (pageType == 2) {
            knowRequest = new KnowPlateListTask(this);
        } else if (pageType == 3) {
            infoRequest = new PlateListTask(this);
            //资讯版块的更多菜单隐藏掉
            findViewById(AppRes.Id.more_iv).setVisibility(View.GONE);
        }
        // The request waits for both this call and onOption. If onOption ran first, its doRequest
        // found no task yet and this call sends it. Otherwise onOption sends it later.
        if (!loaded) {
            return;
        }
        doRequest();
    }

    /**
     * The popup is built once, so "推荐" is removed from a copy of the adapter's title list only once.
     */
    private void showPopup() {
        if (popupMenu == null) {
            // The cast requires the page's context to be an Activity.
            popupMenu = new TabsPopup((Activity) context);
            popupMenu.setOnPopupBackListener(this);
            ArrayList<String> titls = new ArrayList<>(adapter.titls);
            //去掉推荐
            if (pageType == 2) {
                // Drops the recommended title that setKnowPlates put at index 0, so popup position
                // p maps to knowPlates entry p + 1.
                titls.remove(0);
            }
            popupMenu.setTabs(titls);
        }

        popupMenu.showLocation(Gravity.BOTTOM);
    }

    private void setKnowPlates(List<DocKnowPlateRes> knowPlates) {
        // A placeholder with only moduleName set is inserted before the server plates. The list
        // passed in is itself modified.
        DocKnowPlateRes dept = new DocKnowPlateRes();
        dept.moduleName = "推荐";
        knowPlates.add(0, dept);
        this.knowPlates = knowPlates;
        int len = knowPlates.size();
        ArrayList<MBaseViewPage> pages = new ArrayList<>();
        ArrayList<String> titls = new ArrayList<>();
        DocKnowPlateRes knowPlateRes;
        for (int i = 0; i < len; i++) {
            knowPlateRes = knowPlates.get(i);
            titls.add(knowPlateRes.moduleName);
            // Every plate gets a title, but pages are built only for indices 0 to 4. For example,
            // seven server plates plus the placeholder give 8 titles and 5 pages.
            if (i <= 4) {
                pages.add(new KnowPage(context, 2, knowPlateRes.id));
            }
        }
        adapter.setPages(pages, titls);
        // Starts loading the first child page directly. Index 0 always exists here because of the
        // inserted placeholder.
        adapter.pagers.get(0).onOption(0);
    }

    public void setInfoPlates(List<InformationPlateRes> infoPlates) {
        this.infoPlates = infoPlates;
        int len = infoPlates.size();
        ArrayList<MBaseViewPage> pages = new ArrayList<>();
        ArrayList<String> titls = new ArrayList<>();
        InformationPlateRes infoPlateRes;
        for (int i = 0; i < len; i++) {
            infoPlateRes = infoPlates.get(i);
            titls.add(infoPlateRes.moduleName);
            if (i <= 4) {
                pages.add(new InformationListPage(context, infoPlateRes.id));
            }
        }
        adapter.setPages(pages, titls);
        // OnBack calls this only with a non-empty list, so index 0 exists.
        adapter.pagers.get(0).onOption(0);
    }

    public void setArticlePlate(DocArticlePlate plate) {
        depts = plate.deptList;
        // A missing department list is replaced so the two fixed tabs can still be inserted.
        if (depts == null) {
            depts = new ArrayList<>();
        }
        DocArticleDept dept = new DocArticleDept();
        dept.deptName = "最新";
        dept.artType = "NEW";
        // The latest and hottest entries take indices 0 and 1 ahead of the department plates, so
        // there are always at least two tabs and pages.
        depts.add(0, dept);
        dept = new DocArticleDept();
        dept.deptName = "最热";
        dept.artType = "HOT";
        depts.add(1, dept);
        int len = depts.size();
        ArrayList<MBaseViewPage> pages = new ArrayList<>();
        ArrayList<String> titls = new ArrayList<>();
        DocArticleDept aDept;
        for (int i = 0; i < len; i++) {
            aDept = depts.get(i);
            titls.add(aDept.deptName);
            if (i <= 4) {
                pages.add(new ArticlePage(context, aDept.id, aDept.artType));
            }
        }
        adapter.setPages(pages, titls);
        adapter.pagers.get(0).onOption(0);
    }

    @Override
    public void onPopupBack(int whatPage, int position, Object obj) {
        Class cls;
        String id = null;
        //知识板块
        if (pageType == 2) {
            cls = MDocKnowPlateActivity.class;
            if (position > -1) {
                // The popup list lacks the recommended entry, so position 0 opens knowPlates entry
                // 1, the first server plate.
                id = knowPlates.get(position + 1).id;
            }
        } else if (pageType == 3) {
            cls = InformationsActivity.class;
            if (position > -1) {
                // Information titles are shown unchanged in the popup, so the position indexes
                // infoPlates directly.
                id = infoPlates.get(position).id;
            }
        } else {
            // Article pages never open the popup, because onClick navigates directly for type 1.
            return;
        }
        // When position is -1, id stays null and the activity is started without a plate id.
        ActivityNavigator.startActivity(cls, id);
    }

    @Override
    public void onClick(View view) {
        if (pageType != 1) {
            showPopup();
        } else {
            //文章板块
            ActivityNavigator.startActivity(MDocAarticlePlateActivity.class);
        }
    }

    /**
     * Set once by the first onOption, so later tab visits don't fetch the plate list again.
     */
    private boolean loaded;

    @Override
    public void onOption(int position) {
        if (loaded) {
            return;
        }
        loaded = true;
        doRequest();
    }

    @Override
    public void doRequest() {
        // Only one of the three tasks is non-null, the one made by onInitData for this pageType.
        if (knowRequest != null) {
            knowRequest.request();
        } else if (articleRequest != null) {
            articleRequest.request();
        } else if (infoRequest != null) {
            infoRequest.request();
        }
    }

    @Override
    public void OnBack(int whatAction, Object obj, String msg, String ext) {
        List list, dlevel;
        switch (whatAction) {
            case 1:
                //getInfoPlates
                list = (List) obj;
                if (list == null) {
                    list = new ArrayList();
                }
                dlevel = list;
                // The plates are applied only when the list is non-empty, so setInfoPlates can
                // rely on index 0.
                if (dlevel.size() > 0) {
                    setInfoPlates(list);
                }
                if (dlevel.size() == 0) {
                    loadingSucceed(true, true);
                } else {
                    loadingSucceed(false, true);
                }
                break;
            case 3:
                list = (List) obj;
                if (list == null) {
                    list = new ArrayList();
                }
                dlevel = list;
                setKnowPlates(list);
                if (dlevel.size() == 0) {
                    loadingSucceed(true, true);
                } else {
                    loadingSucceed(false, true);
                }
                break;
            case 702:
                // setArticlePlate always adds two tabs, so success is reported without an empty
                // check.
                DocArticlePlate plate = (DocArticlePlate) obj;
                setArticlePlate(plate);
                loadingSucceed();
                break;
            // Codes 703, 2 and 4 only mark loading as failed and leave the adapter as it was.
            case 703:
                loadingFailed();
                break;
            case 2:
            case 4:
                loadingFailed();
                break;
        }
        // Every code, handled or not, is still passed to the base page.
        super.OnBack(whatAction, obj, msg, ext);
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int positon, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Lets each child page start its own load the first time its tab is selected.
            adapter.pagers.get(position).onOption(position);

            //知识板块切换页面时通知重置
            if (pageType == 2) {
                // In knowledge mode, the shared page state manager is reset on every page switch.
                PageStateManager.getInstance().resetPages();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
