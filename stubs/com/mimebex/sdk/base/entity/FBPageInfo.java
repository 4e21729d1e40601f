/*
 * Plain stand-in for the sign-in SDK's page of social friends; the SDK is not part of this project.
 */
package com.mimebex.sdk.base.entity;

public class FBPageInfo {
}
