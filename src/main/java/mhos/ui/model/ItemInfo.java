package mhos.ui.model;

import com.list.library.model.TreeNode;

import java.util.ArrayList;

/**
 * A row of a health-check report: a checked item (type 1) with its result rows (type 2, in
 * items), or the doctor and date row (type 3).
 */
public class ItemInfo extends TreeNode<ItemInfo> {
    public int type;
    public int index;
    public int subIndex;
    public String seqNo;
    public String name;
    public String text;
    public String label;
    public String note;
    public boolean hasAbnormal;
    public ArrayList<ItemInfo> items = new ArrayList<>();
    // result row
    public String valueTitle;
    public String valueText;
    public String valueUnits;
    public String referenceRange;
    public int abnormalFlags;
    // as the detail list and its accordion read them
    public int groupIndex;
    public boolean isParent;
    public boolean isExpanded;
    public String minorItems;
    public String itemName2;
    public String itemName3;
    public String itemValue2;
    public String itemValue3;
    public int valueFlag;
    public String examDoctor;
    public String auditDoctor;
    public String examDate;
    public String reportDate;
}
