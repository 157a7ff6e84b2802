/*
 * A set of int constants, one per named dimension entry, that other classes read as identifiers
 * rather than as sizes. Every value shares the high half 0x7f0a, and the low half rises by one in
 * declaration order from 0x0000 to 0x008f, so the 144 entries form one unbroken run. The names
 * also run in alphabetical order, so the two orders agree throughout. There are no methods and no
 * mutable state: each field is read on its own, and no call order applies.
 */
package com.renvivex.libcare;

/**
 * Declared final with no constructor, so Java supplies a public no-argument one. Instances can be
 * created but hold nothing, and no subclass can add entries. Every field is static final with a
 * literal initializer, which makes it a constant variable that the compiler copies into each class
 * that reads it. A changed number here reaches those classes only once they are recompiled.
 */
public final class DimenResources {
	/**
	 * The trailing decimal is the same value in base ten: 0x7f0a0000 is 2130706432 plus 655360, or
	 * 2131361792. Each later entry adds its low half to that base, and keeping the two forms in
	 * agreement is the only cross-check the declarations carry.
	 */
	public static final int abc_action_bar_content_inset_material =
			0x7f0a0000 /* 2131361792 */;

	public static final int abc_action_bar_default_height_material =
			0x7f0a0001 /* 2131361793 */;

	public static final int abc_action_bar_default_padding_material =
			0x7f0a0002 /* 2131361794 */;

	public static final int abc_action_bar_icon_vertical_padding_material =
			0x7f0a0003 /* 2131361795 */;

	public static final int abc_action_bar_navigation_padding_start_material =
			0x7f0a0004 /* 2131361796 */;

	public static final int abc_action_bar_overflow_padding_end_material =
			0x7f0a0005 /* 2131361797 */;

	public static final int abc_action_bar_overflow_padding_start_material =
			0x7f0a0006 /* 2131361798 */;

	public static final int abc_action_bar_progress_bar_size =
			0x7f0a0007 /* 2131361799 */;

	public static final int abc_action_bar_stacked_max_height =
			0x7f0a0008 /* 2131361800 */;

	public static final int abc_action_bar_stacked_tab_max_width =
			0x7f0a0009 /* 2131361801 */;

	/**
	 * Hex digits above nine start here: 0x000a is ten, so 2131361792 plus 10 gives the 2131361802
	 * written beside it.
	 */
	public static final int abc_action_bar_subtitle_bottom_margin_material =
			0x7f0a000a /* 2131361802 */;

	public static final int abc_action_bar_subtitle_top_margin_material =
			0x7f0a000b /* 2131361803 */;

	public static final int abc_action_button_min_height_material =
			0x7f0a000c /* 2131361804 */;

	public static final int abc_action_button_min_width_material =
			0x7f0a000d /* 2131361805 */;

	public static final int abc_action_button_min_width_overflow_material =
			0x7f0a000e /* 2131361806 */;

	public static final int abc_alert_dialog_button_bar_height =
			0x7f0a000f /* 2131361807 */;

	public static final int abc_button_inset_horizontal_material =
			0x7f0a0010 /* 2131361808 */;

	public static final int abc_button_inset_vertical_material =
			0x7f0a0011 /* 2131361809 */;

	public static final int abc_button_padding_horizontal_material =
			0x7f0a0012 /* 2131361810 */;

	public static final int abc_button_padding_vertical_material =
			0x7f0a0013 /* 2131361811 */;

	/**
	 * The low half 0x0014 is twenty, giving 2131361812. Because the spacing is one step
	 * throughout, a field's position in the list, counted from zero, equals its low half.
	 */
	public static final int abc_config_prefDialogWidth =
			0x7f0a0014 /* 2131361812 */;

	public static final int abc_control_corner_material =
			0x7f0a0015 /* 2131361813 */;

	public static final int abc_control_inset_material =
			0x7f0a0016 /* 2131361814 */;

	public static final int abc_control_padding_material =
			0x7f0a0017 /* 2131361815 */;

	public static final int abc_dialog_list_padding_vertical_material =
			0x7f0a0018 /* 2131361816 */;

	public static final int abc_dialog_min_width_major =
			0x7f0a0019 /* 2131361817 */;

	public static final int abc_dialog_min_width_minor =
			0x7f0a001a /* 2131361818 */;

