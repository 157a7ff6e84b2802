/*
 * Int constants, one per named layout entry, each under the high half 0x7f03 with its decimal form
 * written beside it. The names run in alphabetical order and the low halves rise with them. Unlike
 * the dimension and integer classes, though, the run is not unbroken: some low-half values belong
 * to no field. There are no methods and no mutable state, so each field is read on its own and no
 * call order applies.
 */
package com.renvivex.libcare;

/**
 * Final, with no declared constructor, so Java adds a public no-argument one. An instance carries
 * nothing, and the fields are read through the class name.
 */
public final class LayoutResources {
	/**
	 * 0x7f030000 is 2130706432 plus 196608, or 2130903040, the decimal written beside it. The
	 * second byte 0x03 is the same for every entry here and differs from the 0x0a and 0x0c of the
	 * other two classes, so no layout value can equal a dimension or integer value.
	 */
	public static final int abc_action_bar_title_item = 0x7f030000 /* 2130903040 */;

	public static final int abc_action_bar_up_container =
			0x7f030001 /* 2130903041 */;

	public static final int abc_action_bar_view_list_nav_layout =
			0x7f030002 /* 2130903042 */;

	public static final int abc_action_menu_item_layout =
			0x7f030003 /* 2130903043 */;

	public static final int abc_action_menu_layout = 0x7f030004 /* 2130903044 */;

	public static final int abc_action_mode_bar = 0x7f030005 /* 2130903045 */;

	public static final int abc_action_mode_close_item_material =
			0x7f030006 /* 2130903046 */;

	public static final int abc_activity_chooser_view =
			0x7f030007 /* 2130903047 */;

	public static final int abc_activity_chooser_view_list_item =
			0x7f030008 /* 2130903048 */;

	/**
	 * 0x0009 gives 2130903049, and the next entry moves to 0x000a, 2130903050. Up to
	 * activity_baidumap, each entry is exactly one above the one before.
	 */
	public static final int abc_alert_dialog_material = 0x7f030009 /* 2130903049 */;

	public static final int abc_dialog_title_material = 0x7f03000a /* 2130903050 */;

	public static final int abc_expanded_menu_layout = 0x7f03000b /* 2130903051 */;

	public static final int abc_list_menu_item_checkbox = 0x7f03000c /* 2130903052 */;

	public static final int abc_list_menu_item_icon = 0x7f03000d /* 2130903053 */;

	public static final int abc_list_menu_item_layout = 0x7f03000e /* 2130903054 */;

	public static final int abc_list_menu_item_radio = 0x7f03000f /* 2130903055 */;

	public static final int abc_popup_menu_item_layout =
			0x7f030010 /* 2130903056 */;

	public static final int abc_screen_content_include =
			0x7f030011 /* 2130903057 */;

	public static final int abc_screen_simple = 0x7f030012 /* 2130903058 */;

	public static final int abc_screen_simple_overlay_action_mode =
			0x7f030013 /* 2130903059 */;

	public static final int abc_screen_toolbar = 0x7f030014 /* 2130903060 */;

	public static final int abc_search_dropdown_item_icons_2line =
			0x7f030015 /* 2130903061 */;

	public static final int abc_search_view = 0x7f030016 /* 2130903062 */;

	public static final int abc_select_dialog_material =
			0x7f030017 /* 2130903063 */;

	public static final int abc_simple_dropdown_hint =
			0x7f030018 /* 2130903064 */;

	public static final int action_item_horizontal = 0x7f030019 /* 2130903065 */;

	public static final int action_item_vertical = 0x7f03001a /* 2130903066 */;

	/**
	 * 0x001b is 27, giving 2130903067. This is the last entry before the first skipped value.
	 */
	public static final int activity_baidumap = 0x7f03001b /* 2130903067 */;

	/**
	 * The low half jumps here from 0x001b to 0x001d, so 0x001c, which would be 2130903068, belongs
	 * to no field in this class. A value therefore cannot be worked out by adding one to the
	 * previous entry.
	 */
	public static final int activity_select_picture = 0x7f03001d /* 2130903069 */;

	public static final int activity_show_big_image =
			0x7f03001e /* 2130903070 */;

	public static final int chat_at_member_item = 0x7f03001f /* 2130903071 */;

	public static final int chat_at_member_list_main =
			0x7f030020 /* 2130903072 */;

	public static final int chat_custom_notification_view =
			0x7f030021 /* 2130903073 */;

	public static final int chat_header_buttons = 0x7f030022 /* 2130903074 */;

	public static final int chat_multi_image_main = 0x7f030023 /* 2130903075 */;

	public static final int chat_send_to_confirm_layout =
			0x7f030024 /* 2130903076 */;

