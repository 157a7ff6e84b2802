/*
 * Abstract base screen for editing a vote; it sets the vote edit layout and title, and anything
 * else comes from subclasses.
 */
package com.renvivex.libcare.ui.vote;

import android.os.Bundle;

import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.StringResources;
import com.renvivex.libcare.ui.PassTitleBaseActivity;

public abstract class BaseVoteEditActivity extends PassTitleBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.pass_vote_edit);
        setHeaderTitle(getString(StringResources.pass_vote_edit_title));
    }
}
