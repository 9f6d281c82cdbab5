/*
 * Builds a tab bar with one tab for each of the seven days after today, each backed by a
 * SchemeSlotPage in regType 2 for that date. Schedules load lazily: selecting a tab calls onOption
 * on its page, and onOption on this page starts the first day's page. buildWeekTabs must run
 * before setupWithViewPager, so the adapter exists when the tabs are created.
 */
package mhos.ui.register;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.library.baseui.util.date.DateUtil;
import com.library.baseui.util.date.DateUtil;

import java.util.ArrayList;
import java.util.Date;

import mhos.R;
import modulebase.ui.adapter.MBasePageAdapter;
import modulebase.ui.pages.MBaseViewPage;

/**
 * 未来一周每天一个排班页签
 */

public class WeekTabPage extends MBaseViewPage{
    private ViewPager viewPager;
    private MBasePageAdapter pagerAdapter;
    private String hosId,deptId,docId;

    public WeekTabPage(Context ctxt,String hosId,String deptId,String docId){
        super(ctxt);
        this.hosId=hosId;
        this.deptId=deptId;
        this.docId=docId;
    }

    class WeekPageChangeListener implements ViewPager.OnPageChangeListener{
        @Override
        public void onPageScrolled(int position,float positionOffset,int positionOffsetPixels){
        }

        @Override
        public void onPageSelected(int position){
            // A page that is still loading ignores this extra call through its requesting flag.
            pagerAdapter.pagers.get(position).onOption(position);
        }
        @Override
        public void onPageScrollStateChanged(int state){
        }
    }

    private ArrayList<View> buildWeekTabs(ViewPager viewPager){
        ArrayList<View> cards=new ArrayList<>();
        ArrayList<MBaseViewPage> pages=new ArrayList<>();

        // i runs from 1 to 7, so today itself gets no tab. fullDate goes to the page, and the
        // MM-dd form goes to the tab label.
        for(int i=1;i<8;i++){
            Date date = DateUtil.getDateAfterDays(i);
            String fullDate = DateUtil.formatDate(date, DateUtil.DEFAULT_FORMAT);
            String simpleDate = DateUtil.formatDate(date, "MM-dd");

            View card = LayoutInflater.from(context).inflate(R.layout.hos_tab_doc, null);
            TextView weekText=(TextView)card.findViewById(R.id.hos_tad_week_tv);
            TextView dateText=(TextView)card.findViewById(R.id.hos_tad_date_tv);
            weekText.setText("周"+DateUtil.getWeekDay(date));
            dateText.setText(simpleDate);

            cards.add(card);
            pages.add(new SchemeSlotPage(context,hosId,deptId,docId,fullDate,2));//2在周排班中，指定排班
        }

        pagerAdapter=new MBasePageAdapter(pages);
        viewPager.setAdapter(pagerAdapter);
        return cards;
    }

    @Override
    public void onOption(int index){
        // Starts the first day's page, which is the one shown when the pager opens.
        pagerAdapter.pagers.get(0).onOption(0);
    }

    @Override
    protected void onViewCreated() {
        setContentView(R.layout.hos_pager_dept_docs_times);
        TabLayout tabs=(TabLayout)findViewById(R.id.view_pager_indicator);
        viewPager=(ViewPager)findViewById(R.id.view_pager);
        viewPager.addOnPageChangeListener(new WeekPageChangeListener());

        ArrayList<View> cards = buildWeekTabs(viewPager);
        tabs.setupWithViewPager(viewPager);
        // Tabs follow the adapter's page order, so card i labels the page for the day i+1 days
        // after today.
        for (int i=0; i<cards.size(); i++) {
            tabs.getTabAt(i).setCustomView(cards.get(i));
        }

    }
}
