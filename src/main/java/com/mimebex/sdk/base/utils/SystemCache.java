/*
 * Holds the SDK's shared runtime state in public static fields: mode flags, session tokens, last,
 * current and pending users, control info, preferences, list filters and a web view. clear()
 * resets only the session part. It leaves the version, modes, channel, cache, package name,
 * request queue, preferences and platform interface in place.
 */
package com.mimebex.sdk.base.utils;

import android.content.SharedPreferences;
import android.webkit.WebView;

import com.mimebex.sdk.MimeBexPlatformInterface;
import com.mimebex.sdk.MimeBexPlatfromMenu;
import com.mimebex.sdk.base.entity.ControlInfo;
import com.mimebex.sdk.base.entity.UserInfo;
import com.mimebex.sdk.base.report.ReportUtils;
import com.mopub.volley.RequestQueue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemCache {

    public static int sdkVersion = 1;
    public static boolean debugMode = false;
    public static boolean sandboxMode = false;
    public static String runMode = "online";
    public static ControlInfo controlInfo = new ControlInfo();
    public static boolean debugEnabled = true;
    public static String channel = "";
    public static Map<String, String> cache = new HashMap<String, String>();
    public static String userToken;
    public static String gameToken;
    public static UserInfo lastUser;
    public static UserInfo currentUser;
    public static boolean reported = false;
    public static UserInfo pendingUser;

    //包名
    public static String packageName;
    public static RequestQueue requestQueue;
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor preferencesEditor;
    public static MimeBexPlatfromMenu platformMenu;
    public static MimeBexPlatformInterface platformInterface;

    public static List<String> whiteList = null;
    public static List<String> blackList = null;

    public static WebView webView = null;

    public static void clear() {
        userToken = null;
        // The server ID is blanked on the user object itself before the reference is dropped, so
        // any other reference to that same object sees it empty.
        if (currentUser != null) {
            currentUser.serverID = "";
        }
        gameToken = null;
        platformMenu = null;
        lastUser = null;
        currentUser = null;
        pendingUser = null;
        // A fresh instance, not null, keeps controlInfo usable after a reset.
        controlInfo = new ControlInfo();
        ReportUtils.T();
        reported = false;
        whiteList = null;
        blackList = null;
        FileUtils.az();
        webView = null;
        // Preferences may not be set up yet. When they are, the stored user info is emptied and
        // commit writes it synchronously.
        if (preferencesEditor != null) {
            preferencesEditor.putString("currentuserinfos", "");
            preferencesEditor.commit();
        }
    }
}
