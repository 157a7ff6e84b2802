/*
 * Holds 135 int constants for color entries in two numbered runs. The first run covers 2131296256
 * to 2131296379 and the second covers 2131296380 to 2131296390. Within each run the values go up
 * by one in declaration order. Constants of the second run sit among the first in alphabetical
 * position but carry the higher numbers, so name order and number order differ. A lookup through
 * Android's Resources finds an entry only when the packaged resource table uses that number, so
 * values must stay unique and must not be edited one at a time.
 */
package com.renvivex.libcare;

public final class ColorResourceIds {
  /**
   * Opens the second run at 2131296380. Its eleven members are the
   * abc_background_cache_hint_selector, abc_primary_text, abc_search_url_text and
   * abc_secondary_text entries, plus the two switch_thumb_material entries, numbered in the order
   * they appear.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 2131296380;

  public static final int abc_background_cache_hint_selector_material_light = 2131296381;

  /**
   * Lowest value in the table and the start of the first run. It comes before two second-run ids
   * in the listing but is numbered below them.
   */
  public static final int abc_input_method_navigation_guard = 2131296256;

  public static final int abc_primary_text_disable_only_material_dark = 2131296382;

  public static final int abc_primary_text_disable_only_material_light = 2131296383;

  public static final int abc_primary_text_material_dark = 2131296384;

  public static final int abc_primary_text_material_light = 2131296385;

  /**
   * Second-run member at 2131296386. The abc_search_url_text_* constants that follow it go back to
   * the first run at 2131296257 to 2131296259.
   */
  public static final int abc_search_url_text = 2131296386;

  public static final int abc_search_url_text_normal = 2131296257;

  public static final int abc_search_url_text_pressed = 2131296258;

  public static final int abc_search_url_text_selected = 2131296259;

  public static final int abc_secondary_text_material_dark = 2131296387;

  public static final int abc_secondary_text_material_light = 2131296388;

  public static final int accent_material_dark = 2131296260;

  public static final int accent_material_light = 2131296261;

  public static final int app_background_blue = 2131296262;

  public static final int app_text_white = 2131296263;

  public static final int background_floating_material_dark = 2131296264;

  public static final int background_floating_material_light = 2131296265;

  public static final int background_material_dark = 2131296266;

  public static final int background_material_light = 2131296267;

  /**
   * Shows how the first run counts: black is twelve entries after
   * abc_input_method_navigation_guard once second-run entries are skipped, so its value is
   * 2131296256 + 12 = 2131296268.
   */
  public static final int black = 2131296268;

  public static final int blue = 2131296269;

  public static final int bright_foreground_disabled_material_dark = 2131296270;

  public static final int bright_foreground_disabled_material_light = 2131296271;

  public static final int bright_foreground_inverse_material_dark = 2131296272;

  public static final int bright_foreground_inverse_material_light = 2131296273;

  public static final int bright_foreground_material_dark = 2131296274;

  public static final int bright_foreground_material_light = 2131296275;

  public static final int btn_blue_normal = 2131296276;

  public static final int btn_blue_pressed = 2131296277;

  public static final int btn_gray_normal = 2131296278;

  public static final int btn_gray_pressed = 2131296279;

  public static final int btn_gray_pressed_status = 2131296280;

  public static final int btn_hint_text = 2131296281;

  public static final int button_material_dark = 2131296282;

  public static final int button_material_light = 2131296283;

  public static final int care_item_text_color = 2131296284;

  public static final int care_sub_item_text_color = 2131296285;

  public static final int cube_holo_blue_bright = 2131296286;

  public static final int cube_holo_blue_dark = 2131296287;

  public static final int cube_holo_blue_light = 2131296288;

  public static final int cube_holo_green_dark = 2131296289;

  public static final int cube_holo_green_light = 2131296290;

  public static final int cube_holo_orange_dark = 2131296291;

  public static final int cube_holo_orange_light = 2131296292;

  public static final int cube_holo_purple = 2131296293;

  public static final int cube_holo_red_dark = 2131296294;

  public static final int cube_holo_red_light = 2131296295;

  /**
   * The cube_holo_* and cube_mints_* groups together take 21 consecutive values, 2131296286 to
   * 2131296306.
   */
  public static final int cube_mints_333333 = 2131296296;

  public static final int cube_mints_4d90fe = 2131296297;

  public static final int cube_mints_666666 = 2131296298;

  public static final int cube_mints_999999 = 2131296299;

  public static final int cube_mints_app_base_background = 2131296300;

  public static final int cube_mints_base_font_color = 2131296301;

  public static final int cube_mints_black = 2131296302;

  public static final int cube_mints_cccccc = 2131296303;

  public static final int cube_mints_f1f1f1 = 2131296304;

