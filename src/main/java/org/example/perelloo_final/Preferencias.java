package org.example.perelloo_final;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen: the city ("ciudad") whose shops both map screens show.
 */
public class Preferencias extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The XML must define an EditTextPreference keyed "ciudad", which the tests cast and edit.
        addPreferencesFromResource(R.xml.preferencias);
    }
}
