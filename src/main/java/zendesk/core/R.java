package zendesk.core;

public final class R {

    private R() {}

    public static final class attr {

        private attr() {}

        public static int alpha = 2130968624;
        public static int font = 2130969169;
        public static int fontProviderAuthority = 2130969172;
        public static int fontProviderCerts = 2130969173;
        public static int fontProviderFetchStrategy = 2130969175;
        public static int fontProviderFetchTimeout = 2130969176;
        public static int fontProviderPackage = 2130969177;
        public static int fontProviderQuery = 2130969178;
        public static int fontStyle = 2130969180;
        public static int fontVariationSettings = 2130969181;
        public static int fontWeight = 2130969182;
        public static int ttcIndex = 2130970014;
    }

    public static final class color {

        private color() {}

        public static int notification_action_color_filter = 2131100693;
        public static int notification_icon_bg_color = 2131100694;
        public static int ripple_material_light = 2131100717;
        public static int secondary_text_default_material_light = 2131100719;
    }

    public static final class dimen {

        private dimen() {}

        public static int compat_button_inset_horizontal_material = 2131165313;
        public static int compat_button_inset_vertical_material = 2131165314;
        public static int compat_button_padding_horizontal_material = 2131165315;
        public static int compat_button_padding_vertical_material = 2131165316;
        public static int compat_control_corner_material = 2131165317;
        public static int compat_notification_large_icon_max_height = 2131165318;
        public static int compat_notification_large_icon_max_width = 2131165319;
        public static int notification_action_icon_size = 2131166283;
        public static int notification_action_text_size = 2131166284;
        public static int notification_big_circle_margin = 2131166285;
        public static int notification_content_margin_start = 2131166286;
        public static int notification_large_icon_height = 2131166287;
        public static int notification_large_icon_width = 2131166288;
        public static int notification_main_column_padding_top = 2131166289;
        public static int notification_media_narrow_margin = 2131166290;
        public static int notification_right_icon_size = 2131166291;
        public static int notification_right_side_padding_top = 2131166292;
        public static int notification_small_icon_background_padding = 2131166293;
        public static int notification_small_icon_size_as_large = 2131166294;
        public static int notification_subtext_size = 2131166295;
        public static int notification_top_pad = 2131166296;
        public static int notification_top_pad_large_text = 2131166297;
    }

    public static final class drawable {

        private drawable() {}

        public static int notification_action_background = 2131231643;
        public static int notification_bg = 2131231644;
        public static int notification_bg_low = 2131231645;
        public static int notification_bg_low_normal = 2131231646;
        public static int notification_bg_low_pressed = 2131231647;
        public static int notification_bg_normal = 2131231648;
        public static int notification_bg_normal_pressed = 2131231649;
        public static int notification_icon_background = 2131231650;
        public static int notification_template_icon_bg = 2131231652;
        public static int notification_template_icon_low_bg = 2131231653;
        public static int notification_tile_bg = 2131231654;
        public static int notify_panel_notification_icon_bg = 2131231657;
    }

    public static final class id {

        private id() {}

        public static int action_container = 2131361852;
        public static int action_divider = 2131361854;
        public static int action_image = 2131361855;
        public static int action_text = 2131361861;
        public static int actions = 2131361862;
        public static int async = 2131361909;
        public static int blocking = 2131362141;
        public static int chronometer = 2131362436;
        public static int forever = 2131362715;
        public static int icon = 2131362801;
        public static int icon_group = 2131362803;
        public static int info = 2131362866;
        public static int italic = 2131362882;
        public static int line1 = 2131363215;
        public static int line3 = 2131363217;
        public static int normal = 2131363433;
        public static int notification_background = 2131363442;
        public static int notification_main_column = 2131363443;
        public static int notification_main_column_container = 2131363444;
        public static int right_icon = 2131364043;
        public static int right_side = 2131364044;
        public static int tag_transition_group = 2131364367;
        public static int tag_unhandled_key_event_manager = 2131364368;
        public static int tag_unhandled_key_listeners = 2131364369;
        public static int text = 2131364386;
        public static int text2 = 2131364388;
        public static int time = 2131364667;
        public static int title = 2131364669;
    }

    public static final class integer {

        private integer() {}

        public static int status_bar_notification_info_maxnum = 2131427401;
    }

    public static final class layout {

        private layout() {}

        public static int notification_action = 2131558713;
        public static int notification_action_tombstone = 2131558714;
        public static int notification_template_custom_big = 2131558722;
        public static int notification_template_icon_group = 2131558723;
        public static int notification_template_part_chronometer = 2131558727;
        public static int notification_template_part_time = 2131558728;
    }

    public static final class string {

        private string() {}

        public static int status_bar_notification_info_overflow = 2131887172;
    }

    public static final class style {

        private style() {}

        public static int TextAppearance_Compat_Notification = 2131952190;
        public static int TextAppearance_Compat_Notification_Info = 2131952191;
        public static int TextAppearance_Compat_Notification_Line2 = 2131952193;
        public static int TextAppearance_Compat_Notification_Time = 2131952196;
        public static int TextAppearance_Compat_Notification_Title = 2131952198;
        public static int Widget_Compat_NotificationActionContainer = 2131952606;
        public static int Widget_Compat_NotificationActionText = 2131952607;
    }

    public static final class styleable {

        private styleable() {}

        public static int[] ColorStateListItem = new int[] { 16843173, 16843551, 16844359, 2130968624, 2130969315 };
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color = 0;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_lStar = 4;
        public static int[] FontFamily = new int[] { 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179 };
        public static int FontFamilyFont_android_font = 0;
        public static int[] FontFamilyFont = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969169, 2130969180, 2130969181, 2130969182, 2130970014 };
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFallbackQuery = 2;
        public static int FontFamily_fontProviderFetchStrategy = 3;
        public static int FontFamily_fontProviderFetchTimeout = 4;
        public static int FontFamily_fontProviderPackage = 5;
        public static int FontFamily_fontProviderQuery = 6;
        public static int FontFamily_fontProviderSystemFontFamily = 7;
        public static int[] GradientColor = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
        public static int GradientColorItem_android_color = 0;
        public static int[] GradientColorItem = new int[] { 16843173, 16844052 };
        public static int GradientColorItem_android_offset = 1;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;
    }

    public static final class xml {

        private xml() {}

        public static int zendesk_user_attachments = 2132082698;
    }
}
