/*
 * Caches one homework row's child views so HomeworkAdapter looks them up only once per row view.
 */
package com.renvivex.libcare.ui.notice;

import android.widget.ImageView;
import android.widget.TextView;

class HomeworkViewHolder {
    TextView classNameText;
    TextView bodyText;
    ImageView subjectIcon;
    TextView timeText;
}
