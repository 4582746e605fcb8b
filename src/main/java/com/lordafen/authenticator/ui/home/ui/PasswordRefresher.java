/*
 * Performs one refresh of HomeActivity's display each time PasswordTicker calls it. The progress
 * bar is animated linearly from the share of the period still left down to 0, over exactly the
 * time until the next rotation. The code text is regenerated only when the activity has a
 * generator.
 */
package com.lordafen.authenticator.ui.home.ui;

import android.animation.ObjectAnimator;
import android.view.animation.LinearInterpolator;

import com.lordafen.authenticator.ui.views.PeriodProgressBar;

import totp.TotpCode;
import totp.TotpGenerator;

import utils.TimeUtils;

public final class PasswordRefresher implements PasswordTicker.Listener {

    public final HomeActivity activity;

    public PasswordRefresher(HomeActivity activity) {
        this.activity = activity;
    }

    public final void refreshDisplay() {
        final PeriodProgressBar progressBar = activity.progressBar;
        final int max = progressBar.getMax();
        progressBar.setProgress(max);
        final long millisTillNextRotation =
                TimeUtils.getMillisTillNextRotation(progressBar.period);
        final double periodLength = (long) (progressBar.period * max);
        // With period 30, max 1000 and 12000 ms left, periodLength is 30000, elapsed time is
        // 18000, and currentProgress is 1000 - 600 = 400. The bar therefore starts at the
        // remaining share of the period; periodLength counts milliseconds only when max is 1000.
        final int currentProgress = max - (int) ((periodLength - millisTillNextRotation) / periodLength * max);
        final ObjectAnimator progressAnimation =
                ObjectAnimator.ofInt(progressBar, "progress", currentProgress, 0);
        // The animation lasts exactly until the next rotation, so the bar reaches 0 just as the
        // ticker fires again.
        progressAnimation.setDuration(millisTillNextRotation);
        progressAnimation.setInterpolator(new LinearInterpolator());
        progressAnimation.start();

        final TotpGenerator generator = activity.totpGenerator;
        // A null generator means its construction failed in onCreate; the text view then keeps
        // whatever it showed before.
        if (generator != null) {
            final TotpCode totpCode = generator
                    .generate()
                    .atTime(System.currentTimeMillis());
            final String token;
            if (totpCode == null) {
                token = null;
            } else {
                token = (String) totpCode.value;
            }
            activity.passwordTextView.setText(HomeActivity.formatOtp(token));
        }
    }
}
