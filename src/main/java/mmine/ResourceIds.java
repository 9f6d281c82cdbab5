/*
 * Declares integer identifiers and nothing else: five static nested holder classes, Color,
 * Drawable, Mipmap, Layout and Id, each made only of public static final int fields, with no
 * methods, constructors or mutable state. Callers read a value by naming its holder, such as
 * ResourceIds.Color.white, and pass the bare int on. The holders never share a value: each
 * holder's numbers fall in its own band, and no band overlaps another, so an int alone shows which
 * holder it came from. Every field is a compile-time constant, so the Java compiler copies the
 * number into each class that reads it.
 */
package mmine;

/**
 * Has no fields or methods of its own, so every reference goes through one of the five nested
 * holders. The holders are declared in the order Color, Drawable, Mipmap, Layout, Id, but their
 * value bands rise in the order Color, Drawable, Id, Layout, Mipmap. For example, the largest Id
 * value, Id.wx_friends_tv at 2131232453, is below the smallest Layout value,
 * Layout.abc_action_bar_title_item at 2131361792. Because each field is a constant expression,
 * changing a number here reaches another class only when that class is recompiled.
 */
public final class ResourceIds {
	/**
	 * Values run from 2131034112 (DatePickerColor) to 2131034266 (white) and rise strictly in
	 * declaration order. Declaration order also follows the names in character-code order: the
	 * uppercase DatePickerColor sorts first, and colorAccent sorts after color99. The step between
	 * neighbours is usually one but not always, so one colour id cannot be reached from another by
	 * adding an offset. For example, all_bg_color is 2131034139 and the next entry,
	 * background_floating_material_dark, is 2131034141.
	 */
	public static final class Color
	{
		/**
		 * The smallest value in Color, so every other Color field is larger than 2131034112.
		 */
		public static final int DatePickerColor=2131034112;

        /**
         * The 24 abc_ entries from here through abc_tint_switch_track take the unbroken run
         * 2131034113 to 2131034136, one per line.
         */
        public static final int abc_background_cache_hint_selector_material_dark=2131034113;
        public static final int abc_background_cache_hint_selector_material_light=2131034114;
        public static final int abc_btn_colored_borderless_text_material=2131034115;
        public static final int abc_btn_colored_text_material=2131034116;
        public static final int abc_color_highlight_material=2131034117;
        public static final int abc_hint_foreground_material_dark=2131034118;
        public static final int abc_hint_foreground_material_light=2131034119;
        public static final int abc_input_method_navigation_guard=2131034120;
        public static final int abc_primary_text_disable_only_material_dark=2131034121;
        public static final int abc_primary_text_disable_only_material_light=2131034122;
        public static final int abc_primary_text_material_dark=2131034123;
        public static final int abc_primary_text_material_light=2131034124;
        public static final int abc_search_url_text=2131034125;
        public static final int abc_search_url_text_normal=2131034126;
        public static final int abc_search_url_text_pressed=2131034127;
        public static final int abc_search_url_text_selected=2131034128;
        public static final int abc_secondary_text_material_dark=2131034129;
        public static final int abc_secondary_text_material_light=2131034130;
        public static final int abc_tint_btn_checkable=2131034131;
        public static final int abc_tint_default=2131034132;
        public static final int abc_tint_edittext=2131034133;
        public static final int abc_tint_seek_thumb=2131034134;
        public static final int abc_tint_spinner=2131034135;
        public static final int abc_tint_switch_track=2131034136;
        /**
         * Each _dark/_light pair in Color sits on adjacent lines, and the light value is exactly
         * one above the dark value. Here accent_material_dark is 2131034137 and
         * accent_material_light is 2131034138. The same holds for every other pair in the class,
         * such as the ripple_material pair at 2131034246 and 2131034247. These are plain ints, so
         * nothing ties the two together beyond this ordering.
         */
        public static final int accent_material_dark=2131034137;
        public static final int accent_material_light=2131034138;
        /**
         * The value 2131034139 is followed on the next line by 2131034141. This is one of several
         * places in Color where neighbouring entries differ by more than one.
         */
        public static final int all_bg_color=2131034139;
        public static final int background_floating_material_dark=2131034141;
        public static final int background_floating_material_light=2131034142;
        public static final int background_material_dark=2131034143;
        public static final int background_material_light=2131034144;
        /**
         * The three bright_foreground pairs hold six consecutive values, 2131034145 through
         * 2131034150. In each pair the dark value comes first.
         */
        public static final int bright_foreground_disabled_material_dark=2131034145;
        public static final int bright_foreground_disabled_material_light=2131034146;
        public static final int bright_foreground_inverse_material_dark=2131034147;
        public static final int bright_foreground_inverse_material_light=2131034148;
        public static final int bright_foreground_material_dark=2131034149;
        public static final int bright_foreground_material_light=2131034150;
        /**
         * The button_material pair starts at 2131034152, two above
         * bright_foreground_material_light.
         */
        public static final int button_material_dark=2131034152;
        public static final int button_material_light=2131034153;
        /**
         * The four cardview entries take 2131034154 through 2131034157 in a row. The first two end
         * in _background, so they are not one of the _dark/_light suffix pairs, but the dark value
         * is still one below the light value.
         */
        public static final int cardview_dark_background=2131034154;
        public static final int cardview_light_background=2131034155;
        public static final int cardview_shadow_end_color=2131034156;
        public static final int cardview_shadow_start_color=2131034157;

        /**
         * The names in this group are ordered as text, and the values rise with them but are not
         * evenly spaced. color00 is 2131034159, color33 is 2131034160, color66 is 2131034161, and
         * color99 jumps to 2131034163. Any lookup of these ids has to name each field rather than
         * step between them.
         */
        public static final int color00=2131034159;
        public static final int color33=2131034160;
        public static final int color66=2131034161;
        public static final int color99=2131034163;
        /**
         * colorAccent, colorPrimary and colorPrimaryDark hold the consecutive values 2131034164,
         * 2131034165 and 2131034166. They sort after color99 and before colorcc because uppercase
         * letters have lower character codes than lowercase ones.
         */
        public static final int colorAccent=2131034164;
        public static final int colorPrimary=2131034165;
        public static final int colorPrimaryDark=2131034166;
        /**
         * colorcc is 2131034168, two above colorPrimaryDark. The next entry, colorf5, is five
         * higher at 2131034173.
         */
        public static final int colorcc=2131034168;

        public static final int colorf5=2131034173;
        public static final int colorff=2131034175;
        /**
         * The eleven design_ entries run without a break from 2131034176 to 2131034186. That
         * covers the shadow, error, fab shadow, fab stroke, snackbar and password toggle names in
         * text order.
         */
        public static final int design_bottom_navigation_shadow_color=2131034176;
        public static final int design_error=2131034177;
        public static final int design_fab_shadow_end_color=2131034178;
        public static final int design_fab_shadow_mid_color=2131034179;
        public static final int design_fab_shadow_start_color=2131034180;
        /**
         * The four fab stroke names sort by their text, end_inner, end_outer, top_inner,
         * top_outer, and take 2131034181 through 2131034184 in that order.
         */
        public static final int design_fab_stroke_end_inner_color=2131034181;
        public static final int design_fab_stroke_end_outer_color=2131034182;
        public static final int design_fab_stroke_top_inner_color=2131034183;
        public static final int design_fab_stroke_top_outer_color=2131034184;
        public static final int design_snackbar_background_color=2131034185;
        public static final int design_tint_password_toggle=2131034186;
        /**
         * The two dim_foreground pairs occupy 2131034187 through 2131034190, dark before light in
         * each pair.
         */
        public static final int dim_foreground_disabled_material_dark=2131034187;
        public static final int dim_foreground_disabled_material_light=2131034188;
        public static final int dim_foreground_material_dark=2131034189;
        public static final int dim_foreground_material_light=2131034190;
        /**
         * division_line_color is 2131034191, and the next entry, error_color_material, is
         * 2131034193.
         */
        public static final int division_line_color=2131034191;

        public static final int error_color_material=2131034193;
        /**
         * foreground_material_dark and foreground_material_light are 2131034194 and 2131034195,
         * continuing the rule that the light value is one above the dark one.
         */
        public static final int foreground_material_dark=2131034194;
        public static final int foreground_material_light=2131034195;
        public static final int green_btn=2131034196;

        /**
         * The highlighted_text pair is 2131034198 and 2131034199, and hintWhite follows at
         * 2131034200.
         */
        public static final int highlighted_text_material_dark=2131034198;
        public static final int highlighted_text_material_light=2131034199;
        public static final int hintWhite=2131034200;

        public static final int lineVertical=2131034203;
        public static final int liquid=2131034204;

        /**
         * These twelve material_ entries take the unbroken run 2131034206 to 2131034217. Their
         * order follows the names as text, not the numbers in the suffixes. So material_grey_50
         * (2131034213) comes after material_grey_300 (2131034211) and above material_grey_100,
         * because the character 5 sorts after 3. Code must not assume a smaller suffix means a
         * smaller id.
         */
        public static final int material_blue_grey_800=2131034206;
        public static final int material_blue_grey_900=2131034207;
        public static final int material_blue_grey_950=2131034208;
        public static final int material_deep_teal_200=2131034209;
        public static final int material_deep_teal_500=2131034210;
        public static final int material_grey_100=2131034211;
        public static final int material_grey_300=2131034212;
        public static final int material_grey_50=2131034213;
        public static final int material_grey_600=2131034214;
        public static final int material_grey_800=2131034215;
        public static final int material_grey_850=2131034216;
        public static final int material_grey_900=2131034217;
        /**
         * mbaseHomophony1 (2131034218) and mcard_code_text (2131034219) are adjacent. The next
         * entry, meeting, is 2131034222.
         */
        public static final int mbaseHomophony1=2131034218;
        public static final int mcard_code_text=2131034219;

        public static final int meeting=2131034222;

