/*
 * Supplies the splash screen's loading view: it inflates the loading layout and writes the app
 * version into its label with a V prefix, so a version name of 2.1 shows as V2.1.
 */
package app.splash;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lordafen.authenticator.R;

import text.TextBuilder;

import utils.AppInfo;

public class LoadingFragment extends Fragment {
    @SuppressLint("SetTextI18n")
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Passing false leaves attaching to the fragment manager, which adds the returned view to
        // the container itself.
        View rootView = inflater.inflate(
                R.layout.fragment_loading, container, false
        );


        // Set version text
        TextView versionTextView = rootView.findViewById(R.id.versionTextView);
        versionTextView.setText(TextBuilder.of("V").append(AppInfo.getAppVersionName()).toString());

        return rootView;
    }
}
