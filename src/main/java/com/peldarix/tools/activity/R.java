package com.peldarix.tools.activity;

public final class R {
    public static final class anim {
        public static final int anime_light_flash = 0x7f040000;
        public static final int anime_light_flash_fire = 0x7f040001;
        public static final int anime_light_off = 0x7f040002;
        public static final int anime_light_on = 0x7f040003;
        public static final int anime_light_on_fire = 0x7f040004;
    }
    public static final class attr {
        public static final int backAlpha = 0x7f010009;
        public static final int backColor = 0x7f010008;
        public static final int backgroundColor = 0x7f010000;
        public static final int isGoneWithoutAd = 0x7f010007;
        public static final int keywords = 0x7f010002;
        public static final int primaryTextColor = 0x7f010001;
        public static final int refreshInterval = 0x7f010004;
        public static final int spots = 0x7f010003;
        public static final int testing = 0x7f010005;
        public static final int textColor = 0x7f010006;
        public static final int titleColor = 0x7f01000a;
    }
    public static final class drawable {
        public static final int bird = 0x7f020000;
        public static final int bk = 0x7f020001;
        public static final int bk2 = 0x7f020002;
        public static final int bk_sw = 0x7f020003;
        public static final int bk_sw_r = 0x7f020004;
        public static final int body = 0x7f020005;
        public static final int border = 0x7f020006;
        public static final int branch = 0x7f020007;
        public static final int button = 0x7f020008;
        public static final int cat = 0x7f020009;
        public static final int composer_button = 0x7f02000a;
        public static final int composer_icn_plus = 0x7f02000b;
        public static final int flash_fire_1 = 0x7f02000c;
        public static final int flash_fire_2 = 0x7f02000d;
        public static final int flash_fire_3 = 0x7f02000e;
        public static final int flash_fire_4 = 0x7f02000f;
        public static final int flash_fire_5 = 0x7f020010;
        public static final int flash_fire_6 = 0x7f020011;
        public static final int flash_fire_7 = 0x7f020012;
        public static final int gv_border = 0x7f020013;
        public static final int head_light_flash_1 = 0x7f020014;
        public static final int head_light_flash_2 = 0x7f020015;
        public static final int head_light_off_1 = 0x7f020016;
        public static final int head_light_off_2 = 0x7f020017;
        public static final int head_light_on_1 = 0x7f020018;
        public static final int head_light_on_2 = 0x7f020019;
        public static final int icon = 0x7f02001a;
        public static final int lock = 0x7f02001b;
        public static final int lock_15 = 0x7f02001c;
        public static final int logo = 0x7f02001d;
        public static final int mm_bk_comic = 0x7f02001e;
        public static final int on_fire_1 = 0x7f02001f;
        public static final int on_fire_2 = 0x7f020020;
        public static final int on_fire_3 = 0x7f020021;
        public static final int on_fire_4 = 0x7f020022;
        public static final int on_fire_5 = 0x7f020023;
        public static final int on_fire_6 = 0x7f020024;
        public static final int on_fire_7 = 0x7f020025;
        public static final int selected = 0x7f020026;
        public static final int sw = 0x7f020027;
        public static final int voice_off = 0x7f020028;
        public static final int voice_on = 0x7f020029;
    }
    public static final class id {
        public static final int alvelin_layout = 0x7f080002;
        public static final int btn_get_point = 0x7f080012;
        public static final int btn_setting_wallpager = 0x7f080014;
        public static final int composer_buttons_show_hide_button = 0x7f08000c;
        public static final int composer_buttons_show_hide_button_icon = 0x7f08000d;
        public static final int composer_buttons_wrapper = 0x7f080009;
        public static final int hint = 0x7f080011;
        public static final int iv_bird = 0x7f080004;
        public static final int iv_bk = 0x7f080016;
        public static final int iv_bk2 = 0x7f080018;
        public static final int iv_bk2_lock = 0x7f080019;
        public static final int iv_bk2_selected = 0x7f08001a;
        public static final int iv_bk3 = 0x7f08001b;
        public static final int iv_bk3_lock = 0x7f08001c;
        public static final int iv_bk3_selected = 0x7f08001d;
        public static final int iv_bk_selected = 0x7f080017;
        public static final int iv_body = 0x7f080007;
        public static final int iv_branch = 0x7f080005;
        public static final int iv_fire = 0x7f080008;
        public static final int iv_head = 0x7f080006;
        public static final int iv_serverwork = 0x7f08000b;
        public static final int iv_voice = 0x7f08000a;
        public static final int rl_alvelin_layout = 0x7f08000e;
        public static final int rl_bk = 0x7f080003;
        public static final int tv_all_rights_text = 0x7f080001;
        public static final int tv_change_bk_lab = 0x7f080015;
        public static final int tv_copyright_text = 0x7f080000;
        public static final int tv_point_lab = 0x7f08000f;
        public static final int tv_point_val = 0x7f080010;
        public static final int tv_setting_wallpager = 0x7f080013;
        public static final int spinner01 = 0x7f08001e;
        public static final int spinner02 = 0x7f08001f;
        public static final int CheckBox01 = 0x7f080020;
        public static final int MogoID = 0x7f080021;
        public static final int Start = 0x7f080022;
        public static final int Exit = 0x7f080023;
        public static final int request_num_text = 0x7f080024;
        public static final int imp_num_text = 0x7f080025;
        public static final int click_num_text = 0x7f080026;
        public static final int real_clicked_num_text = 0x7f080027;
        public static final int null_num_text = 0x7f080028;
        public static final int adList = 0x7f080029;
        public static final int speed = 0x7f08002a;
        public static final int showFullAd = 0x7f08002b;
    }
    public static final class layout {
        public static final int logo = 0x7f030000;
        public static final int main = 0x7f030001;
        public static final int service = 0x7f030002;
        public static final int initmode = 0x7f030003;
    }
    public static final class raw {
        public static final int flash = 0x7f050000;
        public static final int on = 0x7f050001;
    }
    public static final class string {
        public static final int all_rights = 0x7f060002;
        public static final int app_name = 0x7f060000;
        public static final int btn_10_point_change = 0x7f060008;
        public static final int btn_get_point_5 = 0x7f060007;
        public static final int btn_setting_wallpager = 0x7f060004;
        public static final int copyright_info = 0x7f060001;
        public static final int lab_change_bk = 0x7f060006;
        public static final int lab_point = 0x7f060005;
        public static final int lab_setting_wallpager = 0x7f060003;
    }
    public static final class style {
        public static final int MyTheme_NoTitleBar_CustomBackground = 0x7f070000;
    }
    public static final class styleable {
        public static final int[] AdView = { 0x7f010008, 0x7f010009, 0x7f01000a };
        public static final int AdView_backAlpha = 1;
        public static final int AdView_backColor = 0;
        public static final int AdView_titleColor = 2;
        public static final int[] cn_domob_android_ads_DomobAdView = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004 };
        public static final int cn_domob_android_ads_DomobAdView_backgroundColor = 0;
        public static final int cn_domob_android_ads_DomobAdView_keywords = 2;
        public static final int cn_domob_android_ads_DomobAdView_primaryTextColor = 1;
        public static final int cn_domob_android_ads_DomobAdView_refreshInterval = 4;
        public static final int cn_domob_android_ads_DomobAdView_spots = 3;
        public static final int[] com_admob_android_ads_AdView = { 0x7f010005, 0x7f010006, 0x7f010007 };
        public static final int com_admob_android_ads_AdView_isGoneWithoutAd = 2;
        public static final int com_admob_android_ads_AdView_testing = 0;
        public static final int com_admob_android_ads_AdView_textColor = 1;
    }
}
