package com.lordafen.authenticator.ui.home.ui;

import android.os.Handler;

import utils.TimeUtils;

/**
 * Runs the refresher now and then at every period boundary, on the thread whose looper the Handler
 * was bound to.
 */
public final class PasswordTicker {

    public Listener listener;

    public Handler handler;

    public boolean running = false;

    public PasswordTicker(PasswordRefresher listener) {
        this.listener = listener;
        // Handler() binds to the looper of the constructing thread, which here is the activity's
        // main thread.
        this.handler = new Handler();
    }

    /**
     * Re-posts itself after each run, so the chain continues until the handler's callbacks are
     * removed.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            ((PasswordRefresher) listener).refreshDisplay();
            // Schedule next tick in time for next rotation:
            handler.postDelayed(ticker,
                    TimeUtils.getMillisTillNextRotation(((PasswordRefresher) listener).activity.period));
        }
    };

    /**
     * Ask for the password to be refreshed once, and then periodically at every rotation.
     */
    public final void start() {
        if (running) {
            // Already started.
            return;
        }
        // Set before the first refresh, so a second start() call cannot post a second chain.
        running = true;
        // Refresh once now:
        ((PasswordRefresher) listener).refreshDisplay();
        // Kick off periodic refresh:
        handler.postDelayed(ticker,
                TimeUtils.getMillisTillNextRotation(((PasswordRefresher) listener).activity.period));
    }

    /**
     * Has no methods. Callers cast the listener to PasswordRefresher.
     */
    public interface Listener {
    }

}
