package com.zaltetro;

/** Central registry of all resources and IDs referenced in the app */
public final class R {
    private R() {
        // Static access only
    }

    public static final class array {
        public static int boat_category = 0x7f030001;
        public static int degree_acquired = 0x7f030004;
        public static int powersports_category = 0x7f030009;
        public static int rv_category = 0x7f03000a;
        public static int states = 0x7f03000b;
        public static int test_accounts = 0x7f03000c;
        public static int vehicle_condition = 0x7f03000d;
        public static int vehicle_type = 0x7f03000e;
        public static int welcomeText = 0x7f03000f;
        public static int formIdList = 0x7f030006;
        private array() { }
    }

    public static final class color {
        public static int black = 0x7f050025;
        public static int Red = 0x7f050000;
        public static int White = 0x7f050001;
        public static int white = 0x7f0504e4;
        public static int transparent = 0x7f0504df;
        public static int zaltetro_grey = 0x7f05009c;
        public static int zaltetro_lt_bg_green_light = 0x7f05009d;
        public static int zaltetro_lt_blue = 0x7f05009e;
        public static int zaltetro_lt_blue_darken_3 = 0x7f05009f;
        public static int zaltetro_lt_blue_lighten_3 = 0x7f0500a0;
        public static int zaltetro_lt_blue_lighten_4 = 0x7f0500a1;
        public static int zaltetro_lt_common_gray = 0x7f0500a2;
        public static int zaltetro_lt_deep_blue = 0x7f0500a3;
        public static int zaltetro_lt_divider_color = 0x7f0500a4;
        public static int zaltetro_lt_electric_salmon = 0x7f0500a5;
        public static int zaltetro_lt_gray = 0x7f0500a6;
        public static int zaltetro_lt_gray_darken_1 = 0x7f0500a8;
        public static int zaltetro_lt_gray_darken_2 = 0x7f0500a9;
        public static int zaltetro_lt_gray_darken_3 = 0x7f0500aa;
        public static int zaltetro_lt_gray_lighten = 0x7f0500ab;
        public static int zaltetro_lt_gray_lighten_1 = 0x7f0500ac;
        public static int zaltetro_lt_gray_lighten_2 = 0x7f0500ad;
        public static int zaltetro_lt_gray_lighten_3 = 0x7f0500ae;
        public static int zaltetro_lt_gray_lighten_4 = 0x7f0500af;
        public static int zaltetro_lt_gray_lighten_5 = 0x7f0500b0;
        public static int zaltetro_lt_gray_container_bg = 0x7f0500a7;
        public static int zaltetro_lt_green = 0x7f0500b1;
        public static int zaltetro_lt_green_darken_2 = 0x7f0500b2;
        public static int zaltetro_lt_green_lighten_1 = 0x7f0500b3;
        public static int zaltetro_lt_green_lighten_1_transparent = 0x7f0500b4;
        public static int zaltetro_lt_green_lighten_2 = 0x7f0500b5;
        public static int zaltetro_lt_green_lighten_3 = 0x7f0500b6;
        public static int zaltetro_lt_highlighter_color = 0x7f0500b7;
        public static int zaltetro_lt_light_gray = 0x7f0500b8;
        public static int zaltetro_lt_medium_gray = 0x7f0500b9;
        public static int zaltetro_lt_red_lighten_1 = 0x7f0500ba;
        public static int zaltetro_lt_salmon = 0x7f0500bb;
        public static int zaltetro_lt_secondary_blue = 0x7f0500bc;
        public static int zaltetro_lt_teal = 0x7f0500bd;
        public static int zaltetro_lt_teal_darken_1 = 0x7f0500be;
        public static int zaltetro_lt_teal_lighten_4 = 0x7f0500bf;
        public static int zaltetro_lt_yellow = 0x7f0500c0;
        public static int zaltetro_lt_yellow_darken_3 = 0x7f0500c1;
        public static int zaltetro_lt_yellow_light_1 = 0x7f0500c2;
        public static int zaltetro_lt_yellow_lighten_3 = 0x7f0500c3;
        public static int phx_footer_gray = 0x7f050357;
        public static int lenny_blue = 0x7f0500c4;
        public static int lenny_red = 0x7f0500c5;
        public static int ic_launcher_background = 0x7f05009b;
        private color() { }
    }

