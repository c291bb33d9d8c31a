/*
 * Forwards every lifecycle, back-key, new-intent, activity-result and permission-result event of
 * the launcher activity to the YMSDK singleton, always after the framework's own handling through
 * super. Only onCreate passes the activity itself, through init(this), and it does so before any
 * event is forwarded. YMSDKTest checks that the events reach a registered IActivityCallback in the
 * order the framework raises them.
 */
package com.galrozo.jisukuangbiao.lc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ym.sdk.YMSDK;

/**
 * The launcher activity, where the game runs: hands its events to YMSDK.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must come first: none of the forwarded events, including the onCreate on the next
        // line, carries the activity.
        YMSDK.getInstance().init(this);
        YMSDK.getInstance().onCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        YMSDK.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        YMSDK.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        YMSDK.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        YMSDK.getInstance().onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        YMSDK.getInstance().onRestart();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super runs first, so the framework's default back handling has already taken place when
        // YMSDK is told.
        YMSDK.getInstance().onBackPress();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        YMSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        YMSDK.getInstance().onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The raw codes and data go to YMSDK unchanged, and data may be null, as in YMSDKTest.
        YMSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        YMSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
