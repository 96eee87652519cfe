/*
 * Single-method listener that is handed a hashtag as a string.
 */
package com.braririx.trendat.ui.fragment.HashTagPage;

public interface OnMenuClick {
    public void onMenuClick(String hashtag);
}
