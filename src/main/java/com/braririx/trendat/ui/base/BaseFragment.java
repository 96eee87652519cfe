/*
 * Builds the presenter in the fragment's onCreate, which runs before onCreateView, so code in
 * onCreateView can use mPresenter.
 */
package com.braririx.trendat.ui.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment {

    protected P mPresenter;

    protected abstract P createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
    }
}
