/*
 * Plain stand-in for the sign-in SDK; the SDK and its servers are not part of this project and are
 * not rebuilt. It signs this device in as a guest, keeps the session in our SystemCache, and answers
 * what it can not do here (sharing to a social network) with an error. The rest only logs the call.
 */
package com.mimebex.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.mimebex.sdk.activity.MimeBexSdkLoginActivity;
import com.mimebex.sdk.base.entity.UserInfo;
import com.mimebex.sdk.base.utils.SystemCache;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class MimeBexPlatform {

    private static final String TAG = "MimeBexPlatform";
    /** The API type of a share, as fbRequestCallback reports it. */
    private static final int API_SHARE = 0;
    /** The error code of a request that no social network is there to answer. */
    private static final int FB_ERROR_UNAVAILABLE = 1;
    private static final int TYPE_GUEST = 1;

    public static void init(Activity activity, HashMap<String, String> oldUsers, String androidId) {
        Log.d(TAG, "init, device " + androidId);
        SystemCache.packageName = activity.getPackageName();
        SystemCache.preferences = activity.getSharedPreferences("mimebex_sdk", Context.MODE_PRIVATE);
        SystemCache.preferencesEditor = SystemCache.preferences.edit();
    }

    public static void setMimeBexPlatformInterfaceImpl(MimeBexPlatformInterface impl) {
        SystemCache.platformInterface = impl;
    }

    public static UserInfo getUserInfo() {
        return SystemCache.currentUser;
    }

    public static void showMenu(Activity activity) {
        SystemCache.platformMenu = new MimeBexPlatfromMenu();
    }

    /** Signs this device in as a guest, under a uid made once and kept, with a fresh token. */
    public static void login(Activity activity, int loginType) {
        String uid = SystemCache.preferences.getString("guestuid", null);
        if (uid == null) {
            uid = String.valueOf(1 + new SecureRandom().nextInt(Integer.MAX_VALUE));
            SystemCache.preferencesEditor.putString("guestuid", uid);
        }
        UserInfo user = new UserInfo();
        user.uid = uid;
        user.token = UUID.randomUUID().toString();
        user.platform_token = UUID.randomUUID().toString();
        user.type = TYPE_GUEST;
        SystemCache.currentUser = user;
        SystemCache.userToken = user.token;
        SystemCache.preferencesEditor.putString("currentuserinfos", user.uid + "," + user.token);
        SystemCache.preferencesEditor.commit();
        SystemCache.platformInterface.reloadGame(user);
    }

    public static void setUserInfo(String serverId, String serverName, String serverType, String userName,
            String roleId) {
        UserInfo user = SystemCache.currentUser;
        if (user != null) {
            user.serverID = serverId;
            user.roleID = roleId;
        }
    }

    public static void logout(Activity activity) {
        SystemCache.clear();
    }

    public static void switchUser(Activity activity) {
        SystemCache.clear();
        activity.startActivity(new Intent(activity, MimeBexSdkLoginActivity.class));
    }

    public static void shareByFacebook(Activity activity, String link, String picture, String name,
            String caption, String description) {
        Log.d(TAG, "no social network to share " + link + " on");
        SystemCache.platformInterface.fbRequestCallback(API_SHARE, FB_ERROR_UNAVAILABLE, "");
    }

    public static void openCustomerService(Activity activity) {
        Log.d(TAG, "openCustomerService");
    }

    public static void trackEvent(Context context, String event, Map<String, String> values) {
        Log.d(TAG, "trackEvent " + event);
    }

    public static void trackOnCreate(Activity activity) {
        Log.d(TAG, "trackOnCreate");
    }

    public static void trackOnStart(Activity activity) {
        Log.d(TAG, "trackOnStart");
    }

    public static void trackOnResume(Activity activity) {
        Log.d(TAG, "trackOnResume");
    }

    public static void trackOnPause(Activity activity) {
        Log.d(TAG, "trackOnPause");
    }

    public static void trackOnStop(Activity activity) {
        Log.d(TAG, "trackOnStop");
    }

    public static void trackOnDestroy(Activity activity) {
        Log.d(TAG, "trackOnDestroy");
    }

    public static void destroy(Activity activity) {
        Log.d(TAG, "destroy");
    }
}