	public static final int chat_send_to_list_item = 0x7f030025 /* 2130903077 */;

	public static final int chat_send_to_list_main = 0x7f030026 /* 2130903078 */;

	public static final int choose_griditem = 0x7f030027 /* 2130903079 */;

	/**
	 * Another step of two: choose_griditem is 0x0027 and this entry is 0x0029, decimal 2130903081,
	 * so 0x0028 is assigned to no field.
	 */
	public static final int common_main = 0x7f030029 /* 2130903081 */;

	public static final int common_views_combo_viewpager =
			0x7f03002a /* 2130903082 */;

	public static final int context_menu_for_image = 0x7f03002b /* 2130903083 */;

	public static final int context_menu_for_location =
			0x7f03002c /* 2130903084 */;

	public static final int context_menu_for_text = 0x7f03002d /* 2130903085 */;

	public static final int context_menu_for_video = 0x7f03002e /* 2130903086 */;

	public static final int context_menu_for_voice = 0x7f03002f /* 2130903087 */;

	/**
	 * Being constant variables, these values can be case labels in a switch over layout IDs. All
	 * values rise strictly in declaration order, so no two labels taken from this class can clash.
	 */
	public static final int cropimage = 0x7f030030 /* 2130903088 */;

	public static final int cube_mints_base_block_menu_item =
			0x7f030031 /* 2130903089 */;

	public static final int cube_mints_base_content_frame_with_title_header =
			0x7f030032 /* 2130903090 */;

	public static final int cube_mints_base_fragment_block_menu =
			0x7f030033 /* 2130903091 */;

	public static final int cube_mints_base_header_bar_title =
			0x7f030034 /* 2130903092 */;

	public static final int cube_mints_base_list_menu_item =
			0x7f030035 /* 2130903093 */;

	public static final int cube_mints_update_notify = 0x7f030036 /* 2130903094 */;

	public static final int cube_ptr_classic_default_header =
			0x7f030037 /* 2130903095 */;

	public static final int cube_ptr_simple_loading = 0x7f030038 /* 2130903096 */;

	public static final int cube_views_load_more_default_footer =
			0x7f030039 /* 2130903097 */;

	/**
	 * 0x003a is 58, giving 2130903098. Between the gaps at 0x0028 and 0x0047, the low halves run
	 * one by one from 0x0029 to 0x0046.
	 */
	public static final int date_picker = 0x7f03003a /* 2130903098 */;

	public static final int design_navigation_item = 0x7f03003b /* 2130903099 */;

	public static final int design_navigation_item_header =
			0x7f03003c /* 2130903100 */;

	public static final int design_navigation_item_separator =
			0x7f03003d /* 2130903101 */;

	public static final int design_navigation_item_subheader =
			0x7f03003e /* 2130903102 */;

	public static final int design_navigation_menu = 0x7f03003f /* 2130903103 */;

	public static final int divider = 0x7f030040 /* 2130903104 */;

	public static final int emojicon_grid = 0x7f030041 /* 2130903105 */;

	public static final int emojicon_item = 0x7f030042 /* 2130903106 */;

	public static final int emojicons = 0x7f030043 /* 2130903107 */;

	public static final int float_video_view = 0x7f030044 /* 2130903108 */;

	public static final int grid_item_picture = 0x7f030045 /* 2130903109 */;

	public static final int header_button = 0x7f030046 /* 2130903110 */;

	/**
	 * The low half skips two values here, going from 0x0046 for header_button to 0x0049, so 0x0047
	 * and 0x0048 match no field. 0x0049 is 73, giving 2130903113.
	 */
	public static final int homework_detail = 0x7f030049 /* 2130903113 */;

	public static final int horiz_separator = 0x7f03004a /* 2130903114 */;

	public static final int image_details = 0x7f03004b /* 2130903115 */;

	public static final int image_grid_fragment = 0x7f03004c /* 2130903116 */;

	public static final int image_view_layout = 0x7f03004d /* 2130903117 */;

	public static final int layout_snackbar = 0x7f03004e /* 2130903118 */;

	public static final int layout_snackbar_include = 0x7f03004f /* 2130903119 */;

	public static final int list_dir_item = 0x7f030050 /* 2130903120 */;

	public static final int load_more_footer = 0x7f030051 /* 2130903121 */;

	/**
	 * The value is an identifier for a layout entry, not a view or any layout data. As an int it
	 * is 2130903122, positive like every value here because the top byte 0x7f keeps the sign bit
	 * clear.
	 */
	public static final int main = 0x7f030052 /* 2130903122 */;

	public static final int me_personal_info = 0x7f030053 /* 2130903123 */;

