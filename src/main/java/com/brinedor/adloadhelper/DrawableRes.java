/*
 * Holds named int constants, each static final and initialised inline with a literal, so every one
 * is a compile-time constant that javac copies into the classes that read it. Changing a value
 * here only reaches those classes when they are recompiled. Every value in the class is distinct,
 * and no code runs here beyond the field declarations.
 */
package com.brinedor.adloadhelper;

public final class DrawableRes 
{
    public static final int ad_loading_default = 2130837505;

    /**
     * btn_adview_down and btn_adview_down2 hold adjacent values.
     */
    public static final int btn_adview_down = 2130837507;

    public static final int btn_adview_down2 = 2130837508;

    /**
     * The com_facebook_ constants take consecutive values one apart, in the order declared,
     * through com_facebook_tooltip_blue_xout.
     */
    public static final int com_facebook_button_background = 2130837521;

    public static final int com_facebook_button_icon = 2130837522;

    public static final int com_facebook_button_like_background = 2130837523;

    public static final int com_facebook_button_like_icon_selected = 2130837524;

    public static final int com_facebook_button_login_silver_background = 2130837525;

    public static final int com_facebook_button_send_background = 2130837526;

    public static final int com_facebook_button_send_icon = 2130837527;

    public static final int com_facebook_close = 2130837528;

    public static final int com_facebook_profile_picture_blank_portrait = 2130837529;

    public static final int com_facebook_profile_picture_blank_square = 2130837530;

    public static final int com_facebook_tooltip_black_background = 2130837531;

    public static final int com_facebook_tooltip_black_bottomnub = 2130837532;

    public static final int com_facebook_tooltip_black_topnub = 2130837533;

    public static final int com_facebook_tooltip_black_xout = 2130837534;

    public static final int com_facebook_tooltip_blue_background = 2130837535;

    public static final int com_facebook_tooltip_blue_bottomnub = 2130837536;

    public static final int com_facebook_tooltip_blue_topnub = 2130837537;

    public static final int com_facebook_tooltip_blue_xout = 2130837538;

    public static final int foto_emoji_ad_close = 2130837555;

    public static final int foto_gift_adview_bg = 2130837559;

    public static final int foto_gift_view_load_failed = 2130837560;

    /**
     * The nine messenger_ constants likewise run one apart in declaration order.
     */
    public static final int messenger_bubble_large_blue = 2130837616;

    public static final int messenger_bubble_large_white = 2130837617;

    public static final int messenger_bubble_small_blue = 2130837618;

    public static final int messenger_bubble_small_white = 2130837619;

    public static final int messenger_button_blue_bg_round = 2130837620;

    public static final int messenger_button_blue_bg_selector = 2130837621;

    public static final int messenger_button_send_round_shadow = 2130837622;

    public static final int messenger_button_white_bg_round = 2130837623;

    public static final int messenger_button_white_bg_selector = 2130837624;

    /**
     * ad_choice and ic_launcher sit out of numeric order at the end; ad_choice holds the lowest
     * value in the class.
     */
    public static final int ad_choice = 2130837504;
    public static final int ic_launcher = 2130837593;
}
