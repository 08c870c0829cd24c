/*
 * Main flashlight screen: onCreate checks network and flash support, takes the first camera ID,
 * switches the torch on at once and starts loading banner and interstitial ads. The torchOn field
 * holds the torch state, and the toggle-button listener and the shake listener both flip it
 * through torchOn() and torchOff(), keeping the button image in step. The shake listener is
 * registered in onResume and removed in onPause, and it keeps its last sample in this activity's
 * fields. The settings menu item goes to showInterstitial.
 */
package velrivio.light.flashlight;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;

public class MyActivity extends AppCompatActivity {
    /**
     * 開燈次數.
     */
    private static int torchOnCount;
    /**
     * 上次偵測搖晃的時間.
     */
    long lastShakeTime;
    /**
     * 上次的x軸值.
     */
    float lastX;
    /**
     * 上次的y軸值.
     */
    float lastY;
    /**
     * 上次的z軸值.
     */
    float lastZ;
    /**
     * Sensor管理器.
     */
    SensorManager sensorManager = null;

    /**
     * 震動器.
     */
    Vibrator vibrator = null;
    /**
     * 觸發臨界值.
     */
    public int shakeThreshold = 100;
    /**
     * sensorEventListener 實作.
     */
    public SensorEventListener sensorListener = new ShakeSensorListener(this);
    /**
     * 開關按鈕.
     */
    ToggleButton toggleButton;
    /**
     * 底部Banner廣告.
     */
    private AdView facebookBanner;
    /**
     * 底部Banner廣告.
     */
    com.google.android.gms.ads.AdView admobBanner;
    /**
     * Facebook插頁廣告.
     */
    com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * Google插頁廣告.
     */
    InterstitialAd admobInterstitial;
    /**
     * 閃光燈管理器.
     */
    private CameraManager cameraManager;
    /**
     * 閃光燈狀態.
     */
    Boolean torchOn;
    /**
     * 閃光燈地址.
     */
    private String cameraId;

    /**
     * Swaps the AdView built in onCreate for the one in the layout, so the listener set later in
     * onCreate lands on the on-screen banner; this needs setContentView to have run first.
     */
    final void loadBanner() {

        this.admobBanner = this.findViewById(R.id.adView);
        final AdRequest adRequest = new AdRequest.Builder().build();
        this.admobBanner.loadAd(adRequest);
    }

