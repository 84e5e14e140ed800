/*
 * Stand-in for the Nokia UI API's DirectGraphics, which no package registry serves: only the
 * members that the game calls. Drawing is done with MIDP 2.0's own Graphics.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

/**
 * FLIP_HORIZONTAL is 1 here; the Nokia API gives it 8192.
 */
public interface DirectGraphics {

    /** Mirrors the image left to right. */
    int FLIP_HORIZONTAL = 1;

    void drawImage(Image img, int x, int y, int anchor, int manipulation);
}
