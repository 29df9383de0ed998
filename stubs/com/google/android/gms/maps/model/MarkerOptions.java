/*
 * Stand-in for Google Maps' MarkerOptions, with the options that the app sets. As in Google Maps, a
 * marker needs a position: a null one is refused.
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    LatLng posicion;
    String titulo;
    String fragmento;
    BitmapDescriptor icono;
    boolean visible = true;
    float anclaU = 0.5f;
    float anclaV = 1f;

    public MarkerOptions position(LatLng posicion) {
        if (posicion == null) {
            throw new IllegalArgumentException("A marker needs a position");
        }
        this.posicion = posicion;
        return this;
    }

    public MarkerOptions title(String titulo) {
        this.titulo = titulo;
        return this;
    }

    public MarkerOptions snippet(String fragmento) {
        this.fragmento = fragmento;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icono) {
        this.icono = icono;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        anclaU = u;
        anclaV = v;
        return this;
    }
}
