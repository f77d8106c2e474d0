/*
 * A static-only holder: init stores one class name, and the private constructor blocks instances.
 */
package com.fenvaro.musiccutter.utils;

/** The ringtone cutter module's entry point: the app names the class that loads its banner ads. */
public final class MusicCutterLibrary {
    private static String adLoaderClassName;

    private MusicCutterLibrary() {
    }

    public static void init(String className) {
        adLoaderClassName = className;
    }
}
