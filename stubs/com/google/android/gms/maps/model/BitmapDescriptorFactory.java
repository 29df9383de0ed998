/*
 * Stand-in for Google Maps' BitmapDescriptorFactory, from a drawable resource.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    /**
     * Works even before the maps library is initialized, unlike Google Maps, which throws.
     */
    public static BitmapDescriptor fromResource(int recurso) {
        return new BitmapDescriptor(recurso);
    }
}
