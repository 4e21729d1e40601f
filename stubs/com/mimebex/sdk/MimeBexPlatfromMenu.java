/*
 * Plain stand-in for the sign-in SDK's floating menu; the SDK is not part of this project.
 */
package com.mimebex.sdk;

import android.app.Activity;

public class MimeBexPlatfromMenu {
    final Activity activity;

    MimeBexPlatfromMenu(Activity activity) {
        this.activity = activity;
    }
}
