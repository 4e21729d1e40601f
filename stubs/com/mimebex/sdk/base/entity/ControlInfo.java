/*
 * Plain stand-in for the sign-in SDK's server-side switches; the SDK is not part of this project.
 */
package com.mimebex.sdk.base.entity;

public class ControlInfo {
}
