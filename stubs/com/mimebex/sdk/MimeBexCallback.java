/*
 * Plain stand-in for the sign-in SDK's callback type; the SDK is not part of this project.
 */
package com.mimebex.sdk;

public interface MimeBexCallback {
    void success(String value);
}
