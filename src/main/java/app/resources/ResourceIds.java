/*
 * Holds fixed integer identifiers in three nested groups, DrawableIds, LayoutIds and ViewIds, so
 * other code can refer to an entry by a readable name instead of a bare number. No method computes
 * or changes anything here; callers only read public static final int fields. Each field is set by
 * a literal, so each is a compile-time constant that the Java compiler copies into every class
 * reading it. Within each group the values rise strictly from one line to the next, with no
 * repeats. The three groups occupy disjoint numeric ranges, so one value can belong to only one
 * group and one entry.
 */
package app.resources;

/**
 * Outer holder with no fields or methods of its own, used only to scope the three nested groups,
 * so a reference reads as ResourceIds.DrawableIds.back, ResourceIds.LayoutIds.item_card or
 * ResourceIds.ViewIds.title. It is final, so it cannot be subclassed. Since it declares no
 * constructor the compiler supplies a public default one, but an instance would carry no data;
 * every member is static.
 */
public final class ResourceIds {

    /**
     * Drawable group, running from 2131427330 for addr_add up to 2131427699 for wx_friends. Every
     * value here is larger than every value in LayoutIds, whose highest is 2131362226, and
     * ViewIds, whose highest is 2131232453. When identifiers arrive as a plain int, the test id >=
     * 2131427330 && id <= 2131427699 therefore picks out this group alone, as long as new entries
     * stay inside that band.
     */
    public static final class DrawableIds {
        /**
         * As a constant variable this field is inlined: a class that reads DrawableIds.addr_add
         * stores 2131427330 itself and never loads this class to get it. Editing the number here
         * without recompiling every class that uses it leaves those classes holding the old value.
         * Reading it also does not trigger initialization of DrawableIds.
         */
        public static final int addr_add = 2131427330;
        public static final int app_warning = 2131427331;
        /**
         * Values are not contiguous: app_warning is 2131427331 and arrows_right is 2131427335, a
         * step of 4, and back follows at 2131427337, a step of 2. Neighbouring entries differ by
         * varying amounts, so code must not reach one identifier by adding an offset to another;
         * it has to name the field.
         */
        public static final int arrows_right = 2131427335;
        public static final int back = 2131427337;
        public static final int back_close = 2131427338;
        /**
         * base_loading_up_false at 2131427340 and base_loading_up_true at 2131427341 are adjacent.
         * A boolean choice between them should name both fields, as in up ? base_loading_up_true :
         * base_loading_up_false. Computing 2131427340 + (up ? 1 : 0) gives the same result today,
         * but nothing in this class keeps the pair adjacent if values are edited.
         */
        public static final int base_loading_up_false = 2131427340;
        public static final int base_loading_up_true = 2131427341;
        public static final int bg_portrait = 2131427342;
        public static final int btn_switch_camera = 2131427343;
        public static final int camera = 2131427346;
        public static final int chat_keyboard = 2131427349;
        public static final int chat_more = 2131427350;
        public static final int chat_record = 2131427352;
        public static final int chat_type_camera = 2131427353;
        public static final int chat_type_image = 2131427354;
        public static final int default_banner_image = 2131427369;
        public static final int default_dept_image = 2131427370;
        /**
         * The six default_head_ entries sit together from 2131427372 for default_head_doc to
         * 2131427377 for default_head_pat_woman, with 2131427371 absent just before them. Although
         * they are contiguous, a base-plus-index scheme such as 2131427372 + k would silently
         * return the wrong entry once any one of them moved. Each role and gender combination
         * should map to its own named field.
         */
        public static final int default_head_doc = 2131427372;
        public static final int default_head_doc_man = 2131427373;
        public static final int default_head_doc_woman = 2131427374;
        public static final int default_head_pat = 2131427375;
        public static final int default_head_pat_man = 2131427376;
        public static final int default_head_pat_woman = 2131427377;
        public static final int default_image = 2131427379;
        public static final int default_image_add = 2131427380;
        public static final int dialog_failed = 2131427386;
        public static final int dialog_succeed = 2131427387;
        /**
         * express_card_a, express_card_b and express_card_c hold 2131427419, 2131427420 and
         * 2131427421, directly followed by express_check and express_uncheck at 2131427422 and
         * 2131427423. The step from dialog_succeed at 2131427387 to express_card_a is 32, one of
         * the larger gaps in this group.
         */
        public static final int express_card_a = 2131427419;
        public static final int express_card_b = 2131427420;
        public static final int express_card_c = 2131427421;
        public static final int express_check = 2131427422;
        public static final int express_uncheck = 2131427423;
        public static final int guide_more = 2131427426;
        public static final int guide_next = 2131427427;
        public static final int guide_search = 2131427428;
        public static final int guide_zfb = 2131427429;
        /**
         * ic_launcher at 2131427458 and ic_launcher_round at 2131427459 are distinct values. Code
         * that needs one or the other must choose explicitly; neither field stands in for the
         * other.
         */
        public static final int ic_launcher = 2131427458;
        public static final int ic_launcher_round = 2131427459;
        public static final int ic_novideo = 2131427460;
        public static final int icon_audio_close = 2131427461;
        /**
         * The three level entries hold 2131427462, 2131427463 and 2131427464. A level from 1 to 3
         * can be turned into an identifier with a switch on these constants. It can also index an
         * array {icon_audio_level_1, icon_audio_level_2, icon_audio_level_3} at level - 1: level 2
         * gives index 1 and 2131427463. With the array form, a level of 0 or 4 throws
         * ArrayIndexOutOfBoundsException, so callers must bound the level themselves.
         */
        public static final int icon_audio_level_1 = 2131427462;
        public static final int icon_audio_level_2 = 2131427463;
        public static final int icon_audio_level_3 = 2131427464;
        public static final int icon_audio_open = 2131427465;
        public static final int icon_audio_status = 2131427466;
        public static final int icon_audio_status_close = 2131427467;
        public static final int icon_chats = 2131427468;
        public static final int icon_en = 2131427469;
        public static final int icon_geo = 2131427470;
        public static final int icon_hangup = 2131427471;
        public static final int icon_head_he = 2131427472;
        public static final int icon_head_me = 2131427473;
        public static final int icon_screen_status = 2131427474;
        public static final int icon_st = 2131427475;
        public static final int icon_tag = 2131427476;
        public static final int icon_users = 2131427477;
        /**
         * icon_video_hide at 2131427478 and icon_video_show at 2131427479 are a two-way pair, and
         * so are icon_video_status and icon_video_status_close at 2131427480 and 2131427481. As
         * elsewhere, the difference of 1 is where the values happen to fall, not a rule code can
         * rely on.
         */
        public static final int icon_video_hide = 2131427478;
        public static final int icon_video_show = 2131427479;
        public static final int icon_video_status = 2131427480;
        public static final int icon_video_status_close = 2131427481;
        public static final int image_delete = 2131427482;
        public static final int image_select_default = 2131427483;
        public static final int image_select_false = 2131427484;
        public static final int image_select_file = 2131427485;
        public static final int image_select_true = 2131427486;
        public static final int images_select_camera = 2131427487;
        public static final int launch = 2131427490;
        /**
         * The name line1 also appears in ViewIds, where it holds 2131231438, whereas here it is
         * 2131427491. Importing both fields statically makes an unqualified line1 ambiguous, and
         * the compiler rejects any use of it. Writing DrawableIds.line1 or ViewIds.line1 keeps the
         * two apart.
         */
        public static final int line1 = 2131427491;

