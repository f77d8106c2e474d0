package com.fenvaro.musiceffect.utils;

/** The sound-effect module's entry point: the app names the class that loads its banner ads. */
public final class SoundEffectLibrary {
    private static String adLoaderClassName;

    private SoundEffectLibrary() {
    }

    public static void init(String className) {
        adLoaderClassName = className;
    }
}
