package velrivio.light.flashlight;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
    final MyActivity activity;

    ToggleClickListener(final MyActivity activity) {
        this.activity = activity;
    }

    /**
     * torchOff and torchOn catch their own exceptions, so the flag flips even when the torch call
     * failed or was skipped.
     */
    public void onClick(final View v) {
        try {
            if (this.activity.torchOn) {
                this.activity.torchOff();
                this.activity.toggleButton.setBackgroundResource(R.mipmap.off);
                this.activity.torchOn = false;
            } else {
                this.activity.torchOn();
                this.activity.toggleButton.setBackgroundResource(R.mipmap.on);
                this.activity.torchOn = true;
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
