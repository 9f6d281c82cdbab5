/*
 * Re-exposes this module's layout ids as constants, so screens can name their layouts through one
 * class. Each value is copied from the matching R.layout field when the class is first loaded.
 * Adding an entry needs a layout of the same name, or the reference to R.layout does not compile.
 */
package mhos.res;

import mhos.R;

/**
 * The layouts of the mhos screens: copies of R.layout's fields.
 */
public final class LayoutRes {
    public static final int activity_checks_choice = R.layout.activity_checks_choice;
    public static final int activity_chect_category = R.layout.activity_chect_category;
    public static final int activity_daily_list = R.layout.activity_daily_list;
    public static final int hos_activity_check_examine_detail = R.layout.hos_activity_check_examine_detail;
    public static final int hos_activity_check_verify_detail = R.layout.hos_activity_check_verify_detail;
    public static final int hos_activity_checks = R.layout.hos_activity_checks;
    public static final int hos_activity_depts = R.layout.hos_activity_depts;
    public static final int hos_activity_details1 = R.layout.hos_activity_details1;
    public static final int hos_activity_docs = R.layout.hos_activity_docs;
    public static final int hos_activity_medical_details = R.layout.hos_activity_medical_details;
    public static final int hos_activity_medical_doc = R.layout.hos_activity_medical_doc;
    public static final int hos_activity_medicals = R.layout.hos_activity_medicals;
    public static final int hos_activity_order = R.layout.hos_activity_order;
    public static final int hos_activity_register_doc = R.layout.hos_activity_register_doc;
    public static final int hos_activity_register_success1 = R.layout.hos_activity_register_success1;
    public static final int hos_activity_register_take = R.layout.hos_activity_register_take;
    /**
     * This one carries the mbase prefix rather than hos, yet it is still read from this module's
     * R.layout like the rest.
     */
    public static final int mbase_view_list_swipe = R.layout.mbase_view_list_swipe;
}
