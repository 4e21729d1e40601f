/*
 * Plain stand-in for the sign-in SDK's interface to the game; the SDK is not part of this project.
 */
package com.mimebex.sdk;

import com.mimebex.sdk.base.entity.FBPageInfo;
import com.mimebex.sdk.base.entity.UserInfo;

public interface MimeBexPlatformInterface {
    void reloadGame(UserInfo info);

    void fbFriendsListCallback(int oasApiType, int oasCode, FBPageInfo info);

    void fbRequestCallback(int oasApiType, int fbErrorCode, String callbackType);

    void getExtendValue(MimeBexCallback callback);
}
