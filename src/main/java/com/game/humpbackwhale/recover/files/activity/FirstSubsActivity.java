package com.game.humpbackwhale.recover.files.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * The subscription screen that AppPrefs opens when no plan is active. Its plans and purchase
 * belong to billing, which this project does not hold
 */
public class FirstSubsActivity extends Activity {
    public static final String EXTRA_FROM_SPLASH = "fromSplash";

    public static void start(Context context, boolean fromSplash) {
        Intent intent = new Intent(context, FirstSubsActivity.class);
        intent.putExtra(EXTRA_FROM_SPLASH, fromSplash);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
