package startup;

import android.content.Context;

import com.google.firebase.FirebaseApp;

/**
 * Start-up work of the libraries: initialises the default Firebase app (used by the push
 * messages), as Firebase's own init provider would.
 */
public final class AppInitializer {
    private AppInitializer() {
    }

    public static void init(Context context) {
        FirebaseApp.initializeApp(context);
    }
}
