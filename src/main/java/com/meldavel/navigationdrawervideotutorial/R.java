package com.meldavel.navigationdrawervideotutorial;

/**
 * Resource reference (IDs, etc.) containing classes
 */
public final class R 
{
    private R() {}
    
    /**
     * Animation related resources
     */
    public static final class anim 
    {
        private anim() {}

        public static final int alpha = 2130771983;
        public static final int blink = 2130771984;
        public static final int push_up_in = 2130772021;
        public static final int push_up_out = 2130772022;
        public static final int slide_bottom = 2130772023;
        public static final int slide_up = 2130772024;
        public static final int translate = 2130772025;
        public static final int up = 2130772026;
    }
    /**
     * Color related resources
     */
    public static final class color 
    {
        private color() {}

        public static final int background = 2131034146;
        public static final int black = 2131034151;
        public static final int colorAccent = 2131034164;
        public static final int colorDivider = 2131034165;
        public static final int colorIcons = 2131034166;
        public static final int colorPrimary = 2131034167;
        public static final int colorPrimaryDark = 2131034168;
        public static final int colorPrimaryDark1 = 2131034169;
        public static final int colorPrimaryDarknew = 2131034170;
        public static final int colorPrimaryDarkorgange = 2131034171;
        public static final int colorPrimaryLight = 2131034172;
        public static final int colorPrimaryText = 2131034173;
        public static final int colorSecondaryText = 2131034174;
        public static final int colorWhite = 2131034175;
        public static final int cyan = 2131034187;
        public static final int dark = 2131034188;
        public static final int googleblue = 2131034239;
        public static final int googleblueankush = 2131034240;
        public static final int googlegrey = 2131034241;
        public static final int googlegreyy = 2131034242;
        public static final int green = 2131034243;
        public static final int lightgreen = 2131034246;
        public static final int placeholder_grey = 2131034874;
        public static final int purple_200 = 2131034900;
        public static final int purple_500 = 2131034901;
        public static final int purple_700 = 2131034902;
        public static final int red = 2131035246;
        public static final int seek_bar_background = 2131035253;
        public static final int seek_bar_progress = 2131035254;
        public static final int seek_bar_secondary_progress = 2131035255;
        public static final int teal_200 = 2131035264;
        public static final int teal_700 = 2131035265;
        public static final int transparent = 2131035269;
        public static final int white = 2131035271;
        public static final int yellowcolor = 2131035273;
        public static final int your_color_when_immobilized = 2131035274;
        public static final int your_default_color = 2131035275;
    }
    /**
     * Dimension related resources
     */
    public static final class dimen 
    {
        private dimen() {}

        public static final int activityPadding = 2131099729;
        public static final int padding_10 = 2131100466;
        public static final int placeholderImage = 2131100467;
        public static final int placeholderTextHeight = 2131100468;
    }
    /**
     * Drawable related resources
     */
    public static final class drawable 
    {
        private drawable() {}

