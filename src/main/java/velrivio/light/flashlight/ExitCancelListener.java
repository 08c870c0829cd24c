/*
 * Negative-button handler of MyActivity's back-key exit dialog; its click does nothing, so the
 * dialog just closes and the activity keeps running.
 */
package velrivio.light.flashlight;

import android.content.DialogInterface;

class ExitCancelListener implements DialogInterface.OnClickListener {
    final MyActivity activity;

    ExitCancelListener(final MyActivity activity) {
        this.activity = activity;
    }

    public void onClick(final DialogInterface dialog, final int which) {
    }
}
