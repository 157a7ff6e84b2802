/*
 * Holds one vote-analysis row's views, looked up once by VoteAnalysisAdapter and kept in the row's
 * tag for reuse.
 */
package com.renvivex.libcare.ui.vote.adapter;

import android.widget.ProgressBar;
import android.widget.TextView;

class AnalysisHolder {
    TextView content;
    ProgressBar evenBar;
    ProgressBar oddBar;
    TextView rate;
    TextView label;
    final VoteAnalysisAdapter owner;

    AnalysisHolder(VoteAnalysisAdapter owner) {
        this.owner = owner;
    }
}