        public static final int aathree = 2131165225;
        public static final int ac = 2131165305;
        public static final int ac_gray = 2131165306;
        public static final int ac_green = 2131165307;
        public static final int add = 2131165308;
        public static final int addpointer = 2131165309;
        public static final int alert = 2131165310;
        public static final int allicon = 2131165313;
        public static final int allmap = 2131165314;
        public static final int ar = 2131165317;
        public static final int arrowleft = 2131165318;
        public static final int arrows = 2131165319;
        public static final int artwork = 2131165320;
        public static final int arz = 2131165321;
        public static final int auto = 2131165322;
        public static final int background_material_red = 2131165325;
        public static final int background_selector = 2131165326;
        public static final int backnew = 2131165327;
        public static final int barish5 = 2131165328;
        public static final int baseline_ac_unit_24 = 2131165329;
        public static final int baseline_access_time_24 = 2131165330;
        public static final int baseline_align_vertical_top_24 = 2131165331;
        public static final int baseline_arrow_circle_down_24new = 2131165332;
        public static final int baseline_arrow_right_24 = 2131165333;
        public static final int baseline_assistant_navigation_24 = 2131165334;
        public static final int baseline_circle_24 = 2131165335;
        public static final int baseline_circle_24red = 2131165336;
        public static final int baseline_close_24 = 2131165337;
        public static final int baseline_details_24 = 2131165338;
        public static final int baseline_device_thermostat_24 = 2131165339;
        public static final int baseline_email_24 = 2131165340;
        public static final int baseline_format_list_bulleted_24green = 2131165341;
        public static final int baseline_fullscreen_24 = 2131165342;
        public static final int baseline_fullscreen_exit_24 = 2131165343;
        public static final int baseline_group_remove_24 = 2131165344;
        public static final int baseline_info_outline_24 = 2131165345;
        public static final int baseline_location_on_24green = 2131165346;
        public static final int baseline_lock_24 = 2131165347;
        public static final int baseline_lock_outline_24 = 2131165348;
        public static final int baseline_more_horiz_24 = 2131165349;
        public static final int baseline_play_arrow_24 = 2131165350;
        public static final int baseline_refresh_24 = 2131165351;
        public static final int baseline_remove_red_eye_24 = 2131165352;
        public static final int baseline_search_24 = 2131165353;
        public static final int baseline_share_24 = 2131165354;
        public static final int baseline_smart_display_24 = 2131165355;
        public static final int baseline_stop_24 = 2131165356;
        public static final int baseline_swipe_right_24 = 2131165357;
        public static final int baseline_visibility_off_24 = 2131165358;
        public static final int battery_green = 2131165359;
        public static final int battery_red = 2131165360;
        public static final int bg_btmsheet_search = 2131165361;
        public static final int bg_elock = 2131165362;
        public static final int bg_elock_code = 2131165363;
        public static final int bg_item_gtrac_btn = 2131165364;
        public static final int bg_listing_more_dialog = 2131165365;
        public static final int bg_listing_search = 2131165366;
        public static final int bg_listview = 2131165367;
        public static final int bg_mapview = 2131165368;
        public static final int bg_settings_green = 2131165369;
        public static final int bg_settings_white = 2131165370;
        public static final int bi = 2131165371;
        public static final int bike_black = 2131165372;
        public static final int bike_green = 2131165373;
        public static final int bike_red = 2131165374;
        public static final int bike_yellow = 2131165375;
        public static final int bikeblacky = 2131165376;
        public static final int bikee_black = 2131165377;
        public static final int bikegreen = 2131165378;
        public static final int bikereddd = 2131165379;
        public static final int black_rectangle = 2131165380;
        public static final int black_rectangleborder = 2131165381;
        public static final int black_rectanglee = 2131165382;
        public static final int blackauto = 2131165383;
        public static final int blackjeep = 2131165384;
        public static final int blue_rounded_solid = 2131165385;
        public static final int bluebarish = 2131165386;
        public static final int bluecir = 2131165387;
        public static final int bluecircle = 2131165388;
        public static final int blueicon = 2131165389;
        public static final int bluemark = 2131165390;
        public static final int bluesaap = 2131165391;
        public static final int border = 2131165392;
        public static final int borderface = 2131165393;
        public static final int bordermain = 2131165394;
        public static final int bordernew = 2131165395;
        public static final int borderred = 2131165396;
        public static final int bottom1 = 2131165397;
        public static final int bottom2 = 2131165398;
        public static final int bottom21 = 2131165399;
        public static final int bottom23 = 2131165400;
        public static final int bottom3 = 2131165401;
        public static final int bottom4 = 2131165402;
        public static final int bottom5 = 2131165403;
        public static final int box2 = 2131165404;
        public static final int boxhia = 2131165405;
        public static final int browser = 2131165406;
        public static final int btmabove = 2131165407;
        public static final int btnn = 2131165416;
        public static final int btnsea = 2131165417;
        public static final int bus_green = 2131165418;
        public static final int bus_green_map = 2131165419;
        public static final int bus_red = 2131165420;
        public static final int bus_red_map = 2131165421;
        public static final int bus_yellow = 2131165422;
        public static final int busblaackk = 2131165423;
        public static final int busgreen = 2131165424;
        public static final int busred = 2131165425;
        public static final int busyblack = 2131165426;
        public static final int busyellow = 2131165427;
        public static final int busygreen = 2131165428;
        public static final int busyred = 2131165429;
        public static final int busyyellow = 2131165430;
        public static final int c = 2131165431;
        public static final int cancela = 2131165432;
        public static final int cancelaa = 2131165433;
        public static final int cancelbg = 2131165434;
        public static final int cancelbtnd = 2131165435;
        public static final int car = 2131165436;
        public static final int car_green = 2131165437;
        public static final int car_green_map = 2131165438;
        public static final int car_red = 2131165439;
        public static final int car_red_map = 2131165440;
        public static final int car_yellow = 2131165441;
        public static final int carblack2 = 2131165442;
        public static final int carblackkicon = 2131165443;
        public static final int cargreen = 2131165444;
        public static final int carkm = 2131165445;
        public static final int carred1 = 2131165446;
        public static final int caryblack = 2131165447;
        public static final int caryellow = 2131165448;
        public static final int carygreen = 2131165449;
        public static final int caryred = 2131165450;
        public static final int caryyellow = 2131165451;
        public static final int cel = 2131165452;
        public static final int cell_shape = 2131165453;
        public static final int cell_shapee = 2131165454;
        public static final int cerclebackgroundpurple = 2131165455;
        public static final int cirb1 = 2131165456;
        public static final int cirb2 = 2131165457;
        public static final int cirb23 = 2131165458;
        public static final int cirb24 = 2131165459;
        public static final int cirb4 = 2131165460;
        public static final int circle = 2131165461;
        public static final int circle_red = 2131165462;
        public static final int circleicon = 2131165463;
        public static final int clip1 = 2131165464;
        public static final int clip2 = 2131165465;
        public static final int clip3 = 2131165466;
        public static final int cloudsw = 2131165467;
        public static final int clusterblue = 2131165468;
        public static final int codeicon = 2131165469;
        public static final int col = 2131165470;
        public static final int colnew = 2131165471;
        public static final int continous = 2131165491;
        public static final int continuous = 2131165492;
        public static final int customizere = 2131165493;
        public static final int dash = 2131165494;
        public static final int dash_line_vertical = 2131165495;
        public static final int dashed_underline = 2131165496;
        public static final int dass = 2131165497;
        public static final int ddqw = 2131165498;
        public static final int ddqw22 = 2131165499;
        public static final int distancee = 2131165505;
        public static final int divider = 2131165506;
        public static final int door_sensor_closed = 2131165507;
        public static final int doorclosed = 2131165508;
        public static final int dooropen = 2131165509;
        public static final int dotted_line = 2131165510;
        public static final int download2 = 2131165511;
        public static final int downloadbutton = 2131165512;
        public static final int drawer_shadow = 2131165513;
        public static final int dropdownimagenet = 2131165514;
        public static final int earth = 2131165515;
        public static final int earth212 = 2131165516;
        public static final int editbox = 2131165517;
        public static final int eight = 2131165518;
        public static final int eleven = 2131165519;
        public static final int emptyrun = 2131165520;
        public static final int end = 2131165521;
        public static final int ev = 2131165522;
        public static final int ex = 2131165523;
        public static final int face1 = 2131165524;
        public static final int fastfoward = 2131165525;
        public static final int fill = 2131165526;
        public static final int filterbacksx = 2131165527;
        public static final int filterboxds = 2131165528;
        public static final int five = 2131165529;
        public static final int fleetstatus = 2131165530;
        public static final int four = 2131165531;
        public static final int fourteen = 2131165532;
        public static final int fulload = 2131165533;
        public static final int gcluster = 2131165534;
        public static final int gcluster1 = 2131165535;
        public static final int geo = 2131165536;
        public static final int geofence = 2131165537;
        public static final int gi = 2131165538;
        public static final int gicon = 2131165539;
        public static final int google_direction = 2131165540;
        public static final int google_navigation = 2131165541;
        public static final int gps_green = 2131165544;
        public static final int gps_red = 2131165545;
        public static final int gqw = 2131165546;
        public static final int gradientbackground = 2131165547;
        public static final int graph = 2131165548;
        public static final int greejeep1 = 2131165549;
        public static final int green = 2131165550;
        public static final int greenauto = 2131165551;
        public static final int greenbus = 2131165552;
        public static final int greenbus1 = 2131165553;
        public static final int greencar = 2131165554;
        public static final int greencar1 = 2131165555;
        public static final int greencir = 2131165556;
        public static final int greendot2 = 2131165557;
        public static final int greenjeep = 2131165558;
        public static final int greenmark = 2131165559;
        public static final int greenmarkerclucter = 2131165560;
        public static final int greentruck = 2131165561;
        public static final int greentruck1 = 2131165562;
        public static final int group = 2131165563;
        public static final int gtracca = 2131165564;
        public static final int half = 2131165565;
        public static final int hands = 2131165566;
        public static final int history = 2131165567;
        public static final int home = 2131165568;
        public static final int home5 = 2131165569;
        public static final int horizontle_border = 2131165570;
        public static final int i = 2131165571;
        public static final int ic_404 = 2131165572;
        public static final int ic_account_box_black_24dp = 2131165573;
        public static final int ic_add_box_black_24dp = 2131165574;
        public static final int ic_add_circle_black_24dpnewsign = 2131165575;
        public static final int ic_add_circle_black_24dpnmis = 2131165576;
        public static final int ic_add_circle_outline_black_24dp = 2131165577;
        public static final int ic_all_out_black_24dp = 2131165578;
        public static final int ic_archive_black_24dp = 2131165579;
        public static final int ic_arrow_back_black_24dp = 2131165581;
        public static final int ic_arrow_back_black_24dpbacknew = 2131165582;
        public static final int ic_arrow_drop_down_black_24dp = 2131165583;
        public static final int ic_arrow_drop_down_black_24dpdispatch = 2131165584;
        public static final int ic_arrow_drop_down_black_24dpnew = 2131165585;
        public static final int ic_arrow_drop_down_circle_black_24dp = 2131165586;
        public static final int ic_arrow_drop_up_black_24dp = 2131165587;
        public static final int ic_arrow_upward_black_24dp = 2131165588;
        public static final int ic_assignment_ind_black_24dp = 2131165589;
        public static final int ic_assignment_turned_in_black_24dp = 2131165590;
        public static final int ic_autorenew_black_24dpalert = 2131165591;
        public static final int ic_autorenew_black_24dpp = 2131165592;
        public static final int ic_av_timer_black_24dp = 2131165593;
        public static final int ic_back = 2131165594;
        public static final int ic_baseline_access_time_24 = 2131165595;
        public static final int ic_baseline_account_box_24 = 2131165596;
        public static final int ic_baseline_add_alert_24 = 2131165597;
        public static final int ic_baseline_add_box_24gtrachistory = 2131165598;
        public static final int ic_baseline_add_circle_24 = 2131165599;
        public static final int ic_baseline_add_circle_24ddcd = 2131165600;
        public static final int ic_baseline_add_circle_24green = 2131165601;
        public static final int ic_baseline_add_circle_outline_24gtrac = 2131165602;
        public static final int ic_baseline_add_comment_244 = 2131165603;
        public static final int ic_baseline_alternate_email_24 = 2131165604;
        public static final int ic_baseline_announcement_24newmaine = 2131165605;
        public static final int ic_baseline_arrow_back_ios_24 = 2131165606;
        public static final int ic_baseline_arrow_back_ios_24mm = 2131165607;
        public static final int ic_baseline_arrow_circle_down_2467 = 2131165608;
        public static final int ic_baseline_arrow_circle_down_24down = 2131165609;
        public static final int ic_baseline_arrow_circle_up_2445 = 2131165610;
        public static final int ic_baseline_arrow_drop_down = 2131165611;
        public static final int ic_baseline_arrow_drop_down_24 = 2131165612;
        public static final int ic_baseline_arrow_drop_up_24 = 2131165613;
        public static final int ic_baseline_arrow_drop_up_2434 = 2131165614;
        public static final int ic_baseline_arrow_forward_24 = 2131165615;
        public static final int ic_baseline_av_timer_24op = 2131165616;
        public static final int ic_baseline_brightness_1_24 = 2131165617;
        public static final int ic_baseline_bus_alert_24 = 2131165618;
        public static final int ic_baseline_calendar_today_24again = 2131165619;
        public static final int ic_baseline_calendar_today_24gtracnew = 2131165620;
        public static final int ic_baseline_card_membership_24 = 2131165621;
        public static final int ic_baseline_commute_24 = 2131165622;
        public static final int ic_baseline_delete_forever_24 = 2131165623;
        public static final int ic_baseline_departure_board_24idle = 2131165624;
        public static final int ic_baseline_directions_bus_24image = 2131165625;
        public static final int ic_baseline_directions_car_24c = 2131165626;
        public static final int ic_baseline_double_arrow_24 = 2131165627;
        public static final int ic_baseline_edit_calendar_24 = 2131165628;
        public static final int ic_baseline_edit_location_alt_24 = 2131165629;
        public static final int ic_baseline_find_in_page_24 = 2131165630;
        public static final int ic_baseline_fingerprint_24 = 2131165631;
        public static final int ic_baseline_fire_truck_24 = 2131165632;
        public static final int ic_baseline_fire_truck_24white = 2131165633;
        public static final int ic_baseline_fmd_good_24 = 2131165634;
        public static final int ic_baseline_font_download_24 = 2131165635;
        public static final int ic_baseline_format_list_bulleted_24 = 2131165636;
        public static final int ic_baseline_front_hand_24 = 2131165637;
        public static final int ic_baseline_indeterminate_check_box_24 = 2131165638;
        public static final int ic_baseline_indeterminate_check_box_24history = 2131165639;
        public static final int ic_baseline_info_24new = 2131165640;
        public static final int ic_baseline_keyboard_arrow_down_24gtrac = 2131165641;
        public static final int ic_baseline_location_searching_24 = 2131165642;
        public static final int ic_baseline_lock_24new = 2131165643;
        public static final int ic_baseline_lock_open_24 = 2131165644;
        public static final int ic_baseline_logout_24 = 2131165645;
        public static final int ic_baseline_map_24black = 2131165646;
        public static final int ic_baseline_map_24new = 2131165647;
        public static final int ic_baseline_menu_24 = 2131165648;
        public static final int ic_baseline_message_24 = 2131165649;
        public static final int ic_baseline_music_note_24 = 2131165650;
        public static final int ic_baseline_my_location_24 = 2131165651;
        public static final int ic_baseline_pause_24 = 2131165652;
        public static final int ic_baseline_play_arrow_24blue = 2131165653;
        public static final int ic_baseline_play_circle_outline_24 = 2131165654;
        public static final int ic_baseline_radio_button_checked_24 = 2131165655;
        public static final int ic_baseline_radio_button_unchecked_24 = 2131165656;
        public static final int ic_baseline_refresh_24gg = 2131165657;
        public static final int ic_baseline_screen_lock_portrait_24 = 2131165658;
        public static final int ic_baseline_search_24newagain = 2131165659;
        public static final int ic_baseline_settings_remote_24 = 2131165660;
        public static final int ic_baseline_settings_remote_24grey = 2131165661;
        public static final int ic_baseline_share_24_grey = 2131165662;
        public static final int ic_baseline_share_24orange = 2131165663;
        public static final int ic_baseline_share_location_24 = 2131165664;
        public static final int ic_baseline_smart_display_24 = 2131165665;
        public static final int ic_baseline_warning_24 = 2131165666;
        public static final int ic_baseline_youtube_searched_for_24search = 2131165667;
        public static final int ic_baseline_zoom_out_map_24 = 2131165668;
        public static final int ic_battery_unknown_black_24dp = 2131165669;
        public static final int ic_blocked = 2131165670;
        public static final int ic_border_color_black_24dp = 2131165671;
        public static final int ic_business_center_black_24dp = 2131165672;
        public static final int ic_calender = 2131165673;
        public static final int ic_call = 2131165674;
        public static final int ic_call_black_24dp = 2131165675;
        public static final int ic_call_black_24dpnew = 2131165676;
        public static final int ic_cancel = 2131165677;
        public static final int ic_chrome_reader_mode_black_24dp = 2131165678;
        public static final int ic_clear_black_24dp = 2131165681;
        public static final int ic_cloud_download_black_24dp = 2131165683;
        public static final int ic_cloud_off_black_24dp = 2131165684;
        public static final int ic_cloud_upload_black_24dp = 2131165685;
        public static final int ic_conn = 2131165686;
        public static final int ic_continous_drive = 2131165687;
        public static final int ic_control_point_black_24dp = 2131165688;
        public static final int ic_create_black_24dpop = 2131165689;
        public static final int ic_credit_card_black_24dp = 2131165690;
        public static final int ic_dashboard = 2131165691;
        public static final int ic_dashboard_black_24dp = 2131165692;
        public static final int ic_directions_black_24dp = 2131165693;
        public static final int ic_directions_bus_black_24dp = 2131165694;
        public static final int ic_directions_bus_black_24dpkl = 2131165695;
        public static final int ic_directions_bus_black_24dpp = 2131165696;
        public static final int ic_directions_transit_black_24dp = 2131165697;
        public static final int ic_directions_transit_black_24dpnew = 2131165698;
        public static final int ic_disconnected = 2131165699;
        public static final int ic_door_closded = 2131165700;
        public static final int ic_dooropen = 2131165701;
        public static final int ic_down = 2131165702;
        public static final int ic_down_arrow = 2131165703;
        public static final int ic_drawer = 2131165704;
        public static final int ic_event_black_24dp = 2131165706;
        public static final int ic_fiber_manual_record_black_24dp = 2131165707;
        public static final int ic_fiber_manual_record_black_24dpp = 2131165708;
        public static final int ic_fiber_new_black_24dp = 2131165709;
        public static final int ic_file_download_black_24dp = 2131165710;
        public static final int ic_file_download_black_24dpop = 2131165711;
        public static final int ic_file_upload_black_24dp = 2131165712;
        public static final int ic_filter_1_black_24dp = 2131165713;
        public static final int ic_filter_2_black_24dp = 2131165714;
        public static final int ic_filter_4_black_24dp = 2131165715;
        public static final int ic_filter_6_black_24dp = 2131165716;
        public static final int ic_filter_8_black_24dp = 2131165717;
        public static final int ic_freewheeling = 2131165718;
        public static final int ic_gps = 2131165719;
        public static final int ic_harshacc = 2131165720;
        public static final int ic_harshbreak = 2131165721;
        public static final int ic_help_black_24dp = 2131165722;
        public static final int ic_help_outline_black_24dp = 2131165723;
        public static final int ic_high_temp = 2131165724;
        public static final int ic_history_black_24dp = 2131165725;
        public static final int ic_home_black_24dp = 2131165726;
        public static final int ic_home_black_24dpp = 2131165727;
        public static final int ic_idle = 2131165728;
        public static final int ic_ignition = 2131165729;
        public static final int ic_india_flag = 2131165730;
        public static final int ic_internal_power = 2131165731;
        public static final int ic_launcher_background = 2131165733;
        public static final int ic_launcher_foreground = 2131165734;
        public static final int ic_left = 2131165735;
        public static final int ic_list = 2131165736;
        public static final int ic_local_parking_black_24dp = 2131165737;
        public static final int ic_local_parking_black_24dpnew = 2131165738;
        public static final int ic_location = 2131165739;
        public static final int ic_location_on_black_24dp = 2131165740;
        public static final int ic_lock_closed = 2131165741;
        public static final int ic_main_power = 2131165745;
        public static final int ic_map_black_24dp = 2131165746;
        public static final int ic_mic_black_24dp = 2131165747;
        public static final int ic_mice = 2131165748;
        public static final int ic_mode_edit_black_24dp = 2131165749;
        public static final int ic_mode_edit_black_24dpdispatch = 2131165750;
        public static final int ic_navigation_black_24dp = 2131165755;
        public static final int ic_nodatafound = 2131165756;
        public static final int ic_notifications_active_black_24dp = 2131165757;
        public static final int ic_overspeed = 2131165758;
        public static final int ic_pan_tool_black_24dp = 2131165759;
        public static final int ic_panic = 2131165760;
        public static final int ic_pause_circle_outline_black_24dp = 2131165761;
        public static final int ic_persion = 2131165762;
        public static final int ic_person = 2131165763;
        public static final int ic_person_add_black_24dp = 2131165764;
        public static final int ic_person_outline = 2131165765;
        public static final int ic_phone = 2131165766;
        public static final int ic_play_arrow_black_24dp = 2131165767;
        public static final int ic_play_circle_filled_black_24dp = 2131165768;
        public static final int ic_play_circle_outline_black_24dp = 2131165769;
        public static final int ic_pressure = 2131165770;
        public static final int ic_remove_red_eye_black_24dp = 2131165771;
        public static final int ic_restaurant_black_24dp = 2131165772;
        public static final int ic_right = 2131165773;
        public static final int ic_route = 2131165774;
        public static final int ic_search = 2131165775;
        public static final int ic_search_black_24dp = 2131165777;
        public static final int ic_search_black_24dpnew = 2131165778;
        public static final int ic_search_black_24dpp = 2131165779;
        public static final int ic_search_black_24dppp = 2131165780;
        public static final int ic_service = 2131165781;
        public static final int ic_settings_black_24dp = 2131165782;
        public static final int ic_settings_phone_black_24dp = 2131165783;
        public static final int ic_settings_power_black_24dp = 2131165784;
        public static final int ic_settings_power_black_24dpnew = 2131165785;
        public static final int ic_share = 2131165786;
        public static final int ic_share_black_24dp = 2131165787;
        public static final int ic_share_black_24dpgtrac = 2131165788;
        public static final int ic_share_black_24dpp = 2131165789;
        public static final int ic_traffic_black_24dp = 2131165791;
        public static final int ic_train_black_24dp = 2131165792;
        public static final int ic_trans_delay = 2131165793;
        public static final int ic_unlocked = 2131165794;
        public static final int ic_up = 2131165795;
        public static final int ic_verification = 2131165796;
        public static final int ic_vertical_align_bottom_black_24dp = 2131165797;
        public static final int ic_vertical_align_top_black_24dp = 2131165798;
        public static final int ic_visibility_black_24dp = 2131165799;
        public static final int ic_warning_black_24dp = 2131165801;
        public static final int ic_wb_incandescent_black_24dp = 2131165802;
        public static final int ic_youtube_searched_for_black_24dp = 2131165803;
        public static final int iccancel = 2131165804;
        public static final int idle = 2131165805;
        public static final int idlenew = 2131165806;
        public static final int ignition = 2131165807;
        public static final int illustration = 2131165808;
        public static final int immobilizerr = 2131165809;
        public static final int india = 2131165810;
        public static final int intransit = 2131165811;
        public static final int jaan1 = 2131165812;
        public static final int jaan2 = 2131165813;
        public static final int jaan3 = 2131165814;
        public static final int jeepblackicon = 2131165815;
        public static final int jour = 2131165816;
        public static final int kilometer = 2131165817;
        public static final int kleimage = 2131165818;
        public static final int km = 2131165819;
        public static final int kmicon = 2131165820;
        public static final int kmiconnew = 2131165821;
        public static final int layout_bg = 2131165822;
        public static final int leftarrow2 = 2131165823;
        public static final int letteri = 2131165824;
        public static final int list = 2131165825;
        public static final int listitemround = 2131165826;
        public static final int listrep = 2131165827;
        public static final int livebtn = 2131165828;
        public static final int livenew = 2131165829;
        public static final int livetrail = 2131165830;
        public static final int load = 2131165831;
        public static final int loadingnew = 2131165832;
        public static final int loadingnotificaton1 = 2131165833;
        public static final int lock = 2131165834;
        public static final int lockmap = 2131165835;
        public static final int logbo = 2131165836;
        public static final int login1 = 2131165837;
        public static final int login2 = 2131165838;
        public static final int loginmodal = 2131165839;
        public static final int logo5 = 2131165840;
        public static final int logoio = 2131165841;
        public static final int logouta = 2131165842;
        public static final int m2 = 2131165843;
        public static final int m3 = 2131165844;
        public static final int mainpower = 2131165857;
        public static final int map112 = 2131165858;
        public static final int map_button = 2131165859;
        public static final int mapico = 2131165860;
        public static final int mapnew = 2131165861;
        public static final int mapsindia = 2131165862;
        public static final int marker_aa = 2131165863;
        public static final int markerstop = 2131165864;
        public static final int menut = 2131165875;
        public static final int meter = 2131165876;
        public static final int mggreen = 2131165877;
        public static final int mis = 2131165878;
        public static final int my_border = 2131165916;
        public static final int my_borderbut = 2131165917;
        public static final int my_borderbutfigma = 2131165918;
        public static final int my_borderbutfigma2 = 2131165919;
        public static final int my_button_bg = 2131165920;
        public static final int my_button_bg3 = 2131165921;
        public static final int my_button_bg4 = 2131165922;
        public static final int my_button_bg5 = 2131165923;
        public static final int nav3 = 2131165924;
        public static final int navy = 2131165926;
        public static final int newredtruck = 2131165927;
        public static final int night = 2131165928;
        public static final int nine = 2131165929;
        public static final int nolight = 2131165930;
        public static final int noload = 2131165931;
        public static final int nontraffic = 2131165932;
        public static final int notactivealerts = 2131165933;
        public static final int notification = 2131165934;
        public static final int notificationbackground = 2131165946;
        public static final int nwww = 2131165948;
        public static final int one = 2131165949;
        public static final int orange = 2131165950;
        public static final int orangebus = 2131165951;
        public static final int orangecar = 2131165952;
        public static final int orangetruck = 2131165953;
        public static final int other = 2131165954;
        public static final int otp_box = 2131165955;
        public static final int oval = 2131165956;
        public static final int overspeed = 2131165957;
        public static final int overspeedgrey = 2131165958;
        public static final int overspeedred = 2131165959;
        public static final int painthome5 = 2131165960;
        public static final int panic = 2131165961;
        public static final int part_load = 2131165962;
        public static final int placeholder = 2131165963;
        public static final int planning = 2131165967;
        public static final int playhistory = 2131165968;
        public static final int playnew = 2131165969;
        public static final int playpause = 2131165970;
        public static final int poi = 2131165971;
        public static final int poi_new = 2131165972;
        public static final int profile = 2131165973;
        public static final int prox = 2131165974;
        public static final int qwas = 2131165979;
        public static final int qwas1 = 2131165980;
        public static final int radiobutton = 2131165981;
        public static final int radiobuttongrey = 2131165982;
        public static final int recenter = 2131165983;
        public static final int recenternew = 2131165984;
        public static final int recorange = 2131165985;
        public static final int rectangle = 2131165986;
        public static final int rectangle3 = 2131165987;
        public static final int rectangle_7 = 2131165988;
        public static final int rectanglebox2 = 2131165989;
        public static final int rectanglegreen = 2131165990;
        public static final int rectn5 = 2131165991;
        public static final int recyellow = 2131165992;
        public static final int redauto = 2131165993;
        public static final int redbus = 2131165994;
        public static final int redbus1 = 2131165995;
        public static final int redcar = 2131165996;
        public static final int redcar1 = 2131165997;
        public static final int redcir = 2131165998;
        public static final int reddot2 = 2131165999;
        public static final int redi = 2131166000;
        public static final int redjeep = 2131166001;
        public static final int redjeep1 = 2131166002;
        public static final int redmarker = 2131166003;
        public static final int redtruck = 2131166004;
        public static final int redtruck1 = 2131166005;
        public static final int refres12 = 2131166006;
        public static final int refresharrow = 2131166007;
        public static final int reload = 2131166008;
        public static final int repair_new = 2131166009;
        public static final int ri = 2131166010;
        public static final int round_corner = 2131166011;
        public static final int rounded_button = 2131166012;
        public static final int rounded_call_button = 2131166013;
        public static final int rounded_circle = 2131166014;
        public static final int rounded_input_border = 2131166015;
        public static final int route = 2131166016;
        public static final int rqw = 2131166017;
        public static final int saap5 = 2131166018;
        public static final int sachba = 2131166019;
        public static final int sachback = 2131166020;
        public static final int sachpause = 2131166021;
        public static final int sachplay = 2131166022;
        public static final int search_cursor = 2131166024;
        public static final int search_view_border = 2131166025;
        public static final int searchaa = 2131166026;
        public static final int searchbhai = 2131166027;
        public static final int searchbox = 2131166028;
        public static final int searchbtn = 2131166029;
        public static final int searchdir = 2131166030;
        public static final int searchh = 2131166031;
        public static final int searchicon = 2131166032;
        public static final int sebar = 2131166033;
        public static final int sedoc = 2131166034;
        public static final int seek = 2131166035;
        public static final int seek_style = 2131166036;
        public static final int selector = 2131166037;
        public static final int selector_alert_report_btns = 2131166038;
        public static final int seoreport = 2131166039;
        public static final int sepline = 2131166040;
        public static final int service = 2131166041;
        public static final int servicenew = 2131166042;
        public static final int seven = 2131166043;
        public static final int shape = 2131166044;
        public static final int shape_primary_ring = 2131166045;
        public static final int shapecross = 2131166046;
        public static final int sharenew = 2131166047;
        public static final int side_nav_bar = 2131166048;
        public static final int six = 2131166049;
        public static final int sort = 2131166050;
        public static final int sorting = 2131166051;
        public static final int speedshape = 2131166052;
        public static final int spinner_background = 2131166053;
        public static final int spinner_style = 2131166054;
        public static final int square = 2131166055;
        public static final int start = 2131166056;
        public static final int steeringwheel = 2131166057;
        public static final int sto = 2131166058;
        public static final int stop = 2131166059;
        public static final int stopcar = 2131166060;
        public static final int stopicon = 2131166061;
        public static final int stopp = 2131166062;
        public static final int sun = 2131166063;
        public static final int supari = 2131166064;
        public static final int tapori5 = 2131166065;
        public static final int tem = 2131166066;
        public static final int tempraturegrey = 2131166067;
        public static final int ten = 2131166068;
        public static final int textbox = 2131166070;
        public static final int textbox2 = 2131166071;
        public static final int tg = 2131166072;
        public static final int tgblack = 2131166073;
        public static final int tgblacktrack = 2131166074;
        public static final int thirteen = 2131166075;
        public static final int three = 2131166076;
        public static final int timenew = 2131166077;
        public static final int tool = 2131166078;
        public static final int tr = 2131166081;
        public static final int traffic = 2131166082;
        public static final int trafficlight = 2131166083;
        public static final int truck_green = 2131166084;
        public static final int truck_green_map = 2131166085;
        public static final int truck_red = 2131166086;
        public static final int truck_red_map = 2131166087;
        public static final int truck_yellow = 2131166088;
        public static final int truckblack = 2131166089;
        public static final int truckbluenew = 2131166090;
        public static final int truckforty = 2131166091;
        public static final int truckgreenn = 2131166092;
        public static final int trucknew = 2131166093;
        public static final int trucknyu = 2131166094;
        public static final int tty = 2131166095;
        public static final int tweleve = 2131166096;
        public static final int two = 2131166097;
        public static final int ty = 2131166098;
        public static final int unhealthy = 2131166099;
        public static final int unloading_new = 2131166100;
        public static final int unlock = 2131166101;
        public static final int unlockmap = 2131166102;
        public static final int unlocknew = 2131166103;
        public static final int unlocknew1 = 2131166104;
        public static final int uparredauto = 2131166105;
        public static final int vertical_border = 2131166106;
        public static final int viewp = 2131166107;
        public static final int wfl = 2131166108;
        public static final int wheel = 2131166109;
        public static final int wheel1 = 2131166110;
        public static final int white_rounded_shape = 2131166111;
        public static final int whiteborder = 2131166112;
        public static final int wrongmark = 2131166113;
        public static final int yellojeep1 = 2131166114;
        public static final int yellow = 2131166115;
        public static final int yellowauto = 2131166116;
        public static final int yellowbus1 = 2131166117;
        public static final int yellowcar1 = 2131166118;
        public static final int yellowicon = 2131166119;
        public static final int yellowjeep = 2131166120;
        public static final int yellowmarker = 2131166121;
        public static final int yellowtruck1 = 2131166122;
        public static final int yi = 2131166123;
    }
    /**
     * Font related resources
     */
    public static final class font 
    {
        private font() {}

