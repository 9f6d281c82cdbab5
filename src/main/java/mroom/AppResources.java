/*
 * Gives code in the mroom package one place to read layout, view id and drawable resource values,
 * each taken from the R field of the same name so the two stay equal after every build.
 */
package mroom;

/**
 * Resource ids of this module, grouped by type: copies of R's fields.
 */
public final class AppResources {

    /**
     * Holds layout resource values, meant for inflating screens and list rows; a layout added to R
     * appears here only once a matching line is added.
     */
    public static final class LayoutRes {
        public static final int action_bar_search = R.layout.action_bar_search;
        public static final int activity_register_dept = R.layout.activity_register_dept;
        public static final int activity_register_doc = R.layout.activity_register_doc;
        public static final int item_dept_docs_time = R.layout.item_dept_docs_time;
    }

    /**
     * Holds view id values for finding views inside the layouts above; each field name matches its
     * R.id field exactly, so a renamed view id in the XML must be renamed here too.
     */
    public static final class IdRes {
        public static final int bar_right_tv = R.id.bar_right_tv;
        public static final int compile_et = R.id.compile_et;
        public static final int dept_goods_tv = R.id.dept_goods_tv;
        public static final int dept_hos_name_tv = R.id.dept_hos_name_tv;
        public static final int dept_iv = R.id.dept_iv;
        public static final int dept_name_tv = R.id.dept_name_tv;
        public static final int dept_type_tv = R.id.dept_type_tv;
        public static final int doc_dept_tv = R.id.doc_dept_tv;
        public static final int doc_goods_tv = R.id.doc_goods_tv;
        public static final int doc_hos_tv = R.id.doc_hos_tv;
        public static final int doc_iv = R.id.doc_iv;
        public static final int doc_name_tv = R.id.doc_name_tv;
        public static final int doc_rl = R.id.doc_rl;
        public static final int doc_state_tv = R.id.doc_state_tv;
        public static final int line_1_v = R.id.line_1_v;
        public static final int lv = R.id.lv;
        public static final int make_goods_tv = R.id.make_goods_tv;
        public static final int make_hos_tv = R.id.make_hos_tv;
        public static final int make_name_tv = R.id.make_name_tv;
        public static final int make_type_tv = R.id.make_type_tv;
        public static final int user_iv = R.id.user_iv;
        public static final int view_pager = R.id.view_pager;
        public static final int view_pager_indicator = R.id.view_pager_indicator;
    }

    /**
     * Holds the one drawable value this module exposes; other R.drawable entries are not reachable
     * through this class.
     */
    public static final class DrawableRes {
        public static final int dept_service = R.drawable.dept_service;
    }
}
