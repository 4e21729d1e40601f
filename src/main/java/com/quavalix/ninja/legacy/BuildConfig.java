package com.quavalix.ninja.legacy;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