	public static final int abc_dialog_padding_material =
			0x7f0a001b /* 2131361819 */;

	public static final int abc_dialog_padding_top_material =
			0x7f0a001c /* 2131361820 */;

	public static final int abc_disabled_alpha_material_dark =
			0x7f0a001d /* 2131361821 */;

	public static final int abc_disabled_alpha_material_light =
			0x7f0a001e /* 2131361822 */;

	public static final int abc_dropdownitem_icon_width =
			0x7f0a001f /* 2131361823 */;

	public static final int abc_dropdownitem_text_padding_left =
			0x7f0a0020 /* 2131361824 */;

	public static final int abc_dropdownitem_text_padding_right =
			0x7f0a0021 /* 2131361825 */;

	public static final int abc_edit_text_inset_bottom_material =
			0x7f0a0022 /* 2131361826 */;

	public static final int abc_edit_text_inset_horizontal_material =
			0x7f0a0023 /* 2131361827 */;

	public static final int abc_edit_text_inset_top_material =
			0x7f0a0024 /* 2131361828 */;

	/**
	 * Being constant variables, these fields can serve as case labels in a switch over an ID. Two
	 * labels in one switch cannot share a value, and no two fields in this class do.
	 */
	public static final int abc_floating_window_z =
			0x7f0a0025 /* 2131361829 */;

	public static final int abc_list_item_padding_horizontal_material =
			0x7f0a0026 /* 2131361830 */;

	public static final int abc_panel_menu_list_width =
			0x7f0a0027 /* 2131361831 */;

	public static final int abc_search_view_preferred_width =
			0x7f0a0028 /* 2131361832 */;

	public static final int abc_search_view_text_min_width =
			0x7f0a0029 /* 2131361833 */;

	public static final int abc_switch_padding =
			0x7f0a002a /* 2131361834 */;

	public static final int abc_text_size_body_1_material =
			0x7f0a002b /* 2131361835 */;

	public static final int abc_text_size_body_2_material =
			0x7f0a002c /* 2131361836 */;

	public static final int abc_text_size_button_material =
			0x7f0a002d /* 2131361837 */;

	public static final int abc_text_size_caption_material =
			0x7f0a002e /* 2131361838 */;

	public static final int abc_text_size_display_1_material =
			0x7f0a002f /* 2131361839 */;

	public static final int abc_text_size_display_2_material =
			0x7f0a0030 /* 2131361840 */;

	public static final int abc_text_size_display_3_material =
			0x7f0a0031 /* 2131361841 */;

	public static final int abc_text_size_display_4_material =
			0x7f0a0032 /* 2131361842 */;

	public static final int abc_text_size_headline_material =
			0x7f0a0033 /* 2131361843 */;

	public static final int abc_text_size_large_material =
			0x7f0a0034 /* 2131361844 */;

	public static final int abc_text_size_medium_material =
			0x7f0a0035 /* 2131361845 */;

	public static final int abc_text_size_menu_material =
			0x7f0a0036 /* 2131361846 */;

	public static final int abc_text_size_small_material =
			0x7f0a0037 /* 2131361847 */;

	public static final int abc_text_size_subhead_material =
			0x7f0a0038 /* 2131361848 */;

	public static final int abc_text_size_subtitle_material_toolbar =
			0x7f0a0039 /* 2131361849 */;

	public static final int abc_text_size_title_material =
			0x7f0a003a /* 2131361850 */;

	public static final int abc_text_size_title_material_toolbar =
			0x7f0a003b /* 2131361851 */;

	/**
	 * This entry, 0x003c, follows straight after the last abc_ entry at 0x003b. Its decimal
	 * 2131361852 is the base plus 60.
	 */
	public static final int activity_horizontal_margin =
			0x7f0a003c /* 2131361852 */;

	public static final int activity_vertical_margin =
			0x7f0a003d /* 2131361853 */;

	/**
	 * The value 0x003e keeps the same one-step spacing as the two-line declarations around it; how
	 * a declaration is wrapped has no effect on its number.
	 */
	public static final int alarm_text_size = 0x7f0a003e /* 2131361854 */;

	public static final int appbar_elevation =
			0x7f0a003f /* 2131361855 */;

	public static final int call_button_padding_left =
			0x7f0a0040 /* 2131361856 */;

	public static final int call_button_padding_right =
			0x7f0a0041 /* 2131361857 */;

