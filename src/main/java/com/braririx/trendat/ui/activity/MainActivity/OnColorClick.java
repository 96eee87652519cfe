/*
 * Callback that reports a position and the color string picked there.
 */
package com.braririx.trendat.ui.activity.MainActivity;

public interface OnColorClick {
    void onclick(int position, String colorPicked);
}
