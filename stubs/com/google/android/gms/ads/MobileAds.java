// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not served here.
// No ad network is reachable, so no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds
{
    /**
     * Does nothing here, unlike the SDK.
     */
    public static void initialize(Context context, String applicationId)
    {
    }
}