	public static final int me_reset_password = 0x7f030054 /* 2130903124 */;

	public static final int me_update_font_size = 0x7f030055 /* 2130903125 */;

	/**
	 * 0x0056 is 86, giving 2130903126. From 0x0049 to 0x00ac the values run one by one with no
	 * gap.
	 */
	public static final int notification_media_action =
			0x7f030056 /* 2130903126 */;

	public static final int notification_media_cancel_action =
			0x7f030057 /* 2130903127 */;

	public static final int notification_template_big_media =
			0x7f030058 /* 2130903128 */;

	public static final int notification_template_big_media_narrow =
			0x7f030059 /* 2130903129 */;

	public static final int notification_template_lines =
			0x7f03005a /* 2130903130 */;

	public static final int notification_template_media =
			0x7f03005b /* 2130903131 */;

	public static final int notification_template_part_chronometer =
			0x7f03005c /* 2130903132 */;

	public static final int notification_template_part_time =
			0x7f03005d /* 2130903133 */;

	/**
	 * The long run of pass_ names begins here at 0x005e and stays consecutive through 0x008b.
	 * Renaming any of them changes the spelling that every reader in other classes must use, while
	 * the number stays put.
	 */
	public static final int pass_add_notice = 0x7f03005e /* 2130903134 */;

	public static final int pass_add_notice_images_item =
			0x7f03005f /* 2130903135 */;

	public static final int pass_address_book_list = 0x7f030060 /* 2130903136 */;

	public static final int pass_address_item = 0x7f030061 /* 2130903137 */;

	public static final int pass_address_item_group = 0x7f030062 /* 2130903138 */;

	public static final int pass_alert_dialog = 0x7f030063 /* 2130903139 */;

	public static final int pass_chat_expression_gridview =
			0x7f030064 /* 2130903140 */;

	public static final int pass_chat_group_member = 0x7f030065 /* 2130903141 */;

	public static final int pass_chat_group_member_item =
			0x7f030066 /* 2130903142 */;

	public static final int pass_chat_main = 0x7f030067 /* 2130903143 */;

	public static final int pass_contact_item = 0x7f030068 /* 2130903144 */;

	public static final int pass_contact_main = 0x7f030069 /* 2130903145 */;

	public static final int pass_empty_page = 0x7f03006a /* 2130903146 */;

	public static final int pass_forgot_password = 0x7f03006b /* 2130903147 */;

	public static final int pass_homework_item = 0x7f03006c /* 2130903148 */;

	public static final int pass_homework_list = 0x7f03006d /* 2130903149 */;

	public static final int pass_list_foot_view = 0x7f03006e /* 2130903150 */;

	public static final int pass_login = 0x7f03006f /* 2130903151 */;

	public static final int pass_main = 0x7f030070 /* 2130903152 */;

	public static final int pass_me_main = 0x7f030071 /* 2130903153 */;

	public static final int pass_message_main = 0x7f030072 /* 2130903154 */;

	public static final int pass_news_comment_item = 0x7f030073 /* 2130903155 */;

	public static final int pass_news_header = 0x7f030074 /* 2130903156 */;

	public static final int pass_news_item = 0x7f030075 /* 2130903157 */;

	public static final int pass_news_item_images_item =
			0x7f030076 /* 2130903158 */;

	public static final int pass_news_main = 0x7f030077 /* 2130903159 */;

	public static final int pass_notice_detail = 0x7f030078 /* 2130903160 */;

	public static final int pass_notice_item = 0x7f030079 /* 2130903161 */;

	public static final int pass_notice_list = 0x7f03007a /* 2130903162 */;

	public static final int pass_notice_set_alarm_content =
			0x7f03007b /* 2130903163 */;

	public static final int pass_notice_unread_item = 0x7f03007c /* 2130903164 */;

	public static final int pass_notice_unread_list = 0x7f03007d /* 2130903165 */;

	public static final int pass_password_reset = 0x7f03007e /* 2130903166 */;

	public static final int pass_reset_password = 0x7f03007f /* 2130903167 */;

	public static final int pass_score_list = 0x7f030080 /* 2130903168 */;

	public static final int pass_set_redminder_dialog = 0x7f030081 /* 2130903169 */;

	public static final int pass_time_picker_layout = 0x7f030082 /* 2130903170 */;

	public static final int pass_vote_analysis = 0x7f030083 /* 2130903171 */;

	public static final int pass_vote_detail = 0x7f030084 /* 2130903172 */;

	public static final int pass_vote_edit = 0x7f030085 /* 2130903173 */;

	public static final int pass_vote_item = 0x7f030086 /* 2130903174 */;

	public static final int pass_vote_item_analysis = 0x7f030087 /* 2130903175 */;

