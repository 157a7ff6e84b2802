/*
 * Stand-in for MPAndroidChart 2.0.x components.XAxis (obfuscated com.b.a.a.d.i): where the x labels go
 * and how much room (in characters) must stay free between two drawn labels.
 */
package com.b.a.a.d;

public class i extends a_2 {

    private j position;
    private int spaceBetweenLabels = 4;

    /** setPosition; with none set the labels go above the chart */
    public void a(j position) {
        this.position = position;
    }

    /** setSpaceBetweenLabels, in characters */
    public void a(int characters) {
        this.spaceBetweenLabels = characters;
    }

    public j getPosition() {
        return position;
    }

    public int getSpaceBetweenLabels() {
        return spaceBetweenLabels;
    }
}
