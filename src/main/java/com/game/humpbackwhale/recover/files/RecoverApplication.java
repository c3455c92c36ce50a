package com.game.humpbackwhale.recover.files;

import android.app.Application;

import prefs.PrefsStore;

/**
 * The app's start, named in the manifest: hands the application context to PrefsStore so that
 * AppPrefs can read and write its values
 */
public class RecoverApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        PrefsStore.init(this);
    }
}