        public static final int calibri = 2131230720;
        public static final int helvetica = 2131230721;
        public static final int helveticabold = 2131230722;
        public static final int helveticaboldoblique = 2131230723;
        public static final int helveticaoblique = 2131230724;
    }
    /**
     * View declared in XML files can be referred in code through this file
     */
    public static final class id 
    {
        private id() {}

        public static final int AcReportsSpinner = 2131296257;
        public static final int DialogMarkerImmobilize = 2131296261;
        public static final int DialogMarkerMoreInfo = 2131296262;
        public static final int DialogMarkerNearby = 2131296263;
        public static final int DialogMarkerPOI = 2131296264;
        public static final int DialogMoreChangeRoute = 2131296265;
        public static final int DialogMoreDriverInfo = 2131296266;
        public static final int DialogMoreMapDevice = 2131296267;
        public static final int DialogMoreShareUrl = 2131296268;
        public static final int SplitLine_hor1 = 2131296277;
        public static final int Time = 2131296280;
        public static final int Time1 = 2131296281;
        public static final int Today = 2131296282;
        public static final int Unhealthy = 2131296283;
        public static final int Vehiclenumber = 2131296284;
        public static final int Yesterday = 2131296285;
        public static final int acReport404 = 2131296289;
        public static final int acReportBackBtn = 2131296290;
        public static final int acReportCustomLayout = 2131296291;
        public static final int acReportEndDate = 2131296292;
        public static final int acReportLoading = 2131296293;
        public static final int acReportStartDate = 2131296294;
        public static final int acReportVehNum = 2131296295;
        public static final int acReport_rv = 2131296296;
        public static final int accept_a_jo = 2131296298;
        public static final int achome2 = 2131296332;
        public static final int acleavecard = 2131296333;
        public static final int actiontext = 2131296355;
        public static final int activealerts = 2131296356;
        public static final int activity_approvedclaim_boardtext = 2131296357;
        public static final int add = 2131296360;
        public static final int alert = 2131296363;
        public static final int alert1 = 2131296364;
        public static final int alert12 = 2131296365;
        public static final int alertReportAll = 2131296366;
        public static final int alertReportContineousDrive = 2131296367;
        public static final int alertReportCustomLayout = 2131296368;
        public static final int alertReportFreewheeling = 2131296369;
        public static final int alertReportFromDate = 2131296370;
        public static final int alertReportFromTime = 2131296371;
        public static final int alertReportHarshBreak = 2131296372;
        public static final int alertReportHarshacc = 2131296373;
        public static final int alertReportIdle = 2131296374;
        public static final int alertReportInternalPower = 2131296375;
        public static final int alertReportListView = 2131296376;
        public static final int alertReportLoading = 2131296377;
        public static final int alertReportLowPressure = 2131296378;
        public static final int alertReportMainPower = 2131296379;
        public static final int alertReportNightdrive = 2131296380;
        public static final int alertReportOverspeed = 2131296381;
        public static final int alertReportOverspeedKMT = 2131296382;
        public static final int alertReportPanic = 2131296383;
        public static final int alertReportRv = 2131296384;
        public static final int alertReportSearch = 2131296385;
        public static final int alertReportSearchLayout = 2131296386;
        public static final int alertReportServices = 2131296387;
        public static final int alertReportSpinner = 2131296388;
        public static final int alertReportTemp = 2131296389;
        public static final int alertReportToDate = 2131296390;
        public static final int alertReportToTime = 2131296391;
        public static final int alertReportTransDelay = 2131296392;
        public static final int alertReportUnlocked = 2131296393;
        public static final int alertSingleReportContinousdriveCount = 2131296394;
        public static final int alertSingleReportContinousdriveDetails = 2131296395;
        public static final int alertSingleReportFreewheelingCount = 2131296396;
        public static final int alertSingleReportFreewheelingDetails = 2131296397;
        public static final int alertSingleReportHarshaccCount = 2131296398;
        public static final int alertSingleReportHarshaccDetails = 2131296399;
        public static final int alertSingleReportHarshbreakCount = 2131296400;
        public static final int alertSingleReportHarshbreakDetails = 2131296401;
        public static final int alertSingleReportHighttempCount = 2131296402;
        public static final int alertSingleReportHighttempDetails = 2131296403;
        public static final int alertSingleReportIdleCount = 2131296404;
        public static final int alertSingleReportIdleDetails = 2131296405;
        public static final int alertSingleReportInternalpowerCount = 2131296406;
        public static final int alertSingleReportInternalpowerDetails = 2131296407;
        public static final int alertSingleReportMainpowerCount = 2131296408;
        public static final int alertSingleReportMainpowerDetails = 2131296409;
        public static final int alertSingleReportNightdriveCount = 2131296410;
        public static final int alertSingleReportNightdriveDetails = 2131296411;
        public static final int alertSingleReportOverSpeedCount = 2131296412;
        public static final int alertSingleReportOvverspeedDetails = 2131296413;
        public static final int alertSingleReportPanicCount = 2131296414;
        public static final int alertSingleReportPanicDetails = 2131296415;
        public static final int alertSingleReportPressureCount = 2131296416;
        public static final int alertSingleReportPressureDetails = 2131296417;
        public static final int alertSingleReportServicesCount = 2131296418;
        public static final int alertSingleReportServicesDetails = 2131296419;
        public static final int alertSingleReportTransdelayCount = 2131296420;
        public static final int alertSingleReportTransdelayDetails = 2131296421;
        public static final int alertSingleReportUnlockedCount = 2131296422;
        public static final int alertSingleReportUnlockedDetails = 2131296423;
        public static final int alert_msg = 2131296425;
        public static final int alert_time = 2131296426;
        public static final int alert_type = 2131296427;
        public static final int alertback = 2131296428;
        public static final int alertimage = 2131296429;
        public static final int alertlist = 2131296430;
        public static final int alertmesssage = 2131296431;
        public static final int alertmesssageforimb = 2131296432;
        public static final int alerts = 2131296433;
        public static final int alertsize = 2131296434;
        public static final int alertsve = 2131296435;
        public static final int alerttab = 2131296436;
        public static final int alerttouch = 2131296437;
        public static final int alerttype = 2131296438;
        public static final int alertvehicle = 2131296439;
        public static final int allcard = 2131296443;
        public static final int allcount = 2131296444;
        public static final int alllayout = 2131296445;
        public static final int allt = 2131296446;
        public static final int alltab = 2131296447;
        public static final int app_bar_search = 2131296454;
        public static final int arathlock = 2131296455;
        public static final int artwork = 2131296457;
        public static final int artwork1 = 2131296458;
        public static final int artwork2 = 2131296459;
        public static final int autoCompleteTextViewsearch = 2131296464;
        public static final int bankcardId = 2131296468;
        public static final int battery = 2131296471;
        public static final int batterystatus = 2131296472;
        public static final int bottom_sheetnew = 2131296478;
        public static final int botton = 2131296480;
        public static final int btcardsttaus = 2131296485;
        public static final int btmSheet = 2131296486;
        public static final int btmSheetColorIndicator = 2131296487;
        public static final int btmSheetColorIndicatornot = 2131296488;
        public static final int btmSheetListviewsearch = 2131296489;
        public static final int btmSheetRanTime = 2131296490;
        public static final int btmSheetSearch = 2131296491;
        public static final int btmSheetSearchLayout = 2131296492;
        public static final int btmSheetSearchold = 2131296493;
        public static final int btmSheetStopLoc = 2131296494;
        public static final int btmSheetUpDown = 2131296495;
        public static final int btmSheetUpDownmain = 2131296496;
        public static final int btmSheetUpDowny = 2131296497;
        public static final int btmSheetnewlayout = 2131296498;
        public static final int btmsheetError = 2131296499;
        public static final int btmsheetnew = 2131296500;
        public static final int btn_back = 2131296501;
        public static final int btn_otp = 2131296504;
        public static final int btn_signup = 2131296506;
        public static final int btnsheet_spinner = 2131296507;
        public static final int bttystate = 2131296508;
        public static final int bttystateus = 2131296509;
        public static final int button3 = 2131296510;
        public static final int button4 = 2131296511;
        public static final int button5 = 2131296512;
        public static final int button6 = 2131296513;
        public static final int buttonOk = 2131296514;
        public static final int buttonno = 2131296516;
        public static final int calendarView = 2131296518;
        public static final int call = 2131296519;
        public static final int callDriverBtn = 2131296520;
        public static final int callcap = 2131296522;
        public static final int cancelVideo = 2131296523;
        public static final int cancellog = 2131296525;
        public static final int cardListingSearch = 2131296526;
        public static final int cardView = 2131296527;
        public static final int cardView2 = 2131296528;
        public static final int cardView3 = 2131296529;
        public static final int cardView4 = 2131296530;
        public static final int cardView5 = 2131296531;
        public static final int cardViewlock = 2131296532;
        public static final int cardlayout = 2131296533;
        public static final int cardrun = 2131296534;
        public static final int cardsingle = 2131296535;
        public static final int cardview = 2131296536;
        public static final int cardview0 = 2131296537;
        public static final int cardview1 = 2131296538;
        public static final int cardview10 = 2131296539;
        public static final int cardview12 = 2131296540;
        public static final int cardview121 = 2131296541;
        public static final int cardview123 = 2131296542;
        public static final int cardview1234 = 2131296543;
        public static final int cardview2 = 2131296544;
        public static final int cardviewhistory = 2131296545;
        public static final int check = 2131296555;
        public static final int clear = 2131296560;
        public static final int clientname = 2131296562;
        public static final int comapnysetting = 2131296568;
        public static final int conim = 2131296571;
        public static final int connectedtect = 2131296572;
        public static final int copyUrlButton = 2131296580;
        public static final int currentlocation = 2131296585;
        public static final int currentlocationcard = 2131296586;
        public static final int custom = 2131296587;
        public static final int customrange = 2131296589;
        public static final int customtext = 2131296590;
        public static final int dashbackbtn = 2131296597;
        public static final int dashboardLineChartAnim = 2131296598;
        public static final int dashboardListView = 2131296599;
        public static final int dashboardSearch = 2131296600;
        public static final int dashboardSearchLayout = 2131296601;
        public static final int dashboard_NW = 2131296602;
        public static final int dashboard_all = 2131296603;
        public static final int dashboard_idle = 2131296604;
        public static final int dashboard_lineChart = 2131296605;
        public static final int dashboard_listview = 2131296606;
        public static final int dashboard_running = 2131296607;
        public static final int dashboard_stop = 2131296608;
        public static final int dashboardbar = 2131296609;
        public static final int datenotification = 2131296611;
        public static final int daterange = 2131296612;
        public static final int datetotal = 2131296613;
        public static final int dialogChangeRouteCancel = 2131296625;
        public static final int dialogChangeRouteCancelbtn = 2131296626;
        public static final int dialogChangeRouteInput = 2131296627;
        public static final int dialogChangeRouteSubmit = 2131296628;
        public static final int dialogCreatePoiCancel = 2131296629;
        public static final int dialogCreatePoiCancelbtn = 2131296630;
        public static final int dialogCreatePoiSubmit = 2131296631;
        public static final int dialogCreatenearCancel = 2131296632;
        public static final int dialogCreatenearCancelbtn = 2131296633;
        public static final int dialogCreatenearSubmit = 2131296634;
        public static final int dialogDriverInfoAddDriver = 2131296635;
        public static final int dialogDriverInfoAddDriverForm = 2131296636;
        public static final int dialogDriverInfoAddDriverName = 2131296637;
        public static final int dialogDriverInfoAddDriverNumber = 2131296638;
        public static final int dialogDriverInfoCancel = 2131296639;
        public static final int dialogDriverInfoCancelbtn = 2131296640;
        public static final int dialogDriverInfoData = 2131296641;
        public static final int dialogDriverInfoEdit = 2131296642;
        public static final int dialogDriverInfoName = 2131296643;
        public static final int dialogDriverInfoNumber = 2131296644;
        public static final int dialogDriverInfoSubmit = 2131296645;
        public static final int dialogMapDeviceCancel = 2131296646;
        public static final int dialogMapDeviceCancelbtn = 2131296647;
        public static final int dialogMapDeviceNewNumber = 2131296648;
        public static final int dialogMapDeviceSubmit = 2131296649;
        public static final int dialogMapDeviceUnmap = 2131296650;
        public static final int dialogPoiLat = 2131296651;
        public static final int dialogPoiLong = 2131296652;
        public static final int dialogPoiName = 2131296653;
        public static final int dialogPoiRadius = 2131296654;
        public static final int dialogShareUrlCancel = 2131296655;
        public static final int dialogShareUrlCancelbtn = 2131296656;
        public static final int dialogShareUrlSubmit = 2131296657;
        public static final int dialog_cancel = 2131296659;
        public static final int dialog_info = 2131296660;
        public static final int dialog_ok = 2131296661;
        public static final int distance = 2131296670;
        public static final int distance1 = 2131296671;
        public static final int distancekm = 2131296672;
        public static final int distancetravelled = 2131296673;
        public static final int doortext = 2131296674;
        public static final int drawer_layout = 2131296683;
        public static final int driver = 2131296684;
        public static final int driverInfoLayout = 2131296685;
        public static final int driverName = 2131296686;
        public static final int drivername = 2131296687;
        public static final int drivernumber = 2131296688;
        public static final int drivernumbere = 2131296689;
        public static final int editText = 2131296696;
        public static final int editText2 = 2131296697;
        public static final int elockSubmit = 2131296700;
        public static final int elockbackbtn = 2131296701;
        public static final int elockimage = 2131296702;
        public static final int email = 2131296703;
        public static final int endImageView = 2131296707;
        public static final int endTimeEditText = 2131296708;
        public static final int enddateshre = 2131296710;
        public static final int et_digit1 = 2131296713;
        public static final int et_digit2 = 2131296714;
        public static final int et_digit3 = 2131296715;
        public static final int et_digit4 = 2131296716;
        public static final int et_phone = 2131296717;
        public static final int etnum = 2131296718;
        public static final int expand = 2131296720;
        public static final int expandableListView = 2131296722;
        public static final int expandexit = 2131296724;
        public static final int firstsetting = 2131296730;
        public static final int fragment_container = 2131296742;
        public static final int framlayout = 2131296744;
        public static final int fulljourneylist = 2131296746;
        public static final int fullview = 2131296748;
        public static final int gate = 2131296749;
        public static final int generatedUrlText = 2131296750;
        public static final int gmail_coordinator = 2131296753;
        public static final int gprscommand = 2131296755;
        public static final int gpsim = 2131296756;
        public static final int gpsimage = 2131296757;
        public static final int gpstext = 2131296758;
        public static final int gpstime = 2131296759;
        public static final int gpstimeelock = 2131296760;
        public static final int greencolor = 2131296763;
        public static final int healthy = 2131296775;
        public static final int history = 2131296777;
        public static final int historycard = 2131296778;
        public static final int historydates = 2131296779;
        public static final int historymap = 2131296780;
        public static final int homeScreenSingleCardAc = 2131296783;
        public static final int homeScreenSingleCardAlert = 2131296784;
        public static final int homeScreenSingleCardCancle = 2131296785;
        public static final int homeScreenSingleCardCardview = 2131296786;
        public static final int homeScreenSingleCardElcok = 2131296787;
        public static final int homeScreenSingleCardIgnition = 2131296788;
        public static final int homeScreenSingleCardLocation = 2131296789;
        public static final int homeScreenSingleCardPoi = 2131296790;
        public static final int homeScreenSingleCardRunningSince = 2131296791;
        public static final int homeScreenSingleCardShare = 2131296792;
        public static final int homeScreenSingleCardSpeed = 2131296793;
        public static final int homeScreenSingleCardTemp = 2131296794;
        public static final int homeScreenSingleCardTempBtn = 2131296795;
        public static final int homeScreenSingleCardTime = 2131296796;
        public static final int homeScreenSingleCardVehNum = 2131296797;
        public static final int ic_back = 2131296801;
        public static final int idlecard = 2131296806;
        public static final int idlefragment = 2131296807;
        public static final int idlehrs = 2131296808;
        public static final int idlehrs2 = 2131296809;
        public static final int idlehrs23 = 2131296810;
        public static final int idlelayout = 2131296811;
        public static final int idlesapi = 2131296812;
        public static final int idlesapi4 = 2131296813;
        public static final int idlesince = 2131296814;
        public static final int idlet = 2131296815;
        public static final int idletab = 2131296816;
        public static final int idletime = 2131296817;
        public static final int ignstate = 2131296821;
        public static final int image34 = 2131296823;
        public static final int image3456 = 2131296824;
        public static final int image349 = 2131296825;
        public static final int imageView = 2131296826;
        public static final int imageView10 = 2131296827;
        public static final int imageView101 = 2131296828;
        public static final int imageView109 = 2131296829;
        public static final int imageView11 = 2131296830;
        public static final int imageView112 = 2131296831;
        public static final int imageView19 = 2131296832;
        public static final int imageView190 = 2131296833;
        public static final int imageView2 = 2131296834;
        public static final int imageView21 = 2131296835;
        public static final int imageView210 = 2131296836;
        public static final int imageView2156 = 2131296837;
        public static final int imageView219 = 2131296838;
        public static final int imageView2197 = 2131296839;
        public static final int imageView21975 = 2131296840;
        public static final int imageView21979 = 2131296841;
        public static final int imageView29 = 2131296842;
        public static final int imageView2945 = 2131296843;
        public static final int imageView29454 = 2131296844;
        public static final int imageView294542 = 2131296845;
        public static final int imageView3 = 2131296846;
        public static final int imageView31 = 2131296847;
        public static final int imageView4 = 2131296848;
        public static final int imageView41 = 2131296849;
        public static final int imageView45 = 2131296850;
        public static final int imageView5 = 2131296851;
        public static final int imageView51 = 2131296852;
        public static final int imageView512 = 2131296853;
        public static final int imageView6 = 2131296854;
        public static final int imageView61 = 2131296855;
        public static final int imageView7 = 2131296856;
        public static final int imageView9 = 2131296857;
        public static final int imageViewicon = 2131296858;
        public static final int image_illustration = 2131296859;
        public static final int imageconnected = 2131296860;
        public static final int imagedoor = 2131296861;
        public static final int imbbackbtn = 2131296862;
        public static final int imblock = 2131296863;
        public static final int immobilizeConnection = 2131296865;
        public static final int immobilizeDemobilize = 2131296866;
        public static final int immobilizeElocktext = 2131296867;
        public static final int immobilizeGPS = 2131296868;
        public static final int immobilizeImmobilize = 2131296869;
        public static final int immobilizeMapView = 2131296870;
        public static final int immobilizePassword = 2131296871;
        public static final int immobilizeScrollView = 2131296872;
        public static final int immobilizeVehNum = 2131296873;
        public static final int immobilizeVehTime = 2131296874;
        public static final int itemAcReportLocation = 2131296881;
        public static final int itemAcReportStatus = 2131296882;
        public static final int itemAcReportTime = 2131296883;
        public static final int itemAcReportTotaltime = 2131296884;
        public static final int itemAcReporthLocation = 2131296885;
        public static final int itemAcReporthStatus = 2131296886;
        public static final int itemAcReporthTime = 2131296887;
        public static final int itemAcReporthTotaltime = 2131296888;
        public static final int itemAlertReportIcon = 2131296889;
        public static final int itemAlertReportLocation = 2131296890;
        public static final int itemAlertReportStartTime = 2131296891;
        public static final int itemAlertReportText1 = 2131296892;
        public static final int itemAlertReportText2 = 2131296893;
        public static final int itemAlertReportText3 = 2131296894;
        public static final int itemAlertReportType = 2131296895;
        public static final int itemAlertReportVehNum = 2131296896;
        public static final int itemKmReportDay1 = 2131296897;
        public static final int itemKmReportDay2 = 2131296898;
        public static final int itemKmReportDay3 = 2131296899;
        public static final int itemKmReportDay4 = 2131296900;
        public static final int itemKmReportVehicle = 2131296901;
        public static final int itemListingAlertsBtn = 2131296902;
        public static final int itemSingleVehAlertEndLocation = 2131296903;
        public static final int itemSingleVehAlertEndTime = 2131296904;
        public static final int itemSingleVehAlertKM = 2131296905;
        public static final int itemSingleVehAlertStartLocation = 2131296906;
        public static final int itemSingleVehAlertStartTime = 2131296907;
        public static final int itemTempReportLocation = 2131296908;
        public static final int itemTempReportTemp = 2131296909;
        public static final int itemTempReportTime = 2131296910;
        public static final int itemlist = 2131296912;
        public static final int jobtype = 2131296914;
        public static final int jourBackBtn = 2131296915;
        public static final int journey_start_timet = 2131296916;
        public static final int journeylist = 2131296917;
        public static final int km = 2131296920;
        public static final int km1 = 2131296921;
        public static final int km12 = 2131296922;
        public static final int kmReports2Rv = 2131296923;
        public static final int kmReports_spinner = 2131296924;
        public static final int kmbtmsheet = 2131296925;
        public static final int layoutbottom_visible = 2131296928;
        public static final int levelcolor = 2131296933;
        public static final int lin_lay = 2131296935;
        public static final int linearLayout = 2131296939;
        public static final int linearLayout10 = 2131296940;
        public static final int linearLayout11 = 2131296941;
        public static final int linearLayout12 = 2131296942;
        public static final int linearLayout13 = 2131296943;
        public static final int linearLayout2 = 2131296944;
        public static final int linearLayout3 = 2131296945;
        public static final int linearLayout9 = 2131296946;
        public static final int linearlayout = 2131296948;
        public static final int listingDownload = 2131296952;
        public static final int listingMoreShare = 2131296953;
        public static final int listingSearch = 2131296954;
        public static final int listingSearchLayout = 2131296955;
        public static final int listingSearchLayoutalert = 2131296956;
        public static final int listingSearchLayoutmap = 2131296957;
        public static final int listingUpdateTime = 2131296958;
        public static final int listingVehicleCount = 2131296959;
        public static final int listingtab = 2131296960;
        public static final int live = 2131296961;
        public static final int liveScreenLocation = 2131296962;
        public static final int livetab = 2131296963;
        public static final int loadingtext = 2131296965;
        public static final int loadmore_progress = 2131296966;
        public static final int location = 2131296967;
        public static final int location1 = 2131296968;
        public static final int location10 = 2131296969;
        public static final int locationhome2 = 2131296970;
        public static final int locationmain = 2131296971;
        public static final int locationtext = 2131296972;
        public static final int lockedimage = 2131296973;
        public static final int lockedtext = 2131296974;
        public static final int logbtn = 2131296975;
        public static final int login = 2131296976;
        public static final int loginBtnhome = 2131296977;
        public static final int loginError = 2131296978;
        public static final int loginErrorr = 2131296979;
        public static final int loginOtpBtnhome = 2131296980;
        public static final int login_visibility = 2131296981;
        public static final int logo = 2131296982;
        public static final int logouta = 2131296983;
        public static final int main = 2131296986;
        public static final int mainBackBtn = 2131296987;
        public static final int mainSearch = 2131296989;
        public static final int mainSearchLayout = 2131296990;
        public static final int main_progress = 2131296991;
        public static final int main_recycleralert = 2131296992;
        public static final int main_recyclerall = 2131296993;
        public static final int main_recycleridle = 2131296994;
        public static final int main_recyclernw = 2131296995;
        public static final int main_recyclerpoi = 2131296996;
        public static final int main_recyclerrun = 2131296997;
        public static final int main_recyclerstop = 2131296998;
        public static final int mainelockscroll = 2131296999;
        public static final int mainlist = 2131297000;
        public static final int map = 2131297001;
        public static final int mapListView = 2131297002;
        public static final int mapSearch = 2131297003;
        public static final int mapView = 2131297004;
        public static final int mapView2 = 2131297005;
        public static final int mapView3 = 2131297006;
        public static final int mapclusterbackbtn = 2131297007;
        public static final int maplayout = 2131297008;
        public static final int maptab = 2131297009;
        public static final int membersince = 2131297035;
        public static final int mind = 2131297038;
        public static final int modal_panel = 2131297040;
        public static final int moreinfo = 2131297047;
        public static final int moreinfodata = 2131297048;
        public static final int namesetting = 2131297074;
        public static final int nav_camera = 2131297075;
        public static final int nav_send = 2131297076;
        public static final int nav_slideshow = 2131297077;
        public static final int nav_view = 2131297078;
        public static final int navigation_idledash = 2131297086;
        public static final int navigation_rundash = 2131297087;
        public static final int navigation_searchdash = 2131297088;
        public static final int navigation_stopdash = 2131297089;
        public static final int nearbyRadius = 2131297090;
        public static final int nearbylat = 2131297091;
        public static final int nearbylng = 2131297092;
        public static final int nearbyrange = 2131297093;
        public static final int nearbyrangetext = 2131297094;
        public static final int newiconplay = 2131297098;
        public static final int nodatafound = 2131297101;
        public static final int notificationlist = 2131297108;
        public static final int num_txt = 2131297109;
        public static final int nwcard = 2131297110;
        public static final int nwcount = 2131297111;
        public static final int nwlayout = 2131297112;
        public static final int nwt = 2131297113;
        public static final int nwtab = 2131297114;
        public static final int otplayout = 2131297132;
        public static final int otptext = 2131297133;
        public static final int password = 2131297143;
        public static final int passwrd = 2131297145;
        public static final int phonenum = 2131297151;
        public static final int pieChart_notworking = 2131297152;
        public static final int pieChart_poi = 2131297153;
        public static final int pieChart_view = 2131297154;
        public static final int pieChart_view1 = 2131297155;
        public static final int pieChart_view2 = 2131297156;
        public static final int pieChart_viewstop = 2131297157;
        public static final int poi = 2131297177;
        public static final int power = 2131297180;
        public static final int proximity = 2131297184;
        public static final int radioButton = 2131297187;
        public static final int radioButton2 = 2131297188;
        public static final int radioButton3 = 2131297189;
        public static final int radioButton4 = 2131297190;
        public static final int radioButton5 = 2131297191;
        public static final int radioButton6 = 2131297192;
        public static final int radioGroup = 2131297193;
        public static final int redot = 2131297196;
        public static final int refreshbtn = 2131297197;
        public static final int relativeLayout2 = 2131297198;
        public static final int reload = 2131297201;
        public static final int rl1 = 2131297211;
        public static final int rl100 = 2131297212;
        public static final int runcard = 2131297216;
        public static final int runcount = 2131297217;
        public static final int runghrsapi = 2131297218;
        public static final int runlayout = 2131297219;
        public static final int runnighrs = 2131297220;
        public static final int runningfragment = 2131297221;
        public static final int runninghrs = 2131297222;
        public static final int runningtab = 2131297223;
        public static final int runningtime = 2131297224;
        public static final int runningtimenum = 2131297225;
        public static final int runt = 2131297226;
        public static final int runtime = 2131297227;
        public static final int runtimebtm = 2131297228;
        public static final int runtimebtmmain = 2131297229;
        public static final int searchView = 2131297242;
        public static final int searchkbtn = 2131297253;
        public static final int searchlist = 2131297254;
        public static final int searchview = 2131297255;
        public static final int seekBar = 2131297256;
        public static final int serachmessage = 2131297260;
        public static final int serachmessagelist = 2131297261;
        public static final int serachmessagelive = 2131297262;
        public static final int serchbtnn = 2131297263;
        public static final int settings = 2131297264;
        public static final int settingsCluster = 2131297265;
        public static final int settingsClusteralerts = 2131297266;
        public static final int shapeableImageView = 2131297267;
        public static final int share = 2131297268;
        public static final int shimmer_view_container = 2131297271;
        public static final int shimmer_view_containerhistory = 2131297272;
        public static final int shimmerlayoutforlist = 2131297273;
        public static final int singleVehBack = 2131297279;
        public static final int singleVehDetailsBack = 2131297280;
        public static final int singleVehDetailsRv = 2131297281;
        public static final int singleVehDetailsScreen404 = 2131297282;
        public static final int singleVehDetailsType = 2131297283;
        public static final int singleVehDetailsVehnum = 2131297284;
        public static final int singleVehLoading = 2131297285;
        public static final int singleVehReportCustomLayout = 2131297286;
        public static final int singleVehReportEndDate = 2131297287;
        public static final int singleVehReportStartDate = 2131297288;
        public static final int singleVehSpinner = 2131297289;
        public static final int singleVehVehnum = 2131297290;
        public static final int singlecardacclick = 2131297291;
        public static final int singlecardbattery = 2131297292;
        public static final int snippet = 2131297300;
        public static final int sortIcon = 2131297302;
        public static final int source = 2131297303;
        public static final int speedapi = 2131297307;
        public static final int speedapi1 = 2131297308;
        public static final int speedhome2 = 2131297309;
        public static final int speedorgps = 2131297310;
        public static final int speedorgpsmain = 2131297311;
        public static final int spinner1 = 2131297312;
        public static final int spinnerforlive = 2131297313;
        public static final int startTimeEditText = 2131297326;
        public static final int startdate = 2131297329;
        public static final int startdateshre = 2131297330;
        public static final int status = 2131297333;
        public static final int stopcard = 2131297335;
        public static final int stopcount = 2131297336;
        public static final int stopiocn = 2131297337;
        public static final int stoplayout = 2131297338;
        public static final int stoppaget = 2131297339;
        public static final int stoppti = 2131297340;
        public static final int stopptimain = 2131297341;
        public static final int stoptab = 2131297342;
        public static final int stptext = 2131297343;
        public static final int submit = 2131297346;
        public static final int suggestionsListView = 2131297348;
        public static final int tabs = 2131297351;
        public static final int tastatus = 2131297365;
        public static final int tdis = 2131297366;
        public static final int tdismain = 2131297367;
        public static final int temp = 2131297368;
        public static final int temp1 = 2131297369;
        public static final int tempReport404 = 2131297370;
        public static final int tempReportBackBtn = 2131297371;
        public static final int tempReportCustomLayout = 2131297372;
        public static final int tempReportFromDate = 2131297373;
        public static final int tempReportFromTime = 2131297374;
        public static final int tempReportLoading = 2131297375;
        public static final int tempReportRv = 2131297376;
        public static final int tempReportTitle = 2131297377;
        public static final int tempReportToDate = 2131297378;
        public static final int tempReportToTime = 2131297379;
        public static final int tempReportVehNum = 2131297380;
        public static final int tempReports_spinner = 2131297381;
        public static final int text = 2131297383;
        public static final int text3 = 2131297385;
        public static final int textView = 2131297391;
        public static final int textView2 = 2131297392;
        public static final int textView3 = 2131297393;
        public static final int textView38 = 2131297394;
        public static final int textView4 = 2131297395;
        public static final int textView41 = 2131297396;
        public static final int textView4h = 2131297397;
        public static final int textView5 = 2131297398;
        public static final int textView51 = 2131297399;
        public static final int textView5h = 2131297400;
        public static final int textView6 = 2131297401;
        public static final int textView7 = 2131297402;
        public static final int textView8 = 2131297403;
        public static final int textView93 = 2131297404;
        public static final int textdisplay = 2131297410;
        public static final int texterror = 2131297411;
        public static final int textmessage = 2131297418;
        public static final int textname = 2131297419;
        public static final int textrunningidle = 2131297420;
        public static final int thumbanilma1p = 2131297421;
        public static final int thumbanilmap = 2131297422;
        public static final int thumbnail = 2131297423;
        public static final int time = 2131297424;
        public static final int time1 = 2131297425;
        public static final int time11 = 2131297426;
        public static final int time111 = 2131297427;
        public static final int time12 = 2131297428;
        public static final int time13 = 2131297429;
        public static final int time131 = 2131297430;
        public static final int title = 2131297431;
        public static final int toast_layout = 2131297436;
        public static final int todaytext = 2131297437;
        public static final int toolbar = 2131297439;
        public static final int trending_toolbar = 2131297451;
        public static final int trip = 2131297453;
        public static final int tripstatus = 2131297454;
        public static final int tv_journey_end_location = 2131297457;
        public static final int tv_journey_km = 2131297458;
        public static final int tv_journey_start_location = 2131297459;
        public static final int tv_subtext = 2131297460;
        public static final int tv_title = 2131297461;
        public static final int urlLayout = 2131297466;
        public static final int username = 2131297468;
        public static final int usernameet = 2131297469;
        public static final int vechnumber = 2131297470;
        public static final int vehicle_no = 2131297471;
        public static final int vehnum = 2131297472;
        public static final int videoView = 2131297474;
        public static final int viewPager = 2131297475;
        public static final int week = 2131297485;
        public static final int weektetext = 2131297486;
        public static final int yestetext = 2131297498;
        public static final int zoom = 2131297499;
        public static final int zoomdown = 2131297500;
    }
    /**
     * Layout related resources
     */
    public static final class layout 
    {
        private layout() {}

