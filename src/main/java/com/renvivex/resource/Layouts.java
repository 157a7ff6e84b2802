/*
 * Holds int constants for layouts. Only float_video_view is assigned in the static block, so it is
 * read at run time while the other fields are inlined by the compiler.
 */
package com.renvivex.resource;

public final class Layouts {
    public static final int action_item_horizontal = 2130903065;
    public static final int action_item_vertical = 2130903066;
    public static final int horiz_separator = 2130903114;
    public static final int popup_horizontal = 2130903182;
    public static final int popup_vertical = 2130903183;
    public static final int float_video_view;

    public static final int common_views_combo_viewpager = 2130903082;
    public static final int common_main = 2130903081;

    public static final int sc_prog_wb_float_video_view = 2130903203;
    public static final int sc_pull_to_refresh_header = 2130903205;
    public static final int sc_pull_to_refresh_footer = 2130903204;

    static {
        float_video_view = 2130903108;
    }
}
