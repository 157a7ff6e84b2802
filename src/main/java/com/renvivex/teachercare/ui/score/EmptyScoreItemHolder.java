package com.renvivex.teachercare.ui.score;

/*package*/ class EmptyScoreItemHolder {
}
