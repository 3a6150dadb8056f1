/*
 * Declares a class that cannot be instantiated and holds only static int constants, one per
 * drawable name; the values rise down the list from 2131230727 to 2131231310, with gaps, and no
 * value is repeated.
 */
package com.android.OpenMtaSDK;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated from outside. Each member is a static field, so callers use the class name directly
 * and never hold an instance.
 */
public final class R$drawable {
    /**
     * Each field is a static final int set from a literal, which makes it a compile-time constant.
     * The Java compiler copies the number into every class that references it. If a value here
     * changes, classes already compiled against the old value keep using the old number until they
     * are recompiled.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_material_anim = 2131230731;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_material_anim = 2131230737;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    public static final int abc_cab_background_internal_bg = 2131230742;
    public static final int abc_cab_background_top_material = 2131230743;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
    public static final int abc_control_background_material = 2131230745;
    public static final int abc_dialog_material_background = 2131230746;
    public static final int abc_edit_text_material = 2131230747;
    public static final int abc_ic_ab_back_material = 2131230748;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
    public static final int abc_ic_clear_material = 2131230750;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    public static final int abc_ic_go_search_api_material = 2131230752;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_overflow_material = 2131230755;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
    public static final int abc_ic_search_api_material = 2131230759;
    public static final int abc_ic_voice_search_api_material = 2131230760;
    public static final int abc_item_background_holo_dark = 2131230761;
    public static final int abc_item_background_holo_light = 2131230762;
    public static final int abc_list_divider_material = 2131230763;
    public static final int abc_list_divider_mtrl_alpha = 2131230764;
    public static final int abc_list_focused_holo = 2131230765;
    public static final int abc_list_longpressed_holo = 2131230766;
    public static final int abc_list_pressed_holo_dark = 2131230767;
    public static final int abc_list_pressed_holo_light = 2131230768;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230769;
    public static final int abc_list_selector_background_transition_holo_light = 2131230770;
    public static final int abc_list_selector_disabled_holo_dark = 2131230771;
    public static final int abc_list_selector_disabled_holo_light = 2131230772;
    public static final int abc_list_selector_holo_dark = 2131230773;
    public static final int abc_list_selector_holo_light = 2131230774;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230775;
    public static final int abc_popup_background_mtrl_mult = 2131230776;
    public static final int abc_ratingbar_indicator_material = 2131230777;
    public static final int abc_ratingbar_material = 2131230778;
    public static final int abc_ratingbar_small_material = 2131230779;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230780;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230784;
    public static final int abc_seekbar_thumb_material = 2131230785;
    public static final int abc_seekbar_tick_mark_material = 2131230786;
    public static final int abc_seekbar_track_material = 2131230787;
    public static final int abc_spinner_mtrl_am_alpha = 2131230788;
    public static final int abc_spinner_textfield_background_material = 2131230789;
    public static final int abc_star_black_48dp = 2131230790;
    public static final int abc_star_half_black_48dp = 2131230791;
    public static final int abc_switch_thumb_material = 2131230792;
    public static final int abc_switch_track_mtrl_alpha = 2131230793;
    public static final int abc_tab_indicator_material = 2131230794;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
    public static final int abc_text_cursor_material = 2131230796;
    public static final int abc_text_select_handle_left_mtrl = 2131230797;
    public static final int abc_text_select_handle_middle_mtrl = 2131230798;
    public static final int abc_text_select_handle_right_mtrl = 2131230799;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230800;
    public static final int abc_textfield_default_mtrl_alpha = 2131230801;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;
    public static final int abc_textfield_search_material = 2131230804;
    public static final int abc_vector_test = 2131230805;
    public static final int avd_hide_password = 2131230806;
    public static final int avd_show_password = 2131230807;
    public static final int blue_button_background = 2131230808;
    public static final int btn_checkbox_checked_mtrl = 2131230809;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230810;
    public static final int btn_checkbox_unchecked_mtrl = 2131230811;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230812;
    public static final int btn_radio_off_mtrl = 2131230813;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230814;
    public static final int btn_radio_on_mtrl = 2131230815;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230816;
    /**
     * Light and night variants are separate constants with adjacent values, for example 2131230817
     * and 2131230818 for the bottom pair. Nothing in this class links a pair or chooses between
     * them, so choosing a variant falls to the code that reads these fields.
     */
    public static final int button_dialogx_ios_bottom_light = 2131230817;
    public static final int button_dialogx_ios_bottom_night = 2131230818;
    public static final int button_dialogx_ios_center_light = 2131230819;
    public static final int button_dialogx_ios_center_night = 2131230820;
    public static final int button_dialogx_ios_circle = 2131230821;
    public static final int button_dialogx_ios_circle_night = 2131230822;
    public static final int button_dialogx_ios_left_light = 2131230823;
    public static final int button_dialogx_ios_left_night = 2131230824;
    public static final int button_dialogx_ios_light = 2131230825;
    public static final int button_dialogx_ios_night = 2131230826;
    public static final int button_dialogx_ios_right_light = 2131230827;
    public static final int button_dialogx_ios_right_night = 2131230828;
    public static final int button_dialogx_ios_top_light = 2131230829;
    public static final int button_dialogx_ios_top_night = 2131230830;
    public static final int button_dialogx_kongzue_menu_light = 2131230831;
    public static final int button_dialogx_kongzue_menu_night = 2131230832;
    public static final int button_dialogx_kongzue_night = 2131230833;
    public static final int button_dialogx_kongzue_ok_light = 2131230834;
    public static final int button_dialogx_kongzue_other_light = 2131230835;
    public static final int button_dialogx_material_light = 2131230836;
    public static final int button_dialogx_material_night = 2131230837;
    public static final int button_dialogx_material_you_light = 2131230838;
    public static final int button_dialogx_material_you_night = 2131230839;
    public static final int button_dialogx_miui_blue = 2131230840;
    public static final int button_dialogx_miui_blue_night = 2131230841;
    public static final int button_dialogx_miui_bottom_light = 2131230842;
    public static final int button_dialogx_miui_bottom_night = 2131230843;
    public static final int button_dialogx_miui_center_light = 2131230844;
    public static final int button_dialogx_miui_center_night = 2131230845;
    public static final int button_dialogx_miui_gray = 2131230846;
    public static final int button_dialogx_miui_gray_night = 2131230847;
    public static final int button_dialogx_miui_light = 2131230848;
    public static final int button_dialogx_miui_night = 2131230849;
    public static final int button_dialogx_miui_top_light = 2131230850;
    public static final int button_dialogx_miui_top_night = 2131230851;
    /**
     * The values skip here from 2131230851 to 2131230854. This shows that neighbouring names are
     * not guaranteed to differ by one. Code must look each value up by name rather than derive it
     * from another constant by adding or subtracting.
     */
    public static final int design_fab_background = 2131230854;
    public static final int design_ic_visibility = 2131230855;
    public static final int design_ic_visibility_off = 2131230856;
    public static final int design_password_eye = 2131230857;
    public static final int design_snackbar_background = 2131230858;
    public static final int dialog_background = 2131230859;
    public static final int editbox_dialogx_ios_dark = 2131230860;
    public static final int editbox_dialogx_ios_light = 2131230861;
    public static final int editbox_dialogx_kongzue_light = 2131230862;
    public static final int editbox_dialogx_kongzue_night = 2131230863;
    public static final int editbox_dialogx_miui_light = 2131230864;
    public static final int editbox_dialogx_miui_night = 2131230865;
    public static final int error_center_x = 2131230866;
    public static final int error_circle = 2131230867;
    /**
     * There is another gap here: the previous value is 2131230867 and this one is 2131230893, a
     * jump of 26. Any loop that walks a numeric range between two of these constants would hit
     * numbers that no field in this class declares.
     */
    public static final int gray_button_background = 2131230893;
    public static final int ic_clock_black_24dp = 2131230894;
    public static final int ic_keyboard_black_24dp = 2131230895;
    /**
     * The values jump from 2131230895 to 2131230899. Three numbers in between belong to no field
     * here.
     */
    public static final int ic_mtrl_checked_circle = 2131230899;
    public static final int ic_mtrl_chip_checked_black = 2131230900;
    public static final int ic_mtrl_chip_checked_circle = 2131230901;
    public static final int ic_mtrl_chip_close_circle = 2131230902;
    /**
     * There is a single-number gap here, from 2131230902 to 2131230904.
     */
    public static final int lanuch_bg = 2131230904;
    public static final int material_cursor_drawable = 2131230905;
    public static final int material_ic_calendar_black_24dp = 2131230906;
    public static final int material_ic_clear_black_24dp = 2131230907;
    public static final int material_ic_edit_black_24dp = 2131230908;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131230909;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131230910;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131230911;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131230912;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131230913;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131230914;
    public static final int mtrl_dialog_background = 2131230915;
    public static final int mtrl_dropdown_arrow = 2131230916;
    public static final int mtrl_ic_arrow_drop_down = 2131230917;
    public static final int mtrl_ic_arrow_drop_up = 2131230918;
    public static final int mtrl_ic_cancel = 2131230919;
    public static final int mtrl_ic_error = 2131230920;
    /**
     * The values skip from 2131230920 to 2131230922. This is one more reason not to treat position
     * in the list as an offset.
     */
    public static final int mtrl_popupmenu_background = 2131230922;
    public static final int mtrl_popupmenu_background_dark = 2131230923;
    public static final int mtrl_tabs_default_indicator = 2131230924;
    public static final int navigation_empty_icon = 2131230925;
    public static final int notification_action_background = 2131230926;
    public static final int notification_bg = 2131230927;
    public static final int notification_bg_low = 2131230928;
    public static final int notification_bg_low_normal = 2131230929;
    public static final int notification_bg_low_pressed = 2131230930;
    public static final int notification_bg_normal = 2131230931;
    public static final int notification_bg_normal_pressed = 2131230932;
    public static final int notification_icon_background = 2131230933;
    public static final int notification_template_icon_bg = 2131230934;
    public static final int notification_template_icon_low_bg = 2131230935;
    public static final int notification_tile_bg = 2131230936;
    public static final int notify_panel_notification_icon_bg = 2131230937;
    /**
     * This is the largest gap so far, from 2131230937 to 2131231018, a jump of 81. After it, the
     * values run one apart through 2131231108.
     */
    public static final int rect_dialogx_defalut_edittxt_cursor = 2131231018;
    public static final int rect_dialogx_ios_bottom_light = 2131231019;
    public static final int rect_dialogx_ios_bottom_night = 2131231020;
    public static final int rect_dialogx_ios_circle_light = 2131231021;
    public static final int rect_dialogx_ios_circle_light_press = 2131231022;
    public static final int rect_dialogx_ios_circle_night = 2131231023;
    public static final int rect_dialogx_ios_circle_night_press = 2131231024;
    public static final int rect_dialogx_ios_left_light = 2131231025;
    public static final int rect_dialogx_ios_left_night = 2131231026;
    public static final int rect_dialogx_ios_light = 2131231027;
    public static final int rect_dialogx_ios_menu_split_divider = 2131231028;
    public static final int rect_dialogx_ios_menu_split_divider_night = 2131231029;
    public static final int rect_dialogx_ios_night = 2131231030;
    public static final int rect_dialogx_ios_popnotification_bkg = 2131231031;
    public static final int rect_dialogx_ios_poptip_bkg = 2131231032;
    public static final int rect_dialogx_ios_poptip_bkg_night = 2131231033;
    public static final int rect_dialogx_ios_right_light = 2131231034;
    public static final int rect_dialogx_ios_right_night = 2131231035;
    public static final int rect_dialogx_ios_top_light = 2131231036;
    public static final int rect_dialogx_ios_top_night = 2131231037;
    /**
     * The focus, normal and night-normal edit-box entries are three distinct constants with
     * consecutive values. Each is a plain int, so nothing here enforces which state pairs with
     * which.
     */
    public static final int rect_dialogx_kongzue_editbox_focus = 2131231038;
    public static final int rect_dialogx_kongzue_editbox_normal = 2131231039;
    public static final int rect_dialogx_kongzue_editbox_normal_night = 2131231040;
    public static final int rect_dialogx_kongzue_poptip_bkg = 2131231041;
    public static final int rect_dialogx_kongzue_poptip_bkg_night = 2131231042;
    public static final int rect_dialogx_low_api_material_button_press = 2131231043;
    public static final int rect_dialogx_low_api_material_button_press_night = 2131231044;
    public static final int rect_dialogx_low_api_material_you_button_press = 2131231045;
    public static final int rect_dialogx_low_api_material_you_button_press_night = 2131231046;
    public static final int rect_dialogx_material_bkg_light = 2131231047;
    public static final int rect_dialogx_material_bkg_night = 2131231048;
    public static final int rect_dialogx_material_bottom_bkg_light = 2131231049;
    public static final int rect_dialogx_material_bottom_bkg_night = 2131231050;
    public static final int rect_dialogx_material_button_light_forword = 2131231051;
    public static final int rect_dialogx_material_button_night_forword = 2131231052;
    public static final int rect_dialogx_material_dialogtap = 2131231053;
    public static final int rect_dialogx_material_dialogtap_night = 2131231054;
    public static final int rect_dialogx_material_menu_split_divider = 2131231055;
    public static final int rect_dialogx_material_menu_split_divider_night = 2131231056;
    public static final int rect_dialogx_material_popnotification_bkg = 2131231057;
    public static final int rect_dialogx_material_popnotification_bkg_night = 2131231058;
    public static final int rect_dialogx_material_poptip_bkg = 2131231059;
    public static final int rect_dialogx_material_poptip_bkg_night = 2131231060;
    public static final int rect_dialogx_material_wait_bkg = 2131231061;
    public static final int rect_dialogx_material_you_bkg_light = 2131231062;
    public static final int rect_dialogx_material_you_bkg_night = 2131231063;
    public static final int rect_dialogx_material_you_bottom_bkg_light = 2131231064;
    public static final int rect_dialogx_material_you_bottom_bkg_night = 2131231065;
    public static final int rect_dialogx_material_you_button_light_forword = 2131231066;
    public static final int rect_dialogx_material_you_button_night_forword = 2131231067;
    public static final int rect_dialogx_material_you_dialogtap = 2131231068;
    public static final int rect_dialogx_material_you_dialogtap_night = 2131231069;
    public static final int rect_dialogx_material_you_popmenu_bkg = 2131231070;
    public static final int rect_dialogx_material_you_popmenu_bkg_night = 2131231071;
    public static final int rect_dialogx_material_you_popnotification_bkg = 2131231072;
    public static final int rect_dialogx_material_you_popnotification_bkg_night = 2131231073;
    public static final int rect_dialogx_material_you_poptip_bkg = 2131231074;
    public static final int rect_dialogx_material_you_poptip_bkg_night = 2131231075;
    /**
     * The light and night background entries follow the same adjacent-pair pattern as the button
     * entries above.
     */
    public static final int rect_dialogx_miui_bkg_light = 2131231076;
    public static final int rect_dialogx_miui_bkg_night = 2131231077;
    public static final int rect_dialogx_miui_button_blue_normal = 2131231078;
    public static final int rect_dialogx_miui_button_blue_normal_night = 2131231079;
    public static final int rect_dialogx_miui_button_blue_press = 2131231080;
    public static final int rect_dialogx_miui_button_blue_press_night = 2131231081;
    public static final int rect_dialogx_miui_button_bottom_gray_press = 2131231082;
    public static final int rect_dialogx_miui_button_bottom_gray_press_night = 2131231083;
    public static final int rect_dialogx_miui_button_gray_normal = 2131231084;
    public static final int rect_dialogx_miui_button_gray_normal_night = 2131231085;
    public static final int rect_dialogx_miui_button_gray_press = 2131231086;
    public static final int rect_dialogx_miui_button_gray_press_night = 2131231087;
    public static final int rect_dialogx_miui_button_light = 2131231088;
    public static final int rect_dialogx_miui_button_light_forword = 2131231089;
    public static final int rect_dialogx_miui_button_light_press = 2131231090;
    public static final int rect_dialogx_miui_button_night = 2131231091;
    public static final int rect_dialogx_miui_button_night_forword = 2131231092;
    public static final int rect_dialogx_miui_button_night_press = 2131231093;
    public static final int rect_dialogx_miui_button_top_gray_press = 2131231094;
    public static final int rect_dialogx_miui_button_top_gray_press_night = 2131231095;
    public static final int rect_dialogx_miui_button_top_light = 2131231096;
    public static final int rect_dialogx_miui_editbox_focus = 2131231097;
    public static final int rect_dialogx_miui_editbox_focus_night = 2131231098;
    public static final int rect_dialogx_miui_editbox_normal = 2131231099;
    public static final int rect_dialogx_miui_editbox_normal_night = 2131231100;
    public static final int rect_dialogx_miui_popmenu_bkg = 2131231101;
    public static final int rect_dialogx_miui_popmenu_bkg_night = 2131231102;
    public static final int rect_dialogx_miui_popnotification_bkg = 2131231103;
    public static final int rect_dialogx_miui_popnotification_bkg_night = 2131231104;
    public static final int red_button_background = 2131231105;
    public static final int rv_item_selector = 2131231106;
    public static final int scrollbar_dialogx_vertical = 2131231107;
    public static final int scrollbar_dialogx_vertical_dark = 2131231108;
    /**
     * The values jump from 2131231108 to 2131231132, a gap of 24. The next two fields are
     * consecutive.
     */
    public static final int success_bow = 2131231132;
    public static final int success_circle = 2131231133;
    /**
     * The values skip from 2131231133 to 2131231167, a gap of 34. The three fields from here run
     * consecutively to 2131231169.
     */
    public static final int test_custom_background = 2131231167;
    public static final int tooltip_frame_dark = 2131231168;
    public static final int tooltip_frame_light = 2131231169;
    /**
     * The values jump from 2131231169 to 2131231210, a gap of 41. From here to the end of the
     * list, each value is one more than the last.
     */
    public static final int utils_toast_bg = 2131231210;
    public static final int warning_circle = 2131231211;
    public static final int warning_sigh = 2131231212;
    public static final int xdialogx_img_button_alert = 2131231213;
    public static final int xdialogx_img_button_big_poptip = 2131231214;
    public static final int xdialogx_img_button_error = 2131231215;
    public static final int xdialogx_img_button_inputdialog = 2131231216;
    public static final int xdialogx_img_button_messagedialog = 2131231217;
    public static final int xdialogx_img_button_progressing = 2131231218;
    public static final int xdialogx_img_button_right = 2131231219;
    public static final int xdialogx_img_button_selectdialog = 2131231220;
    public static final int xdialogx_img_button_simple_poptip = 2131231221;
    public static final int xdialogx_img_button_waiting = 2131231222;
    public static final int xdialogx_img_button_warning = 2131231223;
    public static final int xdialogx_img_dialog_add = 2131231224;
    public static final int xdialogx_img_dialog_album = 2131231225;
    public static final int xdialogx_img_dialog_comment = 2131231226;
    public static final int xdialogx_img_dialog_delete = 2131231227;
    public static final int xdialogx_img_dialog_dislike = 2131231228;
    public static final int xdialogx_img_dialog_download = 2131231229;
    public static final int xdialogx_img_dialog_edit = 2131231230;
    public static final int xdialogx_img_dialog_favorite = 2131231231;
    public static final int xdialogx_img_dialog_good = 2131231232;
    public static final int xdialogx_img_dialog_link = 2131231233;
    public static final int xdialogx_img_dialog_recommend = 2131231234;
    public static final int xdialogx_img_dialog_share = 2131231235;
    public static final int xdialogx_img_dialog_view = 2131231236;
    public static final int xdialogx_img_drawable_down = 2131231237;
    public static final int xdialogx_img_mail_line_white = 2131231238;
    /**
     * The entries from here on use several name prefixes. The values still continue one apart from
     * the entries before them, so a prefix gives no separate numeric range to rely on.
     */
    public static final int xmat_permission_add = 2131231239;
    public static final int xmat_shape_corner_white_bg = 2131231240;
    public static final int xmta_bg_radar_begin_clicked = 2131231241;
    public static final int xmta_btn_color_primary = 2131231242;
    public static final int xmta_btn_white_sel = 2131231243;
    public static final int xmta_fb_btn_nomal = 2131231244;
    public static final int xmta_fb_ic_arrow = 2131231245;
    public static final int xmta_fb_item_selector = 2131231246;
    public static final int xmta_fb_multi_line = 2131231247;
    public static final int xmta_fb_news_green = 2131231248;
    public static final int xmta_fb_news_kf = 2131231249;
    public static final int xmta_fb_news_notice = 2131231250;
    public static final int xmta_fb_news_user = 2131231251;
    public static final int xmta_fb_news_white = 2131231252;
    public static final int xmta_fb_one_line = 2131231253;
    public static final int xmta_gdt_icon_logo = 2131231254;
    public static final int xmta_gplus_search_args = 2131231255;
    public static final int xmta_gplus_search_bg = 2131231256;
    public static final int xmta_ignore_frame = 2131231257;
    public static final int xmta_list_blockbg_bottom = 2131231258;
    public static final int xmta_list_blockbg_bottom_pressed = 2131231259;
    public static final int xmta_list_blockbg_bottom_selector = 2131231260;
    public static final int xmta_list_blockbg_middle = 2131231261;
    public static final int xmta_list_blockbg_middle_pressed = 2131231262;
    public static final int xmta_list_blockbg_middle_selector = 2131231263;
    public static final int xmta_list_blockbg_normal = 2131231264;
    public static final int xmta_list_blockbg_normal_pressed = 2131231265;
    public static final int xmta_list_blockbg_single_selector = 2131231266;
    public static final int xmta_list_blockbg_top = 2131231267;
    public static final int xmta_list_blockbg_top_pressed = 2131231268;
    public static final int xmta_list_blockbg_top_selector = 2131231269;
    public static final int xmta_list_line = 2131231270;
    public static final int xmta_nc_oncrash_error_image = 2131231271;
    public static final int xmta_radio_small_btn_sel = 2131231272;
    public static final int xmta_ss_clear_normal = 2131231273;
    public static final int xmta_ss_clear_pressed = 2131231274;
    public static final int xmta_ss_clear_selector = 2131231275;
    public static final int xmta_toast_bg = 2131231276;
    public static final int xmta_version_limit_inform_image = 2131231277;
    /**
     * Entries in this prefix group take consecutive values from 2131231278 to 2131231293. The
     * ordering is numeric only; nothing in the code groups them.
     */
    public static final int xpay_pay_bg_button_pay = 2131231278;
    public static final int xpay_pay_bg_vip_group = 2131231279;
    public static final int xpay_pay_bg_vip_group_press = 2131231280;
    public static final int xpay_pay_bg_white2gray = 2131231281;
    public static final int xpay_pay_btn_red_sel = 2131231282;
    public static final int xpay_pay_dash_line_normal = 2131231283;
    public static final int xpay_pay_dash_line_press = 2131231284;
    public static final int xpay_pay_ic_checked = 2131231285;
    public static final int xpay_pay_ic_fukuang = 2131231286;
    public static final int xpay_pay_ic_phone = 2131231287;
    public static final int xpay_pay_ic_unchecked = 2131231288;
    public static final int xpay_pay_ic_voice = 2131231289;
    public static final int xpay_pay_ic_weixin = 2131231290;
    public static final int xpay_pay_ic_zhifubao = 2131231291;
    public static final int xpay_pay_icon_vip = 2131231292;
    public static final int xpay_pay_redpkg_head = 2131231293;
    /**
     * Entries in this prefix group run consecutively from 2131231294 to the last field.
     */
    public static final int xuser_account_icon_exit = 2131231294;
    public static final int xuser_account_icon_help = 2131231295;
    public static final int xuser_account_icon_logout = 2131231296;
    public static final int xuser_account_icon_password = 2131231297;
    public static final int xuser_account_icon_user = 2131231298;
    public static final int xuser_arrow = 2131231299;
    public static final int xuser_btn_corner_normal = 2131231300;
    public static final int xuser_btn_corner_press = 2131231301;
    public static final int xuser_btn_kuang = 2131231302;
    public static final int xuser_btn_normal = 2131231303;
    public static final int xuser_btn_press = 2131231304;
    public static final int xuser_dialog_corner_bg = 2131231305;
    public static final int xuser_et_bg = 2131231306;
    public static final int xuser_icon_right = 2131231307;
    public static final int xuser_icon_user = 2131231308;
    public static final int xuser_my_btn = 2131231309;
    /**
     * This is the highest value in the class. All values are positive and fit in an int. The
     * largest, 2131231310, is 16252337 below Integer.MAX_VALUE (2147483647), so no field here
     * overflows.
     */
    public static final int xuser_my_btn_corner = 2131231310;

    /**
     * The private constructor stops code outside the class from creating an instance. Because no
     * method in the class calls it, no instance is ever made.
     */
    private R$drawable() {
    }
}
