/*
 * Extends the design-library TabLayout with a numeric badge on each tab. The badge value is kept
 * only as the text of a TextView inside each tab's custom view. setTabTxt stores the titles, and
 * setTabMain then inflates a custom view per tab that shows its title. The public count methods
 * turn into setCount calls with an operation code. The string overloads parse their argument and
 * then delegate to the int versions.
 */
package dranodor.ui.view.tab;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import com.library.baseui.util.number.NumberParser;

import dranodor.R;

/**
 * 描    述：新消息tab
 */
public class TabMsgNew extends TabLayout {
    /**
     * Titles iterated by setTabMain, so setTabTxt must be called first.
     */
    private String[] tabTxts;
    private ArrayList<Integer> icons;

    public TabMsgNew(Context context) {
        super(context);
    }

    public TabMsgNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabMsgNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //type：1 加上codeCount，2 减去codeCount，3 设为codeCount，4 显示或隐藏
    private void setCount(int index, int type, int codeCount, boolean visible) {
        // Indices at or past the tab count are ignored. The tab must have a custom view that
        // contains tab_count_tv.
        if (index >= getTabCount()) return;
        TextView countTV = (TextView) getTabAt(index).getCustomView().findViewById(R.id.tab_count_tv);

        String txt = countTV.getText().toString();
        int count = NumberParser.parseInt(txt, 0);
        int num;

        switch (type) {
            case 1:
                num = count + codeCount;
                break;
            case 2:
                num = count - codeCount;
                break;
            case 3:
                num = codeCount;
                break;
            case 4:
                countTV.setVisibility(visible ? View.VISIBLE : View.GONE);
                return;
            // An unknown type rewrites the current value unchanged, which still applies the clamp
            // and the hide-at-zero rule.
            default:
                num = count;
                break;
        }
        if (num <= 0) {
            num = 0;
        }
        // A positive count always makes the badge visible, overriding an earlier
        // countShow(position, false).
        int visi = num == 0 ? View.GONE : View.VISIBLE;
        countTV.setText(String.valueOf(num));
        countTV.setVisibility(visi);
    }

    /**
     * 操作未读消息数
     *
     * @param position 选项卡序号
     */
    public void countAdd(int position) {
        // Adds one to the badge through the int overload.
        countAdd(position, 1);
    }

    /**
     * 操作未读消息数
     *
     * @param position 选项卡序号
     * @param codeCount 加上codeCount
     */
    public void countAdd(int position, int codeCount) {
        setCount(position, 1, codeCount, false);
    }

    /**
     * 操作未读消息数
     *
     * @param position 选项卡序号
     * @param codeCountStr 加上codeCount
     */
    public void countAdd(int position, String codeCountStr) {
        // The parsed value goes to countAdd(int), so the clamp in setCount applies to it.
        int codeCount = NumberParser.parseInt(codeCountStr);
        countAdd(position, codeCount);
    }

    /**
     * position选项卡数量减一
     *
     * @param position 选项卡序号
     */
    public void countDelecte(int position) {
        countDelecteNumber(position, 1);
    }

    /**
     * position选项卡数量减去number
     *
     * @param position 选项卡序号
     * @param number 减去number
     */
    public void countDelecteNumber(int position, int number) {
        setCount(position, 2, number, false);
    }

    /**
     * position选项卡数量减去numberStr
     *
     * @param position 选项卡序号
     * @param numberStr 减去number
     */
    public void countDelecteNumber(int position, String numberStr) {
        int number = NumberParser.parseInt(numberStr);
        countDelecteNumber(position, number);
    }

    /**
     * 将数量设置为codeCount
     *
     * @param position 选项卡序号
     * @param codeCount 数值为codeCount
     */
    public void countRest(int position, int codeCount) {
        setCount(position, 3, codeCount, false);
    }

    /**
     * 将数量设置为codeCountStr
     *
     * @param position 选项卡序号
     * @param codeCountStr 数值为codeCountStr
     */
    public void countRest(int position, String codeCountStr) {
        int codeCount = NumberParser.parseInt(codeCountStr);
        countRest(position, codeCount);
    }

    /**
     * 显示或隐藏
     *
     * @param position 选项卡序号
     * @param visible 是否显示
     */
    public void countShow(int position, boolean visible) {
        // codeCount is ignored for type 4; only visible matters.
        setCount(position, 4, 0, visible);
    }

    public void setIcon(ArrayList<Integer> icon) {
        this.icons = icon;
    }

    public void setTabMain() {
        Context context = getContext();
        View viewTab;
        for (int i = 0; i < tabTxts.length; i++) {
            newTab();
            TabLayout.Tab newTab = getTabAt(i);
            // Each tab gets a freshly inflated view, without a parent, whose title is set from
            // tabTxts at the same index.
            viewTab = LayoutInflater.from(context).inflate(R.layout.mdoc_tab_msg_new, null);

            TextView titleTV = viewTab.findViewById(R.id.tad_tv);
            titleTV.setText(tabTxts[i]);

            newTab.setCustomView(viewTab);
        }
    }

    public void setTabTxt(String[] tabTxts) {
        this.tabTxts = tabTxts;
    }
}