    @TargetApi(21)
    private void initCamera() {
        this.cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);  //獲取系統服務
        try {
            // The first listed camera ID is used for every torch call; if the list cannot be read,
            // cameraId stays null and the exception is only printed.
            this.cameraId = cameraManager.getCameraIdList()[0];          //獲取當前可用攝像頭列表
        } catch (final CameraAccessException ce) {
            ce.printStackTrace();                                                                   //捕獲異常
        }
    }

    /**
     * Internet check
     */

    private void checkInternet() {
        final ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        // With no active network, or one that is not available, it opens the data-roaming
        // settings, shows a toast and finishes; finish only schedules the close, so onCreate still
        // runs to its end.
        if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
            this.startActivity(new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS));
            Toast.makeText(this, R.string.check_internet, Toast.LENGTH_LONG).show();
            this.finish();
        }
    }

    /**
     * 檢查手機是否支持閃光燈.
     */
    private void checkFlashSupport() {
        final Boolean isCameraFlash = this.getApplicationContext()
                .getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        // The dialog does not block, so onCreate goes on to initCamera and the torch switch-on
        // while it is shown; its OK button exits the process through ExitConfirmListener.
        if (!isCameraFlash) {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle("Error !!");
            alertDialog.setMessage("Your device doesn't support flash light!");
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
                    new ExitConfirmListener(this));
            alertDialog.show();
        }
    }


    /**
     * togglebutton click listener.
     */
    final void initToggleButton() {
        // The shake listener also calls this, on each detected shake, so it fetches the button
        // again and sets a fresh click listener every time.
        this.toggleButton = this.findViewById(R.id.togglebutton);
        this.toggleButton.setOnClickListener(new ToggleClickListener(this));
    }

    private void scheduleInterstitial() {
        // Handler() binds to the calling thread's looper, here the main thread; the delay is 15 ×
        // 60 × 1000 = 900000 ms, i.e. 15 minutes.
        new Handler().postDelayed(new ShowAdRunnable(this), 15 * 60 * 1000);
    }

    public void btnOk(final View view) {
    }

    /**
     * Banner廣告監聽器.
     */
    public AdListener bannerAdListener = new BannerAdListener(this);
    /**
     * Facebook插頁廣告監聽器.
     */

    private InterstitialAdListener facebookAdListener = new FacebookAdListener(this);

    public void showInterstitial() {
        // An ad that is already loaded is shown only after the 15-minute delay; otherwise a load
        // starts, and FacebookAdListener.onAdLoaded shows it as soon as it arrives.
        if (this.facebookInterstitial.isAdLoaded()) {
            // Show the ad later
            this.scheduleInterstitial();
        } else {
            // Load a new interstitial.
            this.facebookInterstitial.loadAd();
        }
    }


    /**
     * 關燈.
     */
    public void torchOff() {
        try {
            // Below API 23 (M) nothing is done, and any failure is printed and swallowed, so
            // callers cannot tell a failed switch-off from a successful one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                this.cameraManager.setTorchMode(this.cameraId, false);                          //關閉閃光燈
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 開燈.
     *
     * @return false when switching the torch on threw
     */
    public boolean torchOn() {
        try {
            // Below API 23 no call is made and the method still returns true; torchOnCount is
            // static, so it counts switch-ons across activity instances.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                this.cameraManager.setTorchMode(this.cameraId, true);                           //開啟閃光燈
                torchOnCount++;
            }
        } catch (final Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ad network SDK is initialised before the interstitial is built below.
        AudienceNetworkAds.initialize(this);
        this.setContentView(R.layout.activity_my);
        // Keeps the screen from turning off while this window is shown.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        /*
        初始化
         */
        torchOn = false;
        facebookInterstitial = new com.facebook.ads.InterstitialAd(this, this.getResources().getString(R.string.facebook_interstitialAD_unit_id));
        admobInterstitial = new InterstitialAd(this);
        // This banner is replaced by the layout's AdView in loadBanner.
        admobBanner = new com.google.android.gms.ads.AdView(this);
        admobBanner.setAdSize(AdSize.BANNER);
        admobInterstitial.setAdUnitId(this.getResources().getString(R.string.admob_intent_ad_unit_id));
        // onResume registers the shake listener on this manager, and that works because onCreate
        // runs before onResume.
        this.sensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
        this.vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);

        checkInternet();
        checkFlashSupport();
        // initCamera must come before torchOn() so cameraId is set, and initToggleButton must come
        // before the setBackgroundResource call below.
        initCamera();
        initToggleButton();
        {
            // The torch is switched on at launch; the button and flag show whether it came on.
            torchOn = torchOn();
            // Example: if setTorchMode throws, torchOn() returns false, the off image is shown and
            // the flag stays false, so the next click or shake tries to switch on again.
            toggleButton.setBackgroundResource(torchOn ? R.mipmap.on : R.mipmap.off);
        }
        //初始化banner.
        loadBanner();
        this.admobBanner.setAdListener(this.bannerAdListener);
        // This listener only requests a new ad after one is closed.
        this.admobInterstitial.setAdListener(new ReloadingAdListener(this));

        this.facebookInterstitial.setAdListener(this.facebookAdListener);
        // First interstitial load; when it completes, FacebookAdListener.onAdLoaded shows it at
        // once.
        this.facebookInterstitial.loadAd();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        this.getMenuInflater().inflate(R.menu.my, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Each ad object and the vibrator is released only if it was created.
        if (this.facebookBanner != null) {
            this.facebookBanner.destroy();
        }
        if (this.facebookInterstitial != null) {
            this.facebookInterstitial.destroy();
        }
        if (this.vibrator != null) {
            this.vibrator.cancel();
        }
        if (this.admobBanner != null) {
            this.admobBanner.destroy();
        }
        // Ends the whole app process, which also drops any pending Handler posts such as a
        // scheduled interstitial.
        android.os.Process.killProcess(android.os.Process.myPid());
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // override BACK KEY event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back opens a confirm dialog instead of closing; returning true consumes the key, so
            // the activity stays until the positive button calls finish.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("確定退出手電筒嗎？");
            builder.setNegativeButton("取消", new ExitCancelListener(this));
            builder.setPositiveButton("確定", new FinishClickListener(this));
            builder.show();

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        // The settings item shows an interstitial rather than opening settings.
        if (id == R.id.action_settings) {
            // show ads
            this.showInterstitial();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops shake detection while paused; this pairs with the registration in onResume.
        this.sensorManager.unregisterListener(this.sensorListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Events come at the SENSOR_DELAY_NORMAL rate, and the listener also drops any that arrive
        // within 800 ms of the last accepted one.
        this.sensorManager.registerListener(this.sensorListener,
                this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);

    }
}
