/*
 * Re-exposes this module's view ids as public static final ints, so screens can look up their
 * views through this one class. Each constant is assigned from the R.id field of the same name
 * when the class first loads. Renaming or removing an id in a layout means changing it here as
 * well, or this class stops compiling. The fields hold ids only and carry no view state.
 */
package mhos.res;

import mhos.R;

/**
 * The view ids of the mhos screens: copies of R.id's fields.
 */
public final class ResId {
    /**
     * Entries are in name order, so a new id goes where its name sorts.
     */
    public static final int amount_price_tv = R.id.amount_price_tv;
    public static final int bed_number_tv = R.id.bed_number_tv;
    public static final int button_cv = R.id.button_cv;
    public static final int button_tv = R.id.button_tv;
    public static final int charge_total_balance_tv = R.id.charge_total_balance_tv;
    public static final int charge_total_prepay_tv = R.id.charge_total_prepay_tv;
    public static final int charge_total_tv = R.id.charge_total_tv;
    /**
     * There are five numbered containers, each copied on its own line; there is no array, so a
     * sixth needs its own field.
     */
    public static final int check_1_ll = R.id.check_1_ll;
    public static final int check_2_ll = R.id.check_2_ll;
    public static final int check_3_ll = R.id.check_3_ll;
    public static final int check_4_ll = R.id.check_4_ll;
    public static final int check_5_ll = R.id.check_5_ll;
    public static final int check_confirm_doc_name_tv = R.id.check_confirm_doc_name_tv;
    public static final int check_diagnose_tv = R.id.check_diagnose_tv;
    public static final int check_doc_name_send_tv = R.id.check_doc_name_send_tv;
    public static final int check_doc_name_tv = R.id.check_doc_name_tv;
    public static final int check_result_title_1_tv = R.id.check_result_title_1_tv;
    public static final int check_result_title_2_tv = R.id.check_result_title_2_tv;
    public static final int check_sample_id_tv = R.id.check_sample_id_tv;
    public static final int check_send_time = R.id.check_send_time;
    public static final int check_time = R.id.check_time;
    public static final int check_type_tv = R.id.check_type_tv;
    public static final int daily_list_rl = R.id.daily_list_rl;
    public static final int dept_area_tv = R.id.dept_area_tv;
    public static final int dept_name_tv = R.id.dept_name_tv;
    public static final int doc_dept_tv = R.id.doc_dept_tv;
    public static final int doc_goods_tv = R.id.doc_goods_tv;
    public static final int doc_hos_tv = R.id.doc_hos_tv;
    public static final int doc_iv = R.id.doc_iv;
    public static final int doc_name_tv = R.id.doc_name_tv;
    public static final int examine_date_tv = R.id.examine_date_tv;
    public static final int examine_hos_name_tv = R.id.examine_hos_name_tv;
    public static final int examine_result_describe_tv = R.id.examine_result_describe_tv;
    public static final int examine_result_tv = R.id.examine_result_tv;
    public static final int examine_send_date_tv = R.id.examine_send_date_tv;
    public static final int follow_check_rl = R.id.follow_check_rl;
    public static final int group_lv = R.id.group_lv;
    public static final int hos_book_rl = R.id.hos_book_rl;
    public static final int hos_doc_consult_tv = R.id.hos_doc_consult_tv;
    public static final int hos_docs_left_tv = R.id.hos_docs_left_tv;
    /**
     * hos_docs_rihght_tv is spelt exactly as in R.id. Changing the spelling here alone breaks
     * compilation, so it must change together with the layout.
     */
    public static final int hos_docs_rihght_tv = R.id.hos_docs_rihght_tv;
    public static final int hospitalized_pay_tv = R.id.hospitalized_pay_tv;
    public static final int inhos_tpye_tv = R.id.inhos_tpye_tv;
    public static final int items_lv = R.id.items_lv;
    public static final int lv = R.id.lv;
    public static final int medical_unscramble_tv = R.id.medical_unscramble_tv;
    public static final int more_hosrecord_tv = R.id.more_hosrecord_tv;
    public static final int pat_age_tv = R.id.pat_age_tv;
    public static final int pat_bed_no_tv = R.id.pat_bed_no_tv;
    /**
     * pat_compatId_tv keeps its mixed case. Java names are case sensitive, so it has to match the
     * R.id field character for character.
     */
    public static final int pat_compatId_tv = R.id.pat_compatId_tv;
    public static final int pat_content_ll = R.id.pat_content_ll;
    public static final int pat_dept_tv = R.id.pat_dept_tv;
    public static final int pat_intime_tv = R.id.pat_intime_tv;
    public static final int pat_name_tv = R.id.pat_name_tv;
    public static final int pat_outtime_tv = R.id.pat_outtime_tv;
    public static final int pat_pay_record_tv = R.id.pat_pay_record_tv;
    public static final int pat_sex_tv = R.id.pat_sex_tv;
    public static final int pay_tv = R.id.pay_tv;
    public static final int psw = R.id.psw;
    public static final int rl = R.id.rl;
    public static final int time_front_tv = R.id.time_front_tv;
    public static final int time_later_tv = R.id.time_later_tv;
    public static final int time_tv = R.id.time_tv;
    public static final int verify_name_id_tv = R.id.verify_name_id_tv;
    public static final int verify_name_tv = R.id.verify_name_tv;
    public static final int view_pager = R.id.view_pager;
    public static final int view_pager_indicator = R.id.view_pager_indicator;
}
