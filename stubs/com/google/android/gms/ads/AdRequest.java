// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not served here.
// No ad network is reachable, so no ad ever loads.
package com.google.android.gms.ads;

public class AdRequest
{
    public static class Builder
    {
        public AdRequest build()
        {
            return new AdRequest();
        }
    }
}
