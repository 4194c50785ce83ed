package com.zaldezo.selfie.makeup.app;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the ad network, which this build has none of: no ad is shown and the intent that
 * would follow the ad starts at once.
 */
public class Ads {
    private final Context context;

    public Ads(Context context) {
        this.context = context;
    }

    public void showInterstitial(Intent intent) {
        context.startActivity(intent);
    }
}