        /**
         * loading_empty_express at 2131427492 and loading_empty_express_complete at 2131427493 are
         * separate entries. A state check that shows one or the other has to refer to each field
         * by name.
         */
        public static final int loading_empty_express = 2131427492;
        public static final int loading_empty_express_complete = 2131427493;

        public static final int loading_failure = 2131427494;
        public static final int loading_fixation = 2131427495;
        public static final int loading_tailor = 2131427496;
        public static final int loagding_empty = 2131427497;
        /**
         * Entries used for places and routes fall in two runs: map_poi_bank to map_poi_jyz at
         * 2131427503 to 2131427507, and map_trip_big_car to map_trip_walk at 2131427509 to
         * 2131427512, with map_tag_b at 2131427508 between them. Because these are compile-time
         * constants they are legal as case labels, so a switch over an int identifier can branch
         * on them directly.
         */
        public static final int map_addr_search = 2131427500;
        public static final int map_addr_search_down = 2131427501;
        public static final int map_me_location = 2131427502;
        public static final int map_poi_bank = 2131427503;
        public static final int map_poi_dining = 2131427504;
        public static final int map_poi_drug = 2131427505;
        public static final int map_poi_hotel = 2131427506;
        public static final int map_poi_jyz = 2131427507;
        public static final int map_tag_b = 2131427508;
        public static final int map_trip_big_car = 2131427509;
        public static final int map_trip_bike = 2131427510;
        public static final int map_trip_small_car = 2131427511;
        public static final int map_trip_walk = 2131427512;
        /**
         * mbase_switch at 2131427519 is followed by mbase_switch_frame, mbase_switch_mask,
         * mbase_switch_pressed and mbase_switch_unpressed at 2131427520 to 2131427523. Each is a
         * separate value; none is computed from mbase_switch.
         */
        public static final int mbase_back_white = 2131427513;
        public static final int mbase_pay_alibaba = 2131427514;
        public static final int mbase_pay_check = 2131427515;
        public static final int mbase_pay_uncheck = 2131427516;
        public static final int mbase_pay_wei = 2131427517;
        public static final int mbase_pay_yibao = 2131427518;
        public static final int mbase_switch = 2131427519;
        public static final int mbase_switch_frame = 2131427520;
        public static final int mbase_switch_mask = 2131427521;
        public static final int mbase_switch_pressed = 2131427522;
        public static final int mbase_switch_unpressed = 2131427523;
        /**
         * The mcard_ entries run from 2131427524 to 2131427527. The next entry, mpat_edit_address,
         * jumps to 2131427611, a gap of 84 with no value defined in between.
         */
        public static final int mcard_arrows_right = 2131427524;
        public static final int mcard_arrows_right_h = 2131427525;
        public static final int mcard_arrows_right_more = 2131427526;
        public static final int mcard_cancel = 2131427527;
        public static final int mpat_edit_address = 2131427611;
        public static final int mroom_arrows_right = 2131427612;
        /**
         * The left and right triples hold 2131427625 to 2131427627 and 2131427628 to 2131427630.
         * To step through one triple by a counter i, index an array of its three constants with i
         * % 3. With i = 4, 4 % 3 = 1 selects the _2 entry: 2131427626 on the left or 2131427629 on
         * the right. A negative i would give a negative remainder in Java, so the counter has to
         * stay at zero or above.
         */
        public static final int play_voice_left_1 = 2131427625;
        public static final int play_voice_left_2 = 2131427626;
        public static final int play_voice_left_3 = 2131427627;
        public static final int play_voice_right_1 = 2131427628;
        public static final int play_voice_right_2 = 2131427629;
        public static final int play_voice_right_3 = 2131427630;
        public static final int progress_waiting_bg = 2131427640;
        public static final int push = 2131427641;
        /**
         * radio_off at 2131427644 and radio_on at 2131427645 form a two-state pair. A checked flag
         * selects between them, as in on ? radio_on : radio_off.
         */
        public static final int radio_off = 2131427644;
        public static final int radio_on = 2131427645;
        public static final int refresh_arrows = 2131427653;
        public static final int refresh_loading = 2131427654;
        public static final int video = 2131427687;
        /**
         * wx_friends holds 2131427699, the highest value in this group and in the whole class. A
         * new drawable entry must keep the group strictly rising and stay inside an int.
         * Integer.MAX_VALUE is 2147483647, which leaves 2147483647 - 2131427699 = 16055948 of
         * room, and a literal above that ceiling does not compile.
         */
        public static final int wx_circle = 2131427698;
        public static final int wx_friends = 2131427699;
    }

