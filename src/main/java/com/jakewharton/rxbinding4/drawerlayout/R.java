package com.jakewharton.rxbinding4.drawerlayout;

public final class R {

    public static final class attr {
        public static int alpha = 2130968636;
        public static int font = 2130969261;
        public static int fontProviderAuthority = 2130969263;
        public static int fontProviderCerts = 2130969264;
        public static int fontProviderFetchStrategy = 2130969266;
        public static int fontProviderFetchTimeout = 2130969267;
        public static int fontProviderPackage = 2130969268;
        public static int fontProviderQuery = 2130969269;
        public static int fontStyle = 2130969271;
        public static int fontVariationSettings = 2130969272;
        public static int fontWeight = 2130969273;
        public static int ttcIndex = 2130970406;

        private attr() {
        }
    }

    public static final class color {
        public static int notification_action_color_filter = 2131101505;
        public static int notification_icon_bg_color = 2131101506;
        public static int ripple_material_light = 2131101562;
        public static int secondary_text_default_material_light = 2131101564;

        private color() {
        }
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165270;
        public static int compat_button_inset_vertical_material = 2131165271;
        public static int compat_button_padding_horizontal_material = 2131165272;
        public static int compat_button_padding_vertical_material = 2131165273;
        public static int compat_control_corner_material = 2131165274;
        public static int compat_notification_large_icon_max_height = 2131165275;
        public static int compat_notification_large_icon_max_width = 2131165276;
        public static int notification_action_icon_size = 2131166488;
        public static int notification_action_text_size = 2131166489;
        public static int notification_big_circle_margin = 2131166490;
        public static int notification_content_margin_start = 2131166491;
        public static int notification_large_icon_height = 2131166492;
        public static int notification_large_icon_width = 2131166493;
        public static int notification_main_column_padding_top = 2131166494;
        public static int notification_media_narrow_margin = 2131166495;
        public static int notification_right_icon_size = 2131166496;
        public static int notification_right_side_padding_top = 2131166497;
        public static int notification_small_icon_background_padding = 2131166498;
        public static int notification_small_icon_size_as_large = 2131166499;
        public static int notification_subtext_size = 2131166500;
        public static int notification_top_pad = 2131166501;
        public static int notification_top_pad_large_text = 2131166502;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int notification_action_background = 2131231360;
        public static int notification_bg = 2131231361;
        public static int notification_bg_low = 2131231362;
        public static int notification_bg_low_normal = 2131231363;
        public static int notification_bg_low_pressed = 2131231364;
        public static int notification_bg_normal = 2131231365;
        public static int notification_bg_normal_pressed = 2131231366;
        public static int notification_icon_background = 2131231367;
        public static int notification_template_icon_bg = 2131231369;
        public static int notification_template_icon_low_bg = 2131231370;
        public static int notification_tile_bg = 2131231371;
        public static int notify_panel_notification_icon_bg = 2131231372;

        private drawable() {
        }
    }

    public static final class id {
        public static int action_container = 2131427405;
        public static int action_divider = 2131427407;
        public static int action_image = 2131427412;
        public static int action_text = 2131427420;
        public static int actions = 2131427421;
        public static int async = 2131427446;
        public static int blocking = 2131427486;
        public static int chronometer = 2131427559;
        public static int forever = 2131428017;
        public static int icon = 2131428142;
        public static int icon_group = 2131428144;
        public static int info = 2131428153;
        public static int italic = 2131428164;
        public static int line1 = 2131428243;
        public static int line3 = 2131428244;
        public static int normal = 2131428488;
        public static int notification_background = 2131428490;
        public static int notification_main_column = 2131428491;
        public static int notification_main_column_container = 2131428492;
        public static int right_icon = 2131428652;
        public static int right_side = 2131428653;
        public static int tag_transition_group = 2131428821;
        public static int tag_unhandled_key_event_manager = 2131428822;
        public static int tag_unhandled_key_listeners = 2131428823;
        public static int text = 2131428825;
        public static int text2 = 2131428826;
        public static int time = 2131428845;
        public static int title = 2131428856;

        private id() {
        }
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131492974;

        private integer() {
        }
    }

    public static final class layout {
        public static int notification_action = 2131624237;
        public static int notification_action_tombstone = 2131624238;
        public static int notification_template_custom_big = 2131624245;
        public static int notification_template_icon_group = 2131624246;
        public static int notification_template_part_chronometer = 2131624250;
        public static int notification_template_part_time = 2131624251;

        private layout() {
        }
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 2132083453;

        private string() {
        }
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2132148821;
        public static int TextAppearance_Compat_Notification_Info = 2132148822;
        public static int TextAppearance_Compat_Notification_Line2 = 2132148824;
        public static int TextAppearance_Compat_Notification_Time = 2132148827;
        public static int TextAppearance_Compat_Notification_Title = 2132148829;
        public static int Widget_Compat_NotificationActionContainer = 2132149358;
        public static int Widget_Compat_NotificationActionText = 2132149359;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, R.attr.alpha, 2130969481};
        public static int ColorStateListItem_android_color = 0;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_lStar = 4;
        public static int[] FontFamily = {R.attr.fontProviderAuthority, R.attr.fontProviderCerts, 2130969265, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery, 2130969270};
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFallbackQuery = 2;
        public static int FontFamily_fontProviderFetchStrategy = 3;
        public static int FontFamily_fontProviderFetchTimeout = 4;
        public static int FontFamily_fontProviderPackage = 5;
        public static int FontFamily_fontProviderQuery = 6;
        public static int FontFamily_fontProviderSystemFontFamily = 7;
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, R.attr.font, R.attr.fontStyle, R.attr.fontVariationSettings, R.attr.fontWeight, R.attr.ttcIndex};
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_type = 2;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int[] GradientColorItem = {16843173, 16844052};
        public static int GradientColorItem_android_color = 0;
        public static int GradientColorItem_android_offset = 1;

        private styleable() {
        }
    }

    private R() {
    }
}
