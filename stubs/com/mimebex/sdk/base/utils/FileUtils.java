/*
 * Plain stand-in for the sign-in SDK's file cache; the SDK is not part of this project and this
 * stand-in caches no files, so there is nothing to delete when the session is cleared.
 */
package com.mimebex.sdk.base.utils;

import android.util.Log;

public class FileUtils {
    public static void az() {
        Log.d("FileUtils", "cache cleared");
    }
}