	public static final int pass_vote_item_layout = 0x7f030088 /* 2130903176 */;

	public static final int pass_vote_list = 0x7f030089 /* 2130903177 */;

	public static final int pass_vote_list_family = 0x7f03008a /* 2130903178 */;

	public static final int pass_vote_list_item = 0x7f03008b /* 2130903179 */;

	/**
	 * 0x008c is 140, so the decimal is 2130903040 plus 140, or 2130903180.
	 */
	public static final int phone_message_action_viewgroup = 0x7f03008c /* 2130903180 */;

	public static final int pick_picture_dialog = 0x7f03008d /* 2130903181 */;

	public static final int popup_horizontal = 0x7f03008e /* 2130903182 */;

	public static final int popup_vertical = 0x7f03008f /* 2130903183 */;

	public static final int recorder_activity = 0x7f030090 /* 2130903184 */;

	public static final int recorder_confirm_video = 0x7f030091 /* 2130903185 */;

	public static final int recorder_main = 0x7f030092 /* 2130903186 */;

	public static final int row_chat_history = 0x7f030093 /* 2130903187 */;

	public static final int row_expression = 0x7f030094 /* 2130903188 */;

	public static final int row_received_file = 0x7f030095 /* 2130903189 */;

	public static final int row_received_location = 0x7f030096 /* 2130903190 */;

	/**
	 * Received and sent row entries pair up by name but not by number. row_received_message is
	 * 0x0097 and row_sent_message is 0x009e, seven places later, because all received names sort
	 * before all sent ones.
	 */
	public static final int row_received_message = 0x7f030097 /* 2130903191 */;

	public static final int row_received_picture = 0x7f030098 /* 2130903192 */;

	public static final int row_received_video = 0x7f030099 /* 2130903193 */;

	public static final int row_received_voice = 0x7f03009a /* 2130903194 */;

	public static final int row_received_voice_call = 0x7f03009b /* 2130903195 */;

	public static final int row_sent_file = 0x7f03009c /* 2130903196 */;

	public static final int row_sent_location = 0x7f03009d /* 2130903197 */;

	public static final int row_sent_message = 0x7f03009e /* 2130903198 */;

	public static final int row_sent_picture = 0x7f03009f /* 2130903199 */;

	public static final int row_sent_video = 0x7f0300a0 /* 2130903200 */;

	public static final int row_sent_voice = 0x7f0300a1 /* 2130903201 */;

	public static final int row_sent_voice_call = 0x7f0300a2 /* 2130903202 */;

	/**
	 * The decimal 2130903203 is the base 2130903040 plus 0xa3, which is 163.
	 */
	public static final int sc_prog_wb_float_video_view = 0x7f0300a3 /* 2130903203 */;

	public static final int sc_pull_to_refresh_footer = 0x7f0300a4 /* 2130903204 */;

	public static final int sc_pull_to_refresh_header = 0x7f0300a5 /* 2130903205 */;

	public static final int select_dialog_item_material = 0x7f0300a6 /* 2130903206 */;

	public static final int select_dialog_multichoice_material =
			0x7f0300a7 /* 2130903207 */;

	public static final int select_dialog_singlechoice_material =
			0x7f0300a8 /* 2130903208 */;

	public static final int showvideo_activity = 0x7f0300a9 /* 2130903209 */;

	/**
	 * 0x00aa is 170, giving 2130903210. A change to any number here reaches other classes only
	 * after they are recompiled, since constant variables are copied into the code that reads
	 * them.
	 */
	public static final int support_simple_spinner_dropdown_item =
			0x7f0300aa /* 2130903210 */;

	public static final int tb_munion_aditem = 0x7f0300ab /* 2130903211 */;

	public static final int tb_munion_adview = 0x7f0300ac /* 2130903212 */;

	/**
	 * The widest jump in the class: the low half goes from 0x00ac to 0x00bc, so the fifteen values
	 * 0x00ad through 0x00bb match no field. 0x00bc is 188, giving 2130903228.
	 */
	public static final int time_picker = 0x7f0300bc /* 2130903228 */;

	public static final int titlebar_right_button = 0x7f0300bd /* 2130903229 */;

	public static final int umeng_common_download_notification =
			0x7f0300be /* 2130903230 */;

	public static final int umeng_update_dialog = 0x7f0300bf /* 2130903231 */;

	/**
	 * This is the last and highest value in the class, 0x00c0 or 192, giving 2130903232. Values
	 * here therefore lie between 2130903040 and 2130903232 inclusive, though not every number in
	 * that range is used.
	 */
	public static final int update_nick_name_main = 0x7f0300c0 /* 2130903232 */;

}
