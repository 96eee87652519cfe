/*
 * View contract for MainActivity; it adds nothing to BaseView.
 */
package com.braririx.trendat.ui.activity.MainActivity;

import com.braririx.trendat.ui.base.BaseView;

public interface MainView extends BaseView {
}