    /**
     * Layout group, running from 2131361792 for abc_action_bar_title_item to 2131362226 for
     * view_progress. The whole band lies above every ViewIds value, whose highest is 2131232453,
     * and below every DrawableIds value, whose lowest is 2131427330. A value between 2131361792
     * and 2131362226 can therefore be taken as a layout identifier.
     */
    public static final class LayoutIds {
        /**
         * The abc_ entries fill 2131361792 through 2131361818 without a gap: 27 names on 27
         * consecutive values. The next entry, activity_crop at 2131361833, follows a jump of 15.
         */
        public static final int abc_action_bar_title_item = 2131361792;
        public static final int abc_action_bar_up_container = 2131361793;
        public static final int abc_action_bar_view_list_nav_layout = 2131361794;
        public static final int abc_action_menu_item_layout = 2131361795;
        public static final int abc_action_menu_layout = 2131361796;
        public static final int abc_action_mode_bar = 2131361797;
        public static final int abc_action_mode_close_item_material = 2131361798;
        public static final int abc_activity_chooser_view = 2131361799;
        public static final int abc_activity_chooser_view_list_item = 2131361800;
        public static final int abc_alert_dialog_button_bar_material = 2131361801;
        public static final int abc_alert_dialog_material = 2131361802;
        public static final int abc_alert_dialog_title_material = 2131361803;
        public static final int abc_dialog_title_material = 2131361804;
        public static final int abc_expanded_menu_layout = 2131361805;
        public static final int abc_list_menu_item_checkbox = 2131361806;
        public static final int abc_list_menu_item_icon = 2131361807;
        public static final int abc_list_menu_item_layout = 2131361808;
        public static final int abc_list_menu_item_radio = 2131361809;
        public static final int abc_popup_menu_header_item_layout = 2131361810;
        public static final int abc_popup_menu_item_layout = 2131361811;
        public static final int abc_screen_content_include = 2131361812;
        public static final int abc_screen_simple = 2131361813;
        public static final int abc_screen_simple_overlay_action_mode = 2131361814;
        public static final int abc_screen_toolbar = 2131361815;
        public static final int abc_search_dropdown_item_icons_2line = 2131361816;
        public static final int abc_search_view = 2131361817;
        public static final int abc_select_dialog_material = 2131361818;
        public static final int activity_crop = 2131361833;

        /**
         * activity_express through activity_express_addrs hold five consecutive values, 2131361836
         * to 2131361840. activity_image_select follows at 2131361843.
         */
        public static final int activity_express = 2131361836;
        public static final int activity_express_addr = 2131361837;
        public static final int activity_express_addr_create = 2131361838;
        public static final int activity_express_addr_option = 2131361839;
        public static final int activity_express_addrs = 2131361840;

