// Stand-in for the Android support library's AppCompatActivity (com.android.support:appcompat-v7),
// which no registry reached here serves. The platform Activity does the work, and the support
// action bar is the platform's own action bar.
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;

public class AppCompatActivity extends Activity
{
    /**
     * Gives the platform ActionBar, not appcompat's own type.
     */
    public ActionBar getSupportActionBar()
    {
        return getActionBar();
    }
}
