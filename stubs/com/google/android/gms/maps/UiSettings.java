/*
 * Stand-in for Google Maps' UiSettings: it keeps the controls asked for; the stand-in map draws
 * no controls.
 */
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean zoomControls;
    private boolean brujula;

    public void setZoomControlsEnabled(boolean activo) {
        zoomControls = activo;
    }

    public void setCompassEnabled(boolean activo) {
        brujula = activo;
    }
}
