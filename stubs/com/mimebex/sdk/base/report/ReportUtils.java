/*
 * Plain stand-in for the sign-in SDK's status reports; the SDK is not part of this project and this
 * stand-in sends no reports, so there is nothing to forget when the session is cleared.
 */
package com.mimebex.sdk.base.report;

import android.util.Log;

public class ReportUtils {
    public static void T() {
        Log.d("ReportUtils", "reports reset");
    }
}
