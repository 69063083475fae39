/*
 * Stand-in for com.nokia.mid.ui.DirectUtils of the Nokia UI API, which no registry serves. The
 * DirectGraphics it gives draws through the MIDP Graphics it wraps, which has no alpha, so the
 * colour's alpha is left out.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;

public class DirectUtils {

    public static DirectGraphics getDirectGraphics(final Graphics g) {
        return new DirectGraphics() {
            public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int argbColor) {
                int color = g.getColor();
                g.setColor(argbColor & 0xffffff);
                g.fillTriangle(x1, y1, x2, y2, x3, y3);
                g.setColor(color);
            }
        };
    }
}
