/*
 * Lets the words adapter pass a deleted row's word to its owner.
 */
package com.braririx.trendat.ui.fragment.notificationsettings;

public interface WordCallback {
    void onDeleteWord(String word);
}
