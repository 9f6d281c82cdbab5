/*
 * Single-list popup for filter and sort choices, where an integer type picks the rows.
 * showOptionsFor chooses between two fixed row sets, fillOptions when a nonzero count is given and
 * showOptions otherwise, and type 3 uses the list handed in earlier through setItems. The chosen
 * type is kept in selectedType and returned with the row text and position when a row is tapped;
 * the close view only dismisses.
 */
package dranodor.ui.popup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import dranodor.AppRes;
import dranodor.ui.adapter.dept.DeptNameAdapter;
import modulebase.ui.popup.base.PopupCallbacks;

/**
 界面描述：可创建任意类型筛选条件
 */
public class OptionPopup extends PopupCallbacks implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ListView optionListView;
    private DeptNameAdapter optionAdapter;

    private OptionSelectListener optionSelectListener;

    /**
     * Type of the list on screen, echoed back in onOptionSelected.
     */
    private int selectedType;

    public OptionPopup(Activity context) {
        super(context, false);
    }

    /**
     * Custom rows for type 3; it starts empty, so type 3 shows no rows until setItems is called.
     */
    private ArrayList<String> items = new ArrayList<>();


    @Override
    protected void initViews() {
        setContentView(AppRes.Layout.popup_view_list);
        optionListView = (ListView) findView(AppRes.Id.lv);
        optionAdapter = new DeptNameAdapter();
        optionListView.setAdapter(optionAdapter);
        optionListView.setOnItemClickListener(this);
        closeView.setOnClickListener(this);
    }

    /**
     * 可添加条目的popup
     */
    public void showOptionsFor(int type, int optionsCount) {
        // Only whether the count is zero matters, not its value; for type 1 the two sets differ,
        // as fillOptions adds 上门护理 as its second row.
        if (optionsCount != 0) { //动态添加
            fillOptions(type);
        } else { //通用条目
            showOptions(type);
        }
    }

    private void fillOptions(int type) {
        selectedType = type;
        ArrayList<String> items = new ArrayList<>();
        // A type outside 1 to 4 falls through with an empty list, which clears the rows.
        switch (type) {
            case 1: //公共
                items.add("全部咨询形式");
                items.add("上门护理");
                items.add("图文咨询");
                items.add("视频咨询");
                break;

            case 2: //公共
                items.add("默认排序");
                items.add("按好评排序");
                items.add("按服务次数排序");
                items.add("按职称排序");
                break;
            case 3: //自定义
                // Type 3 hands the stored list object itself to the adapter.
                items = this.items;
                break;
            case 4: //公共
                items.add("默认排序");
                items.add("按点赞排序");
                items.add("按浏览次数排序");
                break;
        }
        optionAdapter.setItems(items);
    }

    /**
     * 通用条目
     */
    public void showOptions(int type) {
        selectedType = type;
        ArrayList<String> items = new ArrayList<>();
        switch (type) {
            case 1: //公共
                items.add("全部咨询形式");
                items.add("图文咨询");
                items.add("视频咨询");
                break;

            case 2: //公共
                items.add("默认排序");
                items.add("按好评排序");
                items.add("按服务次数排序");
                items.add("按职称排序");
                break;
            case 3: //自定义
                items = this.items;
                break;
            case 4: //公共
                items.add("默认排序");
                items.add("按点赞排序");
                items.add("按浏览次数排序");
                break;
        }
        optionAdapter.setItems(items);
    }

    /**
     * Null is ignored and keeps the earlier list; the list is read only when type 3 is shown, so
     * call this first.
     */
    public void setItems(ArrayList<String> items) {
        if (items == null) return;
        this.items = items;
    }

    public void setOnOptionSelectListener(OptionSelectListener listener) {
        optionSelectListener = listener;
    }

    @Override
    protected void initSize() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void initStyle() {

    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismisses before calling back, and with no listener the tap only closes the popup;
        // position 2 of type 2 reports 按服务次数排序 with index 2.
        dismiss();
        if (optionSelectListener == null) return;
        optionSelectListener.onOptionSelected(selectedType, (String) parent.getItemAtPosition(position), position);
    }

    public interface OptionSelectListener {
        void onOptionSelected(int type, String optionName, int position);
    }
}
