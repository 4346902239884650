/*
 * Holds the app's flags in one shared instance, backed by the private "config" preferences file.
 * start loads the file and the three flags. Each setter updates the field and queues the write
 * with apply. The setters need start first, because preferences stays null until start runs.
 */
package com.welbetor.fontselector.shared;

import android.content.Context;
import android.content.SharedPreferences;

import com.qq.e.comm.managers.GDTAdSdk;

/**
 * The app's stored settings, one object for the process. MainApplication calls start once, before
 * any activity reads the fields; each setter changes the field and stores it.
 */
public class EEConfig {
    private static final EEConfig instance = new EEConfig();

    private final String GDTAppID = "1200000000";
    public final String GDTBannerID = "1000000000000000";

    public boolean isPrivacyDone = false;
    public boolean isTeenMode = false;
    /**
     * Defaults to true when nothing is stored, while the other two flags default to false.
     */
    public boolean isPersonalized = true;

    private SharedPreferences preferences;

    public static EEConfig shared() {
        return instance;
    }

    public void start(Context context) {
        preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        isPrivacyDone = preferences.getBoolean("isPrivacyDone", false);
        isTeenMode = preferences.getBoolean("isTeenMode", false);
        isPersonalized = preferences.getBoolean("isPersonalized", true);
    }

    public void setIsPrivacyDone(boolean value) {
        isPrivacyDone = value;
        preferences.edit().putBoolean("isPrivacyDone", value).apply();
    }

    public void setIsTeenMode(boolean value) {
        isTeenMode = value;
        preferences.edit().putBoolean("isTeenMode", value).apply();
    }

    public void setIsPersonalized(boolean value) {
        isPersonalized = value;
        preferences.edit().putBoolean("isPersonalized", value).apply();
    }

    /**
     * Hands the fixed app ID to the ad SDK, using whatever context the caller passes.
     */
    public void initializeGDTAdSdk(Context context) {
        GDTAdSdk.init(context, GDTAppID);
    }
}
