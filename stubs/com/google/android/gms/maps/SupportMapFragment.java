/*
 * Stand-in for Google Maps' SupportMapFragment: a platform Fragment whose view is a plain text
 * view on which its GoogleMap stand-in lists what the app puts on the map.
 */
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A platform Fragment, unlike Google's support-library Fragment.
 */
public class SupportMapFragment extends Fragment {
    private GoogleMap mapa;

    @Override
    public View onCreateView(LayoutInflater inflador, ViewGroup padre, Bundle estado) {
        TextView vista = new TextView(inflador.getContext());
        mapa = new GoogleMap(vista);
        return vista;
    }

    /** Null until the fragment's view exists, as with the real map. */
    public GoogleMap getMap() {
        return mapa;
    }
}
