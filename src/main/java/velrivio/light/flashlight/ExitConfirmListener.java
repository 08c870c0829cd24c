/*
 * Dialog button handler that finishes MyActivity and then ends the whole process with
 * System.exit(0); MyActivity uses it on the no-flash error dialog.
 */
package velrivio.light.flashlight;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final MyActivity activity;

    ExitConfirmListener(final MyActivity activity) {
        this.activity = activity;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        this.activity.finish();
        System.exit(0);
    }
}
