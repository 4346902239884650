/*
 * Starts the shared EEConfig when the application is created, before any activity reads its
 * settings.
 */
package com.welbetor.fontselector;

import android.app.Application;

import com.welbetor.fontselector.shared.EEConfig;

public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        EEConfig.shared().start(this);
    }
}
