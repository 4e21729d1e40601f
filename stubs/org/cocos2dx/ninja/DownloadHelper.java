/*
 * Plain stand-in for the store's expansion-file (OBB) downloader that legend would drive. The store
 * service is not rebuilt: this holds only the members legend calls, and legend creates none.
 */
package org.cocos2dx.ninja;

import android.util.Log;

public class DownloadHelper {

    private static final String TAG = "DownloadHelper";

    public boolean isNeedCheckOBB() {
        return false;
    }

    public void createStub() {
        Log.d(TAG, "createStub");
    }

    public void startCheck() {
        Log.d(TAG, "startCheck");
    }

    public void onStart() {
        Log.d(TAG, "onStart");
    }

    public void onStop() {
        Log.d(TAG, "onStop");
    }

    public void onDestroy() {
        Log.d(TAG, "onDestroy");
    }
}