        public static final int activity_image_select = 2131361843;
        public static final int activity_portrait = 2131361873;
        public static final int activity_preview = 2131361878;
        /**
         * activity_video_action is 2131361888 and activity_video_action_5 is 2131361889. The _5 in
         * the name is part of the identifier, not an offset: the two values differ by 1.
         */
        public static final int activity_video_action = 2131361888;
        public static final int activity_video_action_5 = 2131361889;
        public static final int activity_video_hint = 2131361890;
        public static final int activity_video_in = 2131361891;
        /**
         * The design_ entries fill 2131361893 to 2131361906, fourteen consecutive values.
         * design_menu_item_action_area among them shares its name with a ViewIds field, so
         * references must be qualified with the group.
         */
        public static final int design_bottom_navigation_item = 2131361893;
        public static final int design_bottom_sheet_dialog = 2131361894;
        public static final int design_layout_snackbar = 2131361895;
        public static final int design_layout_snackbar_include = 2131361896;
        public static final int design_layout_tab_icon = 2131361897;
        public static final int design_layout_tab_text = 2131361898;
        /**
         * LayoutIds.design_menu_item_action_area is 2131361899, while
         * ViewIds.design_menu_item_action_area is 2131231079, which is 130820 lower. Passing the
         * wrong one still compiles, since both are int, so the group name in the reference is the
         * only thing that tells them apart.
         */
        public static final int design_menu_item_action_area = 2131361899;
        public static final int design_navigation_item = 2131361900;
        public static final int design_navigation_item_header = 2131361901;
        public static final int design_navigation_item_separator = 2131361902;
        public static final int design_navigation_item_subheader = 2131361903;
        public static final int design_navigation_menu = 2131361904;
        public static final int design_navigation_menu_item = 2131361905;
        public static final int design_text_input_password_icon = 2131361906;
        public static final int dialog_not_opened = 2131361911;
        public static final int footer_loading_small = 2131361912;
        /**
         * fragment_chats, fragment_users, fragment_video and fragment_video2 hold 2131361913 to
         * 2131361916. fragment_video2 is simply the next value after fragment_video; the trailing
         * 2 is part of its name only.
         */
        public static final int fragment_chats = 2131361913;
        public static final int fragment_users = 2131361914;
        public static final int fragment_video = 2131361915;
        public static final int fragment_video2 = 2131361916;
        /**
         * item_birth_year at 2131361987 and mbase_item_birth_year at 2131362078 are two distinct
         * entries 91 apart. Code must pick the one it means by name; the shared ending does not
         * make them interchangeable.
         */
        public static final int item_birth_year = 2131361987;
        public static final int item_card = 2131361988;
        public static final int item_card_bound = 2131361989;
        public static final int item_card_bound_rest = 2131361990;
        public static final int item_card_bounds = 2131361991;
        public static final int item_express = 2131362011;
        public static final int item_express_addr = 2131362012;
        public static final int item_express_addr_option = 2131362013;
        public static final int item_file_image = 2131362014;
        public static final int item_image = 2131362024;
        public static final int item_option_time = 2131362030;
        public static final int item_refresh_chat = 2131362045;
        public static final int item_refresh_header = 2131362046;
        /**
         * list_item_chat_left at 2131362053 and list_item_chat_right at 2131362054 are a two-way
         * pair. A side flag should select between them by naming both fields rather than adding 1
         * to the left value.
         */
        public static final int list_item_chat_left = 2131362053;
        public static final int list_item_chat_right = 2131362054;
        public static final int list_item_user = 2131362055;
        public static final int list_item_video = 2131362056;
        /**
         * macrd_activity_card_buond at 2131362065 and macrd_activity_card_update at 2131362066
         * sort, by their names as written, before the mbase_ run. They are therefore not adjacent
         * to the mcard_activity_ entries at 2131362091 to 2131362094. A search by prefix must use
         * the exact spelling shown.
         */
        public static final int macrd_activity_card_buond = 2131362065;
        public static final int macrd_activity_card_update = 2131362066;
        public static final int mbase_action_bar = 2131362067;
        public static final int mbase_activity_app_update = 2131362068;
        public static final int mbase_activity_capture = 2131362069;
        public static final int mbase_activity_code = 2131362070;
        public static final int mbase_activity_pay = 2131362071;
        public static final int mbase_activity_pay_medical = 2131362072;
        public static final int mbase_activity_webview = 2131362073;
        public static final int mbase_dialog_complete = 2131362074;
        public static final int mbase_dialog_hint = 2131362075;
        public static final int mbase_dialog_waiting = 2131362076;
        public static final int mbase_empty_layout = 2131362077;
        public static final int mbase_item_birth_year = 2131362078;
        public static final int mbase_item_keyboard = 2131362079;
        public static final int mbase_item_option_condition = 2131362080;
        public static final int mbase_popup_addr = 2131362081;
        public static final int mbase_popupview_option_photo = 2131362082;
        public static final int mbase_view_images_layout = 2131362083;
        public static final int mbase_view_list = 2131362084;
        public static final int mbase_view_list_more = 2131362085;
        public static final int mbase_view_list_swipe = 2131362086;
        public static final int mbase_view_rc = 2131362087;
        public static final int mbase_view_rc_swipe = 2131362088;
        public static final int mbase_view_sound_state = 2131362089;
        /**
         * mbses_item_image_add holds 2131362090, between mbase_view_sound_state at 2131362089 and
         * mcard_activity_bound_room at 2131362091. Its position follows from the name as written.
         */
        public static final int mbses_item_image_add = 2131362090;
        public static final int mcard_activity_bound_room = 2131362091;
        public static final int mcard_activity_card_add = 2131362092;
        public static final int mcard_activity_card_bound_rest = 2131362093;
        public static final int mcard_activity_card_details = 2131362094;
        public static final int mcard_popup_card_type = 2131362095;
        public static final int mcard_popup_card_unbound = 2131362096;
        public static final int mcard_popup_modify_pat = 2131362097;
        public static final int mcard_popup_option_card = 2131362098;
        /**
         * The mmap_ entries fill 2131362159 to 2131362165. The step from mcard_popup_option_card
         * at 2131362098 is 61, the widest gap inside this group.
         */
        public static final int mmap_activity = 2131362159;
        public static final int mmap_activity_addr_option_map = 2131362160;
        public static final int mmap_activity_poi = 2131362161;
        public static final int mmap_activity_search_address = 2131362162;
        public static final int mmap_item_address_option = 2131362163;
        public static final int mmap_item_option_addr = 2131362164;
        public static final int mmap_popup_navigation_app = 2131362165;
        /**
         * The notification_ entries cover 2131362175 to 2131362189, fifteen consecutive values.
         * Like the other entries here they are plain ints, and nothing in this class groups them
         * beyond the shared prefix.
         */
        public static final int notification_action = 2131362175;
        public static final int notification_action_tombstone = 2131362176;
        public static final int notification_media_action = 2131362177;
        public static final int notification_media_cancel_action = 2131362178;
        public static final int notification_template_big_media = 2131362179;
        public static final int notification_template_big_media_custom = 2131362180;
        public static final int notification_template_big_media_narrow = 2131362181;
        public static final int notification_template_big_media_narrow_custom = 2131362182;
        public static final int notification_template_custom_big = 2131362183;
        public static final int notification_template_icon_group = 2131362184;
        public static final int notification_template_lines_media = 2131362185;
        public static final int notification_template_media = 2131362186;
        public static final int notification_template_media_custom = 2131362187;
        public static final int notification_template_part_chronometer = 2131362188;
        public static final int notification_template_part_time = 2131362189;
        public static final int pager_image = 2131362193;
        public static final int popup_option_pay = 2131362203;
        public static final int popup_view_list = 2131362206;
        public static final int pupop_share = 2131362209;
        public static final int select_dialog_item_material = 2131362210;
        public static final int select_dialog_multichoice_material = 2131362211;
        public static final int select_dialog_singlechoice_material = 2131362212;
        public static final int select_video = 2131362213;
        public static final int support_simple_spinner_dropdown_item = 2131362214;
        /**
         * t3room_toolbar_portrait at 2131362215 and t3video_view at 2131362216 are layout values.
         * The view fields id_t3roomtoolbar at 2131231324 and t3_videoview at 2131232186 are
         * different numbers in another group. Swapping a layout constant for a view constant
         * compiles, because both are int, so the group name at the call site is the only guard.
         */
        public static final int t3room_toolbar_portrait = 2131362215;
        public static final int t3video_view = 2131362216;
        public static final int tooltip = 2131362219;
        public static final int update_version_dialog = 2131362221;
        /**
         * view_progress holds 2131362226, the top of this group. DrawableIds starts at 2131427330,
         * so 2131427330 - 2131362226 = 65104 values separate the two bands. A new layout entry
         * must stay below 2131427330, or a range test on the value would misclassify it.
         */
        public static final int view_progress = 2131362226;
    }

    /**
     * View group, running from 2131230733 for action0 to 2131232453 for wx_friends_tv, a span of
     * 1720. It is the lowest of the three bands: LayoutIds begins at 2131361792, which is 129339
     * above this group's highest value. Range tests that tell the kinds apart rely on that
     * separation.
     */
    public static final class ViewIds {
        /**
         * action0 comes before action_back because the character 0 orders before the underscore.
         * From action0 at 2131230733 through actions at 2131230755, the 23 entries take 23
         * consecutive values.
         */
        public static final int action0 = 2131230733;
        public static final int action_back = 2131230734;
        public static final int action_bar = 2131230735;
        public static final int action_bar_activity_content = 2131230736;
        public static final int action_bar_container = 2131230737;
        public static final int action_bar_root = 2131230738;
        public static final int action_bar_spinner = 2131230739;
        public static final int action_bar_subtitle = 2131230740;
        public static final int action_bar_title = 2131230741;
        public static final int action_container = 2131230742;
        public static final int action_context_bar = 2131230743;
        public static final int action_divider = 2131230744;
        public static final int action_image = 2131230745;
        public static final int action_menu_divider = 2131230746;
        public static final int action_menu_presenter = 2131230747;
        public static final int action_mode_bar = 2131230748;
        public static final int action_mode_bar_stub = 2131230749;
        public static final int action_mode_close_button = 2131230750;
        public static final int action_option = 2131230751;
        public static final int action_text = 2131230752;
        public static final int action_title = 2131230753;
        public static final int actionbar = 2131230754;
        public static final int actions = 2131230755;
        public static final int activity_chooser_view_content = 2131230757;

