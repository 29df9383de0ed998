/*
 * Shows the acercade layout as the about screen, with nothing else set up.
 */
package org.example.perelloo_final;

import android.app.Activity;
import android.os.Bundle;

/**
 * About screen.
 */
public class AcercaDe extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acercade);
    }
}
