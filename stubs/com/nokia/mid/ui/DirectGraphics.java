/*
 * Stand-in for com.nokia.mid.ui.DirectGraphics of the Nokia UI API, which no registry serves. Only
 * the member the game calls.
 */
package com.nokia.mid.ui;

public interface DirectGraphics {

    /**
     * Fills the triangle with the given corners in argbColor, given as 0xAARRGGBB.
     */
    void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int argbColor);
}
