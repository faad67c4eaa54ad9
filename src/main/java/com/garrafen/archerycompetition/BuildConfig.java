package com.garrafen.archerycompetition;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
