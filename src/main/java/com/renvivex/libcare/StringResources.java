/*
 * Gives each named string entry a fixed int id through public static final constants that callers
 * read directly, with no methods, shared state or call order involved. These are compile-time
 * constants, so any class that references one has the number copied into it, and a changed value
 * only reaches code that is recompiled. All 354 ids are distinct. They start at 2131558400 and
 * mostly rise by one in the listed name order, apart from a few unused values and two entries
 * whose values sit out of sequence.
 */
package com.renvivex.libcare;

/**
 * String resource ids.
 */
public final class StringResources {
    /**
     * Names are sorted in ASCII order, where uppercase letters come before lowercase ones. That
     * puts these fourteen UM names first and gives them the lowest ids, 2131558400 through
     * 2131558413.
     */
    public static final int UMAppUpdate = 2131558400;
    public static final int UMBreak_Network = 2131558401;
    public static final int UMDialog_InstallAPK = 2131558402;
    public static final int UMGprsCondition = 2131558403;
    public static final int UMIgnore = 2131558404;
    public static final int UMNewVersion = 2131558405;
    public static final int UMNotNow = 2131558406;
    public static final int UMTargetSize = 2131558407;
    public static final int UMToast_IsUpdating = 2131558408;
    public static final int UMUpdateCheck = 2131558409;
    public static final int UMUpdateContent = 2131558410;
    public static final int UMUpdateNow = 2131558411;
    public static final int UMUpdateSize = 2131558412;
    public static final int UMUpdateTitle = 2131558413;
    /**
     * The seventeen abc_ ids carry on without a break. abc_action_bar_home_description is
     * 2131558414, one past UMUpdateTitle, and abc_toolbar_collapse_description ends the group at
     * 2131558430.
     */
    public static final int abc_action_bar_home_description = 2131558414;
    public static final int abc_action_bar_home_description_format = 2131558415;
    public static final int abc_action_bar_home_subtitle_description_format = 2131558416;
    public static final int abc_action_bar_up_description = 2131558417;
    public static final int abc_action_menu_overflow_description = 2131558418;
    public static final int abc_action_mode_done = 2131558419;
    public static final int abc_activity_chooser_view_see_all = 2131558420;
    public static final int abc_activitychooserview_choose_application = 2131558421;
    public static final int abc_search_hint = 2131558422;
    public static final int abc_searchview_description_clear = 2131558423;
    public static final int abc_searchview_description_query = 2131558424;
    public static final int abc_searchview_description_search = 2131558425;
    public static final int abc_searchview_description_submit = 2131558426;
    public static final int abc_searchview_description_voice = 2131558427;
    public static final int abc_shareactionprovider_share_with = 2131558428;
    public static final int abc_shareactionprovider_share_with_application = 2131558429;
    public static final int abc_toolbar_collapse_description = 2131558430;
    /**
     * The lowercase names without a shared prefix continue the count at 2131558431. Up to
     * chat_send_to_confirm_title, each field's id is 2131558400 plus its position minus one, so
     * action_settings, the 32nd field, gets 2131558400 + 31.
     */
    public static final int action_settings = 2131558431;
    public static final int address_book_title = 2131558432;
    public static final int address_not_talk_to_self = 2131558433;
    public static final int address_role_suffix_assistant = 2131558434;
    public static final int address_role_suffix_parent = 2131558435;
    public static final int address_role_suffix_teacher = 2131558436;
    public static final int app_name = 2131558437;
    /**
     * The underscore (code 95) sorts before the letter b (code 98). That is why app_name
     * (2131558437) comes before appbar_scrolling_view_behavior (2131558438).
     */
    public static final int appbar_scrolling_view_behavior = 2131558438;
    public static final int button_send = 2131558439;
    public static final int cancel = 2131558440;
    /**
     * The thirteen care_ ids fill 2131558441 to 2131558453 in one consecutive run.
     */
    public static final int care_account_conflict_msg = 2131558441;
    public static final int care_account_conflict_title = 2131558442;
    public static final int care_login_failed_please_use_parent = 2131558443;
    public static final int care_login_failed_please_use_teacher = 2131558444;
    public static final int care_phone_no_target_action = 2131558445;
    public static final int care_role_display_name_assistant = 2131558446;
    public static final int care_role_display_name_group = 2131558447;
    public static final int care_role_display_name_parent = 2131558448;
    public static final int care_role_display_name_teacher = 2131558449;
    public static final int care_score_item_exam_class = 2131558450;
    public static final int care_score_item_exam_date = 2131558451;
    public static final int care_score_item_student_name = 2131558452;
    public static final int care_score_item_subject_name = 2131558453;
    /**
     * The chat_ group starts at 2131558454 and spans 25 values for its twenty-four fields, because
     * one value inside the group belongs to no field.
     */
    public static final int chat_black_list_move_failed = 2131558454;
    public static final int chat_black_list_move_success = 2131558455;
    public static final int chat_confirm_empty_chat_history = 2131558456;
    public static final int chat_downloading_voice_please_click_later = 2131558457;
    public static final int chat_error_file_can_not_exceed_10_m = 2131558458;
    public static final int chat_error_no_sdcard_can_not_take_photo = 2131558459;
    public static final int chat_error_unable_to_locate_your_position = 2131558460;
    public static final int chat_file_downloaded = 2131558461;
    public static final int chat_file_not_download = 2131558462;
    public static final int chat_file_not_found = 2131558463;
    public static final int chat_group_has_been_dismiss = 2131558464;
    public static final int chat_group_title = 2131558465;
    public static final int chat_need_sdcard_to_send_voice = 2131558466;
    public static final int chat_notification_emotion = 2131558467;
    public static final int chat_notification_new_message = 2131558468;
    public static final int chat_send_success = 2131558469;
    /**
     * chat_send_to_confirm_title holds 2131558470, and the next field holds 2131558472, so no
     * constant in this class has the value 2131558471.
     */
    public static final int chat_send_to_confirm_title = 2131558470;
    /**
     * From here the id offset from 2131558400 equals the field's position rather than position
     * minus one. chat_send_to_title is the 72nd field and its id is 2131558400 + 72.
     */
    public static final int chat_send_to_title = 2131558472;
    public static final int chat_state_has_at = 2131558473;
    public static final int chat_state_has_draft = 2131558474;
    public static final int chat_voice_not_enough_permission = 2131558475;
    public static final int chat_voice_record_too_short = 2131558476;
    public static final int chat_voice_send_error = 2131558477;
    public static final int chat_you_have_been_remove_from_group = 2131558478;
    public static final int contact_main_title = 2131558479;
    public static final int copy = 2131558480;
    public static final int copy_message = 2131558481;
    /**
     * The fourteen cube_ fields take fourteen consecutive ids, 2131558482 to 2131558495. The ptr
     * entries sort between cube_mints_exit_tip and the four views entries.
     */
    public static final int cube_mints_exit_tip = 2131558482;
    public static final int cube_ptr_hours_ago = 2131558483;
    public static final int cube_ptr_last_update = 2131558484;
    public static final int cube_ptr_minutes_ago = 2131558485;
    public static final int cube_ptr_pull_down = 2131558486;
    /**
     * A name that is a prefix of another sorts first. So cube_ptr_pull_down gets 2131558486 and
     * cube_ptr_pull_down_to_refresh gets 2131558487.
     */
    public static final int cube_ptr_pull_down_to_refresh = 2131558487;
    public static final int cube_ptr_refresh_complete = 2131558488;
    public static final int cube_ptr_refreshing = 2131558489;
    public static final int cube_ptr_release_to_refresh = 2131558490;
    public static final int cube_ptr_seconds_ago = 2131558491;
    public static final int cube_views_load_more_click_to_load_more = 2131558492;
    public static final int cube_views_load_more_loaded_empty = 2131558493;
    public static final int cube_views_load_more_loaded_no_more = 2131558494;
    public static final int cube_views_load_more_loading = 2131558495;
    /**
     * The four delete entries take 2131558496 to 2131558499, with the bare name first because it
     * is a prefix of the other three.
     */
    public static final int delete = 2131558496;
    public static final int delete_message = 2131558497;
    public static final int delete_video = 2131558498;
    public static final int delete_voice = 2131558499;
    public static final int demo_alert = 2131558500;
    public static final int downloading_picture = 2131558501;
    public static final int easi_care_name = 2131558502;
    /**
     * The empty_page_ and error_ groups together cover 2131558503 to 2131558515, thirteen fields
     * with no gap. error_time_should_gt_current precedes error_timeout because the underscore
     * sorts below the letter o.
     */
    public static final int empty_page_error_network = 2131558503;
    public static final int empty_page_homework_reload = 2131558504;
    public static final int empty_page_notice_reload = 2131558505;
    public static final int empty_page_score_reload = 2131558506;
    public static final int empty_page_vote_reload = 2131558507;
    public static final int error_can_not_find_image = 2131558508;
    public static final int error_json_exception = 2131558509;
    public static final int error_network_not_connect = 2131558510;
    public static final int error_open_device_failed = 2131558511;
    public static final int error_please_only_select_image = 2131558512;
    public static final int error_server_exception = 2131558513;
    public static final int error_time_should_gt_current = 2131558514;
    public static final int error_timeout = 2131558515;
    public static final int file = 2131558516;
    /**
     * forward holds 2131558517 and the next field, loading_data, holds 2131558519. That leaves
     * 2131558518 as the second value inside the run that no field here uses.
     */
    public static final int forward = 2131558517;
    /**
     * After this second skip, a field's offset from 2131558400 is one more than its position.
     * loading_data is the 118th field and its id is 2131558400 + 119.
     */
    public static final int loading_data = 2131558519;
    public static final int location_message = 2131558520;
    public static final int location_prefix = 2131558521;
    public static final int location_recv = 2131558522;
    /**
     * The twelve login_ ids fill 2131558523 through 2131558534. login_in_progress_get_user_info
     * precedes login_in_progress_im because g sorts before i.
     */
    public static final int login_account = 2131558523;
    public static final int login_failed = 2131558524;
    public static final int login_forgot_password = 2131558525;
    public static final int login_im_failed = 2131558526;
    public static final int login_in_progress_get_user_info = 2131558527;
    public static final int login_in_progress_im = 2131558528;
    public static final int login_input_name_password_toast = 2131558529;
    public static final int login_login = 2131558530;
    public static final int login_no_login = 2131558531;
    public static final int login_password = 2131558532;
    public static final int login_password_error = 2131558533;
    public static final int login_remember_password = 2131558534;
    /**
     * The eight main_ fields, four main_msg_ and four main_navigate_, hold 2131558535 to
     * 2131558542. The three map_ fields follow them with 2131558543 to 2131558545.
     */
    public static final int main_msg_homework = 2131558535;
    public static final int main_msg_notice = 2131558536;
    public static final int main_msg_score = 2131558537;
    public static final int main_msg_vote = 2131558538;
    public static final int main_navigate_contact = 2131558539;
    public static final int main_navigate_me = 2131558540;
    /**
     * main_navigate_me sorts ahead of main_navigate_message because it is a prefix of it, so their
     * ids are 2131558540 and 2131558541.
     */
    public static final int main_navigate_message = 2131558541;
    public static final int main_navigate_news = 2131558542;
    public static final int map_baidu_error_please_input_correct_words = 2131558543;
    public static final int map_baidu_init_error = 2131558544;
    public static final int map_baidu_locating_your_position = 2131558545;
    /**
     * The me_ group is twenty-nine fields with consecutive ids from 2131558546 to 2131558574.
     */
    public static final int me_main_chat_dnd = 2131558546;
    public static final int me_main_check_update = 2131558547;
    public static final int me_main_font_size = 2131558548;
    public static final int me_main_logout = 2131558549;
    public static final int me_main_message_interrupt = 2131558550;
    public static final int me_main_notice_dnd = 2131558551;
    public static final int me_main_personal_info = 2131558552;
    public static final int me_main_public_number = 2131558553;
    public static final int me_main_reset_password = 2131558554;
    public static final int me_main_title = 2131558555;
    public static final int me_main_update_connect_timeout = 2131558556;
    public static final int me_main_update_no_update = 2131558557;
    public static final int me_main_update_no_wifi_connection = 2131558558;
    public static final int me_main_version = 2131558559;
    public static final int me_personal_head_picture = 2131558560;
    public static final int me_personal_name = 2131558561;
    public static final int me_reset_password_confirm_hint = 2131558562;
    public static final int me_reset_password_former_hint = 2131558563;
    public static final int me_reset_password_new_hint = 2131558564;
    public static final int me_update_avatar_text = 2131558565;
    /**
     * Each of these three names extends the one before it, so prefix order and id order agree: big
     * is 2131558566, bigger 2131558567, biggest 2131558568.
     */
    public static final int me_update_font_size_preview_big = 2131558566;
    public static final int me_update_font_size_preview_bigger = 2131558567;
    public static final int me_update_font_size_preview_biggest = 2131558568;
    public static final int me_update_font_size_preview_sample1 = 2131558569;
    public static final int me_update_font_size_preview_sample2 = 2131558570;
    public static final int me_update_font_size_preview_small = 2131558571;
    public static final int me_update_font_size_preview_standard = 2131558572;
    public static final int me_upload_photo_failed = 2131558573;
    public static final int me_upload_photo_success = 2131558574;
    /**
     * no_storage_card (2131558576) sorts before not_enough_space (2131558577) because the
     * underscore is below the letter t. Both sort ahead of the notice_ names for the same reason
     * against i.
     */
    public static final int news_main_title = 2131558575;
    public static final int no_storage_card = 2131558576;
    public static final int not_enough_space = 2131558577;
    /**
     * The thirty notice_ fields run consecutively from 2131558578 to 2131558607.
     */
    public static final int notice_add_notice_exceed_maxLength = 2131558578;
    public static final int notice_add_notice_title = 2131558579;
    public static final int notice_contact_teacher = 2131558580;
    public static final int notice_detail_fetch_error = 2131558581;
    public static final int notice_detail_reminder_not_set = 2131558582;
    public static final int notice_detail_reminder_set_done = 2131558583;
    public static final int notice_detail_set_reminder = 2131558584;
    public static final int notice_detail_title_family = 2131558585;
    public static final int notice_detail_title_school = 2131558586;
    public static final int notice_detail_unread = 2131558587;
    public static final int notice_item_head_family = 2131558588;
    public static final int notice_item_head_school = 2131558589;
    public static final int notice_item_unread = 2131558590;
    public static final int notice_list_add_notice = 2131558591;
    public static final int notice_list_get_new_notice = 2131558592;
    public static final int notice_list_title = 2131558593;
    public static final int notice_loading_message = 2131558594;
    public static final int notice_loading_more = 2131558595;
    public static final int notice_loading_title = 2131558596;
    public static final int notice_menu_all = 2131558597;
    public static final int notice_menu_family = 2131558598;
    public static final int notice_menu_school = 2131558599;
    public static final int notice_send_to_parent_text = 2131558600;
    public static final int notice_teacher_add_homework = 2131558601;
    public static final int notice_teacher_class_not_set = 2131558602;
    public static final int notice_teacher_homework_detail = 2131558603;
    public static final int notice_teacher_homework_empty_error = 2131558604;
    public static final int notice_teacher_homework_next = 2131558605;
    public static final int notice_teacher_homework_send_failed = 2131558606;
    public static final int notice_teacher_homework_send_success = 2131558607;
    /**
     * Every id in this class differs from every other, so any of these constants can serve
     * together as case labels in one switch without a duplicate-label error.
     */
    public static final int ok = 2131558608;
    /**
     * With seventy-one fields, the pass_ group is the largest here, running from 2131558609 to
     * 2131558679 with no unused value.
     */
    public static final int pass_add_homework_in_progress = 2131558609;
    public static final int pass_add_notice_failed = 2131558610;
    public static final int pass_add_notice_in_progress = 2131558611;
    public static final int pass_add_notice_insert_picture_count_hint = 2131558612;
    public static final int pass_add_notice_more = 2131558613;
    public static final int pass_add_notice_send = 2131558614;
    public static final int pass_add_notice_succss = 2131558615;
    public static final int pass_attach_file = 2131558616;
    public static final int pass_attach_location = 2131558617;
    public static final int pass_attach_picture = 2131558618;
    public static final int pass_attach_take_pic = 2131558619;
    public static final int pass_attach_video = 2131558620;
    public static final int pass_attach_voice_call = 2131558621;
    public static final int pass_chat_confirm_resend = 2131558622;
    public static final int pass_chat_connect_failure_toast = 2131558623;
    public static final int pass_chat_recoding_fail = 2131558624;
    public static final int pass_chat_release_to_cancel = 2131558625;
    public static final int pass_chat_release_to_finish = 2131558626;
    public static final int pass_chat_resend = 2131558627;
    public static final int pass_chat_send_fail = 2131558628;
    public static final int pass_chat_text_ack_msg = 2131558629;
    public static final int pass_chat_text_delivered_msg = 2131558630;
    public static final int pass_contact_phone_call = 2131558631;
    public static final int pass_contact_send_message = 2131558632;
    public static final int pass_fetch_unread_failed = 2131558633;
    public static final int pass_fetch_unread_in_progress = 2131558634;
    public static final int pass_homework_already_latest = 2131558635;
    public static final int pass_login_in_progress = 2131558636;
    public static final int pass_move_up_to_cancel = 2131558637;
    public static final int pass_msg_load_data_failed = 2131558638;
    public static final int pass_msg_no_more_data = 2131558639;
    public static final int pass_notice_already_latest = 2131558640;
    public static final int pass_notice_got_updates = 2131558641;
    public static final int pass_notice_set_reminder_failed = 2131558642;
    public static final int pass_notice_set_reminder_outofdate = 2131558643;
    public static final int pass_notice_set_reminder_success = 2131558644;
    public static final int pass_notification_hour_text = 2131558645;
    public static final int pass_notification_minute_text = 2131558646;
    public static final int pass_notification_year_text = 2131558647;
    public static final int pass_picture_no_file_found = 2131558648;
    public static final int pass_push_to_talk_button = 2131558649;
    public static final int pass_search_hint = 2131558650;
    public static final int pass_video_download_in_progress = 2131558651;
    /**
     * The pass_vote_ subgroup, twenty-eight fields, occupies 2131558652 to 2131558679 and ends the
     * pass_ ids.
     */
    public static final int pass_vote_add_new = 2131558652;
    public static final int pass_vote_already_latest = 2131558653;
    public static final int pass_vote_close_time = 2131558654;
    public static final int pass_vote_detail = 2131558655;
    public static final int pass_vote_done = 2131558656;
    public static final int pass_vote_done_submission = 2131558657;
    public static final int pass_vote_edit_deadline = 2131558658;
    public static final int pass_vote_edit_detail_hint = 2131558659;
    public static final int pass_vote_edit_multichoice = 2131558660;
    public static final int pass_vote_edit_ok = 2131558661;
    public static final int pass_vote_edit_openresult = 2131558662;
    public static final int pass_vote_edit_options = 2131558663;
    public static final int pass_vote_edit_select_class = 2131558664;
    public static final int pass_vote_edit_title = 2131558665;
    public static final int pass_vote_error_body = 2131558666;
    public static final int pass_vote_error_class = 2131558667;
    public static final int pass_vote_error_deadline = 2131558668;
    public static final int pass_vote_error_item = 2131558669;
    public static final int pass_vote_error_no_checked = 2131558670;
    public static final int pass_vote_not_submitted = 2131558671;
    public static final int pass_vote_send = 2131558672;
    public static final int pass_vote_send_failed = 2131558673;
    public static final int pass_vote_send_success = 2131558674;
    public static final int pass_vote_sending = 2131558675;
    public static final int pass_vote_title = 2131558676;
    public static final int pass_vote_type_multiple = 2131558677;
    public static final int pass_vote_type_single = 2131558678;
    public static final int pass_vote_unvote = 2131558679;
    /**
     * The eighteen password_ ids run from 2131558680 to 2131558697. password_ sorts after pass_
     * because the underscore is below the letter w.
     */
    public static final int password_forgot_head = 2131558680;
    public static final int password_forgot_next = 2131558681;
    public static final int password_forgot_phone = 2131558682;
    public static final int password_forgot_reget = 2131558683;
    public static final int password_forgot_verify_get = 2131558684;
    public static final int password_forgot_verify_input = 2131558685;
    public static final int password_identify_code_required = 2131558686;
    public static final int password_identify_code_validating = 2131558687;
    public static final int password_password_confirm = 2131558688;
    public static final int password_password_not_equal = 2131558689;
    public static final int password_password_not_valid = 2131558690;
    public static final int password_reset = 2131558691;
    public static final int password_reset_confirm = 2131558692;
    public static final int password_reset_finish = 2131558693;
    public static final int password_reset_input = 2131558694;
    public static final int password_reset_title = 2131558695;
    public static final int password_reset_validate = 2131558696;
    public static final int password_reset_wrong_number = 2131558697;
    /**
     * These four sort letter by letter. picture comes first because i is below r, then
     * preparing_card, progress_title and prompt follow as e, g and m ascend, holding 2131558698 to
     * 2131558701.
     */
    public static final int picture = 2131558698;
    public static final int preparing_card = 2131558699;
    public static final int progress_title = 2131558700;
    public static final int prompt = 2131558701;
    public static final int recorder_cancel_record = 2131558702;
    public static final int recorder_start_record = 2131558703;
    public static final int recorder_stop_record = 2131558704;
    public static final int reminder_remind_content = 2131558705;
    public static final int reminder_remind_time = 2131558706;
    public static final int reminder_set_reminder = 2131558707;
    public static final int resend = 2131558708;
    /**
     * The seven reset_pwd_ ids run from 2131558709 to 2131558715. resend (2131558708) precedes
     * them because n sorts below t.
     */
    public static final int reset_pwd_failed = 2131558709;
    public static final int reset_pwd_new_and_confirm_inequal = 2131558710;
    public static final int reset_pwd_new_and_old_equal = 2131558711;
    public static final int reset_pwd_new_pwd_chinese = 2131558712;
    public static final int reset_pwd_new_pwd_length = 2131558713;
    public static final int reset_pwd_old_pwd_incorrect = 2131558714;
    public static final int reset_pwd_successful = 2131558715;
    public static final int save = 2131558716;
    public static final int saving_image = 2131558717;
    /**
     * The nine sc_ ids run from 2131558718 to 2131558726. The footer entries come first because f
     * sorts below p, r and u.
     */
    public static final int sc_float_video_tv_exit = 2131558718;
    public static final int sc_float_video_tv_screen_shot = 2131558719;
    public static final int sc_pull_to_refresh_footer_pull = 2131558720;
    public static final int sc_pull_to_refresh_footer_refreshing = 2131558721;
    public static final int sc_pull_to_refresh_footer_release = 2131558722;
    public static final int sc_pull_to_refresh_pull = 2131558723;
    public static final int sc_pull_to_refresh_refreshing = 2131558724;
    public static final int sc_pull_to_refresh_release = 2131558725;
    public static final int sc_pull_to_refresh_update_at = 2131558726;
    public static final int status_bar_notification_info_overflow = 2131558727;
    public static final int subject_other_type = 2131558728;
    /**
     * tb_munion_tip_download_prefix at 2131558729 closes the longest consecutive stretch in the
     * class. That stretch began with loading_data at 2131558519 and covers 211 ids.
     */
    public static final int tb_munion_tip_download_prefix = 2131558729;
    /**
     * title_tips jumps to 2131558746. The sixteen values 2131558730 to 2131558745 belong to no
     * field in this class.
     */
    public static final int title_tips = 2131558746;
    /**
     * This field sorts here by name but holds 2131558770. That is higher than the id of every
     * field listed after it except video_start_hint, so ids here cannot be assumed to rise with
     * position.
     */
    public static final int tv_save_screen_image_successful = 2131558770;
    /**
     * The fifteen umeng_common_ ids follow directly after title_tips, running from 2131558747 to
     * 2131558761.
     */
    public static final int umeng_common_action_cancel = 2131558747;
    public static final int umeng_common_action_continue = 2131558748;
    public static final int umeng_common_action_info_exist = 2131558749;
    public static final int umeng_common_action_pause = 2131558750;
    public static final int umeng_common_download_failed = 2131558751;
    public static final int umeng_common_download_finish = 2131558752;
    public static final int umeng_common_download_notification_prefix = 2131558753;
    public static final int umeng_common_icon = 2131558754;
    public static final int umeng_common_info_interrupt = 2131558755;
    public static final int umeng_common_network_break_alert = 2131558756;
    public static final int umeng_common_patch_finish = 2131558757;
    public static final int umeng_common_pause_notification_prefix = 2131558758;
    public static final int umeng_common_silent_download_finish = 2131558759;
    public static final int umeng_common_start_download_notification = 2131558760;
    public static final int umeng_common_start_patch_notification = 2131558761;
    /**
     * The four update_nick_name_ ids take 2131558762 to 2131558765, continuing the run that
     * resumed at title_tips.
     */
    public static final int update_nick_name_failed = 2131558762;
    public static final int update_nick_name_hint = 2131558763;
    public static final int update_nick_name_successfully = 2131558764;
    public static final int update_nick_name_title = 2131558765;
    /**
     * video and video_recording_video hold 2131558766 and 2131558767, one and two past
     * update_nick_name_title.
     */
    public static final int video = 2131558766;
    public static final int video_recording_video = 2131558767;
    /**
     * This field holds 2131558771, the highest id in the class, even though two fields follow it
     * by name. Its value is one above tv_save_screen_image_successful's 2131558770.
     */
    public static final int video_start_hint = 2131558771;
    /**
     * voice takes 2131558768, one past video_recording_video. As a result, each value from
     * 2131558746 to 2131558771 is used exactly once, even though two of them appear out of listed
     * order.
     */
    public static final int voice = 2131558768;
    /**
     * The ids span 372 values, from UMAppUpdate's 2131558400 to video_start_hint's 2131558771.
     * Only 354 fields use them, and the difference is the 18 values no field holds: 2131558471,
     * 2131558518 and the sixteen from 2131558730 to 2131558745.
     */
    public static final int voice_call = 2131558769;
}