  public static final int cube_mints_main_color = 2131296305;

  public static final int cube_mints_white = 2131296306;

  public static final int dark_slate_gray = 2131296307;

  public static final int dim_foreground_disabled_material_dark = 2131296308;

  public static final int dim_foreground_disabled_material_light = 2131296309;

  public static final int dim_foreground_material_dark = 2131296310;

  public static final int dim_foreground_material_light = 2131296311;

  public static final int error_color = 2131296312;

  public static final int fab_stroke_end_inner_color = 2131296313;

  public static final int fab_stroke_end_outer_color = 2131296314;

  public static final int fab_stroke_top_inner_color = 2131296315;

  public static final int fab_stroke_top_outer_color = 2131296316;

  /**
   * The gray_* entries follow gray in name order at 2131296317 to 2131296321.
   */
  public static final int gray = 2131296317;

  public static final int gray_1 = 2131296318;

  public static final int gray_2 = 2131296319;

  public static final int gray_normal = 2131296320;

  public static final int gray_pressed = 2131296321;

  public static final int green = 2131296322;

  public static final int grid_state_focused = 2131296323;

  public static final int grid_state_pressed = 2131296324;

  public static final int head_button_text_color_focus = 2131296325;

  public static final int head_button_text_color_normal = 2131296326;

  public static final int highlighted_text_material_dark = 2131296327;

  public static final int highlighted_text_material_light = 2131296328;

  public static final int hint_foreground_material_dark = 2131296329;

  public static final int hint_foreground_material_light = 2131296330;

  public static final int link_text_material_dark = 2131296331;

  public static final int link_text_material_light = 2131296332;

  public static final int login_app_text = 2131296333;

  public static final int login_background = 2131296334;

  public static final int login_edit_text = 2131296335;

  public static final int login_edit_text_hint = 2131296336;

  public static final int login_forget_text_focus = 2131296337;

  public static final int login_forget_text_normal = 2131296338;

  public static final int material_blue_grey_800 = 2131296339;

  public static final int material_blue_grey_900 = 2131296340;

  public static final int material_blue_grey_950 = 2131296341;

  public static final int material_deep_teal_200 = 2131296342;

  public static final int material_deep_teal_500 = 2131296343;

  public static final int menu_btn_color = 2131296344;

  public static final int orange = 2131296345;

  public static final int primary_dark_material_dark = 2131296346;

  public static final int primary_dark_material_light = 2131296347;

  public static final int primary_material_dark = 2131296348;

  public static final int primary_material_light = 2131296349;

  public static final int primary_text_default_material_dark = 2131296350;

  public static final int primary_text_default_material_light = 2131296351;

  public static final int primary_text_disabled_material_dark = 2131296352;

  public static final int primary_text_disabled_material_light = 2131296353;

  public static final int ripple_material_dark = 2131296354;

  public static final int ripple_material_light = 2131296355;

  public static final int score_item_green = 2131296356;

  public static final int score_item_red = 2131296357;

  public static final int secondary_text_default_material_dark = 2131296358;

  public static final int secondary_text_default_material_light = 2131296359;

  public static final int secondary_text_disabled_material_dark = 2131296360;

  public static final int secondary_text_disabled_material_light = 2131296361;

  public static final int shadow_end_color = 2131296362;

  public static final int shadow_mid_color = 2131296363;

  public static final int shadow_start_color = 2131296364;

  public static final int snackbar_background_color = 2131296365;

  public static final int switch_thumb_disabled_material_dark = 2131296366;

  public static final int switch_thumb_disabled_material_light = 2131296367;

  /**
   * One of the last two second-run members, at 2131296389 and 2131296390. They sit between
   * switch_thumb_disabled_material_light at 2131296367 and switch_thumb_normal_material_dark at
   * 2131296368 in the listing.
   */
  public static final int switch_thumb_material_dark = 2131296389;

  public static final int switch_thumb_material_light = 2131296390;

  public static final int switch_thumb_normal_material_dark = 2131296368;

  public static final int switch_thumb_normal_material_light = 2131296369;

  public static final int tb_munion_item_force = 2131296370;

  public static final int text_gray = 2131296371;

  public static final int top_bar_normal_bg = 2131296372;

  public static final int transparent = 2131296373;

  public static final int vote_progress_bar_bg = 2131296374;

  public static final int vote_progress_bar_even = 2131296375;

  public static final int vote_progress_bar_odd = 2131296376;

  public static final int wheel_view_current_color = 2131296377;

  public static final int white = 2131296378;

  /**
   * Closes the first run at 2131296379. A new first-run constant needs a number not taken by the
   * second run, which already holds 2131296380 to 2131296390.
   */
  public static final int yellow = 2131296379;
}