        /**
         * add at 2131230761 starts a run of addr_ and addres_ entries from 2131230762 to
         * 2131230769. The adr_option_ pair follows at 2131230773 and 2131230774, after a gap of 4.
         */
        public static final int add = 2131230761;
        public static final int addr_add_ll = 2131230762;
        public static final int addr_city_tv = 2131230763;
        public static final int addr_option_iv = 2131230764;
        public static final int addr_option_tv = 2131230765;
        public static final int addr_search_ll = 2131230766;
        public static final int addr_title_rl = 2131230767;
        public static final int addr_tv = 2131230768;
        public static final int addres_lv = 2131230769;
        public static final int adr_option_cancel_tv = 2131230773;
        public static final int adr_option_confirm_tv = 2131230774;
        public static final int alertTitle = 2131230776;
        /**
         * Entries such as always at 2131230780, auto at 2131230807 and blocking at 2131230823 are
         * ordinary int fields like their neighbours. Nothing in this class marks them apart from
         * entries such as arrow_iv or audio_tb; each is a single named number in the same ordered
         * band.
         */
        public static final int always = 2131230780;
        public static final int arrow_iv = 2131230787;
        public static final int async = 2131230805;
        public static final int audio_tb = 2131230806;
        public static final int auto = 2131230807;
        public static final int background_img = 2131230810;
        public static final int baidu_tv = 2131230812;
        public static final int bar_left_tv = 2131230816;
        public static final int bar_right_tv = 2131230817;
        public static final int bar_title_tv = 2131230818;
        public static final int beginning = 2131230821;
        public static final int blocking = 2131230823;

        public static final int bottom = 2131230824;
        public static final int bottom_rl = 2131230825;
        /**
         * btnSend at 2131230827 keeps its mixed case, as do cbUser, etSend, ivHead and others
         * further down. Field names are case-sensitive, so a reference must match the exact
         * casing. btnSend orders before btn_all_tv because an uppercase S comes before the
         * underscore.
         */
        public static final int btnSend = 2131230827;
        public static final int btn_all_tv = 2131230828;
        public static final int btn_left_tv = 2131230829;
        public static final int btn_right_tv = 2131230830;
        public static final int btn_select_video = 2131230831;
        public static final int btn_tvs_rl = 2131230832;
        public static final int buttonPanel = 2131230834;
        public static final int camera_tv = 2131230842;
        public static final int cancel_action = 2131230843;
        public static final int cancel_iv = 2131230844;
        public static final int cancel_tv = 2131230845;
        public static final int card_bound_tv = 2131230846;
        public static final int card_head_text_tv = 2131230850;
        public static final int card_id_ll = 2131230851;
        public static final int card_ll = 2131230854;
        public static final int card_next_tv = 2131230857;
        public static final int card_number_et = 2131230858;
        public static final int card_number_tv = 2131230859;
        public static final int card_phone_tv = 2131230861;
        public static final int card_rl = 2131230867;
        public static final int card_type_ll = 2131230870;
        public static final int card_type_tv = 2131230871;
        public static final int cbUser = 2131230884;
        public static final int center = 2131230888;
        /**
         * The chat_ entries run from chat_et at 2131230897 to chat_type_iv at 2131230919 with
         * gaps, for example 2131230905 and 2131230906 are absent between chat_msg_tv and
         * chat_progressbar. Any lookup keyed on these must use the fields, not arithmetic on them.
         */
        public static final int chat_et = 2131230897;
        public static final int chat_layout = 2131230901;
        public static final int chat_more_iv = 2131230902;
        public static final int chat_msg_tv = 2131230904;
        public static final int chat_progressbar = 2131230907;
        public static final int chat_record_tv = 2131230908;
        public static final int chat_send_art_tv = 2131230909;
        public static final int chat_send_camera_tv = 2131230910;
        public static final int chat_send_iamge_tv = 2131230911;
        public static final int chat_send_report_tv = 2131230913;
        public static final int chat_send_tv = 2131230914;
        public static final int chat_type_iv = 2131230919;
        public static final int chats_tb = 2131230922;
        public static final int checkbox = 2131230946;
        public static final int children_tv = 2131230947;
        public static final int chronometer = 2131230951;
        public static final int code_context_tv = 2131230954;
        public static final int code_iv = 2131230957;
        public static final int code_name_tv = 2131230960;
        public static final int code_view = 2131230963;
        public static final int collapseActionView = 2131230964;
        /**
         * container at 2131231033 follows collapseActionView at 2131230964, a jump of 69. The
         * values around it, container, content, contentPanel and content_ll, are consecutive from
         * 2131231033 to 2131231036.
         */
        public static final int container = 2131231033;
        public static final int content = 2131231034;
        public static final int contentPanel = 2131231035;
        public static final int content_ll = 2131231036;
        public static final int coordinator = 2131231041;
        public static final int custom = 2131231049;
        public static final int customPanel = 2131231050;

        /**
         * decode, decode_failed and decode_succeeded hold 2131231056, 2131231057 and 2131231058.
         * As compile-time constants they can serve as case labels in a switch over an int, with
         * each outcome taking its own branch.
         */
        public static final int decode = 2131231056;
        public static final int decode_failed = 2131231057;
        public static final int decode_succeeded = 2131231058;
        public static final int decor_content_parent = 2131231059;
        public static final int default_activity_button = 2131231060;
        public static final int dept_tv = 2131231075;
        public static final int design_bottom_sheet = 2131231078;
        /**
         * ViewIds.design_menu_item_action_area is 2131231079; its namesake in LayoutIds is
         * 2131361899. Qualified references keep the two from being confused, which the int type
         * alone cannot do.
         */
        public static final int design_menu_item_action_area = 2131231079;
        public static final int design_menu_item_action_area_stub = 2131231080;
        public static final int design_menu_item_text = 2131231081;
        public static final int design_navigation_view = 2131231082;
        public static final int dialog_back_tv = 2131231084;
        public static final int dialog_msg_tv = 2131231085;
        public static final int dialog_number_tv = 2131231086;
        public static final int dialog_state_iv = 2131231087;
        public static final int dialog_state_tv = 2131231088;
        public static final int disableHome = 2131231089;
        public static final int drug_express_price_tv = 2131231156;
        public static final int drug_number_tv = 2131231158;
        public static final int drug_psd_rl = 2131231159;
        public static final int drug_psd_tv = 2131231160;

