package velrivio.light.flashlight;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
    final MyActivity activity;

    ToggleClickListener(final MyActivity activity) {
        this.activity = activity;
    }

    /**
     * torchOff and torchOn catch their own exceptions; the flag and button flip to on only when
     * torchOn did not fail, and to off even when torchOff failed or was skipped.
     */
    public void onClick(final View v) {
        try {
            if (this.activity.torchOn) {
                this.activity.torchOff();
                this.activity.toggleButton.setBackgroundResource(R.mipmap.off);
                this.activity.torchOn = false;
            } else {
                if (this.activity.torchOn()) {
                    this.activity.toggleButton.setBackgroundResource(R.mipmap.on);
                    this.activity.torchOn = true;
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
