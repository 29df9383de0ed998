/*
 * Stand-in for the support library's v7 ActionBarActivity: a FragmentActivity whose action bar and
 * options menu are the platform's own, from the theme.
 */
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

/**
 * The body is empty: the support library's class also offers getSupportActionBar.
 */
public class ActionBarActivity extends FragmentActivity {
}