        /**
         * The three notification_ entries take 2131034227, 2131034228 and 2131034229.
         */
        public static final int notification_action_color_filter=2131034227;
        public static final int notification_icon_bg_color=2131034228;
        public static final int notification_material_background_media_default_color=2131034229;
        /**
         * These six plus_ entries run from 2131034230 to 2131034235. plus_agree, plus_refuse and
         * plus_undeal are also declared in Mipmap with different values, so the holder name
         * decides which one a reference gets. For example, Color.plus_agree is 2131034230 and
         * Mipmap.plus_agree is 2131427631. If both holders are imported by simple name, an
         * unqualified reference to plus_agree cannot be resolved.
         */
        public static final int plus_agree=2131034230;
        public static final int plus_card=2131034231;
        public static final int plus_refuse=2131034232;
        public static final int plus_top=2131034233;
        public static final int plus_top_text=2131034234;
        public static final int plus_undeal=2131034235;
        public static final int possible_result_points=2131034236;
        /**
         * The four primary_*_material entries and the four primary_text_* entries run on from
         * 2131034237 to 2131034244 with no break. Each is a dark/light pair with the light value
         * one higher.
         */
        public static final int primary_dark_material_dark=2131034237;
        public static final int primary_dark_material_light=2131034238;
        public static final int primary_material_dark=2131034239;
        public static final int primary_material_light=2131034240;
        public static final int primary_text_default_material_dark=2131034241;
        public static final int primary_text_default_material_light=2131034242;
        public static final int primary_text_disabled_material_dark=2131034243;
        public static final int primary_text_disabled_material_light=2131034244;
        public static final int result_view=2131034245;
        /**
         * From ripple_material_dark (2131034246) to switch_thumb_normal_material_light
         * (2131034257), every id is one above the line before. The secondary_text and switch_thumb
         * groups keep the dark-then-light pairing.
         */
        public static final int ripple_material_dark=2131034246;
        public static final int ripple_material_light=2131034247;
        public static final int secondary_text_default_material_dark=2131034248;
        public static final int secondary_text_default_material_light=2131034249;
        public static final int secondary_text_disabled_material_dark=2131034250;
        public static final int secondary_text_disabled_material_light=2131034251;
        public static final int switch_thumb_disabled_material_dark=2131034252;
        public static final int switch_thumb_disabled_material_light=2131034253;
        public static final int switch_thumb_material_dark=2131034254;
        public static final int switch_thumb_material_light=2131034255;
        public static final int switch_thumb_normal_material_dark=2131034256;
        public static final int switch_thumb_normal_material_light=2131034257;

        /**
         * The tooltip_background pair is 2131034260 and 2131034261, and transparent follows at
         * 2131034262.
         */
        public static final int tooltip_background_dark=2131034260;
        public static final int tooltip_background_light=2131034261;
        public static final int transparent=2131034262;

        /**
         * transparent50 is 2131034263, exactly one above transparent, because its name extends
         * transparent and sorts right after it.
         */
        public static final int transparent50=2131034263;
        /**
         * viewfinder_laser and viewfinder_mask are 2131034264 and 2131034265.
         */
        public static final int viewfinder_laser=2131034264;
        public static final int viewfinder_mask=2131034265;
        /**
         * The largest value in Color. Every Color value is at most 2131034266, far below the
         * smallest Drawable value, 2131165190. So an int's band is enough to tell a colour id from
         * a drawable id.
         */
        public static final int white=2131034266;
	}
	
    /**
     * Values run from 2131165190 (abc_ab_share_pack_mtrl_alpha) to 2131165501 (white_btn) and rise
     * in declaration order. Runs of consecutive values are broken by larger steps, for example
     * from abc_vector_test at 2131165272 to add_data_press_sate at 2131165277. Drawable's band
     * lies between Color's and Id's, so no Drawable value equals any other holder's.
     */
    public static final class Drawable
    {

		/**
		 * This abc_ run is 83 lines long, from 2131165190 here to abc_vector_test at 2131165272,
		 * and each line is exactly one above the previous. Inside this block, the position of a
		 * name gives its value by offset, but only as long as no line is added, removed or
		 * reordered.
		 */
		public static final int abc_ab_share_pack_mtrl_alpha=2131165190;
        public static final int abc_action_bar_item_background_material=2131165191;
        public static final int abc_btn_borderless_material=2131165192;
        public static final int abc_btn_check_material=2131165193;
        /**
         * The numeric suffixes in these animation-frame names are not value offsets.
         * abc_btn_check_to_on_mtrl_000 is 2131165194 and abc_btn_check_to_on_mtrl_015 is the very
         * next value, 2131165195. The radio and switch frames that follow behave the same way.
         */
        public static final int abc_btn_check_to_on_mtrl_000=2131165194;
        public static final int abc_btn_check_to_on_mtrl_015=2131165195;
        public static final int abc_btn_colored_material=2131165196;
        public static final int abc_btn_default_mtrl_shape=2131165197;
        public static final int abc_btn_radio_material=2131165198;
        public static final int abc_btn_radio_to_on_mtrl_000=2131165199;
        public static final int abc_btn_radio_to_on_mtrl_015=2131165200;
        public static final int abc_btn_switch_to_on_mtrl_00001=2131165201;
        public static final int abc_btn_switch_to_on_mtrl_00012=2131165202;
        public static final int abc_cab_background_internal_bg=2131165203;
        public static final int abc_cab_background_top_material=2131165204;
        public static final int abc_cab_background_top_mtrl_alpha=2131165205;
        public static final int abc_control_background_material=2131165206;
        public static final int abc_dialog_material_background=2131165207;
        public static final int abc_edit_text_material=2131165208;
        public static final int abc_ic_ab_back_material=2131165209;
        public static final int abc_ic_arrow_drop_right_black_24dp=2131165210;
        public static final int abc_ic_clear_material=2131165211;
        public static final int abc_ic_commit_search_api_mtrl_alpha=2131165212;
        public static final int abc_ic_go_search_api_material=2131165213;
        public static final int abc_ic_menu_copy_mtrl_am_alpha=2131165214;
        public static final int abc_ic_menu_cut_mtrl_alpha=2131165215;
        public static final int abc_ic_menu_overflow_material=2131165216;
        public static final int abc_ic_menu_paste_mtrl_am_alpha=2131165217;
        public static final int abc_ic_menu_selectall_mtrl_alpha=2131165218;
        public static final int abc_ic_menu_share_mtrl_alpha=2131165219;
        public static final int abc_ic_search_api_material=2131165220;
        /**
         * The star icons are ordered by text: the three full sizes 16dp, 36dp and 48dp take
         * 2131165221 to 2131165223, then the three half sizes take 2131165224 to 2131165226.
         */
        public static final int abc_ic_star_black_16dp=2131165221;
        public static final int abc_ic_star_black_36dp=2131165222;
        public static final int abc_ic_star_black_48dp=2131165223;
        public static final int abc_ic_star_half_black_16dp=2131165224;
        public static final int abc_ic_star_half_black_36dp=2131165225;
        public static final int abc_ic_star_half_black_48dp=2131165226;
        public static final int abc_ic_voice_search_api_material=2131165227;
        public static final int abc_item_background_holo_dark=2131165228;
        public static final int abc_item_background_holo_light=2131165229;
        public static final int abc_list_divider_mtrl_alpha=2131165230;
        public static final int abc_list_focused_holo=2131165231;
        public static final int abc_list_longpressed_holo=2131165232;
        public static final int abc_list_pressed_holo_dark=2131165233;
        public static final int abc_list_pressed_holo_light=2131165234;
        public static final int abc_list_selector_background_transition_holo_dark=2131165235;
        public static final int abc_list_selector_background_transition_holo_light=2131165236;
        public static final int abc_list_selector_disabled_holo_dark=2131165237;
        public static final int abc_list_selector_disabled_holo_light=2131165238;
        public static final int abc_list_selector_holo_dark=2131165239;
        public static final int abc_list_selector_holo_light=2131165240;
        public static final int abc_menu_hardkey_panel_mtrl_mult=2131165241;
        public static final int abc_popup_background_mtrl_mult=2131165242;
        public static final int abc_ratingbar_indicator_material=2131165243;
        public static final int abc_ratingbar_material=2131165244;
        public static final int abc_ratingbar_small_material=2131165245;
        public static final int abc_scrubber_control_off_mtrl_alpha=2131165246;
        public static final int abc_scrubber_control_to_pressed_mtrl_000=2131165247;
        public static final int abc_scrubber_control_to_pressed_mtrl_005=2131165248;
        public static final int abc_scrubber_primary_mtrl_alpha=2131165249;
        public static final int abc_scrubber_track_mtrl_alpha=2131165250;
        public static final int abc_seekbar_thumb_material=2131165251;
        public static final int abc_seekbar_tick_mark_material=2131165252;
        public static final int abc_seekbar_track_material=2131165253;
        public static final int abc_spinner_mtrl_am_alpha=2131165254;
        public static final int abc_spinner_textfield_background_material=2131165255;
        public static final int abc_switch_thumb_material=2131165256;
        public static final int abc_switch_track_mtrl_alpha=2131165257;
        public static final int abc_tab_indicator_material=2131165258;
        public static final int abc_tab_indicator_mtrl_alpha=2131165259;
        public static final int abc_text_cursor_material=2131165260;
        public static final int abc_text_select_handle_left_mtrl_dark=2131165261;
        public static final int abc_text_select_handle_left_mtrl_light=2131165262;
        public static final int abc_text_select_handle_middle_mtrl_dark=2131165263;
        public static final int abc_text_select_handle_middle_mtrl_light=2131165264;
        public static final int abc_text_select_handle_right_mtrl_dark=2131165265;
        public static final int abc_text_select_handle_right_mtrl_light=2131165266;
        public static final int abc_textfield_activated_mtrl_alpha=2131165267;
        public static final int abc_textfield_default_mtrl_alpha=2131165268;
        public static final int abc_textfield_search_activated_mtrl_alpha=2131165269;
        public static final int abc_textfield_search_default_mtrl_alpha=2131165270;
        public static final int abc_textfield_search_material=2131165271;
        public static final int abc_vector_test=2131165272;

        /**
         * add_data_press_sate (2131165277) is a Drawable id. It is distinct from
         * Mipmap.add_data_press and Mipmap.add_data_unpress, whose values are 2131427328 and
         * 2131427329.
         */
        public static final int add_data_press_sate=2131165277;
        public static final int apply_card_bg=2131165278;
        public static final int apply_state_more=2131165279;

        /**
         * The two password animation ids are adjacent, hide at 2131165281 and show at 2131165282.
         * banner_circle_icon follows at 2131165283.
         */
        public static final int avd_hide_password=2131165281;
        public static final int avd_show_password=2131165282;
        public static final int banner_circle_icon=2131165283;

        /**
         * bg_round_0fbdff is 2131165289 and bg_round_f5fbfb_btn is 2131165290. The text after
         * bg_round_ only orders the names and carries no number the code reads.
         */
        public static final int bg_round_0fbdff=2131165289;
        public static final int bg_round_f5fbfb_btn=2131165290;

		public static final int card_bg=2131165293;

        public static final int chat_et_bg=2131165295;

        /**
         * chat_left, chat_right, chat_send_btn, chatfrom_bg_normal and chatto_bg_normal hold the
         * five consecutive values 2131165300 to 2131165304.
         */
        public static final int chat_left=2131165300;
        public static final int chat_right=2131165301;
        public static final int chat_send_btn=2131165302;
        public static final int chatfrom_bg_normal=2131165303;
        public static final int chatto_bg_normal=2131165304;

        /**
         * circle_select_false is 2131165307 and circle_select_true is 2131165308. Code that picks
         * one from a boolean has to name both fields, because a boolean has no int value to add in
         * Java.
         */
        public static final int circle_select_false=2131165307;
        public static final int circle_select_true=2131165308;

        public static final int del_bg=2131165310;

        /**
         * The six design_ drawables take 2131165313 to 2131165318 without a break.
         */
        public static final int design_bottom_navigation_item_background=2131165313;
        public static final int design_fab_background=2131165314;
        public static final int design_ic_visibility=2131165315;
        public static final int design_ic_visibility_off=2131165316;
        public static final int design_password_eye=2131165317;
        public static final int design_snackbar_background=2131165318;

