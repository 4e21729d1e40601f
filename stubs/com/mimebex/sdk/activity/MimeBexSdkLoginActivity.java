/*
 * Plain stand-in for the sign-in SDK's login screen; the SDK is not part of this project. It signs
 * this device in as a guest, as MimeBexPlatform.login does, and closes.
 */
package com.mimebex.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.mimebex.sdk.MimeBexPlatform;

public class MimeBexSdkLoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("MimeBexSdkLoginActivity", "login screen, uitype " + getIntent().getStringExtra("uitype"));
        MimeBexPlatform.login(this, -1);
        finish();
    }
}
