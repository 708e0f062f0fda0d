package com.ixmelia.wq.sdk;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int watchfun_dialog_dismiss = 2130772006;
        public static int watchfun_dialog_dismiss_bottom = 2130772007;
        public static int watchfun_dialog_show = 2130772008;
        public static int watchfun_dialog_show_bottom = 2130772009;

        private anim() {
        }
    }

    public static final class attr {
        public static int autoLoadMore = 2130968640;
        public static int autoRefresh = 2130968641;
        public static int isHeightMatchParent = 2130969097;
        public static int isWidthMatchParent = 2130969101;
        public static int productViewbgColor = 2130969445;

        private attr() {
        }
    }

    public static final class color {
        public static int black = 2131099695;
        public static int color_font = 2131099719;
        public static int color_red = 2131099721;
        public static int color_yellow = 2131099723;
        public static int gpt_bg = 2131099779;
        public static int gray = 2131099780;
        public static int gray_line = 2131099791;
        public static int main_bg = 2131099801;
        public static int purple_200 = 2131099906;
        public static int purple_500 = 2131099907;
        public static int purple_700 = 2131099908;
        public static int teal_200 = 2131099933;
        public static int teal_700 = 2131099934;
        public static int text_important_color = 2131099938;
        public static int transparent = 2131099945;
        public static int white = 2131099950;

        private color() {
        }
    }

    public static final class dimen {
        public static int fab_margin = 2131165807;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int base_gpt_bg = 2131230825;
        public static int bg_big_eye = 2131230830;
        public static int bt_text_bg = 2131230840;
        public static int btn_bg_blue = 2131230842;
        public static int btn_bg_creative = 2131230843;
        public static int btn_bg_red = 2131230845;
        public static int button_click_checked = 2131230860;
        public static int button_click_normal = 2131230861;
        public static int dialog_button_click = 2131230871;
        public static int ic_arrow_left_back = 2131230886;
        public static int ic_back = 2131230887;
        public static int ic_circle_cancle = 2131230898;
        public static int ic_ellipsis_0 = 2131230914;
        public static int ic_ellipsis_1 = 2131230915;
        public static int ic_ellipsis_2 = 2131230916;
        public static int ic_ellipsis_3 = 2131230917;
        public static int ic_gpt_bg_blue = 2131230935;
        public static int ic_gpt_bg_green = 2131230936;
        public static int ic_gpt_bg_orange = 2131230937;
        public static int ic_launcher_background = 2131230944;
        public static int ic_launcher_foreground = 2131230945;
        public static int ic_load_error = 2131230948;
        public static int ic_right = 2131230977;
        public static int ic_scroll_top = 2131230983;
        public static int icon_back = 2131231024;
        public static int radio_button = 2131231061;
        public static int radio_button_checked = 2131231062;
        public static int radio_button_normal = 2131231063;
        public static int rounded_dialog_background = 2131231064;
        public static int text_loadding = 2131231090;
        public static int tt_ad_cover_btn_begin_bg = 2131231096;
        public static int watch_fun_progress = 2131231098;
        public static int watchfun_shape_button = 2131231099;
        public static int watchfun_shape_dialog = 2131231100;

        private drawable() {
        }
    }

    public static final class id {
        public static int ad_contentPanel = 2131296346;
        public static int ad_title_creative_btn_layout = 2131296347;
        public static int app_info = 2131296361;
        public static int app_name = 2131296362;
        public static int author_name = 2131296367;
        public static int banner = 2131296373;
        public static int banner_wq = 2131296374;
        public static int barrier = 2131296375;
        public static int bt_cancle = 2131296393;
        public static int bt_unlock = 2131296396;
        public static int btn_listitem_creative = 2131296405;
        public static int btn_listitem_remove = 2131296406;
        public static int btn_listitem_stop = 2131296407;
        public static int card_tab = 2131296421;
        public static int fl_content = 2131296581;
        public static int fl_shakeview_container = 2131296585;
        public static int fruit_name = 2131296591;
        public static int gpt_bg = 2131296596;
        public static int icon_source_layout = 2131296621;
        public static int img_back = 2131296626;
        public static int img_banner = 2131296627;
        public static int img_cancle = 2131296628;
        public static int img_heard_sport = 2131296629;
        public static int img_load_point = 2131296630;
        public static int img_promotion = 2131296631;
        public static int img_scroll_top = 2131296632;
        public static int img_txt_bg = 2131296633;
        public static int img_type = 2131296634;
        public static int iv_listitem_dislike = 2131296672;
        public static int iv_listitem_dislike_layout = 2131296673;
        public static int iv_listitem_express = 2131296674;
        public static int iv_listitem_icon = 2131296675;
        public static int iv_listitem_image = 2131296676;
        public static int iv_listitem_image1 = 2131296677;
        public static int iv_listitem_image2 = 2131296678;
        public static int iv_listitem_image3 = 2131296679;
        public static int iv_listitem_video = 2131296680;
        public static int layout_image_group = 2131296705;
        public static int left_images = 2131296709;
        public static int lin_lock = 2131296712;
        public static int package_size = 2131296844;
        public static int permissions_content = 2131296857;
        public static int permissions_url = 2131296858;
        public static int privacy_agreement = 2131296864;
        public static int progress_web = 2131296871;
        public static int recycler_view_test_rv = 2131296878;
        public static int right_text = 2131296888;
        public static int rlv_promotion = 2131296891;
        public static int rlv_tab = 2131296892;
        public static int scrollView_gpt = 2131296919;
        public static int text_exit = 2131297019;
        public static int text_gpt = 2131297020;
        public static int title = 2131297035;
        public static int title_name = 2131297039;
        public static int tt_ad_logo = 2131297055;
        public static int tv_listitem_ad_desc = 2131297121;
        public static int tv_listitem_ad_source = 2131297122;
        public static int tv_listitem_ad_title = 2131297123;
        public static int tv_load_title = 2131297124;
        public static int tv_original_price = 2131297139;
        public static int tv_preferential_price = 2131297142;
        public static int tv_price_Y = 2131297143;
        public static int tv_price_title = 2131297144;
        public static int tv_sales_quantity_title = 2131297151;
        public static int tv_sales_sold_num = 2131297152;
        public static int tv_sold_num_title = 2131297159;
        public static int tv_source_desc_layout = 2131297160;
        public static int tv_title = 2131297169;
        public static int version_name = 2131297207;
        public static int view0 = 2131297210;
        public static int view_line = 2131297216;
        public static int view_promotion = 2131297219;
        public static int webview_wq = 2131297233;
        public static int xrefreshview = 2131297243;
        public static int xrefreshview_footer_click_textview = 2131297244;
        public static int xrefreshview_footer_content = 2131297245;
        public static int xrefreshview_footer_hint_textview = 2131297246;
        public static int xrefreshview_header_arrow = 2131297247;
        public static int xrefreshview_header_hint_textview = 2131297248;
        public static int xrefreshview_header_ok = 2131297249;
        public static int xrefreshview_header_progressbar = 2131297250;
        public static int xrefreshview_header_text = 2131297251;
        public static int xrefreshview_header_time = 2131297252;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_base_web = 2131492893;
        public static int activity_gpt = 2131492899;
        public static int banner_wq = 2131492914;
        public static int content_main_test = 2131492918;
        public static int custom_dialog_layout = 2131492920;
        public static int dialog_promotion = 2131492945;
        public static int dialog_two_button = 2131492948;
        public static int item_banner = 2131492967;
        public static int item_product = 2131492975;
        public static int item_promotion = 2131492976;
        public static int listitem_ad_download_btn_layout = 2131492985;
        public static int listitem_ad_group_pic = 2131492986;
        public static int listitem_ad_icon_source_layout = 2131492987;
        public static int listitem_ad_large_pic = 2131492988;
        public static int listitem_ad_large_video = 2131492989;
        public static int listitem_ad_native_express = 2131492990;
        public static int listitem_ad_small_pic = 2131492991;
        public static int listitem_ad_title_creative_btn_layout = 2131492992;
        public static int listitem_ad_vertical_pic = 2131492993;
        public static int view_header_product = 2131493084;
        public static int view_product = 2131493086;
        public static int view_wq_promotion = 2131493088;
        public static int xrefreshview_footer = 2131493089;
        public static int xrefreshview_header = 2131493090;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int app_launcher = 2131558400;
        public static int dislike_icon = 2131558406;
        public static int failed = 2131558407;
        public static int ic_function_bloodglucose = 2131558423;
        public static int ic_function_e = 2131558424;
        public static int ic_function_feizhu = 2131558425;
        public static int ic_function_ju = 2131558426;
        public static int ic_function_tmall = 2131558427;
        public static int ic_launcher = 2131558430;
        public static int ic_launcher_round = 2131558431;
        public static int ic_svstatus_error = 2131558434;
        public static int icon_history_back = 2131558435;
        public static int icon_lock = 2131558436;
        public static int icon_my_watch_video = 2131558437;
        public static int icon_selected_video = 2131558438;
        public static int img_sport_blue = 2131558439;
        public static int notify = 2131558440;
        public static int opos_mob_drawable_loading_img = 2131558441;
        public static int rectangle = 2131558442;
        public static int test_product = 2131558445;
        public static int tt_mute = 2131558446;
        public static int ttdp_drama_lock = 2131558447;
        public static int xrefresh_ok = 2131558448;
        public static int xrefreshview_arrow = 2131558449;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131755041;
        public static int app_version_name = 2131755042;
        public static int dialog_ok = 2131755098;
        public static int into_gpt_one_time = 2131755174;
        public static int network_reward_feedback = 2131755270;
        public static int network_sse_request = 2131755271;
        public static int network_sse_sync = 2131755272;
        public static int next = 2131755273;
        public static int previous = 2131755326;
        public static int produce_name = 2131755331;
        public static int promotion_exit = 2131755332;
        public static int text_more = 2131755409;
        public static int text_original_price = 2131755410;
        public static int text_price = 2131755415;
        public static int text_product_title = 2131755416;
        public static int text_sold = 2131755422;
        public static int text_sport_data_is_null = 2131755423;
        public static int text_toast_jump_error = 2131755426;
        public static int text_video_unlock = 2131755430;
        public static int text_video_unlock_hint = 2131755431;
        public static int text_video_unlock_title = 2131755432;
        public static int txt_healthData = 2131755448;
        public static int xrefreshview_footer_hint_click = 2131755464;
        public static int xrefreshview_footer_hint_complete = 2131755465;
        public static int xrefreshview_footer_hint_fail = 2131755466;
        public static int xrefreshview_footer_hint_normal = 2131755467;
        public static int xrefreshview_footer_hint_ready = 2131755468;
        public static int xrefreshview_footer_hint_release = 2131755469;
        public static int xrefreshview_header_hint_loaded = 2131755470;
        public static int xrefreshview_header_hint_loaded_fail = 2131755471;
        public static int xrefreshview_header_hint_loading = 2131755472;
        public static int xrefreshview_header_hint_normal = 2131755473;
        public static int xrefreshview_header_hint_ready = 2131755474;
        public static int xrefreshview_header_hint_refreshing = 2131755475;
        public static int xrefreshview_header_last_time = 2131755476;
        public static int xrefreshview_never_refresh = 2131755477;
        public static int xrefreshview_refresh_days_ago = 2131755478;
        public static int xrefreshview_refresh_hours_ago = 2131755479;
        public static int xrefreshview_refresh_justnow = 2131755480;
        public static int xrefreshview_refresh_minutes_ago = 2131755481;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_MyApplication_AppBarOverlay = 2131821026;
        public static int Theme_MyApplication_PopupOverlay = 2131821027;
        public static int WatchFunDialog = 2131821079;
        public static int watchfun_dialog_anim = 2131821295;
        public static int watchfun_dialog_bottom_anim = 2131821296;

        private style() {
        }
    }

    public static final class styleable {
        public static int WQProductView_productViewbgColor = 0;
        public static int XRefreshView_autoLoadMore = 0;
        public static int XRefreshView_autoRefresh = 1;
        public static int XRefreshView_isHeightMatchParent = 2;
        public static int XRefreshView_isWidthMatchParent = 3;
        public static int[] WQProductView = {2130969445};
        public static int[] XRefreshView = {2130968640, 2130968641, 2130969097, 2130969101};

        private styleable() {
        }
    }

    public static final class xml {
        public static int network_config = 2131951618;

        private xml() {
        }
    }
}
