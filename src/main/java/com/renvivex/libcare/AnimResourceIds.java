/*
 * Holds 52 int constants for animation entries. Their values run without gaps from 2130968576 to
 * 2130968627, rising by one in the order they are declared, which is alphabetical. Nothing here
 * reads them. A caller that passes one to Android's Resources finds the entry only if the packaged
 * resource table uses that same number, so each value must stay unique and must not be changed on
 * its own.
 */
package com.renvivex.libcare;

public final class AnimResourceIds {
  /**
   * Lowest value in the table. Every later constant is one above the one before it, so
   * snackbar_out, 51 places further down, is 2130968576 + 51 = 2130968627.
   */
  public static final int abc_fade_in = 2130968576;

  public static final int abc_fade_out = 2130968577;

  public static final int abc_grow_fade_in_from_bottom = 2130968578;

  public static final int abc_popup_enter = 2130968579;

  public static final int abc_popup_exit = 2130968580;

  public static final int abc_shrink_fade_out_from_bottom = 2130968581;

  public static final int abc_slide_in_bottom = 2130968582;

  public static final int abc_slide_in_top = 2130968583;

  public static final int abc_slide_out_bottom = 2130968584;

  public static final int abc_slide_out_top = 2130968585;

  public static final int disappear = 2130968586;

  public static final int fab_in = 2130968587;

  public static final int fab_out = 2130968588;

  public static final int fade_in = 2130968589;

  public static final int fade_out = 2130968590;

  public static final int grow_from_bottom = 2130968591;

  /**
   * The four grow_from_* corner variants follow grow_from_bottom in name order, at 2130968592 to
   * 2130968596 with grow_from_top between them. The shrink_from_* group further down repeats that
   * pattern at 2130968612 to 2130968617.
   */
  public static final int grow_from_bottomleft_to_topright = 2130968592;

  public static final int grow_from_bottomright_to_topleft = 2130968593;

  public static final int grow_from_top = 2130968594;

  public static final int grow_from_topleft_to_bottomright = 2130968595;

  public static final int grow_from_topright_to_bottomleft = 2130968596;

  public static final int head_in = 2130968597;

  public static final int head_out = 2130968598;

  public static final int pass_chat_hold = 2130968599;

  public static final int pass_chat_voice_from_icon = 2130968600;

  public static final int pass_chat_voice_to_icon = 2130968601;

  public static final int pump_bottom = 2130968602;

  public static final int pump_top = 2130968603;

  public static final int push_bottom_in = 2130968604;

  public static final int push_bottom_out = 2130968605;

  public static final int push_top_in = 2130968606;

  /**
   * A 2-suffixed name sorts straight after its plain partner, so push_top_in is 2130968606 and
   * push_top_in2 is 2130968607.
   */
  public static final int push_top_in2 = 2130968607;

  public static final int push_top_out = 2130968608;

  public static final int push_top_out2 = 2130968609;

  public static final int rail = 2130968610;

  public static final int round_loading = 2130968611;

  public static final int shrink_from_bottom = 2130968612;

  public static final int shrink_from_bottomleft_to_topright = 2130968613;

  public static final int shrink_from_bottomright_to_topleft = 2130968614;

  public static final int shrink_from_top = 2130968615;

  public static final int shrink_from_topleft_to_bottomright = 2130968616;

  public static final int shrink_from_topright_to_bottomleft = 2130968617;

  public static final int slide_bottom_to_up = 2130968618;

  public static final int slide_from_right_slow = 2130968619;

  public static final int slide_in_from_left = 2130968620;

  public static final int slide_in_from_right = 2130968621;

  public static final int slide_out_to_left = 2130968622;

  public static final int slide_out_to_right = 2130968623;

  public static final int slide_to_left_slow = 2130968624;

  public static final int slide_up_to_bottom = 2130968625;

  public static final int snackbar_in = 2130968626;

  /**
   * Highest value here. A new constant needs a number that no entry above already uses.
   */
  public static final int snackbar_out = 2130968627;
}
