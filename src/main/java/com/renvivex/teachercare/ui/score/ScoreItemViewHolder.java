package com.renvivex.teachercare.ui.score;

import android.widget.ImageView;
import android.widget.TextView;

/*package*/ class ScoreItemViewHolder {
    /*package*/ TextView titleView;
    /*package*/ TextView averageView;
    /*package*/ ImageView backgroundView;
    /*package*/ TextView examDateView;
    /*package*/ TextView classView;
    /*package*/ TextView subjectView;
}
