package com.braririx.trendat.ui.base;

/**
 * Marks what a presenter drives; each screen's view interface adds its own calls.
 */
public interface BaseView {
}
