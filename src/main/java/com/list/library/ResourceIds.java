/*
 * Holds int ids for views and layouts in two nested holder classes, ViewIds and LayoutIds. Each
 * holder mixes two kinds of field: blank finals copied from the generated R class in a static
 * initializer, and fields set to int literals. The literal fields are compile-time constants, so
 * javac copies their values into calling code, and reading them never initializes the holder. The
 * R-backed fields are read at run time and trigger the holder's static block on first use. Callers
 * must therefore be recompiled after a literal changes, while the R-backed values follow whatever
 * R holds when the app runs.
 */
package com.list.library;

/**
 * 资源文件id
 */
public final class ResourceIds {

    /**view的资源文件id*/
    public final static class ViewIds {
        /**
         * Blank final: it has no value here and gets exactly one in the static block below, and
         * adding a field of this kind without an assignment there is a compile error. Because it
         * is not a constant expression, it cannot serve as a switch case label, unlike the literal
         * fields further down.
         */
        public final static int progress_loading_loading;
        public final static int foot_load;

        /**
         * These two fields are copied from R.id.chat_progressbar and R.id.chat_msg_tv. The static
         * block refers to R by these exact names, so renaming an id in its layout breaks the build
         * here rather than at run time.
         */
        public final static int chat_progressbar;
        public final static int chat_msg_tv;

        /**
         * The five refresh ids follow the same rule as the group above: one assignment each in the
         * static block, values taken from R.id when ViewIds is initialized.
         */
        public final static int refresh_progressbar;
        public final static int refresh_arrows_iv;
        public final static int refresh_msg_tv;
        public final static int refresh_time_tv;
        public final static int refresh_hint_tv;