        /**
         * Represents the layout file: <b>activity_ac_report.xml</b>
         */
        public static final int activity_ac_report = 2131492893;
        /**
         * Represents the layout file: <b>activity_alert.xml</b>
         */
        public static final int activity_alert = 2131492894;
        /**
         * Represents the layout file: <b>activity_alert_report_single_veh_details.xml</b>
         */
        public static final int activity_alert_report_single_veh_details = 2131492895;
        /**
         * Represents the layout file: <b>activity_alert_vehicle.xml</b>
         */
        public static final int activity_alert_vehicle = 2131492896;
        /**
         * Represents the layout file: <b>activity_alerts_notification.xml</b>
         */
        public static final int activity_alerts_notification = 2131492897;
        /**
         * Represents the layout file: <b>activity_all_alerts_screen.xml</b>
         */
        public static final int activity_all_alerts_screen = 2131492898;
        /**
         * Represents the layout file: <b>activity_base.xml</b>
         */
        public static final int activity_base = 2131492899;
        /**
         * Represents the layout file: <b>activity_bottom_sheet_content.xml</b>
         */
        public static final int activity_bottom_sheet_content = 2131492900;
        /**
         * Represents the layout file: <b>activity_dashboard_screen.xml</b>
         */
        public static final int activity_dashboard_screen = 2131492901;
        /**
         * Represents the layout file: <b>activity_elock.xml</b>
         */
        public static final int activity_elock = 2131492902;
        /**
         * Represents the layout file: <b>activity_home_screen.xml</b>
         */
        public static final int activity_home_screen = 2131492903;
        /**
         * Represents the layout file: <b>activity_home_smooth_screen.xml</b>
         */
        public static final int activity_home_smooth_screen = 2131492904;
        /**
         * Represents the layout file: <b>activity_homebase.xml</b>
         */
        public static final int activity_homebase = 2131492905;
        /**
         * Represents the layout file: <b>activity_immobilized.xml</b>
         */
        public static final int activity_immobilized = 2131492906;
        /**
         * Represents the layout file: <b>activity_journey.xml</b>
         */
        public static final int activity_journey = 2131492907;
        /**
         * Represents the layout file: <b>activity_km_report.xml</b>
         */
        public static final int activity_km_report = 2131492908;
        /**
         * Represents the layout file: <b>activity_live.xml</b>
         */
        public static final int activity_live = 2131492909;
        /**
         * Represents the layout file: <b>activity_live2_screen.xml</b>
         */
        public static final int activity_live2_screen = 2131492910;
        /**
         * Represents the layout file: <b>activity_live3_screen.xml</b>
         */
        public static final int activity_live3_screen = 2131492911;
        /**
         * Represents the layout file: <b>activity_login.xml</b>
         */
        public static final int activity_login = 2131492912;
        /**
         * Represents the layout file: <b>activity_loginscreen.xml</b>
         */
        public static final int activity_loginscreen = 2131492913;
        /**
         * Represents the layout file: <b>activity_main.xml</b>
         */
        public static final int activity_main = 2131492914;
        /**
         * Represents the layout file: <b>activity_map_cluster_screen.xml</b>
         */
        public static final int activity_map_cluster_screen = 2131492915;
        /**
         * Represents the layout file: <b>activity_markerclusternew.xml</b>
         */
        public static final int activity_markerclusternew = 2131492916;
        /**
         * Represents the layout file: <b>activity_otpactivity.xml</b>
         */
        public static final int activity_otpactivity = 2131492918;
        /**
         * Represents the layout file: <b>activity_proximity.xml</b>
         */
        public static final int activity_proximity = 2131492919;
        /**
         * Represents the layout file: <b>activity_run.xml</b>
         */
        public static final int activity_run = 2131492920;
        /**
         * Represents the layout file: <b>activity_settings_screen.xml</b>
         */
        public static final int activity_settings_screen = 2131492921;
        /**
         * Represents the layout file: <b>activity_single_veh_alert.xml</b>
         */
        public static final int activity_single_veh_alert = 2131492922;
        /**
         * Represents the layout file: <b>activity_temp_report.xml</b>
         */
        public static final int activity_temp_report = 2131492923;
        /**
         * Represents the layout file: <b>activity_temp_report2.xml</b>
         */
        public static final int activity_temp_report2 = 2131492924;
        /**
         * Represents the layout file: <b>activity_test_live.xml</b>
         */
        public static final int activity_test_live = 2131492925;
        /**
         * Represents the layout file: <b>activity_vehicle_info.xml</b>
         */
        public static final int activity_vehicle_info = 2131492926;
        /**
         * Represents the layout file: <b>alertforsms.xml</b>
         */
        public static final int alertforsms = 2131492928;
        /**
         * Represents the layout file: <b>alertslist.xml</b>
         */
        public static final int alertslist = 2131492929;
        /**
         * Represents the layout file: <b>app_bar.xml</b>
         */
        public static final int app_bar = 2131492933;
        /**
         * Represents the layout file: <b>bottom_sheet.xml</b>
         */
        public static final int bottom_sheet = 2131492935;
        /**
         * Represents the layout file: <b>custom_marker_layout.xml</b>
         */
        public static final int custom_marker_layout = 2131492937;
        /**
         * Represents the layout file: <b>custom_view.xml</b>
         */
        public static final int custom_view = 2131492938;
        /**
         * Represents the layout file: <b>custommarker.xml</b>
         */
        public static final int custommarker = 2131492939;
        /**
         * Represents the layout file: <b>custommarkerforcluster.xml</b>
         */
        public static final int custommarkerforcluster = 2131492940;
        /**
         * Represents the layout file: <b>customrange.xml</b>
         */
        public static final int customrange = 2131492941;
        /**
         * Represents the layout file: <b>dashlist.xml</b>
         */
        public static final int dashlist = 2131492942;
        /**
         * Represents the layout file: <b>data_placeholder_layout.xml</b>
         */
        public static final int data_placeholder_layout = 2131492943;
        /**
         * Represents the layout file: <b>dialog_alertlogin.xml</b>
         */
        public static final int dialog_alertlogin = 2131492959;
        /**
         * Represents the layout file: <b>dialog_captaiin.xml</b>
         */
        public static final int dialog_captaiin = 2131492960;
        /**
         * Represents the layout file: <b>dialog_change_route.xml</b>
         */
        public static final int dialog_change_route = 2131492961;
        /**
         * Represents the layout file: <b>dialog_create_poi.xml</b>
         */
        public static final int dialog_create_poi = 2131492962;
        /**
         * Represents the layout file: <b>dialog_create_radius.xml</b>
         */
        public static final int dialog_create_radius = 2131492963;
        /**
         * Represents the layout file: <b>dialog_demo.xml</b>
         */
        public static final int dialog_demo = 2131492964;
        /**
         * Represents the layout file: <b>dialog_driver_info.xml</b>
         */
        public static final int dialog_driver_info = 2131492965;
        /**
         * Represents the layout file: <b>dialog_elock.xml</b>
         */
        public static final int dialog_elock = 2131492966;
        /**
         * Represents the layout file: <b>dialog_graph.xml</b>
         */
        public static final int dialog_graph = 2131492967;
        /**
         * Represents the layout file: <b>dialog_listing_more.xml</b>
         */
        public static final int dialog_listing_more = 2131492968;
        /**
         * Represents the layout file: <b>dialog_logout.xml</b>
         */
        public static final int dialog_logout = 2131492969;
        /**
         * Represents the layout file: <b>dialog_map_device.xml</b>
         */
        public static final int dialog_map_device = 2131492970;
        /**
         * Represents the layout file: <b>dialog_marker_click.xml</b>
         */
        public static final int dialog_marker_click = 2131492971;
        /**
         * Represents the layout file: <b>dialog_progress.xml</b>
         */
        public static final int dialog_progress = 2131492972;
        /**
         * Represents the layout file: <b>dialog_progresselock.xml</b>
         */
        public static final int dialog_progresselock = 2131492973;
        /**
         * Represents the layout file: <b>dialog_sendcom.xml</b>
         */
        public static final int dialog_sendcom = 2131492974;
        /**
         * Represents the layout file: <b>dialog_share_url.xml</b>
         */
        public static final int dialog_share_url = 2131492975;
        /**
         * Represents the layout file: <b>dialog_share_urllive.xml</b>
         */
        public static final int dialog_share_urllive = 2131492976;
        /**
         * Represents the layout file: <b>dialog_sucess.xml</b>
         */
        public static final int dialog_sucess = 2131492977;
        /**
         * Represents the layout file: <b>dialogmaxspeed.xml</b>
         */
        public static final int dialogmaxspeed = 2131492978;
        /**
         * Represents the layout file: <b>fragment_all.xml</b>
         */
        public static final int fragment_all = 2131492979;
        /**
         * Represents the layout file: <b>fragment_bottom_sheet.xml</b>
         */
        public static final int fragment_bottom_sheet = 2131492980;
        /**
         * Represents the layout file: <b>fragment_dash_search.xml</b>
         */
        public static final int fragment_dash_search = 2131492981;
        /**
         * Represents the layout file: <b>fragment_history_replay.xml</b>
         */
        public static final int fragment_history_replay = 2131492982;
        /**
         * Represents the layout file: <b>fragment_idle.xml</b>
         */
        public static final int fragment_idle = 2131492983;
        /**
         * Represents the layout file: <b>fragment_list.xml</b>
         */
        public static final int fragment_list = 2131492984;
        /**
         * Represents the layout file: <b>fragment_list2.xml</b>
         */
        public static final int fragment_list2 = 2131492985;
        /**
         * Represents the layout file: <b>fragment_list_full.xml</b>
         */
        public static final int fragment_list_full = 2131492986;
        /**
         * Represents the layout file: <b>fragment_live_journey.xml</b>
         */
        public static final int fragment_live_journey = 2131492987;
        /**
         * Represents the layout file: <b>fragment_run.xml</b>
         */
        public static final int fragment_run = 2131492988;
        /**
         * Represents the layout file: <b>fragment_search.xml</b>
         */
        public static final int fragment_search = 2131492989;
        /**
         * Represents the layout file: <b>gtrac_btnsheet.xml</b>
         */
        public static final int gtrac_btnsheet = 2131492990;
        /**
         * Represents the layout file: <b>gtrac_btnsheetnew.xml</b>
         */
        public static final int gtrac_btnsheetnew = 2131492991;
        /**
         * Represents the layout file: <b>home_screen_single_card.xml</b>
         */
        public static final int home_screen_single_card = 2131492994;
        /**
         * Represents the layout file: <b>item_ac_report_heading.xml</b>
         */
        public static final int item_ac_report_heading = 2131492995;
        /**
         * Represents the layout file: <b>item_acreport_rv.xml</b>
         */
        public static final int item_acreport_rv = 2131492996;
        /**
         * Represents the layout file: <b>item_alert_report_rv.xml</b>
         */
        public static final int item_alert_report_rv = 2131492997;
        /**
         * Represents the layout file: <b>item_kmreports_rv.xml</b>
         */
        public static final int item_kmreports_rv = 2131492998;
        /**
         * Represents the layout file: <b>item_listnewdatafigma.xml</b>
         */
        public static final int item_listnewdatafigma = 2131492999;
        /**
         * Represents the layout file: <b>item_listviewsample.xml</b>
         */
        public static final int item_listviewsample = 2131493000;
        /**
         * Represents the layout file: <b>item_progress.xml</b>
         */
        public static final int item_progress = 2131493001;
        /**
         * Represents the layout file: <b>item_single_veh_alert_details.xml</b>
         */
        public static final int item_single_veh_alert_details = 2131493002;
        /**
         * Represents the layout file: <b>item_temp_report_rv.xml</b>
         */
        public static final int item_temp_report_rv = 2131493003;
        /**
         * Represents the layout file: <b>journeylist.xml</b>
         */
        public static final int journeylist = 2131493004;
        /**
         * Represents the layout file: <b>list_groupda.xml</b>
         */
        public static final int list_groupda = 2131493005;
        /**
         * Represents the layout file: <b>list_item.xml</b>
         */
        public static final int list_item = 2131493006;
        /**
         * Represents the layout file: <b>list_itemda.xml</b>
         */
        public static final int list_itemda = 2131493007;
        /**
         * Represents the layout file: <b>listalldata.xml</b>
         */
        public static final int listalldata = 2131493008;
        /**
         * Represents the layout file: <b>mapclustershimmer.xml</b>
         */
        public static final int mapclustershimmer = 2131493014;
        /**
         * Represents the layout file: <b>nav_header_main.xml</b>
         */
        public static final int nav_header_main = 2131493061;
        /**
         * Represents the layout file: <b>nearbyvehicle.xml</b>
         */
        public static final int nearbyvehicle = 2131493062;
        /**
         * Represents the layout file: <b>noactivealerts.xml</b>
         */
        public static final int noactivealerts = 2131493063;
        /**
         * Represents the layout file: <b>nodatafoundscreen.xml</b>
         */
        public static final int nodatafoundscreen = 2131493064;
        /**
         * Represents the layout file: <b>notificationlist.xml</b>
         */
        public static final int notificationlist = 2131493071;
        /**
         * Represents the layout file: <b>rangecustom.xml</b>
         */
        public static final int rangecustom = 2131493080;
        /**
         * Represents the layout file: <b>screen404.xml</b>
         */
        public static final int screen404 = 2131493081;
        /**
         * Represents the layout file: <b>searchlist.xml</b>
         */
        public static final int searchlist = 2131493083;
        /**
         * Represents the layout file: <b>toast_layout.xml</b>
         */
        public static final int toast_layout = 2131493088;
        /**
         * Represents the layout file: <b>validation_error.xml</b>
         */
        public static final int validation_error = 2131493089;
    }
    /**
     * Menu related resources
     */
    public static final class menu 
    {
        private menu() {}

