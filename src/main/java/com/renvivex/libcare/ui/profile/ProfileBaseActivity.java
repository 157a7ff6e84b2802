/*
 * Empty abstract base for profile screens, adding nothing to PassTitleBaseActivity.
 */
package com.renvivex.libcare.ui.profile;

import com.renvivex.libcare.ui.PassTitleBaseActivity;

public abstract class ProfileBaseActivity extends PassTitleBaseActivity {
}
