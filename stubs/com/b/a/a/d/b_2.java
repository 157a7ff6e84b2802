/*
 * Stand-in for MPAndroidChart 2.0.x components.ComponentBase (obfuscated com.b.a.a.d.b_2):
 * the on/off switch and text size shared by the axes and the legend.
 */
package com.b.a.a.d;

public class b_2 {

    private boolean enabled = true;
    private float textSizeDp = 10f;

    /** setEnabled */
    public void b(boolean enabled) {
        this.enabled = enabled;
    }

    /** setTextSize, in dp */
    public void b(float textSizeDp) {
        this.textSizeDp = textSizeDp;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public float getTextSizeDp() {
        return textSizeDp;
    }
}