        /**
         * Represents the menu file: <b>activity_main2_drawer.xml</b>
         */
        public static final int activity_main2_drawer = 2131623936;
        /**
         * Represents the menu file: <b>bottom_navigation_menudas.xml</b>
         */
        public static final int bottom_navigation_menudas = 2131623937;
        /**
         * Represents the menu file: <b>bottom_navigation_menuhome.xml</b>
         */
        public static final int bottom_navigation_menuhome = 2131623938;
        /**
         * Represents the menu file: <b>menu.xml</b>
         */
        public static final int menu = 2131623939;
    }
    /**
     * Mipmap related resources
     */
    public static final class mipmap 
    {
        private mipmap() {}

        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_round = 2131689473;
        public static final int logo5 = 2131689474;
    }
    /**
     * Raw value related resources
     */
    public static final class raw 
    {
        private raw() {}

        public static final int elock = 2131820544;
        public static final int graph = 2131820546;
        public static final int loadingbar = 2131820548;
        public static final int lottie_progressbar = 2131820549;
    }
    /**
     * String related resources
     */
    public static final class string 
    {
        private string() {}

        /**
         * The application name
         */
        public static final int app_name = 2131886113;
        public static final int hello_blank_fragment = 2131886151;
        public static final int navigation_drawer_close = 2131886258;
        public static final int navigation_drawer_open = 2131886259;
    }
    /**
     * Style related resources
     */
    public static final class style 
    {
        private style() {}

        public static final int AppTheme = 2131951632;
        public static final int AppTheme1 = 2131951636;
        public static final int AppTheme1_NoActionBar = 2131951637;
        public static final int AppTheme_AppBarOverlay = 2131951633;
        public static final int AppTheme_NoActionBar = 2131951634;
        public static final int AppTheme_PopupOverlay = 2131951635;
        public static final int Base_Theme_ITGtest = 2131951716;
        public static final int CircularProgress = 2131951918;
        public static final int MyStyle = 2131951943;
        public static final int Theme_ITGtest = 2131952190;
        public static final int circular = 2131952758;
    }
    /**
     * XML resources
     */
    public static final class xml 
    {
        private xml() {}

        /**
         * Represents the xml file: <b>backup_rules.xml</b>
         */
        public static final int backup_rules = 2132082688;
        /**
         * Represents the xml file: <b>data_extraction_rules.xml</b>
         */
        public static final int data_extraction_rules = 2132082689;
        /**
         * Represents the xml file: <b>file_paths.xml</b>
         */
        public static final int file_paths = 2132082690;
        /**
         * Represents the xml file: <b>network_security_config.xml</b>
         */
        public static final int network_security_config = 2132082691;
    }
}