    public static final class dimen {
        public static int bottom_navigation_bar_height = 0x7f060052;
        public static int credit_bar_offset = 0x7f06006b;
        public static int credit_history_graph_score_circle = 0x7f06006c;
        public static int credit_score_change_offset = 0x7f06006d;
        public static int credit_score_clip_height = 0x7f06006e;
        public static int credit_score_stroke_width = 0x7f06006f;
        public static int credit_score_text_offset = 0x7f060070;
        public static int figma_common_font_10 = 0x7f0600a8;
        public static int figma_common_font_11 = 0x7f0600aa;
        public static int figma_common_font_12 = 0x7f0600ab;
        public static int figma_common_font_14 = 0x7f0600ac;
        public static int figma_common_font_15 = 0x7f0600ad;
        public static int figma_common_font_16 = 0x7f0600ae;
        public static int figma_common_font_17 = 0x7f0600af;
        public static int figma_common_font_18 = 0x7f0600b0;
        public static int figma_common_font_19 = 0x7f0600b1;
        public static int figma_common_font_22 = 0x7f0600b2;
        public static int figma_common_font_24 = 0x7f0600b3;
        public static int figma_common_font_25 = 0x7f0600b4;
        public static int figma_common_font_27 = 0x7f0600b5;
        public static int figma_common_font_30 = 0x7f0600b6;
        public static int figma_common_font_32 = 0x7f0600b7;
        public static int figma_common_font_33 = 0x7f0600b8;
        public static int figma_common_font_36 = 0x7f0600b9;
        public static int figma_common_font_40 = 0x7f0600ba;
        public static int figma_common_font_44 = 0x7f0600bb;
        public static int figma_common_font_48 = 0x7f0600bc;
        public static int figma_common_font_50 = 0x7f0600bd;
        public static int figma_common_font_80 = 0x7f0600be;
        public static int figma_common_font_100 = 0x7f0600a9;
        public static int recommendation_card_height = 0x7f06036a;
        private dimen() { }
    }

