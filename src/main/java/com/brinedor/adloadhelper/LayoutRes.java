/*
 * Holds named int constants, some set inline with literals and five left blank and assigned in the
 * static block. The inline ones are compile-time constants that javac copies into readers, while
 * the blank ones are read from this class at run time. All values are distinct.
 */
package com.brinedor.adloadhelper;

public final class LayoutRes 
{
    public static final int com_facebook_activity_layout = 2130903049;

    public static final int com_facebook_login_fragment = 2130903050;

    public static final int com_facebook_tooltip_bubble = 2130903051;

    /**
     * The six messenger_button_send_ constants take consecutive values in declaration order.
     */
    public static final int messenger_button_send_blue_large = 2130903058;

    public static final int messenger_button_send_blue_round = 2130903059;

    public static final int messenger_button_send_blue_small = 2130903060;

    public static final int messenger_button_send_white_large = 2130903061;

    public static final int messenger_button_send_white_round = 2130903062;

    public static final int messenger_button_send_white_small = 2130903063;

    public static final int shortcut_type_layout = 2130903064;
    
    public static final int item_category_detail_ad = 2130903056;
    
    public static final int banner_adview_type_layout = 2130903044;
    
    public static final int az_top_ad_layout = 2130903043;
    
    public static final int viewpager_add_layout = 2130903066;
    
    public static final int animate_before_ad_load_success = 2130903041;
    
    public static final int big_adview_type_layout;
    
    public static final int adview_type_bottom_float = 2130903040;
    
    public static final int app_adview_type_layout;
    
    public static final int theme_bottom_banner_adview_type_layout;
    
    public static final int bigadview_in_theme_layout;
    
    public static final int bigadview_theme_layout;
    
    public static final int big_adview_type_layout_adjustable = 2130903046;
    
    /**
     * Assigns each blank final above exactly once, as Java requires for it to compile; a new blank
     * final needs its own line here.
     */
    static
    {
        big_adview_type_layout = 2130903045;
        app_adview_type_layout = 2130903042;
        theme_bottom_banner_adview_type_layout = 2130903065;
        bigadview_in_theme_layout = 2130903047;
        bigadview_theme_layout = 2130903048;
    }
}