        /**
         * dialog_bg is 2131165321 and dialog_not_opened_confirm_bg is 2131165322. The latter
         * shares its stem with Layout.dialog_not_opened, but the two values are unrelated numbers
         * in different bands.
         */
        public static final int dialog_bg=2131165321;
        public static final int dialog_not_opened_confirm_bg=2131165322;

        /**
         * From express_btn_bg (2131165336) to guide_copy_msg (2131165341), the six drawables are
         * consecutive.
         */
        public static final int express_btn_bg=2131165336;
        public static final int express_check_select=2131165337;
        public static final int express_tak_bg=2131165338;
        public static final int green_4_bg=2131165339;
        public static final int ground_overlay=2131165340;
        public static final int guide_copy_msg=2131165341;

        /**
         * The mbase_ and mcard_ drawables run from 2131165385 to 2131165391. The pair
         * mcard_code_btn_false and mcard_code_true are adjacent at 2131165390 and 2131165391 even
         * though their names are not symmetric.
         */
        public static final int mbase_app_update_bg=2131165385;
        public static final int mbase_pay_bg=2131165386;
        public static final int mbase_pay_check_select=2131165387;
        public static final int mcard_btn_bg=2131165388;
        public static final int mcard_card_rest_bound_bg=2131165389;
        public static final int mcard_code_btn_false=2131165390;
        public static final int mcard_code_true=2131165391;

        /**
         * The four mmap_ drawables are 2131165419 through 2131165422.
         */
        public static final int mmap_msg_bg=2131165419;
        public static final int mmap_navigation_bg=2131165420;
        public static final int mmap_search_controls_bg=2131165421;
        public static final int mmap_search_controls_new_bg=2131165422;

        /**
         * The thirteen entries from navigation_empty_icon to notify_panel_notification_icon_bg
         * take 2131165428 to 2131165440, one value per line.
         */
        public static final int navigation_empty_icon=2131165428;
        public static final int notification_action_background=2131165429;
        public static final int notification_bg=2131165430;
        public static final int notification_bg_low=2131165431;
        public static final int notification_bg_low_normal=2131165432;
        public static final int notification_bg_low_pressed=2131165433;
        public static final int notification_bg_normal=2131165434;
        public static final int notification_bg_normal_pressed=2131165435;
        public static final int notification_icon_background=2131165436;
        public static final int notification_template_icon_bg=2131165437;
        public static final int notification_template_icon_low_bg=2131165438;
        public static final int notification_tile_bg=2131165439;
        public static final int notify_panel_notification_icon_bg=2131165440;

        public static final int pat_tag_bg=2131165447;
        /**
         * play_voice_left (2131165448) and play_voice_right (2131165449) are single Drawable ids.
         * The numbered frames play_voice_left_1 to play_voice_right_3 are separate Mipmap ids,
         * 2131427625 to 2131427630.
         */
        public static final int play_voice_left=2131165448;
        public static final int play_voice_right=2131165449;
        public static final int pop_option_pay_bg=2131165450;
        /**
         * progres_circle is 2131165457, seven above pop_option_pay_bg. It is followed by progress,
         * the two progress_indeterminte_layer entries and the purpose_tag pair, up to 2131165462.
         */
        public static final int progres_circle=2131165457;
        public static final int progress=2131165458;
        public static final int progress_indeterminte_layer=2131165459;
        public static final int progress_indeterminte_layer_refresh=2131165460;
        /**
         * purpose_tag_bg_select is 2131165461 and purpose_tag_bg_unselect is 2131165462, so the
         * selected form is one below the unselected form.
         */
        public static final int purpose_tag_bg_select=2131165461;
        public static final int purpose_tag_bg_unselect=2131165462;

        /**
         * The sound_ entries run from 2131165474 to 2131165483 with no break. sound_volume_1
         * through sound_volume_7 take 2131165477 to 2131165483, so sound_volume_1 + 3 equals
         * sound_volume_4 (2131165480). That arithmetic holds only while these seven lines stay
         * consecutive and in this order.
         */
        public static final int sound_cancel=2131165474;
        public static final int sound_proceed_bg=2131165475;
        public static final int sound_proceed_phone=2131165476;
        public static final int sound_volume_1=2131165477;
        public static final int sound_volume_2=2131165478;
        public static final int sound_volume_3=2131165479;
        public static final int sound_volume_4=2131165480;
        public static final int sound_volume_5=2131165481;
        public static final int sound_volume_6=2131165482;
        public static final int sound_volume_7=2131165483;

        /**
         * tab_circle_red is 2131165486 and stands alone between the sound_ block and the tooltip
         * frames.
         */
        public static final int tab_circle_red=2131165486;

        /**
         * The tooltip_frame pair is 2131165494 and 2131165495, dark one below light, like the
         * tooltip_background pair in Color.
         */
        public static final int tooltip_frame_dark=2131165494;
        public static final int tooltip_frame_light=2131165495;

        /**
         * video_selector, wheel_bg, wheel_val and white_btn take the final four Drawable values,
         * 2131165498 to 2131165501.
         */
        public static final int video_selector=2131165498;
        public static final int wheel_bg=2131165499;
        public static final int wheel_val=2131165500;
        /**
         * The largest Drawable value. Every Drawable id is at most 2131165501, below the smallest
         * Id value, 2131230733.
         */
        public static final int white_btn=2131165501;
    }
    /**
     * Values run from 2131427328 to 2131427699 and form the highest band in the file. Each
     * trailing comment writes the same number in hexadecimal. For example, 2131427328 is
     * 0x7f0b0000, and back at 2131427337 is 0x7f0b0009, nine higher in both forms. When a value is
     * edited, its trailing comment has to be edited to match, because the compiler reads only the
     * decimal literal.
     */
    public static final class Mipmap
    {

		/**
		 * add_data_press and add_data_unpress are the two lowest Mipmap values, 2131427328 and
		 * 2131427329. Their hexadecimal comments differ only in the last digit, 0 and 1.
		 */
		public static final int add_data_press=2131427328;//0x7f0b0000
        public static final int add_data_unpress=2131427329;//0x7f0b0001
        public static final int addr_add=2131427330;//0x7f0b0002
		/**
		 * app_warning (2131427331, 0x7f0b0003) is followed by arrows_right at 2131427335
		 * (0x7f0b0007). Values in this holder step by more than one in places too.
		 */
		public static final int app_warning=2131427331;//0x7f0b0003

        public static final int arrows_right=2131427335;//0x7f0b0007

        /**
         * back and back_close are adjacent at 2131427337 and 2131427338.
         */
        public static final int back=2131427337;//0x7f0b0009
        public static final int back_close=2131427338;//0x7f0b000a

        /**
         * base_loading_up_false is 2131427340 (0x7f0b000c) and base_loading_up_true is one higher
         * at 2131427341 (0x7f0b000d).
         */
        public static final int base_loading_up_false=2131427340;//0x7f0b000c
        public static final int base_loading_up_true=2131427341;//0x7f0b000d
        public static final int bg_portrait=2131427342;//0x7f0b000e
        public static final int btn_switch_camera=2131427343;//0x7f0b000f

        public static final int camera=2131427346;//0x7f0b0012

        /**
         * chat_keyboard and chat_more are 2131427349 and 2131427350. The chat_record and
         * chat_type_ images continue from 2131427352 to 2131427354.
         */
        public static final int chat_keyboard=2131427349;//0x7f0b0015
        public static final int chat_more=2131427350;//0x7f0b0016

        public static final int chat_record=2131427352;//0x7f0b0018
        public static final int chat_type_camera=2131427353;//0x7f0b0019
        public static final int chat_type_image=2131427354;//0x7f0b001a

        /**
         * The nine default_ images from default_banner_image to default_head_pat_woman run from
         * 2131427369 (0x7f0b0029) to 2131427377 (0x7f0b0031). Each head image is followed by its
         * _man and _woman variants. For example, default_head_doc is 2131427372,
         * default_head_doc_man 2131427373 and default_head_doc_woman 2131427374.
         */
        public static final int default_banner_image=2131427369;//0x7f0b0029
        public static final int default_dept_image=2131427370;//0x7f0b002a
        public static final int default_doc_circular=2131427371;//0x7f0b002b
        public static final int default_head_doc=2131427372;//0x7f0b002c
        public static final int default_head_doc_man=2131427373;//0x7f0b002d
        public static final int default_head_doc_woman=2131427374;//0x7f0b002e
        public static final int default_head_pat=2131427375;//0x7f0b002f
        public static final int default_head_pat_man=2131427376;//0x7f0b0030
        public static final int default_head_pat_woman=2131427377;//0x7f0b0031

        public static final int default_image=2131427379;//0x7f0b0033
        public static final int default_image_add=2131427380;//0x7f0b0034

        /**
         * del_idcard, del_press and del_unpress are consecutive from 2131427382. As with add_data,
         * press is one below unpress.
         */
        public static final int del_idcard=2131427382;//0x7f0b0036
        public static final int del_press=2131427383;//0x7f0b0037
        public static final int del_unpress=2131427384;//0x7f0b0038

        /**
         * dialog_failed and dialog_succeed are adjacent at 2131427386 and 2131427387.
         */
        public static final int dialog_failed=2131427386;//0x7f0b003a
        public static final int dialog_succeed=2131427387;//0x7f0b003b

        /**
         * express_card_a, express_card_b and express_card_c take 2131427419 to 2131427421.
         * express_check (2131427422) and express_uncheck (2131427423) follow, with check below
         * uncheck.
         */
        public static final int express_card_a=2131427419;//0x7f0b005b
        public static final int express_card_b=2131427420;//0x7f0b005c
        public static final int express_card_c=2131427421;//0x7f0b005d
        public static final int express_check=2131427422;//0x7f0b005e
        public static final int express_uncheck=2131427423;//0x7f0b005f

        /**
         * The four guide_ images run from 2131427426 (0x7f0b0062) to 2131427429 (0x7f0b0065).
         */
        public static final int guide_more=2131427426;//0x7f0b0062
        public static final int guide_next=2131427427;//0x7f0b0063
        public static final int guide_search=2131427428;//0x7f0b0064
        public static final int guide_zfb=2131427429;//0x7f0b0065

