/*
 * Stand-in for Google Maps' CameraUpdate: where the camera goes, and its zoom (null keeps it).
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng objetivo;
    final Float zoom;

    CameraUpdate(LatLng objetivo, Float zoom) {
        this.objetivo = objetivo;
        this.zoom = zoom;
    }
}
