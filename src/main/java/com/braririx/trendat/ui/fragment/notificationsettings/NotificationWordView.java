package com.braririx.trendat.ui.fragment.notificationsettings;

import com.braririx.trendat.ui.base.BaseView;

import java.util.List;

/**
 * Callbacks to the word page. onAddWord and onDeleteWord only confirm success; onLoadFailure tells
 * that the words could not be loaded or added.
 */
public interface NotificationWordView extends BaseView {
    void onLoadWords(List<String> list);
    void onAddWord();
    void onDeleteWord();
    void onLoadFailure();
}