        public static final int edit_query = 2131231169;
        public static final int empty_tv = 2131231172;
        public static final int end = 2131231173;
        public static final int end_padder = 2131231174;
        public static final int etSend = 2131231189;
        public static final int expand_activities_button = 2131231201;
        public static final int expanded_menu = 2131231203;
        /**
         * The express_ view entries fill 2131231207 to 2131231214 without a gap. They are distinct
         * from the LayoutIds entries activity_express and item_express, whose values lie more than
         * 130000 higher.
         */
        public static final int express_btn_ll = 2131231207;
        public static final int express_complete_tv = 2131231208;
        public static final int express_hint_tv = 2131231209;
        public static final int express_logistics_tv = 2131231210;
        public static final int express_name_tv = 2131231211;
        public static final int express_number_rl = 2131231212;
        public static final int express_number_tv = 2131231213;
        public static final int express_serice_tv = 2131231214;

        public static final int file_name_tv = 2131231215;
        public static final int file_size_tv = 2131231216;
        public static final int fill = 2131231217;
        public static final int fixed = 2131231220;
        public static final int foot_load = 2131231224;
        public static final int footer_rl = 2131231226;
        public static final int forever = 2131231227;
        public static final int friends_tv = 2131231228;
        public static final int fs_chats_fragment = 2131231229;
        public static final int fs_toolbar_fragment = 2131231230;
        public static final int fs_users_fragment = 2131231231;
        public static final int fs_video_fragment = 2131231232;
        public static final int fs_video_fragment2 = 2131231233;
        public static final int gaode_tv = 2131231234;
        public static final int ghost_view = 2131231235;
        public static final int gl_view = 2131231236;
        public static final int guide_copy_tv = 2131231251;
        public static final int guide_open_tv = 2131231252;

        public static final int hint_tv = 2131231261;
        public static final int home = 2131231275;
        public static final int homeAsUp = 2131231276;
        public static final int hos_card_bound_tv = 2131231282;
        public static final int hos_card_id_tv = 2131231283;
        public static final int hos_name_tv = 2131231294;

        /**
         * id_inroomtimer through id_videos_list fill 2131231318 to 2131231335, eighteen
         * consecutive values, with ifRoom next at 2131231336. The id_ prefix belongs to the names
         * only; these fields hold the same kind of value as every other entry in the group.
         */
        public static final int ib_switch_camera = 2131231313;
        public static final int icon = 2131231314;
        public static final int icon_group = 2131231315;
        public static final int id_inroomtimer = 2131231318;
        public static final int id_liverecord_title = 2131231319;
        public static final int id_lvrec_list = 2131231320;
        public static final int id_main_layout = 2131231321;
        public static final int id_roomid = 2131231322;
        public static final int id_select_video = 2131231323;
        public static final int id_t3roomtoolbar = 2131231324;
        public static final int id_upcontents = 2131231325;
        public static final int id_user_audio = 2131231326;
        public static final int id_user_audio_level = 2131231327;
        public static final int id_user_name = 2131231328;
        public static final int id_user_screen = 2131231329;
        public static final int id_user_video = 2131231330;
        public static final int id_userlist_item = 2131231331;
        public static final int id_users_list = 2131231332;
        public static final int id_users_num = 2131231333;
        public static final int id_users_title = 2131231334;
        public static final int id_videos_list = 2131231335;
        public static final int ifRoom = 2131231336;
        public static final int image = 2131231339;
        public static final int image_add_iv = 2131231340;
        public static final int image_fl = 2131231341;
        public static final int image_gv = 2131231342;
        public static final int image_msg_tv = 2131231344;
        public static final int image_vp = 2131231345;
        public static final int img_progress = 2131231346;
        public static final int info = 2131231349;
        public static final int input_text_rl = 2131231356;
        public static final int italic = 2131231357;

        public static final int item_file_iv = 2131231369;
        public static final int item_file_select_iv = 2131231370;
        public static final int item_image_iv = 2131231375;
        public static final int item_image_select_iv = 2131231376;
        public static final int item_image_tv = 2131231377;
        public static final int item_touch_helper_previous_elevation = 2131231417;
        public static final int ivHead = 2131231425;
        public static final int largeLabel = 2131231432;

        public static final int leave_tb = 2131231434;
        public static final int left = 2131231435;
        /**
         * ViewIds.line1 is 2131231438 and line3 is 2131231439, with no line2 defined. The digit in
         * a name is not an offset between values. DrawableIds.line1, at 2131427491, is a separate
         * field with the same simple name.
         */
        public static final int line1 = 2131231438;
        public static final int line3 = 2131231439;
        public static final int line_space_view = 2131231445;
        public static final int line_view = 2131231447;
        public static final int linearLayout = 2131231448;
        public static final int listMode = 2131231449;
        public static final int list_item = 2131231450;
        public static final int llSend = 2131231462;
        public static final int ll_info = 2131231465;
        public static final int lmages_view = 2131231468;
        public static final int location_area_tv = 2131231470;
        public static final int lv = 2131231485;
        public static final int lvChat = 2131231486;
        public static final int ly_myinfo_changeaddress = 2131231487;
        public static final int ly_myinfo_changeaddress_child = 2131231488;

        /**
         * The map_ view entries fill 2131231504 to 2131231520 without a gap. Several pair with
         * DrawableIds entries by name, such as map_poi_bank_rl at 2131231509 against map_poi_bank
         * at 2131427503, yet the two values differ. Code that needs both must look up each in its
         * own group.
         */
        public static final int map_layout = 2131231504;
        public static final int map_me_location_iv = 2131231505;
        public static final int map_msg_rl = 2131231506;
        public static final int map_msg_tv = 2131231507;
        public static final int map_navigation_tv = 2131231508;
        public static final int map_poi_bank_rl = 2131231509;
        public static final int map_poi_dining_rl = 2131231510;
        public static final int map_poi_drug_rl = 2131231511;
        public static final int map_poi_hotel_rl = 2131231512;
        public static final int map_poi_jyz_rl = 2131231513;
        public static final int map_tag_iv = 2131231514;
        public static final int map_tag_top_iv = 2131231515;
        public static final int map_trip_big_car_rl = 2131231516;
        public static final int map_trip_bike_rl = 2131231517;
        public static final int map_trip_small_car_rl = 2131231518;
        public static final int map_trip_walk_rl = 2131231519;
        public static final int map_view = 2131231520;
        public static final int masked = 2131231521;
        public static final int media_actions = 2131231630;
        public static final int message = 2131231645;
        public static final int middle = 2131231646;
        public static final int mini = 2131231647;
        public static final int modify_phone_ll = 2131231648;
        public static final int more_ll = 2131231652;
        public static final int msg_tv = 2131231659;
        public static final int multiply = 2131231660;
        public static final int name_tv = 2131231667;
        public static final int navigation_header_container = 2131231668;
        public static final int never = 2131231670;
        public static final int none = 2131231678;
        public static final int normal = 2131231679;
        public static final int notification_background = 2131231680;
        public static final int notification_main_column = 2131231681;
        public static final int notification_main_column_container = 2131231682;
        public static final int oneself_tv = 2131231706;
        public static final int opend_confirm_tv = 2131231708;
        public static final int opend_msg_tv = 2131231709;
        public static final int option_cancel_tv = 2131231718;
        public static final int option_card_tv = 2131231719;
        public static final int option_self_tv = 2131231731;
        public static final int other_tv = 2131231803;