        /**
         * From ic_launcher here to loagding_empty, forty lines take the unbroken run 2131427458
         * (0x7f0b0082) to 2131427497 (0x7f0b00a9).
         */
        public static final int ic_launcher=2131427458;//0x7f0b0082
        public static final int ic_launcher_round=2131427459;//0x7f0b0083
        public static final int ic_novideo=2131427460;//0x7f0b0084
        public static final int icon_audio_close=2131427461;//0x7f0b0085
        /**
         * The three audio level images are consecutive: icon_audio_level_1 is 2131427462, so
         * icon_audio_level_3 is 2131427464. icon_audio_open follows at 2131427465.
         */
        public static final int icon_audio_level_1=2131427462;//0x7f0b0086
        public static final int icon_audio_level_2=2131427463;//0x7f0b0087
        public static final int icon_audio_level_3=2131427464;//0x7f0b0088
        public static final int icon_audio_open=2131427465;//0x7f0b0089
        public static final int icon_audio_status=2131427466;//0x7f0b008a
        public static final int icon_audio_status_close=2131427467;//0x7f0b008b
        public static final int icon_chats=2131427468;//0x7f0b008c
        public static final int icon_en=2131427469;//0x7f0b008d
        public static final int icon_geo=2131427470;//0x7f0b008e
        public static final int icon_hangup=2131427471;//0x7f0b008f
        /**
         * icon_head_he and icon_head_me are 2131427472 and 2131427473.
         */
        public static final int icon_head_he=2131427472;//0x7f0b0090
        public static final int icon_head_me=2131427473;//0x7f0b0091
        public static final int icon_screen_status=2131427474;//0x7f0b0092
        public static final int icon_st=2131427475;//0x7f0b0093
        public static final int icon_tag=2131427476;//0x7f0b0094
        public static final int icon_users=2131427477;//0x7f0b0095
        /**
         * The four icon_video_ entries run from 2131427478 to 2131427481. In text order, hide
         * comes before show, and status before status_close.
         */
        public static final int icon_video_hide=2131427478;//0x7f0b0096
        public static final int icon_video_show=2131427479;//0x7f0b0097
        public static final int icon_video_status=2131427480;//0x7f0b0098
        public static final int icon_video_status_close=2131427481;//0x7f0b0099
        /**
         * The image_ and images_select_camera entries take 2131427482 to 2131427487.
         * image_select_false (2131427484) and image_select_true (2131427486) are not adjacent,
         * because image_select_file sorts between them.
         */
        public static final int image_delete=2131427482;//0x7f0b009a
        public static final int image_select_default=2131427483;//0x7f0b009b
        public static final int image_select_false=2131427484;//0x7f0b009c
        public static final int image_select_file=2131427485;//0x7f0b009d
        public static final int image_select_true=2131427486;//0x7f0b009e
        public static final int images_select_camera=2131427487;//0x7f0b009f
        public static final int iv_card_id_back=2131427488;//0x7f0b00a0
        public static final int iv_card_id_positive=2131427489;//0x7f0b00a1
        public static final int launch=2131427490;//0x7f0b00a2
        /**
         * Mipmap.line1 is 2131427491, while Id also declares a line1 with the value 2131231438.
         * The two are different fields, and only the holder name selects between them.
         */
        public static final int line1=2131427491;//0x7f0b00a3
        public static final int loading_empty_express=2131427492;//0x7f0b00a4
        public static final int loading_empty_express_complete=2131427493;//0x7f0b00a5
        public static final int loading_failure=2131427494;//0x7f0b00a6
        public static final int loading_fixation=2131427495;//0x7f0b00a7
        public static final int loading_tailor=2131427496;//0x7f0b00a8
        public static final int loagding_empty=2131427497;//0x7f0b00a9

        /**
         * mailling_payment_bg (2131427499) begins a run that continues unbroken to mcard_cancel at
         * 2131427527.
         */
        public static final int mailling_payment_bg=2131427499;//0x7f0b00ab
        /**
         * The map_ images run from 2131427500 to 2131427512. The map_poi_ and map_trip_ names
         * share stems with Id fields ending in _rl, such as Id.map_poi_bank_rl at 2131231509.
         * Those Id values are different numbers in a different band, so a Mipmap id cannot be
         * turned into the matching Id id by any fixed offset.
         */
        public static final int map_addr_search=2131427500;//0x7f0b00ac
        public static final int map_addr_search_down=2131427501;//0x7f0b00ad
        public static final int map_me_location=2131427502;//0x7f0b00ae
        public static final int map_poi_bank=2131427503;//0x7f0b00af
        public static final int map_poi_dining=2131427504;//0x7f0b00b0
        public static final int map_poi_drug=2131427505;//0x7f0b00b1
        public static final int map_poi_hotel=2131427506;//0x7f0b00b2
        public static final int map_poi_jyz=2131427507;//0x7f0b00b3
        public static final int map_tag_b=2131427508;//0x7f0b00b4
        public static final int map_trip_big_car=2131427509;//0x7f0b00b5
        public static final int map_trip_bike=2131427510;//0x7f0b00b6
        public static final int map_trip_small_car=2131427511;//0x7f0b00b7
        public static final int map_trip_walk=2131427512;//0x7f0b00b8
        /**
         * The eleven mbase_ images take 2131427513 to 2131427523. The pay choices mbase_pay_check
         * and mbase_pay_uncheck are adjacent at 2131427515 and 2131427516, and the switch images
         * end with mbase_switch_pressed at 2131427522 and mbase_switch_unpressed at 2131427523.
         */
        public static final int mbase_back_white=2131427513;//0x7f0b00b9
        public static final int mbase_pay_alibaba=2131427514;//0x7f0b00ba
        public static final int mbase_pay_check=2131427515;//0x7f0b00bb
        public static final int mbase_pay_uncheck=2131427516;//0x7f0b00bc
        public static final int mbase_pay_wei=2131427517;//0x7f0b00bd
        public static final int mbase_pay_yibao=2131427518;//0x7f0b00be
        public static final int mbase_switch=2131427519;//0x7f0b00bf
        public static final int mbase_switch_frame=2131427520;//0x7f0b00c0
        public static final int mbase_switch_mask=2131427521;//0x7f0b00c1
        public static final int mbase_switch_pressed=2131427522;//0x7f0b00c2
        public static final int mbase_switch_unpressed=2131427523;//0x7f0b00c3
        /**
         * The four mcard_ images run from 2131427524 (0x7f0b00c4) to 2131427527 (0x7f0b00c7).
         */
        public static final int mcard_arrows_right=2131427524;//0x7f0b00c4
        public static final int mcard_arrows_right_h=2131427525;//0x7f0b00c5
        public static final int mcard_arrows_right_more=2131427526;//0x7f0b00c6
        public static final int mcard_cancel=2131427527;//0x7f0b00c7

        /**
         * mpat_edit_address is 2131427611 (0x7f0b011b), far above mcard_cancel, and
         * mroom_arrows_right follows at 2131427612.
         */
        public static final int mpat_edit_address=2131427611;//0x7f0b011b
        public static final int mroom_arrows_right=2131427612;//0x7f0b011c

        /**
         * The six numbered voice frames are consecutive from 2131427625 to 2131427630. The left
         * frames come first and the right frames second, each numbered 1 to 3. So
         * play_voice_right_1 is three above play_voice_left_1.
         */
        public static final int play_voice_left_1=2131427625;//0x7f0b0129
        public static final int play_voice_left_2=2131427626;//0x7f0b012a
        public static final int play_voice_left_3=2131427627;//0x7f0b012b
        public static final int play_voice_right_1=2131427628;//0x7f0b012c
        public static final int play_voice_right_2=2131427629;//0x7f0b012d
        public static final int play_voice_right_3=2131427630;//0x7f0b012e
        /**
         * These plus_ names repeat names in Color but hold Mipmap values. plus_agree, plus_refuse
         * and plus_undeal are 2131427631 to 2131427633 here, against 2131034230, 2131034232 and
         * 2131034235 in Color.
         */
        public static final int plus_agree=2131427631;//0x7f0b012f
        public static final int plus_refuse=2131427632;//0x7f0b0130
        public static final int plus_undeal=2131427633;//0x7f0b0131

        /**
         * progress_waiting_bg and push are 2131427640 and 2131427641.
         */
        public static final int progress_waiting_bg=2131427640;//0x7f0b0138
        public static final int push=2131427641;//0x7f0b0139

        /**
         * radio_off is 2131427644 and radio_on 2131427645, so the off state is one below the on
         * state.
         */
        public static final int radio_off=2131427644;//0x7f0b013c
        public static final int radio_on=2131427645;//0x7f0b013d

        /**
         * refresh_arrows and refresh_loading are adjacent at 2131427653 and 2131427654.
         */
        public static final int refresh_arrows=2131427653;//0x7f0b0145
        public static final int refresh_loading=2131427654;//0x7f0b0146

        public static final int succeed=2131427672;//0x7f0b0158

        public static final int video=2131427687;//0x7f0b0167

        /**
         * wx_circle and wx_friends are the two largest values in the file, 2131427698 (0x7f0b0172)
         * and 2131427699 (0x7f0b0173). Id holds wx_circle_tv and wx_friends_tv with the same stems
         * but values near 2131232452.
         */
        public static final int wx_circle=2131427698;//0x7f0b0172
        public static final int wx_friends=2131427699;//0x7f0b0173

    }
    /**
     * Values run from 2131361792 (abc_action_bar_title_item) to 2131362226 (view_progress) and
     * rise in declaration order. This band sits above every Id value and below every Mipmap value.
     * Runs of consecutive values are broken in many places. For example,
     * activity_mmine_plus_update_detail is 2131361860 and the next line, activity_my_apply_list,
     * is 2131361866.
     */
    public static final class Layout
    {
		/**
		 * These 27 abc_ layouts, down to abc_select_dialog_material, take the unbroken run
		 * 2131361792 to 2131361818.
		 */
		public static final int abc_action_bar_title_item=2131361792;
        public static final int abc_action_bar_up_container=2131361793;
        public static final int abc_action_bar_view_list_nav_layout=2131361794;
        public static final int abc_action_menu_item_layout=2131361795;
        public static final int abc_action_menu_layout=2131361796;
        public static final int abc_action_mode_bar=2131361797;
        public static final int abc_action_mode_close_item_material=2131361798;
        public static final int abc_activity_chooser_view=2131361799;
        public static final int abc_activity_chooser_view_list_item=2131361800;
        public static final int abc_alert_dialog_button_bar_material=2131361801;
        public static final int abc_alert_dialog_material=2131361802;
        public static final int abc_alert_dialog_title_material=2131361803;
        public static final int abc_dialog_title_material=2131361804;
        public static final int abc_expanded_menu_layout=2131361805;
        public static final int abc_list_menu_item_checkbox=2131361806;
        public static final int abc_list_menu_item_icon=2131361807;
        public static final int abc_list_menu_item_layout=2131361808;
        public static final int abc_list_menu_item_radio=2131361809;
        public static final int abc_popup_menu_header_item_layout=2131361810;
        public static final int abc_popup_menu_item_layout=2131361811;
        public static final int abc_screen_content_include=2131361812;
        public static final int abc_screen_simple=2131361813;
        public static final int abc_screen_simple_overlay_action_mode=2131361814;
        public static final int abc_screen_toolbar=2131361815;
        public static final int abc_search_dropdown_item_icons_2line=2131361816;
        public static final int abc_search_view=2131361817;
        public static final int abc_select_dialog_material=2131361818;

        /**
         * The activity_ layouts are spaced irregularly. activity_apply_details is 2131361823,
         * activity_case_apply 2131361827 and activity_copy_apply 2131361832.
         */
        public static final int activity_apply_details=2131361823;

