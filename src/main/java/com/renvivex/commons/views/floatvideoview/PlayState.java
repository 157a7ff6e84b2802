package com.renvivex.commons.views.floatvideoview;

/**
 * 播放状态
 */
public enum PlayState {
    /* 未播放 播放 停止 暂停 播放结束 */
    NONE, PLAY, STOP, PAUSE, END
}