    public static final class drawable {
        public static int apple_logo = 0x7f070080;
        public static int avd_down_arrow = 0x7f070082;
        public static int avd_living_line = 0x7f070084;
        public static int baseline_remove_circle_outline_48 = 0x7f070087;
        public static int check_circle = 0x7f07009a;
        public static int check_circle_filled = 0x7f07009b;
        public static int checkbox = 0x7f07009c;
        public static int circle = 0x7f0700a9;
        public static int credit_card_placeholder = 0x7f0700c2;
        public static int credit_cards = 0x7f0700c3;
        public static int filter_img = 0x7f0700cf;
        public static int filter_img_green = 0x7f0700d0;
        public static int google_logo = 0x7f0700d3;
        public static int google_on_white = 0x7f0700d4;
        public static int ic_account_logo = 0x7f0700d8;
        public static int ic_addresses = 0x7f0700d9;
        public static int ic_alert_red = 0x7f0700da;
        public static int ic_alerts = 0x7f0700db;
        public static int ic_arrow_back = 0x7f0700dc;
        public static int ic_auto_loan = 0x7f0700df;
        public static int ic_bank = 0x7f0700e0;
        public static int ic_bank_sleeping = 0x7f0700e1;
        public static int ic_btn_refresh = 0x7f0700e2;
        public static int ic_business_loan = 0x7f0700e3;
        public static int ic_cancel_circle = 0x7f0700ea;
        public static int ic_checkmark = 0x7f0700ed;
        public static int ic_checkmark_dispute = 0x7f0700ee;
        public static int ic_close_x = 0x7f0700f2;
        public static int ic_cloud_security = 0x7f0700f3;
        public static int ic_credit_score = 0x7f0700f4;
        public static int ic_dollar_sign = 0x7f0700f5;
        public static int ic_down_arrow = 0x7f0700f6;
        public static int ic_email = 0x7f0700f7;
        public static int ic_employment = 0x7f0700f8;
        public static int ic_error_icon = 0x7f0700f9;
        public static int ic_expand_arrow = 0x7f0700fa;
        public static int ic_factual_dispute = 0x7f0700fb;
        public static int ic_fingerprint_black_48dp = 0x7f0700fc;
        public static int ic_hand_drawn_circle = 0x7f0700fd;
        public static int ic_hand_up_left_arrow = 0x7f0700fe;
        public static int ic_hand_up_right_arrow = 0x7f0700ff;
        public static int ic_help_bankruptcy = 0x7f070100;
        public static int ic_help_credit_repair = 0x7f070101;
        public static int ic_help_debt_relief_bag = 0x7f070102;
        public static int ic_home_loan = 0x7f070103;
        public static int ic_launcher_foreground = 0x7f070105;
        public static int ic_zaltetro_leaf = 0x7f070106;
        public static int ic_link_out_2 = 0x7f070107;
        public static int ic_loans_envelope = 0x7f070108;
        public static int ic_location = 0x7f070109;
        public static int ic_menu_dispute_center = 0x7f07010d;
        public static int ic_menu_help = 0x7f07010e;
        public static int ic_menu_loan_request = 0x7f07010f;
        public static int ic_menu_log_out = 0x7f070110;
        public static int ic_menu_settings = 0x7f070111;
        public static int ic_menu_update_available = 0x7f070112;
        public static int ic_mobile_phone = 0x7f070113;
        public static int ic_money_bag = 0x7f070114;
        public static int ic_password = 0x7f070119;
        public static int ic_pen = 0x7f07011a;
        public static int ic_phone = 0x7f07011b;
        public static int ic_preapproved_coin = 0x7f07011c;
        public static int ic_profile_icon = 0x7f07011d;
        public static int ic_public_record = 0x7f07011e;
        public static int ic_question_bubble = 0x7f07011f;
        public static int ic_refresh = 0x7f070120;
        public static int ic_report_auto_loan = 0x7f070121;
        public static int ic_report_credit_card = 0x7f070122;
        public static int ic_report_home_loan = 0x7f070123;
        public static int ic_report_other_account = 0x7f070124;
        public static int ic_report_personal_loan = 0x7f070125;
        public static int ic_score_dispute = 0x7f070126;
        public static int ic_snackbar_green = 0x7f070128;
        public static int ic_snapshot_cards = 0x7f070129;
        public static int ic_stat_name = 0x7f07012a;
        public static int ic_student_loan = 0x7f07012b;
        public static int ic_tab_accounts = 0x7f07012c;
        public static int ic_tab_card = 0x7f07012d;
        public static int ic_tab_home = 0x7f07012e;
        public static int ic_tab_loans = 0x7f07012f;
        public static int ic_three_lines = 0x7f070130;
        public static int ic_toggle_no = 0x7f070131;
        public static int ic_toggle_yes = 0x7f070132;
        public static int ic_tooltip = 0x7f070133;
        public static int ic_up_arrow = 0x7f070134;
        public static int ic_visibility = 0x7f070135;
        public static int ic_visibility_off = 0x7f070136;
        public static int ic_warning_triangle = 0x7f070137;
        public static int illustration_baby_credit_card = 0x7f070138;
        public static int illustration_balancing_cards_on_tightrope = 0x7f070139;
        public static int illustration_banana_peel = 0x7f07013a;
        public static int illustration_binoculars_and_stack_of_paper = 0x7f07013b;
        public static int illustration_celebration_tree = 0x7f07013c;
        public static int illustration_credit_card_stepping_stones = 0x7f07013d;
        public static int illustration_credit_card_suitcase = 0x7f07013e;
        public static int illustration_credit_options = 0x7f07013f;
        public static int illustration_crystal_ball = 0x7f070140;
        public static int illustration_dying_plant = 0x7f070141;
        public static int illustration_eating_a_bad_apple = 0x7f070142;
        public static int illustration_file_cabinet_holding_paper = 0x7f070143;
        public static int illustration_file_cabinet_with_name_tag = 0x7f070144;
        public static int illustration_filling_up_gas_tank = 0x7f070145;
        public static int illustration_finger_lifting_weight = 0x7f070146;
        public static int illustration_fishing_for_coins = 0x7f070147;
        public static int illustration_flying_credit_card = 0x7f070148;
        public static int illustration_giant_hammer = 0x7f070149;
        public static int illustration_giant_sunglasses = 0x7f07014a;
        public static int illustration_good_grade = 0x7f07014b;
        public static int illustration_hands_with_credit_cards = 0x7f07014c;
        public static int illustration_house_cash_register = 0x7f07014d;
        public static int illustration_inactive_credit_card = 0x7f07014e;
        public static int illustration_lasso_lady = 0x7f07014f;
        public static int illustration_limbo_with_balloons = 0x7f070150;
        public static int illustration_looking_closely_at_a_file = 0x7f070151;
        public static int illustration_magician_pulling_rabbit_out_of_hat = 0x7f070152;
        public static int illustration_magnifying_glass = 0x7f070153;
        public static int illustration_money_butterfly_catcher = 0x7f070154;
        public static int illustration_overflowing_tub = 0x7f070155;
        public static int illustration_paper_airplane_crash = 0x7f070156;
        public static int illustration_paper_airplane_crash_with_smoke = 0x7f070157;
        public static int illustration_paper_airplane_going_down = 0x7f070158;
        public static int illustration_pat_yourself_on_the_back = 0x7f070159;
        public static int illustration_pulling_up_weeds = 0x7f07015a;
        public static int illustration_puzzle_pieces = 0x7f07015b;
        public static int illustration_riding_a_piggy_bank = 0x7f07015c;
        public static int illustration_road_signs = 0x7f07015d;
        public static int illustration_trophy_holding_trophies = 0x7f07015e;
        public static int illustration_trophy_tower = 0x7f07015f;
        public static int illustration_umbrella_and_money_rain = 0x7f070160;
        public static int illustration_wet_paint = 0x7f070161;
        public static int illustration_woman_climbing_stairs = 0x7f070162;
        public static int illustration_woman_hugging_house = 0x7f070163;
        public static int logo_leaf = 0x7f070165;
        public static int new_loader = 0x7f0701a1;
        public static int outline_add_circle_outline_48 = 0x7f0701af;
        public static int spring_logo = 0x7f0701bc;
        private drawable() { }
    }

