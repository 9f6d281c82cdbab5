/*
 * Shows two pages for one department, a doctor list and a week tab page, in a ViewPagerNotSlide
 * that changes page only through two tab texts. onCreate builds both pages from the three extras.
 * onOption marks the tapped tab selected, passes the page index to that page's onOption and moves
 * the pager to it.
 */
package mhos.ui.activity.registered;

import android.os.Bundle;
import android.widget.TextView;

import com.library.baseui.view.page.ViewPagerNotSlide;

import java.util.ArrayList;

import mhos.res.LayoutRes;
import mhos.res.ResId;
import mhos.ui.register.DoctorListPage;
import mhos.ui.register.WeekTabPage;

import modulebase.ui.action.MBaseNormalBar;
import modulebase.ui.adapter.MBasePageAdapter;
import modulebase.ui.pages.MBaseViewPage;

public class HospitalDocsActivity extends MBaseNormalBar{

    ViewPagerNotSlide viewPager;
    private TextView hosDocsLeftTv;
    private TextView hosDocsRihghtTv;
    private MBasePageAdapter adapter;

    /**
     * Page order matters, because onOption maps option 1 to index 0 and option 2 to index 1.
     */
    private ArrayList<MBaseViewPage> getViews(String hosId, String optId, String deptName){
        ArrayList<MBaseViewPage>views=new ArrayList<>();
        DoctorListPage listPage=new DoctorListPage(this,hosId,optId,deptName);
        WeekTabPage weekTabPage=new WeekTabPage(this,hosId,optId,deptName);
        views.add(listPage);
        views.add(weekTabPage);
        return views;
    }

    /**
     * Options are 1 for the left tab and 2 for the right; index is option minus one, so 1 shows
     * the list page and 2 the week page, and only these two values have a page.
     */
    private void onOption(int option){
        switch (option){
            case 1:
                hosDocsLeftTv.setSelected(true);
                hosDocsRihghtTv.setSelected(false);
                break;
            case 2:
                hosDocsLeftTv.setSelected(false);
                hosDocsRihghtTv.setSelected(true);
                break;
        }
        int index=option-1;
        MBaseViewPage  page= adapter.pagers.get(index);
        page.onOption(index);//自定义透传操作
        viewPager.setCurrentItem(index,true);
    }

    @Override
    protected void onClick(int id) {
        if(id== ResId.hos_docs_left_tv){
            onOption(1);
        }
        if(id== ResId.hos_docs_rihght_tv){
            onOption(2);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.hos_activity_docs);
        setBarColor();
        setBarBack();
        viewPager= (ViewPagerNotSlide) findViewById(ResId.view_pager);
        hosDocsLeftTv= (TextView) findViewById(ResId.hos_docs_left_tv);
        hosDocsRihghtTv= (TextView) findViewById(ResId.hos_docs_rihght_tv);
        hosDocsLeftTv.setOnClickListener(this);
        hosDocsRihghtTv.setOnClickListener(this);
        String hosId=getStringExtra("arg0");
        String deptName=getStringExtra("arg1");
        String typeCode=getStringExtra("arg2");
        setBarTvText(1,deptName);
        ArrayList<MBaseViewPage>views=getViews(typeCode,hosId,deptName);
        adapter=new MBasePageAdapter(views);
        viewPager.setAdapter(adapter);
        // Starting on option 1 also gives the list page its first onOption call.
        onOption(1);//默认选中左侧标签
    }
}
