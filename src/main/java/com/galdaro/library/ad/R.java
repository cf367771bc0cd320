package com.galdaro.library.ad;

public final class R {
    public static final class attr {
        public static final int adHeight = 0x7f01005e;
        public static final int adWidth = 0x7f01005d;
        public static final int auto_refresh = 0x7f010061;
        public static final int auto_refresh_interval = 0x7f010060;
        public static final int expands_to_fit_screen_width = 0x7f010063;
        public static final int load_landing_page_in_background = 0x7f010029;
        public static final int opens_native_browser = 0x7f010062;
        public static final int placement_id = 0x7f01002a;
        public static final int should_reload_on_resume = 0x7f01005f;
        public static final int show_loading_indicator = 0x7f010037;
        public static final int test = 0x7f01003a;
        public static final int transition_direction = 0x7f010065;
        public static final int transition_duration = 0x7f010066;
        public static final int transition_type = 0x7f010064;
    }
    public static final class drawable {
        public static final int progress = 0x7f020066;
    }
    public static final class id {
        public static final int bar = 0x7f080048;
        public static final int browser_back = 0x7f08004b;
        public static final int browser_forward = 0x7f08004c;
        public static final int browser_refresh = 0x7f08004d;
        public static final int down = 0x7f080010;
        public static final int fade = 0x7f08000b;
        public static final int left = 0x7f080012;
        public static final int ll = 0x7f080049;
        public static final int movein = 0x7f08000d;
        public static final int none = 0x7f080009;
        public static final int open_browser = 0x7f08004a;
        public static final int progress_bar = 0x7f080046;
        public static final int push = 0x7f08000c;
        public static final int random = 0x7f08000a;
        public static final int reveal = 0x7f08000e;
        public static final int right = 0x7f080011;
        public static final int up = 0x7f08000f;
        public static final int web_view = 0x7f080047;
    }
    public static final class layout {
        public static final int activity_in_app_browser = 0x7f030019;
    }
    public static final class raw {
        public static final int anjam = 0x7f050000;
        public static final int mraid = 0x7f050002;
        public static final int sdkjs = 0x7f050003;
    }
    public static final class string {
        public static final int License = 0x7f0b0000;
        public static final int action_cant_be_completed = 0x7f0b000e;
        public static final int adactivity_missing = 0x7f0b000f;
        public static final int adactivity_no_type = 0x7f0b0010;
        public static final int adsize_too_big = 0x7f0b0011;
        public static final int allow = 0x7f0b0013;
        public static final int already_expanded = 0x7f0b0014;
        public static final int appid = 0x7f0b0017;
        public static final int app_name = 0x7f0b0015;
        public static final int back = 0x7f0b0018;
        public static final int blank_ad = 0x7f0b001a;
        public static final int cancel_request = 0x7f0b001b;
        public static final int console_message = 0x7f0b001c;
        public static final int conversion_pixel = 0x7f0b001d;
        public static final int conversion_pixel_delay = 0x7f0b001e;
        public static final int conversion_pixel_fail = 0x7f0b001f;
        public static final int conversion_pixel_success = 0x7f0b0020;
        public static final int create_calendar_event = 0x7f0b0021;
        public static final int deny = 0x7f0b0022;
        public static final int destroy_int = 0x7f0b0023;
        public static final int empty_queue = 0x7f0b0024;
        public static final int fetch_url = 0x7f0b0025;
        public static final int fetcher_start_auto = 0x7f0b0026;
        public static final int fetcher_start_single = 0x7f0b0027;
        public static final int fire_cb_requester_null = 0x7f0b0028;
        public static final int fire_cb_result_null = 0x7f0b0029;
        public static final int first_opensdk_launch = 0x7f0b002a;
        public static final int forward = 0x7f0b002b;
        public static final int found_n_in_xml = 0x7f0b002c;
        public static final int fullscreen_video_hide_error = 0x7f0b002d;
        public static final int fullscreen_video_show_error = 0x7f0b002e;
        public static final int get_ad_listener = 0x7f0b002f;
        public static final int get_allowed_sizes = 0x7f0b0030;
        public static final int get_auto_refresh = 0x7f0b0031;
        public static final int get_bg = 0x7f0b0032;
        public static final int get_height = 0x7f0b0033;
        public static final int get_max_height = 0x7f0b0034;
        public static final int get_max_width = 0x7f0b0035;
        public static final int get_opens_native_browser = 0x7f0b0036;
        public static final int get_override_max_size = 0x7f0b0037;
        public static final int get_period = 0x7f0b0038;
        public static final int get_placement_id = 0x7f0b0039;
        public static final int get_should_resume = 0x7f0b003a;
        public static final int get_width = 0x7f0b003b;
        public static final int handler_message_pass = 0x7f0b003c;
        public static final int hidden = 0x7f0b003d;
        public static final int html5_geo_permission_prompt = 0x7f0b003e;
        public static final int html5_geo_permission_prompt_title = 0x7f0b003f;
        public static final int http_bad_status = 0x7f0b0040;
        public static final int http_io = 0x7f0b0041;
        public static final int http_timeout = 0x7f0b0042;
        public static final int http_unknown = 0x7f0b0043;
        public static final int http_unreachable = 0x7f0b0044;
        public static final int ignoring_url = 0x7f0b0045;
        public static final int init = 0x7f0b0046;
        public static final int instance_exception = 0x7f0b0047;
        public static final int instantiating_class = 0x7f0b0048;
        public static final int js_alert = 0x7f0b0049;
        public static final int load_ad_int = 0x7f0b004a;
        public static final int loading = 0x7f0b004b;
        public static final int making_adman = 0x7f0b004c;
        public static final int max_size_not_set = 0x7f0b004d;
        public static final int mediated_no_ads = 0x7f0b004e;
        public static final int mediated_request = 0x7f0b004f;
        public static final int mediated_request_error = 0x7f0b0050;
        public static final int mediated_request_exception = 0x7f0b0051;
        public static final int mediated_request_null_activity = 0x7f0b0052;
        public static final int mediated_view_null = 0x7f0b0053;
        public static final int mediation_adding_invalid = 0x7f0b0054;
        public static final int mediation_finish = 0x7f0b0055;
        public static final int mediation_instantiation_failure = 0x7f0b0056;
        public static final int mediation_timeout = 0x7f0b0057;
        public static final int moot_restart = 0x7f0b0058;
        public static final int native_tag = 0x7f0b0059;
        public static final int new_ad_since = 0x7f0b005a;
        public static final int new_adview = 0x7f0b005b;
        public static final int no_connectivity = 0x7f0b005d;
        public static final int no_placement_id = 0x7f0b005e;
        public static final int no_response = 0x7f0b005f;
        public static final int no_size_info = 0x7f0b0060;
        public static final int not_first_opensdk_launch = 0x7f0b0061;
        public static final int number_format = 0x7f0b0063;
        public static final int open_browser = 0x7f0b0065;
        public static final int opening_app_store = 0x7f0b0066;
        public static final int opening_inapp = 0x7f0b0067;
        public static final int opening_native = 0x7f0b0068;
        public static final int opening_native_current = 0x7f0b0069;
        public static final int opening_url = 0x7f0b006a;
        public static final int opening_url_failed = 0x7f0b006b;
        public static final int permissions_internet = 0x7f0b006c;
        public static final int permissions_missing_location = 0x7f0b006d;
        public static final int permissions_missing_network_state = 0x7f0b006e;
        public static final int placement_id = 0x7f0b006f;
        public static final int play_vide_no_uri = 0x7f0b0070;
        public static final int refresh = 0x7f0b0071;
        public static final int request_delayed_by_x_ms = 0x7f0b0072;
        public static final int request_parameter_override_attempt = 0x7f0b0073;
        public static final int resize = 0x7f0b0074;
        public static final int response_blank = 0x7f0b0075;
        public static final int response_body = 0x7f0b0076;
        public static final int response_error = 0x7f0b0077;
        public static final int response_header = 0x7f0b0078;
        public static final int response_json_error = 0x7f0b0079;
        public static final int response_no_ads = 0x7f0b007a;
        public static final int result_cb_bad_response = 0x7f0b007b;
        public static final int result_cb_ignored = 0x7f0b007c;
        public static final int screen_off_stop = 0x7f0b007d;
        public static final int screen_on_start = 0x7f0b007e;
        public static final int set_ad_listener = 0x7f0b0080;
        public static final int set_allowed_sizes = 0x7f0b0081;
        public static final int set_auto_refresh = 0x7f0b0082;
        public static final int set_bg = 0x7f0b0083;
        public static final int set_height = 0x7f0b0084;
        public static final int set_max_size = 0x7f0b0085;
        public static final int set_opens_native_browser = 0x7f0b0086;
        public static final int set_orientation_properties = 0x7f0b0087;
        public static final int set_override_max_size = 0x7f0b0088;
        public static final int set_period = 0x7f0b0089;
        public static final int set_placement_id = 0x7f0b008a;
        public static final int set_should_resume = 0x7f0b008b;
        public static final int set_size = 0x7f0b008c;
        public static final int set_width = 0x7f0b008d;
        public static final int show_int = 0x7f0b008e;
        public static final int show_loading_indicator_xml = 0x7f0b008f;
        public static final int start = 0x7f0b0090;
        public static final int stop = 0x7f0b0091;
        public static final int store_picture_accept = 0x7f0b0092;
        public static final int store_picture_decline = 0x7f0b0093;
        public static final int store_picture_error = 0x7f0b0094;
        public static final int store_picture_message = 0x7f0b0095;
        public static final int store_picture_title = 0x7f0b0096;
        public static final int too_old = 0x7f0b0099;
        public static final int transition_direction = 0x7f0b009a;
        public static final int transition_duration = 0x7f0b009b;
        public static final int transition_type = 0x7f0b009c;
        public static final int ua = 0x7f0b009d;
        public static final int unhidden = 0x7f0b009e;
        public static final int unknown_exception = 0x7f0b009f;
        public static final int unsupported_encoding = 0x7f0b00a0;
        public static final int unsupported_mraid = 0x7f0b00a1;
        public static final int webclient_error = 0x7f0b00a2;
        public static final int webview_loading = 0x7f0b00a3;
        public static final int webview_received_error = 0x7f0b00a4;
        public static final int xml_ad_height = 0x7f0b00a5;
        public static final int xml_ad_width = 0x7f0b00a6;
        public static final int xml_load_landing_page_in_background = 0x7f0b00a7;
        public static final int xml_set_auto_refresh = 0x7f0b00a8;
        public static final int xml_set_expands_to_full_screen_width = 0x7f0b00a9;
        public static final int xml_set_opens_native_browser = 0x7f0b00aa;
        public static final int xml_set_period = 0x7f0b00ab;
        public static final int xml_set_should_reload = 0x7f0b00ac;
        public static final int xml_set_test = 0x7f0b00ad;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f0c0000;
        public static final int AppTheme = 0x7f0c0001;
    }
    public static final class styleable {
        public static final int[] BannerAdView = {
            0x7f010029, 0x7f01002a, 0x7f010037, 0x7f01003a,
            0x7f01005d, 0x7f01005e, 0x7f01005f, 0x7f010060,
            0x7f010061, 0x7f010062, 0x7f010063, 0x7f010064,
            0x7f010065, 0x7f010066
        };
        public static final int BannerAdView_adHeight = 5;
        public static final int BannerAdView_adWidth = 4;
        public static final int BannerAdView_auto_refresh = 8;
        public static final int BannerAdView_auto_refresh_interval = 7;
        public static final int BannerAdView_expands_to_fit_screen_width = 10;
        public static final int BannerAdView_load_landing_page_in_background = 0;
        public static final int BannerAdView_opens_native_browser = 9;
        public static final int BannerAdView_placement_id = 1;
        public static final int BannerAdView_should_reload_on_resume = 6;
        public static final int BannerAdView_show_loading_indicator = 2;
        public static final int BannerAdView_test = 3;
        public static final int BannerAdView_transition_direction = 12;
        public static final int BannerAdView_transition_duration = 13;
        public static final int BannerAdView_transition_type = 11;
        public static final int[] InterstitialAdView = {
            0x7f010029, 0x7f01002a, 0x7f010037, 0x7f01003a,
            0x7f010062
        };
        public static final int InterstitialAdView_load_landing_page_in_background = 0;
        public static final int InterstitialAdView_opens_native_browser = 4;
        public static final int InterstitialAdView_placement_id = 1;
        public static final int InterstitialAdView_show_loading_indicator = 2;
        public static final int InterstitialAdView_test = 3;
    }
}
