package velrivio.light.flashlight;

/**
 * Delayed task that shows the activity's interstitial only if it exists, is loaded and is not
 * invalidated; otherwise it does nothing and schedules no retry.
 */
class ShowAdRunnable implements Runnable {
    final MyActivity activity;

    ShowAdRunnable(final MyActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (this.activity.facebookInterstitial != null && this.activity.facebookInterstitial.isAdLoaded()) {
            if (this.activity.facebookInterstitial.isAdInvalidated()) {
                return;
            }
            this.activity.facebookInterstitial.show();
        }
    }
}
