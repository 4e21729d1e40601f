/*
 * Plain stand-in for the sign-in SDK's signed-in user; the SDK is not part of this project.
 */
package com.mimebex.sdk.base.entity;

public class UserInfo {
    /** 1: a guest account, 2: an account bound to a login. */
    public int type;
    public String uid;
    public String token;
    public String platform_token;
    public String serverID;
    public String roleID;
}
