// Stand-in for the ad SDK's banner (no ad network here): a plain grey view. loadAD fails while the
// SDK is not started; otherwise the banner arrives at once and is shown.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
        setBackgroundColor(Color.LTGRAY);
    }

    public void loadAD() {
        if (!GDTAdSdk.isStarted()) {
            listener.onNoAD(new AdError("SDK not started"));
            return;
        }
        listener.onADReceive();
        listener.onADExposure();
    }
}
