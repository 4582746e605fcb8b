package utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.lordafen.authenticator.R;

/** Links out of the app: share, the website and the store listing (their addresses are resources). */
public final class StoreLinks {
    private StoreLinks() {
    }

    /** Shares the store link of the app as text. */
    public static void shareIntent(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name_full));
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_message, webStoreLink(activity)));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_title)));
    }

    public static void openWebsite(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.website_url))));
    }

    /** Opens the app's listing in the store app, or in the browser when there is no store app. */
    public static void openPlayStoreLink(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(activity.getString(R.string.store_app_url) + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webStoreLink(activity))));
        }
    }

    private static String webStoreLink(Activity activity) {
        return activity.getString(R.string.store_web_url) + activity.getPackageName();
    }
}