        public static final int activity_case_apply=2131361827;

        public static final int activity_copy_apply=2131361832;
        public static final int activity_crop=2131361833;

        /**
         * The five activity_express_ layouts from activity_express to activity_express_addrs are
         * consecutive, 2131361836 to 2131361840.
         */
        public static final int activity_express=2131361836;
        public static final int activity_express_addr=2131361837;
        public static final int activity_express_addr_create=2131361838;
        public static final int activity_express_addr_option=2131361839;
        public static final int activity_express_addrs=2131361840;

        public static final int activity_image_select=2131361843;
        /**
         * The four activity_mmine_ layouts are consecutive from 2131361857 to 2131361860.
         */
        public static final int activity_mmine_pay_record=2131361857;
        public static final int activity_mmine_plus_apply=2131361858;
        public static final int activity_mmine_plus_detail=2131361859;
        public static final int activity_mmine_plus_update_detail=2131361860;
        public static final int activity_my_apply_list=2131361866;
        public static final int activity_order_details=2131361868;

        public static final int activity_portrait=2131361873;

        /**
         * activity_preview through activity_records take 2131361878 to 2131361881.
         */
        public static final int activity_preview=2131361878;
        public static final int activity_record_detail=2131361879;
        public static final int activity_record_history=2131361880;
        public static final int activity_records=2131361881;

        /**
         * From activity_submit_successfully (2131361886) to activity_video_in (2131361891), each
         * line is one above the last. Because activity_video_action_5 sorts right after
         * activity_video_action, the two are adjacent at 2131361888 and 2131361889.
         */
        public static final int activity_submit_successfully=2131361886;
        public static final int activity_user_data=2131361887;
        public static final int activity_video_action=2131361888;
        public static final int activity_video_action_5=2131361889;
        public static final int activity_video_hint=2131361890;
        public static final int activity_video_in=2131361891;
        /**
         * The fourteen design_ layouts run without a break from 2131361893 to 2131361906.
         */
        public static final int design_bottom_navigation_item=2131361893;
        public static final int design_bottom_sheet_dialog=2131361894;
        public static final int design_layout_snackbar=2131361895;
        public static final int design_layout_snackbar_include=2131361896;
        public static final int design_layout_tab_icon=2131361897;
        public static final int design_layout_tab_text=2131361898;
        public static final int design_menu_item_action_area=2131361899;
        public static final int design_navigation_item=2131361900;
        public static final int design_navigation_item_header=2131361901;
        public static final int design_navigation_item_separator=2131361902;
        public static final int design_navigation_item_subheader=2131361903;
        public static final int design_navigation_menu=2131361904;
        public static final int design_navigation_menu_item=2131361905;
        public static final int design_text_input_password_icon=2131361906;
        /**
         * dialog_not_opened (2131361911) starts a run through fragment_video2 (2131361916).
         */
        public static final int dialog_not_opened=2131361911;
        public static final int footer_loading_small=2131361912;
        /**
         * fragment_chats, fragment_users, fragment_video and fragment_video2 are 2131361913 to
         * 2131361916. The fs_*_fragment entries in Id share these stems, but their values are
         * unrelated.
         */
        public static final int fragment_chats=2131361913;
        public static final int fragment_users=2131361914;
        public static final int fragment_video=2131361915;
        public static final int fragment_video2=2131361916;

        /**
         * The item_ layouts are not contiguous as a group. The item_card block takes 2131361987 to
         * 2131361991, and the next item_ layout shown, item_copy_content, is 2131362002.
         */
        public static final int item_birth_year=2131361987;
        public static final int item_card=2131361988;
        public static final int item_card_bound=2131361989;
        public static final int item_card_bound_rest=2131361990;
        public static final int item_card_bounds=2131361991;

        public static final int item_copy_content=2131362002;

        /**
         * item_express, item_express_addr, item_express_addr_option and item_file_image take
         * 2131362011 to 2131362014.
         */
        public static final int item_express=2131362011;
        public static final int item_express_addr=2131362012;
        public static final int item_express_addr_option=2131362013;
        public static final int item_file_image=2131362014;

        public static final int item_health_item=2131362017;
        public static final int item_health_record=2131362018;

        public static final int item_image=2131362024;

        public static final int item_my_apply=2131362027;

        public static final int item_option_time=2131362030;

        public static final int item_pay_record=2131362033;

        public static final int item_plus_remark=2131362034;

        public static final int item_purpose=2131362041;

        public static final int item_record_head=2131362044;

        public static final int item_refresh_chat=2131362045;
        public static final int item_refresh_header=2131362046;

        /**
         * The four list_item_ layouts are consecutive from 2131362053 to 2131362056, with the chat
         * left and right layouts first.
         */
        public static final int list_item_chat_left=2131362053;
        public static final int list_item_chat_right=2131362054;
        public static final int list_item_user=2131362055;
        public static final int list_item_video=2131362056;

        /**
         * From macrd_activity_card_buond here through mcard_popup_option_card, 34 lines take the
         * unbroken run 2131362065 to 2131362098, blank line included. Names beginning macrd_ and
         * mbses_ sort by their own letters, so they fall where text order puts them, not beside
         * similarly spelled entries.
         */
        public static final int macrd_activity_card_buond=2131362065;
        public static final int macrd_activity_card_update=2131362066;
        public static final int mbase_action_bar=2131362067;
        public static final int mbase_activity_app_update=2131362068;
        public static final int mbase_activity_capture=2131362069;
        public static final int mbase_activity_code=2131362070;
        public static final int mbase_activity_pay=2131362071;
        public static final int mbase_activity_pay_medical=2131362072;
        public static final int mbase_activity_webview=2131362073;
        public static final int mbase_dialog_complete=2131362074;
        public static final int mbase_dialog_hint=2131362075;
        public static final int mbase_dialog_waiting=2131362076;

        public static final int mbase_empty_layout=2131362077;
        public static final int mbase_item_birth_year=2131362078;
        public static final int mbase_item_keyboard=2131362079;
        public static final int mbase_item_option_condition=2131362080;
        public static final int mbase_popup_addr=2131362081;
        public static final int mbase_popupview_option_photo=2131362082;
        public static final int mbase_view_images_layout=2131362083;
        public static final int mbase_view_list=2131362084;
        public static final int mbase_view_list_more=2131362085;
        public static final int mbase_view_list_swipe=2131362086;
        public static final int mbase_view_rc=2131362087;
        public static final int mbase_view_rc_swipe=2131362088;
        public static final int mbase_view_sound_state=2131362089;
        public static final int mbses_item_image_add=2131362090;
        public static final int mcard_activity_bound_room=2131362091;
        public static final int mcard_activity_card_add=2131362092;
        public static final int mcard_activity_card_bound_rest=2131362093;
        public static final int mcard_activity_card_details=2131362094;
        public static final int mcard_popup_card_type=2131362095;
        public static final int mcard_popup_card_unbound=2131362096;
        public static final int mcard_popup_modify_pat=2131362097;
        public static final int mcard_popup_option_card=2131362098;

        /**
         * merge_pat_ill_edit and merge_pat_option (2131362157 and 2131362158) are followed by the
         * seven mmap_ layouts up to 2131362165.
         */
        public static final int merge_pat_ill_edit=2131362157;
        public static final int merge_pat_option=2131362158;
        public static final int mmap_activity=2131362159;
        public static final int mmap_activity_addr_option_map=2131362160;
        public static final int mmap_activity_poi=2131362161;
        public static final int mmap_activity_search_address=2131362162;
        public static final int mmap_item_address_option=2131362163;
        public static final int mmap_item_option_addr=2131362164;
        public static final int mmap_popup_navigation_app=2131362165;

        /**
         * The fifteen notification_ layouts run from 2131362175 to 2131362189 without a break.
         */
        public static final int notification_action=2131362175;
        public static final int notification_action_tombstone=2131362176;
        public static final int notification_media_action=2131362177;
        public static final int notification_media_cancel_action=2131362178;
        public static final int notification_template_big_media=2131362179;
        public static final int notification_template_big_media_custom=2131362180;
        public static final int notification_template_big_media_narrow=2131362181;
        public static final int notification_template_big_media_narrow_custom=2131362182;
        public static final int notification_template_custom_big=2131362183;
        public static final int notification_template_icon_group=2131362184;
        public static final int notification_template_lines_media=2131362185;
        public static final int notification_template_media=2131362186;
        public static final int notification_template_media_custom=2131362187;
        public static final int notification_template_part_chronometer=2131362188;
        public static final int notification_template_part_time=2131362189;

        /**
         * pager_image (2131362193), plus_item (2131362199), popup_option_pay (2131362203) and
         * popup_view_list (2131362206) are spaced apart, with no shared step.
         */
        public static final int pager_image=2131362193;

        public static final int plus_item=2131362199;

        public static final int popup_option_pay=2131362203;

        public static final int popup_view_list=2131362206;

        /**
         * pupop_share (2131362209) starts a run of consecutive values through
         * t3room_toolbar_portrait at 2131362215.
         */
        public static final int pupop_share=2131362209;
        public static final int select_dialog_item_material=2131362210;
        public static final int select_dialog_multichoice_material=2131362211;
        public static final int select_dialog_singlechoice_material=2131362212;
        public static final int select_video=2131362213;
        public static final int support_simple_spinner_dropdown_item=2131362214;
        /**
         * t3room_toolbar_portrait and t3video_view are adjacent at 2131362215 and 2131362216,
         * because their names sort next to each other.
         */
        public static final int t3room_toolbar_portrait=2131362215;

        public static final int t3video_view=2131362216;

        /**
         * tooltip is 2131362219 and update_version_dialog 2131362221, two apart.
         */
        public static final int tooltip=2131362219;
        public static final int update_version_dialog=2131362221;

        public static final int view_doc_tag=2131362222;
        public static final int view_images_layout=2131362223;

        /**
         * view_progress, at 2131362226, is the largest Layout value. Every Layout id is still
         * below the smallest Mipmap id, 2131427328.
         */
        public static final int view_pat_data=2131362225;
        public static final int view_progress=2131362226;

    }
    
