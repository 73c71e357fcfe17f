/*
 * Holds named int constants, most initialised inline with literals, while a group of blank finals
 * gets its values in the static block below. The two kinds behave differently. Inline ones are
 * compile-time constants that javac copies into callers and that can serve as switch case labels.
 * The blank finals are read from this class at run time, which triggers its initialisation, and
 * cannot be case labels. All values in the class are distinct.
 */
package com.brinedor.adloadhelper;

public final class IdRes 
{
    /**
     * TII_center_image and TII_custom_item_name hold adjacent values; inline literals like these
     * are copied into any code that reads them.
     */
    public static final int TII_center_image = 2131230812;

    public static final int TII_custom_item_name = 2131230813;

    public static final int ad_close_index = 2131230767;

    public static final int ad_content_image = 2131230811;

    /**
     * ad_name_1 to ad_name_4 take consecutive values, as do app_icon_1 to app_icon_4, which sit
     * just below them numerically.
     */
    public static final int ad_name_1 = 2131230821;

    public static final int ad_name_2 = 2131230822;

    public static final int ad_name_3 = 2131230823;

    public static final int ad_name_4 = 2131230824;

    public static final int ad_refresh_indictor_appwall = 2131230816;

    public static final int ad_wait_animate = 2131230753;

    public static final int animate_for_ad_load_failed = 2131230756;

    public static final int app_icon_1 = 2131230817;

    public static final int app_icon_2 = 2131230818;

    public static final int app_icon_3 = 2131230819;

    public static final int app_icon_4 = 2131230820;

    public static final int automatic = 2131230741;

    public static final int az_top_TII_center_image = 2131230762;

    public static final int az_top_ad_btn = 2131230763;

    public static final int az_top_ad_content_image = 2131230761;

    public static final int az_top_ad_title = 2131230764;

    public static final int bottom = 2131230736;

    public static final int box_count = 2131230733;

    public static final int btn_bander_adview = 2131230765;
	
    public static final int btn_in_bigadview_type = 2131230750;

    public static final int button = 2131230734;

    public static final int center = 2131230721;

    public static final int com_facebook_body_frame = 2131230782;

    public static final int com_facebook_button_xout = 2131230784;

    public static final int com_facebook_fragment_container = 2131230780;

    public static final int com_facebook_login_activity_progress_bar = 2131230781;

    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131230786;

    public static final int com_facebook_tooltip_bubble_view_text_body = 2131230785;

    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131230783;

    public static final int display_always = 2131230742;

    public static final int fl_ad_parent = 2131230796;

    public static final int fl_icon = 2131230747;

    public static final int foto_iv_load = 2131230757;

    public static final int img_bigadview_icon = 2131230748;

    public static final int indeterminate_progress = 2131230754;

    public static final int inline = 2131230737;

    public static final int iv_ad_cover = 2131230798;

    public static final int large = 2131230744;

    public static final int left = 2131230739;

    public static final int left_frame = 2131230815;

    public static final int messenger_send_button = 2131230810;

    public static final int never_display = 2131230743;

    public static final int none = 2131230729;

    public static final int normal = 2131230745;

    public static final int open_graph = 2131230730;

    public static final int page = 2131230731;

    public static final int right = 2131230740;

    public static final int small = 2131230746;

    public static final int standard = 2131230735;

    public static final int text_native_body = 2131230752;

    public static final int top = 2131230738;

    public static final int tv_ad_action = 2131230797;

    public static final int tv_ad_title = 2131230799;

    public static final int txt_adview_title_in_bigadviewtype = 2131230751;

    public static final int txt_error = 2131230758;

    public static final int txt_loading = 2131230755;

    public static final int unknown = 2131230732;

    /**
     * Blank final with no initializer; Java requires each such static final to be assigned exactly
     * once in a static initializer, or the class fails to compile.
     */
    public static final int text_adview_title;
    
    public static final int ad_mediaview_content;
    
    public static final int ad_adview_image;
    
    public static final int btn_theme_adview;
    
    public static final int text_theme_adviewtitle;
    
    public static final int ad_little_icon_content;
    
    public static final int ad_adview_mediaview;
    
    public static final int ad_adview_title;
    
    public static final int ad_adview_body;
    
    public static final int ad_adview_icon_index;
    
    public static final int ad_adview_btn;
    
    public static final int ad_adview_click_area;
    
    /**
     * ad_adview_title_rl is initialised inline, so unlike its blank neighbours it stays a
     * compile-time constant.
     */
    public static final int ad_adview_title_rl = 2131230769;
    
    public static final int ad_view_btn;
    
    public static final int ad_icon_index;
    
    public static final int img_adview_icon;

	/**
	 * ll_content is the last blank final; it too gets its value only from the static block.
	 */
	public static final int ll_content;
    
    /**
     * Assigns each of the sixteen blank finals declared above exactly once; adding a blank final
     * field means adding its assignment here, and assigning one twice is a compile error.
     */
    static
    {
        // These assignments run once, when the class is initialised, before other classes can read
        // these fields.
        text_adview_title = 2131230760;
        ad_mediaview_content = 2131230766;
        ad_adview_image = 2131230774;
        btn_theme_adview = 2131230779;
        text_theme_adviewtitle = 2131230778;
        ad_little_icon_content = 2131230768;
        ad_adview_mediaview = 2131230776;
        ad_adview_title = 2131230770;
        ad_adview_body = 2131230771;
        ad_adview_icon_index = 2131230777;
        ad_adview_btn = 2131230775;
        ad_adview_click_area = 2131230814;
        ad_view_btn = 2131230772;
        ad_icon_index = 2131230749;
        img_adview_icon = 2131230759;
        ll_content = 2131230773;
    }
}
