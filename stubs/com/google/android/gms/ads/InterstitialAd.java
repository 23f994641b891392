// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not served here.
// No ad network is reachable, so no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd
{
    public InterstitialAd(Context context)
    {
    }

    public void setAdUnitId(String adUnitId)
    {
    }

    public void setAdListener(AdListener listener)
    {
    }

    public void loadAd(AdRequest request)
    {
    }

    /**
     * Always false here; the SDK reports true once loaded.
     */
    public boolean isLoaded()
    {
        return false;
    }

    public void show()
    {
    }
}