    /**
     * The widest band in the file, from 2131230733 (action0) to 2131232453 (wx_friends_tv). Values
     * rise almost everywhere in declaration order, but not at lmages_view, so a value cannot be
     * found by its position. The same int type covers entries whose names read like view names
     * (ending in _tv, _iv, _ll) and entries named as single words, such as always, never and fill.
     * Nothing in the type separates them.
     */
    public static final class Id
    {
        /**
         * The 23 entries from action0 to actions are consecutive, 2131230733 to 2131230755.
         * activity_chooser_view_content follows at 2131230757.
         */
        public static final int action0=2131230733;
        public static final int action_back=2131230734;
        public static final int action_bar=2131230735;
        public static final int action_bar_activity_content=2131230736;
        public static final int action_bar_container=2131230737;
        public static final int action_bar_root=2131230738;
        public static final int action_bar_spinner=2131230739;
        public static final int action_bar_subtitle=2131230740;
        public static final int action_bar_title=2131230741;
        public static final int action_container=2131230742;
        public static final int action_context_bar=2131230743;
        public static final int action_divider=2131230744;
        public static final int action_image=2131230745;
        public static final int action_menu_divider=2131230746;
        public static final int action_menu_presenter=2131230747;
        public static final int action_mode_bar=2131230748;
        public static final int action_mode_bar_stub=2131230749;
        public static final int action_mode_close_button=2131230750;
        public static final int action_option=2131230751;
        public static final int action_text=2131230752;
        public static final int action_title=2131230753;
        public static final int actionbar=2131230754;
        public static final int actions=2131230755;
        public static final int activity_chooser_view_content=2131230757;
        /**
         * add is 2131230761, and the addr_ entries continue one by one to addres_lv at 2131230769.
         */
        public static final int add=2131230761;
        public static final int addr_add_ll=2131230762;
        public static final int addr_city_tv=2131230763;
        public static final int addr_option_iv=2131230764;
        public static final int addr_option_tv=2131230765;

        public static final int addr_search_ll=2131230766;
        public static final int addr_title_rl=2131230767;
        public static final int addr_tv=2131230768;
        public static final int addres_lv=2131230769;
        public static final int adr_option_cancel_tv=2131230773;
        public static final int adr_option_confirm_tv=2131230774;
        /**
         * alertTitle, always, arrow_iv, arrow_right_iv, async, audio_tb and auto are spaced
         * irregularly, from 2131230776 up to 2131230807.
         */
        public static final int alertTitle=2131230776;
        public static final int always=2131230780;
        public static final int arrow_iv=2131230787;
        public static final int arrow_right_iv=2131230788;
        public static final int async=2131230805;
        public static final int audio_tb=2131230806;
        public static final int auto=2131230807;
        public static final int background_img=2131230810;
        public static final int baidu_tv=2131230812;
        /**
         * bar_left_tv, bar_right_tv and bar_title_tv are consecutive, 2131230816 to 2131230818.
         */
        public static final int bar_left_tv=2131230816;
        public static final int bar_right_tv=2131230817;
        public static final int bar_title_tv=2131230818;
        /**
         * beginning, blocking, bottom and bottom_rl are 2131230821, 2131230823, 2131230824 and
         * 2131230825.
         */
        public static final int beginning=2131230821;
        public static final int blocking=2131230823;
        public static final int bottom=2131230824;
        public static final int bottom_rl=2131230825;

        /**
         * btnSend sorts before btn_all_tv because an uppercase S has a lower character code than
         * the underscore. Here the values rise in the same order, 2131230827 then 2131230828.
         */
        public static final int btnSend=2131230827;
        public static final int btn_all_tv=2131230828;
        public static final int btn_left_tv=2131230829;
        public static final int btn_right_tv=2131230830;
        public static final int btn_select_video=2131230831;
        public static final int btn_tvs_rl=2131230832;
        public static final int buttonPanel=2131230834;

        /**
         * camera_tv through card_bound_tv are consecutive, 2131230842 to 2131230846. The card_
         * entries below skip values.
         */
        public static final int camera_tv=2131230842;
        public static final int cancel_action=2131230843;
        public static final int cancel_iv=2131230844;
        public static final int cancel_tv=2131230845;
        public static final int card_bound_tv=2131230846;

        public static final int card_head_text_tv=2131230850;
        public static final int card_id_ll=2131230851;

        public static final int card_ll=2131230854;

        public static final int card_next_tv=2131230857;
        public static final int card_number_et=2131230858;
        public static final int card_number_tv=2131230859;

        public static final int card_phone_tv=2131230861;

        public static final int card_rl=2131230867;

        public static final int card_type_ll=2131230870;
        public static final int card_type_tv=2131230871;

        /**
         * cbUser is 2131230884 and center 2131230888.
         */
        public static final int cbUser=2131230884;
        public static final int center=2131230888;

        public static final int chage_head_rl=2131230891;

        /**
         * The chat_ view ids are spread from chat_et at 2131230897 to chat_type_iv at 2131230919.
         * They line up by name, not by screen position.
         */
        public static final int chat_et=2131230897;

        public static final int chat_layout=2131230901;
        public static final int chat_more_iv=2131230902;

        public static final int chat_msg_tv=2131230904;

        public static final int chat_progressbar=2131230907;
        public static final int chat_record_tv=2131230908;
        /**
         * chat_send_art_tv, chat_send_camera_tv and chat_send_iamge_tv take 2131230909 to
         * 2131230911.
         */
        public static final int chat_send_art_tv=2131230909;
        public static final int chat_send_camera_tv=2131230910;
        public static final int chat_send_iamge_tv=2131230911;

        public static final int chat_send_report_tv=2131230913;
        public static final int chat_send_tv=2131230914;

        public static final int chat_type_iv=2131230919;

        public static final int chats_tb=2131230922;

        public static final int checkbox=2131230946;
        public static final int children_tv=2131230947;

        public static final int chronometer=2131230951;

        public static final int code_context_tv=2131230954;

        public static final int code_iv=2131230957;

        public static final int code_name_tv=2131230960;

        public static final int code_view=2131230963;
        public static final int collapseActionView=2131230964;

        /**
         * container, content, contentPanel and content_ll are consecutive from 2131231033 to
         * 2131231036. contentPanel sorts before content_ll because an uppercase P has a lower
         * character code than the underscore.
         */
        public static final int container=2131231033;
        public static final int content=2131231034;
        public static final int contentPanel=2131231035;
        public static final int content_ll=2131231036;

        public static final int coordinator=2131231041;

        public static final int count_tv=2131231047;
        public static final int create_time_tv=2131231048;
        public static final int custom=2131231049;
        public static final int customPanel=2131231050;

        public static final int data_doc_info_tv=2131231053;

        public static final int date_tv=2131231055;

        /**
         * decode, decode_failed and decode_succeeded are adjacent, 2131231056 to 2131231058.
         * decor_content_parent and default_activity_button continue the run to 2131231060.
         */
        public static final int decode=2131231056;
        public static final int decode_failed=2131231057;
        public static final int decode_succeeded=2131231058;
        public static final int decor_content_parent=2131231059;
        public static final int default_activity_button=2131231060;

        public static final int del_record_btn=2131231062;

        public static final int dept_tv=2131231075;

        public static final int design_bottom_sheet=2131231078;

        /**
         * design_menu_item_action_area, its _stub, design_menu_item_text and
         * design_navigation_view are consecutive, 2131231079 to 2131231082.
         * Layout.design_menu_item_action_area has the same name but the value 2131361899.
         */
        public static final int design_menu_item_action_area=2131231079;
        public static final int design_menu_item_action_area_stub=2131231080;
        public static final int design_menu_item_text=2131231081;
        public static final int design_navigation_view=2131231082;

        /**
         * The five dialog_ entries run from 2131231084 to 2131231088, and disableHome follows at
         * 2131231089.
         */
        public static final int dialog_back_tv=2131231084;
        public static final int dialog_msg_tv=2131231085;
        public static final int dialog_number_tv=2131231086;
        public static final int dialog_state_iv=2131231087;
        public static final int dialog_state_tv=2131231088;
        public static final int disableHome=2131231089;

        /**
         * The doc_ entries are widely spaced, from doc_hospital_tv at 2131231118 to doc_work_tv at
         * 2131231154.
         */
        public static final int doc_hospital_tv=2131231118;

        public static final int doc_info_rl=2131231120;

        public static final int doc_iv=2131231122;

        public static final int doc_name_tv=2131231127;

        public static final int doc_office_tv=2131231129;

        public static final int doc_work_tv=2131231154;

        /**
         * The drug_ entries run from drug_express_price_tv at 2131231156 to drug_psd_tv at
         * 2131231160.
         */
        public static final int drug_express_price_tv=2131231156;

        public static final int drug_number_tv=2131231158;
        public static final int drug_psd_rl=2131231159;
        public static final int drug_psd_tv=2131231160;

        public static final int edit_ll=2131231168;
        public static final int edit_query=2131231169;

        public static final int empty_tv=2131231172;
        public static final int end=2131231173;
        public static final int end_padder=2131231174;

        public static final int etHosNum=2131231186;

        public static final int etRemarksText=2131231188;
        public static final int etSend=2131231189;

        public static final int expand_activities_button=2131231201;

        public static final int expanded_menu=2131231203;

        /**
         * The eight express_ entries are consecutive, 2131231207 to 2131231214.
         */
        public static final int express_btn_ll=2131231207;
        public static final int express_complete_tv=2131231208;
        public static final int express_hint_tv=2131231209;
        public static final int express_logistics_tv=2131231210;
        public static final int express_name_tv=2131231211;
        public static final int express_number_rl=2131231212;
        public static final int express_number_tv=2131231213;
        public static final int express_serice_tv=2131231214;

        /**
         * file_name_tv and file_size_tv are 2131231215 and 2131231216, and fill follows at
         * 2131231217.
         */
        public static final int file_name_tv=2131231215;
        public static final int file_size_tv=2131231216;
        public static final int fill=2131231217;

        public static final int fixed=2131231220;

        public static final int foot_load=2131231224;

        public static final int footer_rl=2131231226;
        public static final int forever=2131231227;
        public static final int friends_tv=2131231228;
        /**
         * fs_chats_fragment through fs_video_fragment2 take 2131231229 to 2131231233. gaode_tv,
         * ghost_view and gl_view continue the run to 2131231236.
         */
        public static final int fs_chats_fragment=2131231229;
        public static final int fs_toolbar_fragment=2131231230;
        public static final int fs_users_fragment=2131231231;
        public static final int fs_video_fragment=2131231232;
        public static final int fs_video_fragment2=2131231233;
        public static final int gaode_tv=2131231234;
        public static final int ghost_view=2131231235;
        public static final int gl_view=2131231236;

        public static final int guide_copy_tv=2131231251;
        public static final int guide_open_tv=2131231252;

        public static final int headicon_iv=2131231255;

        public static final int hint_tv=2131231261;

        /**
         * The history_ entries are spread from 2131231262 to 2131231274. history_family_ll and
         * history_family_tv are the only adjacent pair in the group.
         */
        public static final int history_allergic_ll=2131231262;

        public static final int history_allergic_text_tv=2131231263;

        public static final int history_allergic_tv=2131231264;
        public static final int history_family_ll=2131231265;
        public static final int history_family_tv=2131231266;

        public static final int history_ill_ll=2131231269;

        public static final int history_ill_tv=2131231271;

        public static final int history_past_ll=2131231273;

        public static final int history_past_tv=2131231274;
        public static final int home=2131231275;
        public static final int homeAsUp=2131231276;

        public static final int hos_card_bound_tv=2131231282;
        public static final int hos_card_id_tv=2131231283;

        public static final int hos_name_tv=2131231294;

        public static final int ib_switch_camera=2131231313;
        public static final int icon=2131231314;
        public static final int icon_group=2131231315;