        /**
         * From here to the end of the field list each id is an int literal rather than a copy from
         * R, so its value is fixed in this source and does not follow R. These are constant
         * expressions: they can be used as switch case labels, and any class compiled against them
         * keeps its own copy of the value.
         */
        public final static int action0 = 2131230733;
        public final static int action_bar = 2131230735;
        public final static int action_bar_activity_content = 2131230736;
        public final static int action_bar_container = 2131230737;
        public final static int action_bar_root = 2131230738;
        public final static int action_bar_spinner = 2131230739;
        public final static int action_bar_subtitle = 2131230740;
        public final static int action_bar_title = 2131230741;
        public final static int action_container = 2131230742;
        public final static int action_context_bar = 2131230743;
        public final static int action_divider = 2131230744;
        public final static int action_image = 2131230745;
        public final static int action_menu_divider = 2131230746;
        public final static int action_menu_presenter = 2131230747;
        public final static int action_mode_bar = 2131230748;
        public final static int action_mode_bar_stub = 2131230749;
        public final static int action_mode_close_button = 2131230750;
        public final static int action_text = 2131230752;
        public final static int actions = 2131230755;
        public final static int activity_chooser_view_content = 2131230757;
        public final static int add = 2131230761;
        public final static int alertTitle = 2131230776;
        public final static int always = 2131230780;
        public final static int beginning = 2131230821;
        public final static int bottom = 2131230824;
        public final static int buttonPanel = 2131230834;
        public final static int cancel_action = 2131230843;
        public final static int checkbox = 2131230946;
        public final static int chronometer = 2131230951;
        public final static int collapseActionView = 2131230964;
        public final static int contentPanel = 2131231035;
        public final static int custom = 2131231049;
        public final static int customPanel = 2131231050;
        public final static int decor_content_parent = 2131231059;
        public final static int default_activity_button = 2131231060;
        public final static int disableHome = 2131231089;
        public final static int edit_query = 2131231169;
        public final static int end = 2131231173;
        public final static int end_padder = 2131231174;
        public final static int expand_activities_button = 2131231201;
        public final static int expanded_menu = 2131231203;
        public final static int home = 2131231275;
        public final static int homeAsUp = 2131231276;
        public final static int icon = 2131231314;
        public final static int icon_group = 2131231315;
        public final static int ifRoom = 2131231336;
        public final static int image = 2131231339;
        public final static int info = 2131231349;
        public final static int item_touch_helper_previous_elevation = 2131231417;
        public final static int line1 = 2131231438;
        public final static int line3 = 2131231439;
        public final static int listMode = 2131231449;
        public final static int list_item = 2131231450;
        public final static int media_actions = 2131231630;
        public final static int middle = 2131231646;
        public final static int multiply = 2131231660;
        public final static int never = 2131231670;
        public final static int none = 2131231678;
        public final static int normal = 2131231679;
        public final static int notification_background = 2131231680;
        public final static int notification_main_column = 2131231681;
        public final static int notification_main_column_container = 2131231682;
        public final static int parentPanel = 2131231812;
        public final static int progress_circular = 2131231983;
        public final static int progress_horizontal = 2131231984;
        public final static int radio = 2131232019;
        public final static int right_icon = 2131232068;
        public final static int right_side = 2131232069;
        public final static int rl = 2131232070;
        public final static int screen = 2131232081;
        public final static int scrollIndicatorDown = 2131232083;
        public final static int scrollIndicatorUp = 2131232084;
        public final static int scrollView = 2131232085;
        public final static int search_badge = 2131232089;
        public final static int search_bar = 2131232090;
        public final static int search_button = 2131232091;
        public final static int search_close_btn = 2131232093;
        public final static int search_edit_frame = 2131232095;
        public final static int search_go_btn = 2131232096;
        public final static int search_mag_icon = 2131232097;
        public final static int search_plate = 2131232098;
        public final static int search_src_text = 2131232099;
        public final static int search_voice_btn = 2131232101;
        public final static int select_dialog_listview = 2131232104;
        public final static int shortcut = 2131232147;
        public final static int showCustom = 2131232148;
        public final static int showHome = 2131232149;
        public final static int showTitle = 2131232150;
        public final static int spacer = 2131232160;
        public final static int split_action_bar = 2131232161;
        public final static int src_atop = 2131232166;
        public final static int src_in = 2131232167;
        public final static int src_over = 2131232168;
        public final static int status_bar_latest_event_content = 2131232175;
        public final static int submenuarrow = 2131232176;
        public final static int submit_area = 2131232177;
        public final static int tabMode = 2131232187;
        public final static int text = 2131232233;
        public final static int text2 = 2131232234;
        public final static int textSpacerNoButtons = 2131232235;
        public final static int textSpacerNoTitle = 2131232236;
        public final static int time = 2131232249;
        public final static int title = 2131232257;
        public final static int titleDividerNoCustom = 2131232258;
        public final static int title_template = 2131232261;
        public final static int top = 2131232267;
        public final static int topPanel = 2131232268;
        public final static int up = 2131232362;
        public final static int useLogo = 2131232370;
        public final static int withText = 2131232446;
        /**
         * Last literal view id; the static block that follows touches only the R-backed fields, so
         * literal ids need no entry there.
         */
        public final static int wrap_content = 2131232448;

        static {
            // Runs once, when ViewIds is first initialized, for example on the first read of one
            // of the R-backed fields; reading only literal fields does not run it. Each line must
            // assign its field exactly once, as Java requires for blank finals.
            progress_loading_loading = R.id.progress_loading_loading;
            foot_load = R.id.foot_load;

            chat_progressbar = R.id.chat_progressbar;
            chat_msg_tv = R.id.chat_msg_tv;

            refresh_progressbar = R.id.refresh_progressbar;
            refresh_arrows_iv = R.id.refresh_arrows_iv;
            refresh_msg_tv = R.id.refresh_msg_tv;
            refresh_time_tv = R.id.refresh_time_tv;
            refresh_hint_tv = R.id.refresh_hint_tv;
        }
    }


