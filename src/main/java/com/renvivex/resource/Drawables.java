/*
 * Holds named int constants for other code to read, with no methods. Most fields are given literal
 * values in their declarations, so they are compile-time constants that the compiler copies into
 * the code of any class using them. The two fields set in the static block are read at run time,
 * and the first read initializes this class. The names cover pull-to-refresh arrows, pager
 * indicator points and floating video controls, which come in bg, normal, selected and disabled
 * variants.
 */
package com.renvivex.resource;

public final class Drawables {
    public static final int sc_circle_image_bg = 2130838780;
    public static final int sc_pulltorefresh_arrow_down = 2130838781;
    public static final int sc_pulltorefresh_arrow_up = 2130838782;

    public static final int combo_view_pager_welcome_point_normal = 2130837604;
    public static final int combo_view_pager_welcome_point_select = 2130837605;
    public static final int combo_view_pager_welcome_point_style = 2130837606;

    public static final int icon = 2130838523;
    public static final int action_item_btn = 2130837563;
    public static final int action_item_selected = 2130837564;
    public static final int arrow_down = 2130837568;
    public static final int arrow_up = 2130837569;
    public static final int float_video_close_btn_bg = 2130838498;
    public static final int float_video_close_btn_normal = 2130838499;
    public static final int float_video_close_btn_selected = 2130838500;
    public static final int float_video_fast_backward_btn_bg = 2130838501;
    public static final int float_video_fast_backward_btn_normal = 2130838502;
    public static final int float_video_fast_backward_btn_selected = 2130838503;
    public static final int float_video_fast_forward_btn_bg = 2130838504;
    public static final int float_video_fast_forward_btn_normal = 2130838505;
    public static final int float_video_fast_forward_btn_selected = 2130838506;
    public static final int float_video_screen_shot_btn_bg = 2130838509;
    public static final int float_video_screenshot_btn_disabled = 2130838510;
    public static final int float_video_screenshot_btn_normal = 2130838511;
    public static final int float_video_screenshot_btn_selected = 2130838512;
    public static final int float_video_seekbar_style = 2130838513;
    public static final int float_video_toolbar_bg = 2130838514;
    /**
     * Declared blank and assigned in the static block, so this is not a constant expression: it
     * cannot serve as a switch case label, and other classes pick up a changed value without being
     * recompiled.
     */
    public static final int float_video_pause_btn;
    public static final int float_video_play_btn;
    public static final int ic_launcher = 2130838518;
    public static final int popup = 2130838752;

    static {
        float_video_pause_btn = 2130838507;
        float_video_play_btn = 2130838508;
    }
}