        /**
         * The eighteen id_ entries run unbroken from 2131231318 to 2131231335, and ifRoom follows
         * at 2131231336.
         */
        public static final int id_inroomtimer=2131231318;
        public static final int id_liverecord_title=2131231319;
        public static final int id_lvrec_list=2131231320;
        public static final int id_main_layout=2131231321;
        public static final int id_roomid=2131231322;
        public static final int id_select_video=2131231323;
        public static final int id_t3roomtoolbar=2131231324;
        public static final int id_upcontents=2131231325;
        public static final int id_user_audio=2131231326;
        public static final int id_user_audio_level=2131231327;
        public static final int id_user_name=2131231328;
        public static final int id_user_screen=2131231329;
        public static final int id_user_video=2131231330;
        public static final int id_userlist_item=2131231331;
        public static final int id_users_list=2131231332;
        public static final int id_users_num=2131231333;
        public static final int id_users_title=2131231334;
        public static final int id_videos_list=2131231335;
        public static final int ifRoom=2131231336;

        /**
         * image, image_add_iv, image_fl and image_gv are 2131231339 to 2131231342. image_msg_tv,
         * image_vp and img_progress continue from 2131231344.
         */
        public static final int image=2131231339;
        public static final int image_add_iv=2131231340;
        public static final int image_fl=2131231341;
        public static final int image_gv=2131231342;

        public static final int image_msg_tv=2131231344;
        public static final int image_vp=2131231345;
        public static final int img_progress=2131231346;

        public static final int info=2131231349;

        public static final int input_text_rl=2131231356;
        public static final int italic=2131231357;

        public static final int item_file_iv=2131231369;
        public static final int item_file_select_iv=2131231370;

        /**
         * item_image_iv, item_image_select_iv and item_image_tv are consecutive from 2131231375.
         */
        public static final int item_image_iv=2131231375;
        public static final int item_image_select_iv=2131231376;
        public static final int item_image_tv=2131231377;

        public static final int item_touch_helper_previous_elevation=2131231417;

        /**
         * The six iv entries from iv to ivPositive take 2131231421 to 2131231426.
         */
        public static final int iv=2131231421;
        public static final int ivBack=2131231422;
        public static final int ivDelBack=2131231423;
        public static final int ivDelPositive=2131231424;
        public static final int ivHead=2131231425;
        public static final int ivPositive=2131231426;

        public static final int largeLabel=2131231432;

        public static final int leave_tb=2131231434;
        public static final int left=2131231435;

        /**
         * Id.line1 is 2131231438. The Mipmap holder has a field with the same name and the value
         * 2131427491, so the holder decides which one a reference gets.
         */
        public static final int line1=2131231438;
        public static final int line3=2131231439;

        public static final int line_space_view=2131231445;

        public static final int line_view=2131231447;
        public static final int linearLayout=2131231448;
        public static final int listMode=2131231449;
        public static final int list_item=2131231450;

        /**
         * llEndDate, llFail, llMailing and llOrder are consecutive, 2131231454 to 2131231457.
         */
        public static final int llEndDate=2131231454;
        public static final int llFail=2131231455;
        public static final int llMailing=2131231456;
        public static final int llOrder=2131231457;

        public static final int llReceiving=2131231459;
        public static final int llReceivingnformation=2131231460;

        public static final int llSend=2131231462;

        public static final int llStartDate=2131231463;

        public static final int ll_info=2131231465;

        public static final int location_area_tv=2131231470;

        /**
         * lmages_view is 2131231468 but is declared after location_area_tv at 2131231470. Here,
         * and only here among the visible neighbours, declaration order and value order disagree.
         * Finding an id by its place in this list gives a wrong answer at this point.
         */
        public static final int lmages_view=2131231468;
        public static final int lv=2131231485;
        public static final int lvChat=2131231486;
        public static final int ly_myinfo_changeaddress=2131231487;
        public static final int ly_myinfo_changeaddress_child=2131231488;

        /**
         * map_layout through map_navigation_tv take 2131231504 to 2131231508. The map_poi_*_rl
         * entries continue unbroken to map_poi_jyz_rl at 2131231513.
         */
        public static final int map_layout=2131231504;
        public static final int map_me_location_iv=2131231505;
        public static final int map_msg_rl=2131231506;
        public static final int map_msg_tv=2131231507;
        public static final int map_navigation_tv=2131231508;

        public static final int map_poi_bank_rl=2131231509;
        public static final int map_poi_dining_rl=2131231510;
        public static final int map_poi_drug_rl=2131231511;
        public static final int map_poi_hotel_rl=2131231512;

        public static final int map_poi_jyz_rl=2131231513;
        public static final int map_tag_iv=2131231514;
        public static final int map_tag_top_iv=2131231515;

        /**
         * The four map_trip_*_rl entries are consecutive, 2131231516 to 2131231519, followed by
         * map_view and masked.
         */
        public static final int map_trip_big_car_rl=2131231516;
        public static final int map_trip_bike_rl=2131231517;
        public static final int map_trip_small_car_rl=2131231518;
        public static final int map_trip_walk_rl=2131231519;
        public static final int map_view=2131231520;
        public static final int masked=2131231521;

        public static final int max_editext_layout=2131231523;

        public static final int media_actions=2131231630;

        public static final int message=2131231645;
        public static final int middle=2131231646;
        public static final int mini=2131231647;
        public static final int modify_phone_ll=2131231648;

        public static final int more_ll=2131231652;
        public static final int msg_tv=2131231659;
        public static final int multiply=2131231660;

        public static final int name_tv=2131231667;
        public static final int navigation_header_container=2131231668;

        public static final int never=2131231670;

        public static final int none=2131231678;
        public static final int normal=2131231679;
        public static final int notification_background=2131231680;
        public static final int notification_main_column=2131231681;
        public static final int notification_main_column_container=2131231682;

        public static final int oneself_tv=2131231706;

        public static final int opend_confirm_tv=2131231708;
        public static final int opend_msg_tv=2131231709;

        public static final int option_cancel_tv=2131231718;
        public static final int option_card_tv=2131231719;

        public static final int option_self_tv=2131231731;

        public static final int order_cancel_apply_tv=2131231736;

        public static final int order_date_tv=2131231751;

        public static final int order_fail_tv=2131231754;

        public static final int order_hosname_tv=2131231758;

        public static final int order_money_tv=2131231760;

        public static final int order_pat_name_tv=2131231764;

        public static final int order_state_tv=2131231786;

        public static final int order_type_again_tv=2131231790;

        public static final int order_type_pay_tv=2131231794;
        public static final int order_type_rl=2131231795;

        public static final int other_tv=2131231803;

        public static final int parallax=2131231810;
        public static final int parentPanel=2131231812;
        public static final int parent_matrix=2131231813;
        public static final int parent_tv=2131231814;

        /**
         * The pat_ ids are spread from pat_IDCard_info_ll at 2131231817 to pat_tag_tv at
         * 2131231891, with many values between them left unassigned in this holder. Neighbouring
         * pat_ names must not be assumed to hold neighbouring values.
         */
        public static final int pat_IDCard_info_ll=2131231817;

        public static final int pat_age_line=2131231819;
        public static final int pat_age_lt=2131231820;
        public static final int pat_age_tv=2131231821;

        public static final int pat_card_add_tv=2131231824;
        public static final int pat_card_id_tv=2131231825;
        public static final int pat_card_number_tv=2131231826;

        public static final int pat_code_et=2131231829;

        public static final int pat_cut_tv=2131231832;

        public static final int pat_data_tv=2131231834;

        public static final int pat_genter_tv=2131231837;

        public static final int pat_id_tv=2131231842;

        public static final int pat_idcard_et=2131231843;

        public static final int pat_ill_et=2131231845;

        public static final int pat_ill_tv=2131231848;

        public static final int pat_info_et=2131231850;

        public static final int pat_me_tv=2131231859;

        public static final int pat_name_et=2131231862;
        public static final int pat_name_tv=2131231864;

        public static final int pat_nickname_tv=2131231865;

        public static final int pat_num_tv=2131231866;

        public static final int pat_number_tv=2131231873;

        public static final int pat_phone_et=2131231877;

        public static final int pat_phone_tv=2131231878;

        public static final int pat_pic_iv=2131231879;

        public static final int pat_sex_lt=2131231884;

        public static final int pat_sex_old_address_tv=2131231886;

        public static final int pat_sex_tv=2131231888;
        public static final int pat_status_tv=2131231890;
        public static final int pat_tag_tv=2131231891;

        public static final int pay_hint_tv=2131231897;

        public static final int pay_time_tv=2131231905;
        public static final int pay_tv=2131231906;
        public static final int pay_type_tv=2131231907;
        public static final int pay_wait_seconds_tv=2131231908;
        /**
         * The three payment choices come in rb/rl pairs, with each rb value one below its rl
         * value. pay_wx_rb is 2131231909 and pay_wx_rl 2131231910, the yb pair is 2131231911 and
         * 2131231912, and the zfb pair is 2131231913 and 2131231914.
         */
        public static final int pay_wx_rb=2131231909;
        public static final int pay_wx_rl=2131231910;
        public static final int pay_yb_rb=2131231911;
        public static final int pay_yb_rl=2131231912;
        public static final int pay_zfb_rb=2131231913;
        public static final int pay_zfb_rl=2131231914;

        public static final int phone_text_tv=2131231919;

        public static final int photo_tv=2131231925;
        public static final int pin=2131231928;

        public static final int plus_atate_text_tv=2131231929;

        public static final int plus_detail_top_view=2131231930;

        public static final int plus_remark_tv=2131231932;

        public static final int plus_state_iv=2131231934;
        public static final int plus_state_tv=2131231935;
        public static final int poi_type_ll=2131231936;

        public static final int popup_modify_view=2131231937;

        public static final int preview_choose_iv=2131231970;

        /**
         * preview_choose_tv through preview_tv take 2131231971 to 2131231974.
         */
        public static final int preview_choose_tv=2131231971;
        public static final int preview_delete_complete_tv=2131231972;
        public static final int preview_iv=2131231973;
        public static final int preview_tv=2131231974;

        /**
         * The four progress_ entries are consecutive, 2131231983 to 2131231986.
         */
        public static final int progress_circular=2131231983;
        public static final int progress_horizontal=2131231984;
        public static final int progress_il=2131231985;
        public static final int progress_loading_loading=2131231986;

        public static final int pv=2131232015;

        public static final int qrcode_view=2131232016;
        public static final int quit=2131232018;

        public static final int radio=2131232019;
        public static final int rc=2131232020;

        public static final int rclCopyContent=2131232022;
        public static final int rclPurpose=2131232023;

        /**
         * The six record_ entries run unbroken from 2131232027 to 2131232032.
         */
        public static final int record_add_btn=2131232027;
        public static final int record_context_et=2131232028;
        public static final int record_context_tv=2131232029;
        public static final int record_data_tv=2131232030;
        public static final int record_del_ll=2131232031;
        public static final int record_item_iv=2131232032;

