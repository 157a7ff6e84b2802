/*
 * Holds int constants used as ids. Some names, such as arrow_up and arrow_down, also appear in the
 * other constant classes with different values, so callers must name the class explicitly. Fields
 * with values in their declarations are compile-time constants. The blank ones get their values
 * only when the static block runs.
 */
package com.renvivex.resource;

public final class Ids {
    public static final int scroller = 2131427824;
    public static final int tracks = 2131427825;
    public static final int arrow_up = 2131427826;
    public static final int arrow_down = 2131427827;
    public static final int iv_icon = 2131427436;
    public static final int tv_title = 2131427437;
    /**
     * Blank final: the language requires the static block to assign it exactly once, and
     * compilation fails if that assignment is missing.
     */
    public static final int btn_back;
    public static final int ll_progress_bar = 2131427514;
    public static final int tv_current_play_time;
    public static final int play_seek_bar;
    public static final int tv_total_pley_time;
    public static final int video_view;
    public static final int video_title;
    public static final int ll_tools_bar;
    public static final int ll_controller_bar = 2131427518;
    public static final int ll_control_btn = 2131427519;
    public static final int btn_switch;
    public static final int btn_forward;
    public static final int btn_shot_screen;
    public static final int tv_shot_screen;
    public static final int btn_exit;


    public static final int sc_pull_to_refresh_arrow = 2131427889;
    public static final int sc_pull_to_refresh_progress = 2131427888;
    public static final int sc_pull_to_refresh_text = 2131427886;
    public static final int sc_pull_to_refresh_updated_text = 2131427887;
    public static final int sc_pull_to_load_progress = 2131427884;
    public static final int sc_pull_to_load_text = 2131427883;
    public static final int pull_to_load_arrow = 2131427885;
    public static final int sc_wb_video_view = 2131427882;

    public static final int combo_viewpager_viewpager = 2131427472;
    public static final int combo_viewpager_layout = 2131427473;

    static {
        // Assigns all twelve blank fields above in alphabetical rather than declaration order; the
        // order changes nothing because each value is a literal.
        btn_back = 2131427440;
        btn_exit = 2131427523;
        btn_forward = 2131427521;
        btn_shot_screen = 2131427522;
        btn_switch = 2131427520;
        ll_tools_bar = 2131427513;
        play_seek_bar = 2131427516;
        tv_current_play_time = 2131427515;
        tv_shot_screen = 2131427524;
        tv_total_pley_time = 2131427517;
        video_title = 2131427512;
        video_view = 2131427511;
    }
}