        public static final int parallax = 2131231810;
        public static final int parentPanel = 2131231812;
        public static final int parent_matrix = 2131231813;
        public static final int parent_tv = 2131231814;
        public static final int pat_IDCard_info_ll = 2131231817;
        public static final int pat_age_line = 2131231819;
        public static final int pat_age_lt = 2131231820;
        public static final int pat_age_tv = 2131231821;
        public static final int pat_card_add_tv = 2131231824;
        public static final int pat_card_id_tv = 2131231825;
        public static final int pat_card_number_tv = 2131231826;
        public static final int pat_code_et = 2131231829;
        public static final int pat_data_tv = 2131231834;
        public static final int pat_genter_tv = 2131231837;
        public static final int pat_id_tv = 2131231842;
        public static final int pat_idcard_et = 2131231843;
        public static final int pat_ill_tv = 2131231848;
        public static final int pat_info_et = 2131231850;
        public static final int pat_me_tv = 2131231859;
        public static final int pat_name_et = 2131231862;
        public static final int pat_name_tv = 2131231864;
        public static final int pat_num_tv = 2131231866;
        public static final int pat_phone_et = 2131231877;
        public static final int pat_phone_tv = 2131231878;
        public static final int pat_sex_lt = 2131231884;
        public static final int pat_sex_tv = 2131231888;
        public static final int pay_hint_tv = 2131231897;
        public static final int pay_time_tv = 2131231905;
        public static final int pay_tv = 2131231906;
        public static final int pay_wait_seconds_tv = 2131231908;
        /**
         * The pay entries come in pairs, an _rb and an _rl for each of three suffixes, filling
         * 2131231909 to 2131231914. Each pair is adjacent, but a choice among the three should
         * still name both fields of the chosen pair.
         */
        public static final int pay_wx_rb = 2131231909;
        public static final int pay_wx_rl = 2131231910;
        public static final int pay_yb_rb = 2131231911;
        public static final int pay_yb_rl = 2131231912;
        public static final int pay_zfb_rb = 2131231913;
        public static final int pay_zfb_rl = 2131231914;

        public static final int phone_text_tv = 2131231919;
        public static final int photo_tv = 2131231925;
        public static final int pin = 2131231928;
        public static final int poi_type_ll = 2131231936;
        public static final int popup_modify_view = 2131231937;
        public static final int preview_choose_iv = 2131231970;
        public static final int preview_choose_tv = 2131231971;
        public static final int preview_delete_complete_tv = 2131231972;
        public static final int preview_iv = 2131231973;
        public static final int preview_tv = 2131231974;
        /**
         * progress_circular, progress_horizontal, progress_il and progress_loading_loading hold
         * 2131231983 to 2131231986. Each is referenced on its own; the shared prefix gives no way
         * to iterate over them.
         */
        public static final int progress_circular = 2131231983;
        public static final int progress_horizontal = 2131231984;
        public static final int progress_il = 2131231985;
        public static final int progress_loading_loading = 2131231986;
        public static final int pv = 2131232015;

        public static final int qrcode_view = 2131232016;
        public static final int quit = 2131232018;
        public static final int radio = 2131232019;
        public static final int rc = 2131232020;
        /**
         * The refresh_ entries run from 2131232035 to 2131232040, with 2131232037 absent between
         * refresh_hint_tv and refresh_msg_tv.
         */
        public static final int refresh_arrows_iv = 2131232035;
        public static final int refresh_hint_tv = 2131232036;
        public static final int refresh_msg_tv = 2131232038;
        public static final int refresh_progressbar = 2131232039;
        public static final int refresh_time_tv = 2131232040;
        public static final int relative_tv = 2131232054;
        public static final int restart_preview = 2131232065;
        public static final int right = 2131232067;
        public static final int right_icon = 2131232068;
        public static final int right_side = 2131232069;
        public static final int rl = 2131232070;
        public static final int save_image_matrix = 2131232078;
        public static final int save_non_transition_alpha = 2131232079;
        public static final int save_scale_type = 2131232080;
        public static final int screen = 2131232081;
        public static final int scrollIndicatorDown = 2131232083;
        public static final int scrollIndicatorUp = 2131232084;
        public static final int scrollView = 2131232085;
        public static final int scrollable = 2131232087;
        public static final int search_badge = 2131232089;
        public static final int search_bar = 2131232090;
        public static final int search_button = 2131232091;
        public static final int search_city_tv = 2131232092;

        /**
         * search_close_btn to search_src_text fill 2131232093 to 2131232099. search_voice_btn
         * follows at 2131232101, skipping 2131232100.
         */
        public static final int search_close_btn = 2131232093;
        public static final int search_ed = 2131232094;
        public static final int search_edit_frame = 2131232095;
        public static final int search_go_btn = 2131232096;
        public static final int search_mag_icon = 2131232097;
        public static final int search_plate = 2131232098;
        public static final int search_src_text = 2131232099;

        public static final int search_voice_btn = 2131232101;
        public static final int select_dialog_listview = 2131232104;
        public static final int select_view = 2131232106;
        public static final int set_default_address_iv = 2131232141;
        public static final int share_cnacel_tv = 2131232142;
        public static final int share_view = 2131232144;
        public static final int shortcut = 2131232147;
        public static final int showCustom = 2131232148;
        public static final int showHome = 2131232149;
        public static final int showTitle = 2131232150;
        public static final int smallLabel = 2131232152;