    /**layout的资源文件id*/
    public final static class LayoutIds {
        /**
         * R-backed like the first groups in ViewIds: assigned from R.layout in the static block
         * below, so its value comes from R at run time and it is not a constant expression.
         */
        public final static int footer_loading_small;

        /**
         * Two more R-backed layout ids, filled in by the same static block and likewise unusable
         * as switch case labels.
         */
        public final static int item_refresh_chat;
        public final static int item_refresh_header;

        /**
         * As in ViewIds, the remaining layout ids are int literals fixed in this source; they are
         * inlined into callers and can be read without running the static block below.
         */
        public final static int abc_action_bar_title_item = 2131361792;
        public final static int abc_action_bar_up_container = 2131361793;
        public final static int abc_action_bar_view_list_nav_layout = 2131361794;
        public final static int abc_action_menu_item_layout = 2131361795;
        public final static int abc_action_menu_layout = 2131361796;
        public final static int abc_action_mode_bar = 2131361797;
        public final static int abc_action_mode_close_item_material = 2131361798;
        public final static int abc_activity_chooser_view = 2131361799;
        public final static int abc_activity_chooser_view_list_item = 2131361800;
        public final static int abc_alert_dialog_button_bar_material = 2131361801;
        public final static int abc_alert_dialog_material = 2131361802;
        public final static int abc_alert_dialog_title_material = 2131361803;
        public final static int abc_dialog_title_material = 2131361804;
        public final static int abc_expanded_menu_layout = 2131361805;
        public final static int abc_list_menu_item_checkbox = 2131361806;
        public final static int abc_list_menu_item_icon = 2131361807;
        public final static int abc_list_menu_item_layout = 2131361808;
        public final static int abc_list_menu_item_radio = 2131361809;
        public final static int abc_popup_menu_header_item_layout = 2131361810;
        public final static int abc_popup_menu_item_layout = 2131361811;
        public final static int abc_screen_content_include = 2131361812;
        public final static int abc_screen_simple = 2131361813;
        public final static int abc_screen_simple_overlay_action_mode = 2131361814;
        public final static int abc_screen_toolbar = 2131361815;
        public final static int abc_search_dropdown_item_icons_2line = 2131361816;
        public final static int abc_search_view = 2131361817;
        public final static int abc_select_dialog_material = 2131361818;
        public final static int notification_action = 2131362175;
        public final static int notification_action_tombstone = 2131362176;
        public final static int notification_media_action = 2131362177;
        public final static int notification_media_cancel_action = 2131362178;
        public final static int notification_template_big_media = 2131362179;
        public final static int notification_template_big_media_custom = 2131362180;
        public final static int notification_template_big_media_narrow = 2131362181;
        public final static int notification_template_big_media_narrow_custom = 2131362182;
        public final static int notification_template_custom_big = 2131362183;
        public final static int notification_template_icon_group = 2131362184;
        public final static int notification_template_lines_media = 2131362185;
        public final static int notification_template_media = 2131362186;
        public final static int notification_template_media_custom = 2131362187;
        public final static int notification_template_part_chronometer = 2131362188;
        public final static int notification_template_part_time = 2131362189;
        public final static int select_dialog_item_material = 2131362210;
        public final static int select_dialog_multichoice_material = 2131362211;
        public final static int select_dialog_singlechoice_material = 2131362212;
        /**
         * Last literal layout id; each field is independent and nothing here iterates over them,
         * so a new literal id can go anywhere in this list.
         */
        public final static int support_simple_spinner_dropdown_item = 2131362214;

        static {
            // Runs when LayoutIds is first initialized, independently of the static block in
            // ViewIds, so touching a layout id assigns no view id and the reverse.
            footer_loading_small = R.layout.footer_loading_small;

            item_refresh_chat = R.layout.item_refresh_chat;
            item_refresh_header = R.layout.item_refresh_header;
        }
    }

}
