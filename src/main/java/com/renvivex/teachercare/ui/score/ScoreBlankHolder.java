/*
 * Declares an empty package-private class with no members.
 */
package com.renvivex.teachercare.ui.score;

class ScoreBlankHolder {
}