    public static final class font {
        public static int dmserifdisplayitalic = 0x7f080000;
        public static int dmserifdisplayregular = 0x7f080001;
        public static int latobold = 0x7f080002;
        public static int latobolditalic = 0x7f080003;
        public static int latoitalic = 0x7f080004;
        public static int latoregular = 0x7f080005;
        public static int rocksaltregular = 0x7f08000b;
        private font() { }
    }

    public static final class id {
        public static int backButton = 0x7f09005c;
        public static int bsft_inbox_details = 0x7f090079;
        public static int bsft_inbox_icon = 0x7f09007b;
        public static int bsft_inbox_title = 0x7f09007d;
        public static int bsft_inbox_unread_indicator = 0x7f09007e;
        public static int inboxFragment = 0x7f090127;
        private id() { }
    }

    public static final class layout {
        public static int activity_spring_inbox = 0x7f0c001c;
        public static int custom_blueshift_inbox_item_layout = 0x7f0c0034;
        private layout() { }
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0f0000;
        private mipmap() { }
    }

    public static final class raw {
        public static int trusted_roots = 0x7f110003;
        private raw() { }
    }

    public static final class string {
        public static int app_name = 0x7f12001f;
        public static int age_of_credit_info = 0x7f12001d;
        public static int available_credit_info = 0x7f120021;
        public static int back = 0x7f120022;
        public static int cancel = 0x7f120047;
        public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f120090;
        public static int credit_inquiries_sub_header = 0x7f1200a6;
        public static int credit_inquiry_hard = 0x7f1200a7;
        public static int credit_inquiry_soft = 0x7f1200a8;
        public static int credit_monitor_faq_question_one = 0x7f1200a9;
        public static int credit_monitor_faq_question_two = 0x7f1200aa;
        public static int default_web_client_id = 0x7f1200ae;
        public static int enable_notifications = 0x7f1200b0;
        public static int error_COMPONENAT_subtitle = 0x7f1200b1;
        public static int error_COMPONENAT_title = 0x7f1200b2;
        public static int error_cfd_fail_subtitle = 0x7f1200b4;
        public static int error_cfd_fail_title = 0x7f1200b5;
        public static int error_conflict_account_subtitle = 0x7f1200b6;
        public static int error_conflict_account_title = 0x7f1200b7;
        public static int error_cookies_subtitle = 0x7f1200b8;
        public static int error_cookies_title = 0x7f1200b9;
        public static int error_credit_file_subtitle = 0x7f1200ba;
        public static int error_credit_file_title = 0x7f1200bb;
        public static int error_unauthorized_subtitle = 0x7f1200bd;
        public static int error_unauthorized_title = 0x7f1200be;
        public static int exit = 0x7f1200bf;
        public static int firebase_database_url = 0x7f1200d7;
        public static int gcm_defaultSenderId = 0x7f1200d8;
        public static int google_api_key = 0x7f1200dc;
        public static int google_app_id = 0x7f1200dd;
        public static int google_crash_reporting_api_key = 0x7f1200de;
        public static int google_storage_bucket = 0x7f1200df;
        public static int home_menu_credit_report = 0x7f1200e1;
        public static int home_menu_dispute_center = 0x7f1200e2;
        public static int home_menu_get_a_new_loan = 0x7f1200e3;
        public static int home_menu_help = 0x7f1200e4;
        public static int home_menu_log_out = 0x7f1200e5;
        public static int home_menu_mobile_inbox = 0x7f1200e6;
        public static int home_menu_settings = 0x7f1200e7;
        public static int home_menu_update_available = 0x7f1200e8;
        public static int kbb_body_part1_private_party = 0x7f1200ed;
        public static int kbb_body_part1_trade_in = 0x7f1200ee;
        public static int kbb_body_part2 = 0x7f1200ef;
        public static int kbb_body_part2_alternate = 0x7f1200f0;
        public static int kbb_body_part3_private_party = 0x7f1200f1;
        public static int kbb_body_part3_trade_in = 0x7f1200f2;
        public static int let_keep_going = 0x7f1200f3;
        public static int maybe_later = 0x7f12015e;
        public static int messages = 0x7f12015f;
        public static int negative_marks_info = 0x7f12019f;
        public static int payment_history_info = 0x7f1201a7;
        public static int phx_custom_business_b1 = 0x7f1201a8;
        public static int phx_custom_business_b2 = 0x7f1201a9;
        public static int phx_custom_business_b3 = 0x7f1201aa;
        public static int phx_custom_business_heading = 0x7f1201ab;
        public static int phx_disclosures_link = 0x7f1201ac;
        public static int phx_exit_in_progress_header = 0x7f1201ad;
        public static int phx_exit_in_progress_sub_header = 0x7f1201ae;
        public static int phx_exit_sub_header = 0x7f1201af;
        public static int phx_footer_link_accessibility_statement = 0x7f1201b0;
        public static int phx_footer_link_licenses_and_disclosures = 0x7f1201b1;
        public static int phx_footer_link_privacy_policy = 0x7f1201b2;
        public static int phx_footer_link_terms_of_use = 0x7f1201b3;
        public static int phx_mortgageAPJornaya_b1 = 0x7f1201b4;
        public static int phx_mortgageAPJornaya_b2 = 0x7f1201b5;
        public static int phx_mortgageAPJornaya_b3 = 0x7f1201b6;
        public static int phx_mortgageAPJornaya_b4 = 0x7f1201b7;
        public static int phx_mortgageAPJornaya_b5 = 0x7f1201b8;
        public static int phx_mortgageAPJornaya_b6 = 0x7f1201b9;
        public static int phx_mortgageAPJornaya_heading = 0x7f1201ba;
        public static int phx_obtain_credit_permission = 0x7f1201bb;
        public static int phx_skip_this_step = 0x7f1201bc;
        public static int phx_uncheck_box_to_skip_fcs_account = 0x7f1201bd;
        public static int project_id = 0x7f1201c7;
        public static int screen_title_accounts = 0x7f1201cb;
        public static int screen_title_cards = 0x7f1201cc;
        public static int screen_title_home = 0x7f1201cd;
        public static int screen_title_loans = 0x7f1201ce;
        public static int signup_disclaimer_subtitle = 0x7f1201d6;
        public static int signup_disclaimer_title = 0x7f1201d7;
        public static int signup_error_dialog_subtitle = 0x7f1201d8;
        public static int signup_error_dialog_title = 0x7f1201d9;
        public static int signup_terms = 0x7f1201da;
        public static int skip_for_now = 0x7f1201db;
        public static int ssn_disclaimer = 0x7f1201dc;
        public static int str_don_t_leave_yet = 0x7f1201e1;
        public static int text_about_our_ratings_info = 0x7f1201e6;
        public static int text_approval_odds_tooltip = 0x7f1201e7;
        public static int text_benefits = 0x7f1201e8;
        public static int text_cards_api_error_header = 0x7f1201e9;
        public static int text_cards_api_error_text = 0x7f1201ea;
        public static int text_credit_card_apr_information = 0x7f1201eb;
        public static int text_credit_card_how_does_lt_get_paid = 0x7f1201ec;
        public static int text_default_kbb_vehicle = 0x7f1201ed;
        public static int text_dialog_forgot_pass_desc = 0x7f1201ee;
        public static int text_dialog_notification_desc = 0x7f1201ef;
        public static int text_dialog_notification_title = 0x7f1201f0;
        public static int text_editorial_note_part_two = 0x7f1201f1;
        public static int text_editorial_part_one = 0x7f1201f2;
        public static int text_expert_reviews = 0x7f1201f3;
        public static int text_fees = 0x7f1201f4;
        public static int text_from_lt_editorial_team = 0x7f1201f5;
        public static int text_intro_apr = 0x7f1201f6;
        public static int text_log_in_biometrics = 0x7f1201f7;
        public static int text_log_in_with_biometrics = 0x7f1201f8;
        public static int text_no_credit_cards_available = 0x7f1201f9;
        public static int text_overall_rating = 0x7f1201fa;
        public static int text_prequalified_offer_consent = 0x7f1201fb;
        public static int text_regular_apr = 0x7f1201fc;
        public static int use_biometrics = 0x7f120201;
        public static int utilization_info = 0x7f120207;
        public static int yes_exit = 0x7f12020b;
        private string() { }
    }

    public static final class style {
        public static int Theme_Lenny = 0x7f130274;
        public static int Theme_MobileInbox = 0x7f1302c2;
        public static int termsAndConditionsTrustedForm = 0x7f1304c1;
        public static int termsAndConditionsTrustedFormButton = 0x7f1304c2;
        private style() { }
    }

    public static final class xml {
        public static int backup_rules = 0x7f150001;
        public static int data_extraction_rules = 0x7f150003;
        public static int network_security_config = 0x7f150006;
        private xml() { }
    }
}