        /**
         * refresh_arrows_iv and refresh_hint_tv are 2131232035 and 2131232036. refresh_msg_tv,
         * refresh_progressbar and refresh_time_tv take 2131232038 to 2131232040.
         */
        public static final int refresh_arrows_iv=2131232035;
        public static final int refresh_hint_tv=2131232036;

        public static final int refresh_msg_tv=2131232038;
        public static final int refresh_progressbar=2131232039;
        public static final int refresh_time_tv=2131232040;

        public static final int relative_tv=2131232054;
        public static final int remark_lt=2131232055;

        public static final int restart_preview=2131232065;

        public static final int right=2131232067;
        public static final int right_icon=2131232068;
        public static final int right_side=2131232069;
        public static final int rl=2131232070;

        public static final int rlMyApplication=2131232071;

        public static final int round_view=2131232076;
        public static final int rv=2131232077;
        public static final int save_image_matrix=2131232078;
        public static final int save_non_transition_alpha=2131232079;
        public static final int save_scale_type=2131232080;
        public static final int screen=2131232081;

        public static final int scrollIndicatorDown=2131232083;
        public static final int scrollIndicatorUp=2131232084;

        public static final int scrollView=2131232085;
        public static final int scroll_view=2131232086;
        public static final int scrollable=2131232087;

        /**
         * The search_ entries run from search_badge at 2131232089 to search_src_text at
         * 2131232099, one per line. search_city_tv sorts into the middle at 2131232092, and
         * search_voice_btn stands apart at 2131232101.
         */
        public static final int search_badge=2131232089;
        public static final int search_bar=2131232090;
        public static final int search_button=2131232091;

        public static final int search_city_tv=2131232092;

        public static final int search_close_btn=2131232093;

        public static final int search_ed=2131232094;
        public static final int search_edit_frame=2131232095;
        public static final int search_go_btn=2131232096;
        public static final int search_mag_icon=2131232097;
        public static final int search_plate=2131232098;
        public static final int search_src_text=2131232099;

        public static final int search_voice_btn=2131232101;

        public static final int select_dialog_listview=2131232104;

        public static final int select_view=2131232106;

        public static final int set_default_address_iv=2131232141;
        public static final int share_cnacel_tv=2131232142;

        public static final int share_view=2131232144;

        /**
         * shortcut is 2131232147, and showCustom, showHome and showTitle follow at 2131232148 to
         * 2131232150.
         */
        public static final int shortcut=2131232147;
        public static final int showCustom=2131232148;
        public static final int showHome=2131232149;
        public static final int showTitle=2131232150;

        public static final int smallLabel=2131232152;
        public static final int snackbar_action=2131232153;
        public static final int snackbar_text=2131232154;
        /**
         * sound_cancel_ll, sound_proceed_ll, sound_volume_iv, space_view, spacer, split_action_bar
         * and spouse_tv are consecutive, 2131232156 to 2131232162.
         */
        public static final int sound_cancel_ll=2131232156;
        public static final int sound_proceed_ll=2131232157;
        public static final int sound_volume_iv=2131232158;
        public static final int space_view=2131232159;
        public static final int spacer=2131232160;
        public static final int split_action_bar=2131232161;
        public static final int spouse_tv=2131232162;

        /**
         * sr is 2131232165, and src_atop, src_in and src_over follow at 2131232166 to 2131232168.
         */
        public static final int sr=2131232165;
        public static final int src_atop=2131232166;
        public static final int src_in=2131232167;
        public static final int src_over=2131232168;
        public static final int start=2131232169;
        public static final int state_tv=2131232174;
        public static final int status_bar_latest_event_content=2131232175;
        public static final int submenuarrow=2131232176;
        public static final int submit_area=2131232177;

        public static final int surface_view=2131232183;
        public static final int surfaceview=2131232184;
        public static final int swipe_refresh=2131232185;
        public static final int t3_videoview=2131232186;
        public static final int tabMode=2131232187;

        /**
         * tag_status is 2131232224 and tag_userId 2131232226, far above tabMode at 2131232187.
         */
        public static final int tag_status=2131232224;

        public static final int tag_userId=2131232226;

        public static final int take_addr_tv=2131232227;

        public static final int take_name_tv=2131232228;

        public static final int temp=2131232230;
        public static final int tempValue=2131232231;

        public static final int tenx_tv=2131232232;
        public static final int text=2131232233;
        public static final int text2=2131232234;
        public static final int textSpacerNoButtons=2131232235;
        public static final int textSpacerNoTitle=2131232236;
        public static final int textView=2131232237;

        public static final int text_input_password_toggle=2131232244;

        public static final int text_layout=2131232245;
        public static final int textinput_counter=2131232246;
        public static final int textinput_error=2131232247;
        public static final int time=2131232249;

        public static final int time_cancel_tv=2131232250;

        public static final int time_title_tv=2131232255;
        public static final int time_tv=2131232256;
        public static final int title=2131232257;
        public static final int titleDividerNoCustom=2131232258;

        public static final int title_template=2131232261;
        public static final int title_tv=2131232262;

        public static final int top=2131232267;
        public static final int topPanel=2131232268;

        public static final int touch_outside=2131232275;

        /**
         * The five transition_ entries are consecutive, 2131232276 to 2131232280.
         */
        public static final int transition_current_scene=2131232276;
        public static final int transition_layout_save=2131232277;
        public static final int transition_position=2131232278;
        public static final int transition_scene_layoutid_cache=2131232279;
        public static final int transition_transform=2131232280;

        /**
         * The tv-prefixed entries run from tvAddress at 2131232284 to tvWindow at 2131232330.
         * Their names order them, and steps between neighbours vary.
         */
        public static final int tvAddress=2131232284;

        public static final int tvApplyType=2131232286;
        public static final int tvCardId=2131232287;
        public static final int tvCareful=2131232288;
        public static final int tvContactumber=2131232289;
        public static final int tvCopyContent=2131232290;

        public static final int tvCopyFee=2131232291;

        public static final int tvCopyPurpose=2131232292;

        public static final int tvEndDate=2131232296;
        public static final int tvExpress=2131232297;
        public static final int tvExpressFee=2131232298;
        public static final int tvFail=2131232299;
        public static final int tvHosName=2131232300;

        public static final int tvHosNumber=2131232301;

        public static final int tvLogisticsCompany=2131232303;
        public static final int tvMessage=2131232304;
        public static final int tvName=2131232305;

        public static final int tvNameddressee=2131232306;

        public static final int tvNewAddree=2131232307;

        public static final int tvNext=2131232308;
        public static final int tvPayment=2131232309;
        public static final int tvPhone=2131232310;
        public static final int tvPhoneNumber=2131232311;

        public static final int tvPurpose=2131232312;

        public static final int tvReceiptName=2131232313;

        public static final int tvReceivingAddress=2131232314;

        public static final int tvRemarksCount=2131232316;
        public static final int tvSeeData=2131232318;
        public static final int tvStartDate=2131232320;
        public static final int tvState=2131232321;

        public static final int tvTime=2131232323;
        public static final int tvTotalFee=2131232325;

        public static final int tvUploadBank=2131232326;
        public static final int tvUploadPositive=2131232327;

        public static final int tvUserName=2131232329;
        public static final int tvWindow=2131232330;

        public static final int tv_video_info=2131232346;

        public static final int txt_custom_content=2131232350;
        /**
         * type_1_tv, type_2_tv, type_3_tv and type_cancel_tv are consecutive at 2131232351 to
         * 2131232354, so type_1_tv + 2 equals type_3_tv. type_name_tv jumps to 2131232357.
         */
        public static final int type_1_tv=2131232351;
        public static final int type_2_tv=2131232352;
        public static final int type_3_tv=2131232353;
        public static final int type_cancel_tv=2131232354;

        public static final int type_name_tv=2131232357;

        public static final int uniform=2131232360;
        public static final int up=2131232362;

        /**
         * The six update_ entries are consecutive, 2131232363 to 2131232368.
         */
        public static final int update_address_tv=2131232363;
        public static final int update_msg_tv=2131232364;
        public static final int update_other_tv=2131232365;
        public static final int update_pb=2131232366;
        public static final int update_progress_tv=2131232367;
        public static final int update_versions_tv=2131232368;
        public static final int useLogo=2131232370;
        /**
         * user_addr_delete_tv through user_addr_update_tv take 2131232371 to 2131232375, and
         * user_commit_tv follows at 2131232376.
         */
        public static final int user_addr_delete_tv=2131232371;
        public static final int user_addr_details_et=2131232372;
        public static final int user_addr_option_tv=2131232373;
        public static final int user_addr_tv=2131232374;
        public static final int user_addr_update_tv=2131232375;
        public static final int user_commit_tv=2131232376;

        public static final int user_head_iv=2131232378;
        public static final int user_name_et=2131232381;

        public static final int user_name_tv=2131232382;

        public static final int user_phone_et=2131232385;
        public static final int user_phone_tv=2131232386;

        public static final int username_txt=2131232393;

        public static final int users_tb=2131232394;

        /**
         * version_confirm_tv, version_info_tv and version_msg_tv are 2131232398 to 2131232400.
         */
        public static final int version_confirm_tv=2131232398;
        public static final int version_info_tv=2131232399;
        public static final int version_msg_tv=2131232400;

        public static final int video_bg=2131232402;

        public static final int video_tb=2131232410;
        public static final int video_up=2131232411;
        /**
         * video_view1, video_view2 and video_view3 are consecutive at 2131232412 to 2131232414. So
         * the n-th view is video_view1 + (n - 1) only while these three lines keep their order.
         */
        public static final int video_view1=2131232412;
        public static final int video_view2=2131232413;
        public static final int video_view3=2131232414;
        public static final int view=2131232415;

        public static final int view_doc_rl=2131232416;

        public static final int view_hide_tools=2131232417;

        public static final int view_offset_helper=2131232418;

        public static final int view_pager=2131232420;
        public static final int view_pager_indicator=2131232421;
        public static final int view_rv=2131232422;
        public static final int view_sl=2131232423;
        public static final int visible=2131232424;

        /**
         * The four web_ entries run unbroken from 2131232441 to 2131232444.
         */
        public static final int web_msg_tv=2131232441;
        public static final int web_title_ll=2131232442;
        public static final int web_title_tv=2131232443;
        public static final int web_view=2131232444;

        public static final int withText=2131232446;
        public static final int wrap_content=2131232448;
        /**
         * wv_address_area, wv_address_city and wv_address_province take 2131232449 to 2131232451,
         * in text order rather than by the size of the area.
         */
        public static final int wv_address_area=2131232449;
        public static final int wv_address_city=2131232450;
        public static final int wv_address_province=2131232451;
        /**
         * wx_circle_tv and wx_friends_tv are the two largest Id values, 2131232452 and 2131232453.
         * Both are still below the smallest Layout value, 2131361792.
         */
        public static final int wx_circle_tv=2131232452;
        public static final int wx_friends_tv=2131232453;
		
    }
}
