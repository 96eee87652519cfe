/*
 * Sets the toolbar title and returns a WebView, built in code rather than inflated from a layout,
 * that loads the terms page over the network. No presenter or saved state is involved, so each
 * creation loads the page afresh.
 */
package com.braririx.trendat.ui.fragment.Terms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.braririx.trendat.R;
import com.braririx.trendat.ui.activity.MainActivity.MainActivity;

/**
 * The terms page, the one that Register's terms dialog shows.
 */
public class Terms extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MainActivity.title.setText(R.string.terms);
        WebView webView = new WebView(getContext());
        webView.loadUrl("https://terms-site.example/terms/");
        return webView;
    }
}
