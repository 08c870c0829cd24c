/*
 * Countdown screen: it starts a TimeCountDownTimer that updates the two text views and, after
 * finishing, opens MyActivity with a delay. onDestroy cancels both the countdown and the timer's
 * pending handler post, so closing early stops that hand-off.
 */
package velrivio.light.flashlight;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class TimeActivity extends AppCompatActivity {
    TextView timeXText;                                 //倒數顯示
    TextView timeYText;
    private TimeCountDownTimer countDownTimer;

    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_time);                                        //置定layout xml檔
        this.timeXText = this.findViewById(R.id.time_x);
        this.timeYText = this.findViewById(R.id.time_y);
        /*
        這裡是倒數計時器
         */
        this.countDownTimer = new TimeCountDownTimer(this, 10500, 1000);
        this.countDownTimer.start();

    }

    @Override
    protected void onDestroy() {
        // Closed before the end: neither the countdown nor the pending start of MyActivity goes on.
        this.countDownTimer.cancel();
        this.countDownTimer.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
