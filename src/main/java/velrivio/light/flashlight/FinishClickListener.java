/*
 * Positive-button handler of the back-key exit dialog: it only calls finish, and MyActivity's
 * onDestroy then kills the process.
 */
package velrivio.light.flashlight;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {
    final MyActivity activity;

    FinishClickListener(final MyActivity activity) {
        this.activity = activity;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        this.activity.finish();
    }
}
