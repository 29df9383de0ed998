/*
 * Stand-in for Google Maps' CameraUpdate: where the camera goes, and its zoom (null keeps it). As in
 * Google Maps, the target can't be null.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng objetivo;
    final Float zoom;

    CameraUpdate(LatLng objetivo, Float zoom) {
        if (objetivo == null) {
            throw new NullPointerException("A camera update needs a target");
        }
        this.objetivo = objetivo;
        this.zoom = zoom;
    }
}
