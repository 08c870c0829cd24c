/*
 * CountDownTimer that writes the remaining whole seconds into TimeActivity's first text view on
 * each tick and sets final texts on finish. It then uses its own Handler to start MyActivity and
 * finish TimeActivity 6000 ms later. The handler is package-visible so TimeActivity can drop that
 * post.
 */
package velrivio.light.flashlight;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;

class TimeCountDownTimer extends CountDownTimer {
    final TimeActivity activity;
    /**
     * Created on the thread that builds the timer, TimeActivity's main thread, so the delayed post
     * runs there.
     */
    final Handler handler = new Handler();

    TimeCountDownTimer(final TimeActivity activity, final long millisInFuture, final long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // onTick is not called at zero, so the final 0 is written here.
        this.activity.timeXText.setText(this.activity.getResources().getString(R.string.time_x) + "0");
        this.activity.timeYText.setText(this.activity.getResources().getString(R.string.time_y));

        final Intent intent = new Intent();                                                   //初始化intent
        intent.setClass(this.activity, MyActivity.class);                                               //轉入MyActivity
        // Starts MyActivity 6000 ms later, leaving the main thread free meanwhile.
        this.handler.postDelayed(() -> {
            this.activity.startActivity(intent);                                                        //轉入
            this.activity.finish();
        }, 6000);
    }

    @Override
    public void onTick(final long millisUntilFinished) {
        this.activity.timeXText.setTextColor(Color.RED);
        // Integer division: 9999 ms left shows 9.
        this.activity.timeXText.setText(this.activity.getResources().getString(R.string.time_x) + millisUntilFinished / 1000);
    }
}
