/*
 * Plain stand-in for the sign-in SDK's floating menu; the SDK is not part of this project.
 */
package com.mimebex.sdk;

public class MimeBexPlatfromMenu {
}
