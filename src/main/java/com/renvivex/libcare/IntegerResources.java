/*
 * Ten int constants used as identifiers for integer entries, all under the high half 0x7f0c, with
 * low halves running from 0x0000 to 0x0009 without a gap.
 */
package com.renvivex.libcare;

public final class IntegerResources {
	public static final int abc_config_activityDefaultDur =
			0x7f0c0000 /* 2131492864 */;

	public static final int abc_config_activityShortDur =
			0x7f0c0001 /* 2131492865 */;

	public static final int abc_max_action_buttons = 0x7f0c0002 /* 2131492866 */;

	public static final int cancel_button_image_alpha =
			0x7f0c0003 /* 2131492867 */;

	/**
	 * The field holds an identifier, 2131492868, not the code length itself.
	 */
	public static final int identify_code_length =
			0x7f0c0004 /* 2131492868 */;

	public static final int password_max_length =
			0x7f0c0005 /* 2131492869 */;

	public static final int password_min_length =
			0x7f0c0006 /* 2131492870 */;

	public static final int phone_number_length =
			0x7f0c0007 /* 2131492871 */;

	public static final int snackbar_text_max_lines =
			0x7f0c0008 /* 2131492872 */;

	public static final int status_bar_notification_info_maxnum =
			0x7f0c0009 /* 2131492873 */;
}
