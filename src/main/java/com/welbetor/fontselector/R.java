package com.welbetor.fontselector;

public final class R {
    private R() {}

    public static final class color {
        public static int black = 2131034145;
        public static int black_overlay = 2131034146;
        public static int border = 2131034147;
        public static int clear = 2131034160;
        public static int disable = 2131034203;
        public static int light_blue_600 = 2131034210;
        public static int light_blue_900 = 2131034211;
        public static int light_blue_A200 = 2131034212;
        public static int light_blue_A400 = 2131034213;
        public static int orange = 2131034839;
        public static int primary = 2131034840;
        public static int red = 2131034849;
        public static int secondary = 2131034852;
        public static int secondarySystemBackground = 2131034853;
        public static int segmentBackground = 2131034858;
        public static int segmentSelect = 2131034859;
        public static int separator = 2131034860;
        public static int systemBackground = 2131034867;
        public static int systemBlue = 2131034868;
        public static int toolBar = 2131034869;
        public static int white = 2131034872;

        private color() {}
    }

    public static final class drawable {
        public static int border_style_rounded_rect = 2131165306;
        public static int border_style_rounded_rect_selected = 2131165307;
        public static int clear_background = 2131165316;
        public static int font_list = 2131165322;
        public static int font_preview = 2131165323;
        public static int i_back = 2131165349;
        public static int i_checkmark = 2131165350;
        public static int i_copy = 2131165351;
        public static int i_gear = 2131165352;
        public static int i_indicator = 2131165353;
        public static int ic_launcher_background = 2131165358;
        public static int ic_launcher_foreground = 2131165359;
        public static int logo = 2131165368;
        public static int segment_bg = 2131165440;
        public static int segment_select = 2131165441;
        public static int sidebar_list_background = 2131165442;
        public static int sidebar_selected_background = 2131165443;
        public static int star = 2131165444;
        public static int star_fill = 2131165445;

        private drawable() {}
    }

    public static final class id {
        public static int about_recycler_view = 2131230734;
        public static int about_text_label = 2131230735;
        public static int accessory_image_view = 2131230770;
        public static int ad_view_container = 2131230793;
        public static int agreement_button = 2131230795;
        public static int all_rights_textView = 2131230800;
        public static int back_image_view = 2131230813;
        public static int back_label = 2131230814;
        public static int cancel = 2131230829;
        public static int contact_recycler_view = 2131230853;
        public static int contact_text_label = 2131230854;
        public static int content_textView = 2131230858;
        public static int copy_imageview = 2131230862;
        public static int copyright_textView = 2131230863;
        public static int detail_text_label = 2131230883;
        public static int editText = 2131230906;
        public static int font_name_textview = 2131230930;
        public static int imageView = 2131230955;
        public static int indicator = 2131230959;
        public static int item_detail_container = 2131230965;
        public static int layout_segment_preview_type = 2131230971;
        public static int list_cell_imageView = 2131230979;
        public static int list_cell_textview = 2131230980;
        public static int main_layout = 2131230983;
        public static int ok = 2131231062;
        public static int personalized_recycler_view = 2131231079;
        public static int personalized_text_label = 2131231080;
        public static int policy_recycler_view = 2131231082;
        public static int policy_text_label = 2131231083;
        public static int preview_cell_detail_textview = 2131231088;
        public static int preview_cell_imageView = 2131231089;
        public static int preview_cell_textview = 2131231090;
        public static int preview_recyclerview = 2131231091;
        public static int preview_textView = 2131231092;
        public static int preview_type_items = 2131231093;
        public static int preview_type_select0 = 2131231094;
        public static int preview_type_select1 = 2131231095;
        public static int preview_type_select2 = 2131231096;
        public static int privacy_button = 2131231097;
        public static int protection_of_minors_recycler_view = 2131231100;
        public static int protection_of_minors_text_label = 2131231101;
        public static int segment_select0 = 2131231146;
        public static int segment_select1 = 2131231147;
        public static int segment_select2 = 2131231148;
        public static int selected_background_view = 2131231151;
        public static int separator = 2131231153;
        public static int settings_imageview = 2131231154;
        public static int state_switch = 2131231186;
        public static int textView2 = 2131231215;
        public static int textView3 = 2131231216;
        public static int text_label = 2131231220;
        public static int title_bar = 2131231230;
        public static int title_label = 2131231231;
        public static int view = 2131231251;

        private id() {}
    }

    public static final class layout {
        public static int activity_main = 2131427356;
        public static int activity_policy = 2131427357;
        public static int activity_settings = 2131427358;
        public static int layout_list_cell = 2131427375;
        public static int layout_list_section_header = 2131427376;
        public static int layout_list_sidebar_cell = 2131427377;
        public static int layout_list_sidebar_cell_on = 2131427378;
        public static int layout_list_subtitle_cell = 2131427379;
        public static int layout_list_subtitle_cell_on = 2131427380;
        public static int layout_list_switch_cell = 2131427381;
        public static int layout_list_value_cell = 2131427382;
        public static int layout_list_value_cell_on = 2131427383;
        public static int layout_preview_cell = 2131427384;
        public static int layout_sidebar_list_cell = 2131427385;
        public static int layout_sidebar_list_cell_pad = 2131427386;
        public static int privacy = 2131427444;

        private layout() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_foreground = 2131558401;
        public static int ic_launcher_round = 2131558402;

        private mipmap() {}
    }

    public static final class string {
        public static int k_about = 2131689520;
        public static int k_app_name = 2131689521;
        public static int k_app_version = 2131689522;
        public static int k_application_name = 2131689523;
        public static int k_back = 2131689524;
        public static int k_cancel = 2131689525;
        public static int k_contact_us = 2131689526;
        public static int k_copied = 2131689527;
        public static int k_copyright = 2131689528;
        public static int k_email = 2131689529;
        public static int k_icp = 2131689530;
        public static int k_language = 2131689531;
        public static int k_locale = 2131689532;
        public static int k_message = 2131689533;
        public static int k_ok = 2131689534;
        public static int k_personalized_ads = 2131689535;
        public static int k_platform = 2131689536;
        public static int k_policy = 2131689537;
        public static int k_privacy = 2131689538;
        public static int k_privacy_settings = 2131689539;
        public static int k_protection_of_minors = 2131689540;
        public static int k_sample = 2131689541;
        public static int k_settings = 2131689542;
        public static int k_share_app = 2131689543;
        public static int k_teen_mode = 2131689544;
        public static int k_tel = 2131689545;
        public static int k_user_agreement = 2131689546;
        public static int k_version_update = 2131689547;
        public static int k_website = 2131689548;
        public static int k_wishing_every_child_a_bright_future = 2131689549;
        public static int k_write_a_review = 2131689550;

        private string() {}
    }

    public static final class style {
        public static int PrimaryTheme = 2131755329;
        public static int SecondaryTheme = 2131755347;

        private style() {}
    }

    public static final class xml {
        public static int backup_rules = 2131886080;
        public static int data_extraction_rules = 2131886081;

        private xml() {}
    }
}
