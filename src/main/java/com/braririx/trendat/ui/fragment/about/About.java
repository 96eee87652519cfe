/*
 * Sets the toolbar title and returns a TextView, built in code, that shows the about text.
 */
package com.braririx.trendat.ui.fragment.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.braririx.trendat.R;
import com.braririx.trendat.ui.activity.MainActivity.MainActivity;

public class About extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MainActivity.title.setText(R.string.about);
        TextView text = new TextView(getContext());
        // setPadding takes raw pixels, so the 32 on each side is not scaled by screen density.
        text.setPadding(32, 32, 32, 32);
        text.setText(R.string.about_text);
        return text;
    }
}
