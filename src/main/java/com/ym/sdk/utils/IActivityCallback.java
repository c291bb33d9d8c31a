/*
 * YMSDK calls this with the host activity's events, each after super. YMSDKTest checks they arrive
 * in framework order, with a second onStart after onRestart.
 */
package com.ym.sdk.utils;

import android.content.Intent;

/**
 * Receives the activity events that the host hands to YMSDK.
 */
public interface IActivityCallback {
    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onRestart();

    void onBackPress();

    void onNewIntent(Intent newintent);

    void onDestroy();

    void onActivityResult(int requestcode, int resultcode, Intent resultdata);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
