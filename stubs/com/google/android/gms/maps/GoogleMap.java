/*
 * Stand-in for Google Maps' GoogleMap, a renderer and a Google service that cannot be had here. No
 * map is drawn: the map's view lists its camera target and each marker added (title, snippet,
 * position), and a tap on that view reaches the OnMapClickListener at the point it fell on.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapClickListener {
        void onMapClick(LatLng punto);
    }

    private final TextView vista;
    private final UiSettings ajustes = new UiSettings();
    private final List<Marker> marcas = new ArrayList<>();
    private int tipo;
    private LatLng objetivo = new LatLng(0, 0);
    private float zoom = 2;
    private boolean miUbicacion;
    private OnMapClickListener escuchaClick;

    GoogleMap(TextView vista) {
        this.vista = vista;
        vista.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent evento) {
                if (evento.getAction() == MotionEvent.ACTION_UP && escuchaClick != null) {
                    escuchaClick.onMapClick(puntoEn(evento.getX(), evento.getY()));
                }
                return true;
            }
        });
        mostrar();
    }

    /** The point under a pixel of the view, the camera's target at its centre (256 dp per world at zoom 0). */
    private LatLng puntoEn(float x, float y) {
        double gradosPorPixel = 360 / (256 * Math.pow(2, zoom) * vista.getResources().getDisplayMetrics().density);
        return new LatLng(objetivo.latitude - (y - vista.getHeight() / 2f) * gradosPorPixel,
                objetivo.longitude + (x - vista.getWidth() / 2f) * gradosPorPixel);
    }

    private void mostrar() {
        StringBuilder texto = new StringBuilder("Mapa " + tipo + ", cámara en " + objetivo + ", zoom " + zoom);
        for (Marker marca : marcas) {
            texto.append('\n').append(marca);
        }
        vista.setText(texto);
    }

    public void setMapType(int tipo) {
        this.tipo = tipo;
        mostrar();
    }

    public void moveCamera(CameraUpdate cambio) {
        objetivo = cambio.objetivo;
        if (cambio.zoom != null) {
            zoom = cambio.zoom;
        }
        mostrar();
    }

    public void animateCamera(CameraUpdate cambio) {
        // This moves at once, whereas Google Maps animates the move over time.
        moveCamera(cambio);
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(objetivo, zoom);
    }

    public Marker addMarker(MarkerOptions opciones) {
        Marker marca = new Marker(opciones);
        marcas.add(marca);
        mostrar();
        return marca;
    }

    public void setMyLocationEnabled(boolean activo) {
        miUbicacion = activo;
    }

    /** The device's last known location (GPS, then network) while the my-location layer is on. */
    public Location getMyLocation() {
        if (!miUbicacion) {
            return null;
        }
        LocationManager manejador = (LocationManager) vista.getContext().getSystemService(Context.LOCATION_SERVICE);
        Location gps = manejador.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return gps != null ? gps : manejador.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }

    public UiSettings getUiSettings() {
        return ajustes;
    }

    public void setOnMapClickListener(OnMapClickListener escucha) {
        escuchaClick = escucha;
    }
}