	public static final int call_button_padding_vertical =
			0x7f0a0042 /* 2131361858 */;

	public static final int care_item_text_size =
			0x7f0a0043 /* 2131361859 */;

	public static final int care_sub_item_text_size =
			0x7f0a0044 /* 2131361860 */;

	/**
	 * The value is an identifier, not a measurement. Used directly as a margin it would be
	 * 2131361861, far beyond any on-screen size, so it must not be mistaken for the size itself.
	 */
	public static final int chat_bg_margin = 0x7f0a0045 /* 2131361861 */;

	public static final int chat_bg_min_height =
			0x7f0a0046 /* 2131361862 */;

	public static final int chat_bg_min_width =
			0x7f0a0047 /* 2131361863 */;

	public static final int cube_mints_content_view_padding =
			0x7f0a0048 /* 2131361864 */;

	public static final int cube_mints_header_height =
			0x7f0a0049 /* 2131361865 */;

	public static final int dialog_fixed_height_major =
			0x7f0a004a /* 2131361866 */;

	public static final int dialog_fixed_height_minor =
			0x7f0a004b /* 2131361867 */;

	public static final int dialog_fixed_width_major =
			0x7f0a004c /* 2131361868 */;

	public static final int dialog_fixed_width_minor =
			0x7f0a004d /* 2131361869 */;

	public static final int disabled_alpha_material_dark =
			0x7f0a004e /* 2131361870 */;

	public static final int disabled_alpha_material_light =
			0x7f0a004f /* 2131361871 */;

	/**
	 * The low half 0x0050 is eighty, so the decimal is 2131361792 plus 80, or 2131361872.
	 */
	public static final int fab_border_width =
			0x7f0a0050 /* 2131361872 */;

	public static final int fab_content_size =
			0x7f0a0051 /* 2131361873 */;

	public static final int fab_elevation =
			0x7f0a0052 /* 2131361874 */;

	public static final int fab_size_mini =
			0x7f0a0053 /* 2131361875 */;

	public static final int fab_size_normal =
			0x7f0a0054 /* 2131361876 */;

	public static final int fab_translation_z_pressed =
			0x7f0a0055 /* 2131361877 */;

	public static final int field_margin_right =
			0x7f0a0056 /* 2131361878 */;

	/**
	 * 0x0057 is 87, giving 2131361879. Its second byte 0x0a is shared by every field in this
	 * class, and that byte is what keeps these values apart from those in the integer and layout
	 * classes.
	 */
	public static final int field_textsize = 0x7f0a0057 /* 2131361879 */;

	public static final int height_row_weixin =
			0x7f0a0058 /* 2131361880 */;

	public static final int image_thumbnail_size =
			0x7f0a0059 /* 2131361881 */;

	public static final int image_thumbnail_spacing =
			0x7f0a005a /* 2131361882 */;

	public static final int margin_chat_activity =
			0x7f0a005b /* 2131361883 */;

	public static final int margin_chat_name_activity =
			0x7f0a005c /* 2131361884 */;

	public static final int navigation_elevation =
			0x7f0a005d /* 2131361885 */;

	public static final int navigation_icon_padding =
			0x7f0a005e /* 2131361886 */;

	public static final int navigation_icon_size =
			0x7f0a005f /* 2131361887 */;

	public static final int navigation_max_width =
			0x7f0a0060 /* 2131361888 */;

	public static final int navigation_padding_bottom =
			0x7f0a0061 /* 2131361889 */;

	public static final int navigation_padding_top_default =
			0x7f0a0062 /* 2131361890 */;

	public static final int navigation_separator_vertical_padding =
			0x7f0a0063 /* 2131361891 */;

	/**
	 * 0x0064 is one hundred: 2131361792 plus 100 gives 2131361892, a convenient check point when
	 * comparing the hex and decimal forms.
	 */
	public static final int notice_list_bottom_bar_height =
			0x7f0a0064 /* 2131361892 */;

	public static final int notice_list_bottom_height =
			0x7f0a0065 /* 2131361893 */;

	public static final int notice_list_divider_height =
			0x7f0a0066 /* 2131361894 */;

	public static final int notice_list_margin_bottom =
			0x7f0a0067 /* 2131361895 */;

	public static final int notification_large_icon_height =
			0x7f0a0068 /* 2131361896 */;

	public static final int notification_large_icon_width =
			0x7f0a0069 /* 2131361897 */;

