/*
 * Stand-in for the support library's v4 FragmentActivity: a platform Activity whose
 * getSupportFragmentManager hands on to the platform's FragmentManager, which builds the fragments
 * that the layouts declare.
 */
package android.support.v4.app;

import android.app.Activity;
import android.app.FragmentManager;

public class FragmentActivity extends Activity {
    public FragmentManager getSupportFragmentManager() {
        // This returns the platform FragmentManager, unlike the support library, which returns its
        // own class.
        return getFragmentManager();
    }
}
