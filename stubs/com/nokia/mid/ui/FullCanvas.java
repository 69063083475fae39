/*
 * Stand-in for com.nokia.mid.ui.FullCanvas of the Nokia UI API, which no registry serves. It is a
 * Canvas in full-screen mode: it covers the whole screen and the soft keys reach keyPressed as -6
 * and -7 instead of opening a command menu.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {

    protected FullCanvas() {
        setFullScreenMode(true);
    }
}