	public static final int notification_subtext_size =
			0x7f0a006a /* 2131361898 */;

	public static final int padding_search_bar =
			0x7f0a006b /* 2131361899 */;

	public static final int pass_bottom_icon_text_size =
			0x7f0a006c /* 2131361900 */;

	public static final int pass_chat_image_height =
			0x7f0a006d /* 2131361901 */;

	public static final int pass_edit_text_size =
			0x7f0a006e /* 2131361902 */;

	public static final int pass_list_item_text_size =
			0x7f0a006f /* 2131361903 */;

	public static final int pass_title_bar_text_size =
			0x7f0a0070 /* 2131361904 */;

	public static final int pass_vote_detail_radiobutton_margintop =
			0x7f0a0071 /* 2131361905 */;

	public static final int pass_vote_detail_radiobutton_padding =
			0x7f0a0072 /* 2131361906 */;

	public static final int pass_vote_detail_radiobutton_text_size =
			0x7f0a0073 /* 2131361907 */;

	public static final int pass_vote_edit_margin =
			0x7f0a0074 /* 2131361908 */;

	public static final int pass_vote_edit_padding =
			0x7f0a0075 /* 2131361909 */;

	/**
	 * Other classes refer to each field by its exact spelling. Renaming any entry in this group
	 * therefore means updating every reader together, while the value 0x0076 stays the same.
	 */
	public static final int sc_float_video_activity_horizontal_margin =
			0x7f0a0076 /* 2131361910 */;

	public static final int sc_float_video_activity_vertical_margin =
			0x7f0a0077 /* 2131361911 */;

	public static final int sc_float_video_control_button_height =
			0x7f0a0078 /* 2131361912 */;

	public static final int sc_float_video_control_button_matgin =
			0x7f0a0079 /* 2131361913 */;

	public static final int sc_float_video_control_button_width =
			0x7f0a007a /* 2131361914 */;

	public static final int sc_float_video_seek_bar_height =
			0x7f0a007b /* 2131361915 */;

	public static final int sc_float_video_title_bar_height =
			0x7f0a007c /* 2131361916 */;

	public static final int sc_float_video_title_text_size =
			0x7f0a007d /* 2131361917 */;

	public static final int sc_float_video_tool_bar_height =
			0x7f0a007e /* 2131361918 */;

	public static final int sc_float_video_tool_button_height =
			0x7f0a007f /* 2131361919 */;

	public static final int sc_float_video_tool_button_width =
			0x7f0a0080 /* 2131361920 */;

	public static final int sc_float_video_tool_text_height =
			0x7f0a0081 /* 2131361921 */;

	public static final int sidebar_text_size =
			0x7f0a0082 /* 2131361922 */;

	/**
	 * Every value in the file is positive, because the top byte 0x7f leaves the sign bit of the
	 * 32-bit int clear. A test such as greater than zero therefore holds for all of them.
	 */
	public static final int size_avatar = 0x7f0a0083 /* 2131361923 */;

	public static final int snackbar_action_inline_max_width =
			0x7f0a0084 /* 2131361924 */;

	public static final int snackbar_background_corner_radius =
			0x7f0a0085 /* 2131361925 */;

	public static final int snackbar_elevation =
			0x7f0a0086 /* 2131361926 */;

	public static final int snackbar_extra_spacing_horizontal =
			0x7f0a0087 /* 2131361927 */;

	public static final int snackbar_max_width =
			0x7f0a0088 /* 2131361928 */;

	public static final int snackbar_min_width =
			0x7f0a0089 /* 2131361929 */;

	public static final int snackbar_padding_horizontal =
			0x7f0a008a /* 2131361930 */;

	public static final int snackbar_padding_vertical =
			0x7f0a008b /* 2131361931 */;

	public static final int snackbar_padding_vertical_2lines =
			0x7f0a008c /* 2131361932 */;

	public static final int snackbar_text_size =
			0x7f0a008d /* 2131361933 */;

	/**
	 * These last two entries, 0x008e and 0x008f, close the run. 0x008f is 143, giving 2131361935,
	 * so the 144 fields span 0x0000 through 0x008f with no gaps.
	 */
	public static final int tab_max_width =
			0x7f0a008e /* 2131361934 */;

	public static final int tab_min_width =
			0x7f0a008f /* 2131361935 */;
}
