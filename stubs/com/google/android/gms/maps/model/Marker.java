/*
 * Stand-in for Google Maps' Marker: a marker on the stand-in map, listed as its title, snippet and
 * position.
 */
package com.google.android.gms.maps.model;

public final class Marker {
    private final MarkerOptions opciones;

    public Marker(MarkerOptions opciones) {
        this.opciones = opciones;
    }

    /** The stand-in map lists each marker's title and snippet already; there is no window to open. */
    public void showInfoWindow() {
    }

    @Override
    public String toString() {
        return "Marca " + opciones.titulo + " - " + opciones.fragmento + " en " + opciones.posicion;
    }
}
