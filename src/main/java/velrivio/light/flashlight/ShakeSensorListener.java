/*
 * Accelerometer listener that toggles the torch on a shake. It accepts a sample only when at least
 * 800 ms have passed since the last accepted one, then takes the length of the change from the
 * previous sample, scales it by the elapsed time and compares it with the activity's
 * shakeThreshold. The last sample and its time live in MyActivity fields.
 */
package velrivio.light.flashlight;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class ShakeSensorListener implements SensorEventListener {
    final MyActivity activity;

    ShakeSensorListener(final MyActivity activity) {
        this.activity = activity;
    }

    public void onAccuracyChanged(final Sensor sensor, final int accuracy) {
    }

    public void onSensorChanged(final SensorEvent event) {
        // 現在的時間
        final long currentUpdateTime = System.currentTimeMillis();
        // 兩次檢測的時間間隔
        final long timeInterval = currentUpdateTime - this.activity.lastShakeTime;
        // 判斷是否小於檢測的時間間隔
        if (timeInterval < 800) {
            // Dropped events leave lastShakeTime unchanged, so the gap is always measured from the
            // last accepted sample.
            return;
        }
        // 現在的時間變成last時間
        this.activity.lastShakeTime = currentUpdateTime;
        // 獲取x y z 軸坐標值
        final float[] values = event.values;
        final float x = values[0], y = values[1], z = values[2];
        final float deltaX = x - this.activity.lastX, deltaY = y - this.activity.lastY, deltaZ = z - this.activity.lastZ;
        this.activity.lastX = x;
        this.activity.lastY = y;
        this.activity.lastZ = z;
        // 獲取摇晃加速度值
        final double deltaRange = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ);

        // Example: a change of (6, 8, 0) gives deltaRange 10, and after 800 ms that is 10 / 800 ×
        // 10000 = 125, above the default 100, so the torch toggles. On the first event
        // lastShakeTime is 0, the interval is huge and the result is near 0, so that sample only
        // seeds lastX, lastY and lastZ.
        final double accelerate = deltaRange / timeInterval * 10000;
        // 判斷是否大於摇晃速度臨界值
        if ((float) accelerate > this.activity.shakeThreshold) {
            this.activity.initToggleButton();

            // Same flip as ToggleClickListener: off is recorded even when torchOff failed, and on
            // only when torchOn() returned true.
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
        }
    }
}