        public static final int snackbar_action = 2131232153;
        public static final int snackbar_text = 2131232154;
        public static final int sound_cancel_ll = 2131232156;
        public static final int sound_proceed_ll = 2131232157;
        public static final int sound_volume_iv = 2131232158;
        public static final int space_view = 2131232159;
        public static final int spacer = 2131232160;
        public static final int split_action_bar = 2131232161;
        public static final int spouse_tv = 2131232162;
        public static final int sr = 2131232165;
        public static final int src_atop = 2131232166;
        public static final int src_in = 2131232167;
        public static final int src_over = 2131232168;
        public static final int start = 2131232169;
        public static final int status_bar_latest_event_content = 2131232175;
        public static final int submenuarrow = 2131232176;
        public static final int submit_area = 2131232177;
        public static final int surface_view = 2131232183;
        public static final int surfaceview = 2131232184;
        public static final int t3_videoview = 2131232186;
        public static final int tabMode = 2131232187;

        /**
         * tag_status at 2131232224 and tag_userId at 2131232226 sit 37 above tabMode at
         * 2131232187, with 2131232225 absent between them. Like every field here they are plain
         * int constants.
         */
        public static final int tag_status = 2131232224;
        public static final int tag_userId = 2131232226;
        public static final int take_addr_tv = 2131232227;
        public static final int take_name_tv = 2131232228;
        public static final int temp = 2131232230;
        public static final int tempValue = 2131232231;
        public static final int tenx_tv = 2131232232;
        public static final int text = 2131232233;
        public static final int text2 = 2131232234;
        public static final int textSpacerNoButtons = 2131232235;
        public static final int textSpacerNoTitle = 2131232236;
        public static final int text_input_password_toggle = 2131232244;
        public static final int text_layout = 2131232245;
        public static final int textinput_counter = 2131232246;
        public static final int textinput_error = 2131232247;
        public static final int time = 2131232249;
        public static final int time_cancel_tv = 2131232250;
        public static final int time_title_tv = 2131232255;
        public static final int time_tv = 2131232256;
        public static final int title = 2131232257;
        public static final int titleDividerNoCustom = 2131232258;
        public static final int title_template = 2131232261;
        public static final int title_tv = 2131232262;
        public static final int top = 2131232267;
        public static final int topPanel = 2131232268;
        public static final int touch_outside = 2131232275;
        public static final int transition_current_scene = 2131232276;
        public static final int transition_layout_save = 2131232277;
        public static final int transition_position = 2131232278;
        public static final int transition_scene_layoutid_cache = 2131232279;
        public static final int transition_transform = 2131232280;
        public static final int tvMessage = 2131232304;

        public static final int tvTime = 2131232323;
        public static final int tvUserName = 2131232329;
        public static final int tv_video_info = 2131232346;
        public static final int txt_custom_content = 2131232350;
        public static final int type_1_tv = 2131232351;
        public static final int type_2_tv = 2131232352;
        public static final int type_3_tv = 2131232353;
        public static final int type_cancel_tv = 2131232354;
        public static final int uniform = 2131232360;
        public static final int up = 2131232362;
        /**
         * The update_ entries fill 2131232363 to 2131232368, and the user_ entries that follow run
         * from 2131232371 to 2131232386 with gaps. An ordered rise within a run does not mean the
         * run has no holes.
         */
        public static final int update_address_tv = 2131232363;
        public static final int update_msg_tv = 2131232364;
        public static final int update_other_tv = 2131232365;
        public static final int update_pb = 2131232366;
        public static final int update_progress_tv = 2131232367;
        public static final int update_versions_tv = 2131232368;
        public static final int useLogo = 2131232370;
        public static final int user_addr_delete_tv = 2131232371;
        public static final int user_addr_details_et = 2131232372;
        public static final int user_addr_option_tv = 2131232373;
        public static final int user_addr_tv = 2131232374;
        public static final int user_addr_update_tv = 2131232375;
        public static final int user_commit_tv = 2131232376;
        public static final int user_name_et = 2131232381;
        public static final int user_name_tv = 2131232382;
        public static final int user_phone_et = 2131232385;
        public static final int user_phone_tv = 2131232386;
        public static final int username_txt = 2131232393;
        public static final int users_tb = 2131232394;

        public static final int version_confirm_tv = 2131232398;
        public static final int version_info_tv = 2131232399;
        public static final int version_msg_tv = 2131232400;
        public static final int video_bg = 2131232402;
        public static final int video_tb = 2131232410;
        public static final int video_up = 2131232411;
        /**
         * video_view1, video_view2 and video_view3 hold 2131232412, 2131232413 and 2131232414. A
         * position n from 1 to 3 can index an array {video_view1, video_view2, video_view3} at n -
         * 1: n = 3 gives index 2 and 2131232414. An n of 0 or 4 throws
         * ArrayIndexOutOfBoundsException, so the caller must bound it.
         */
        public static final int video_view1 = 2131232412;
        public static final int video_view2 = 2131232413;
        public static final int video_view3 = 2131232414;
        public static final int view_hide_tools = 2131232417;
        public static final int view_offset_helper = 2131232418;
        public static final int view_pager = 2131232420;
        public static final int view_pager_indicator = 2131232421;
        public static final int view_rv = 2131232422;
        public static final int view_sl = 2131232423;
        public static final int visible = 2131232424;
        public static final int web_msg_tv = 2131232441;
        public static final int web_title_ll = 2131232442;
        public static final int web_title_tv = 2131232443;
        public static final int web_view = 2131232444;
        public static final int withText = 2131232446;
        public static final int wrap_content = 2131232448;
        /**
         * wv_address_area, wv_address_city and wv_address_province hold 2131232449, 2131232450 and
         * 2131232451.
         */
        public static final int wv_address_area = 2131232449;
        public static final int wv_address_city = 2131232450;
        public static final int wv_address_province = 2131232451;
        public static final int wx_circle_tv = 2131232452;
        /**
         * wx_friends_tv holds 2131232453, the highest value in ViewIds. A new view entry must stay
         * strictly above its predecessor and below 2131361792, where LayoutIds begins. A value at
         * or above that point would fall inside the layout band and break any range test that
         * separates the groups.
         */
        public static final int wx_friends_tv = 2131232453;
    }

}
