package org.example.perelloo_final;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class MapsActivityTienda extends FragmentActivity implements LocationListener,
        GoogleMap.OnMapClickListener
{
    private GoogleMap mMap;

    private LocationManager manejador;
    /* Localizacion anterior, utilizada para ver si tenemos una localizacion mejor */
    private Location mejorLocaliz;
    private static final long DOS_MINUTOS = 2 * 60 * 1000;
    private LatLng pA;
    /**
     * Set by leer_locales only when a row matches tipoTienda; it stays null otherwise, and then
     * setMapa, the camera buttons and the distance calculation leave it out.
     */
    private LatLng pAlocal;
    public String wciudad;
    public int tipoTienda;
    public static DB_CategoriaHobby dbCategoria;
    public String smsMensaje;
    public int posicionFija=0;
    public BroadcastReceiver bR;
    public String distancia;
    String nombre;
    String titulo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);

        //Recoger informacion del tipo de tienda
        Bundle parametros = this.getIntent().getExtras();
        // A 1-based row position in the city's locales query, matched by the counter in
        // leer_locales.
        tipoTienda=parametros.getInt("tienda");
        //Preferencias para determinar ciudad
        acceder_preferencias();
        //leer locales de la ciudad
        leer_locales(wciudad);
        // Conectar con los proveedores para actualizar la ubicación del dispositivo
        inicializarProvider();

        //Metodo con todo lo referente al Mapa
        setMapa();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // activar proveedor para volver a recibir informacion de localizacion
        activarProveedores();
        //Metodo con todo lo referente al Mapa
        setMapa();

    }


    @Override
    protected void onPause() {
        super.onPause();
        //liberar el provider para no detectar que el usuario se mueve
        manejador.removeUpdates(MapsActivityTienda.this);
        //Se cierra la actividad al pausar
        finish();

    }

    /* Metodo utilizado para acceder a las Preferencias del usuario, en esta clase solo debe de interesarnos conocer la
            ciudad del usuario */
    public void acceder_preferencias() {
        // Lectura de las preferencias
        SharedPreferences miPreferencia = PreferenceManager.
                getDefaultSharedPreferences(this);
        // The default "Valencia" is the value used when no city preference is set.
        wciudad = miPreferencia.getString("ciudad", "Valencia");
    }

    /* Función donde se obtiene el proveedor y se consulta el GPS y la red, si se encuentran
            disponibles.
            Tenemos que buscar la mejor localización posible, por ello acudimos a la función actualizaMejorLocaliz donde
            se comprueba la precisión y el tiempo de cada localización para obtener la mejor siempre.
    */
    protected void inicializarProvider() {
        // Runs after leer_locales in onCreate, so pAlocal may already be set when the first stored
        // fix is measured against it.
        manejador = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // Recuperacion de la ultima localización conocida en el proveedor GPS
        if (manejador.isProviderEnabled(LocationManager.GPS_PROVIDER))
            actualizaMejorLocaliz(manejador.getLastKnownLocation(
                    LocationManager.GPS_PROVIDER));
        //recuperacion de la ultima localizacion conocida en el proovedor NETWORK
        if (manejador.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
            actualizaMejorLocaliz(manejador.getLastKnownLocation(
                    LocationManager.NETWORK_PROVIDER));
    }

    /* Desde donde se activa el proveedor (cada 2 minutos) para que empiece a actualizar la ubicación del dispositivo.
            Cuando se vuelve a la aplicación también se activa, ya que al pausar se liberan las actualizaciones.
        */
    protected void activarProveedores() {
        //registro del GPS en caso de estar encendido
        if (manejador.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            manejador.requestLocationUpdates(LocationManager.GPS_PROVIDER, //provider
                    DOS_MINUTOS,                                             // minTime in MilliSeconds
                    30,                                                      // minDistance in Metres
                    this);                                                   //LocationListener
        }

        //requestLocationUpdates, establece cada cuanto tiempo se enviará una actualización sobre la ubicación del dispositivo
        if (manejador.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            manejador.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, //provider
                    DOS_MINUTOS,           // minTime in MilliSeconds
                    30,                            // minDistance in Metres
                    this);                        //LocationListener
        }
    }

    /* onProviderEnabled y onProviderDisabled entran en juego cuando se activa o desactiva un proveedor, por ello actualizaremos ubicación
        del dispositivo. */
    public void onProviderEnabled(String proveedor) {
        // Iniciar requestLocationUpdates
        activarProveedores();
    }


    /* Cada vez que el proovedor recibe información sobre la ubicación se ejecuta OnLocationChanged.
    Utilizamos una función (actualizaMejorLocaliz) donde introducimos la mejor localización que hemos obtenido. */
    public void onLocationChanged(Location location) {
        actualizaMejorLocaliz(location);
    }

    // Al desactivarse un proveedor se vuelven a registrar los que sigan disponibles
    public void onProviderDisabled(String proveedor) {
        activarProveedores();

    }

    // Mensaje de los estados del proveedor
    public void onStatusChanged(String proveedor, int estado,
                                Bundle extras) {
        // Debe iniciarse requestLocationUpdates cuando el proveedor cambia su status
        activarProveedores();

    }

    // Función donde se compara para tener la mejor precisión y el tiempo más reciente.
    private void actualizaMejorLocaliz(Location localiz) {
        // distanceBetween writes the distance in metres to resultado[0].
        float[] resultado = new float[1];
        if (localiz != null && (mejorLocaliz == null
                || localiz.getAccuracy() < 2 * mejorLocaliz.getAccuracy()
                || localiz.getTime() - mejorLocaliz.getTime() > DOS_MINUTOS)) {
            mejorLocaliz = localiz;
            //Obtener latitud y longitud
            pA = new LatLng(localiz.getLatitude(), localiz.getLongitude());
            //Distancia en metros hasta el local
            if (pAlocal != null) {
                Location.distanceBetween(pA.latitude, pA.longitude,pAlocal.latitude,pAlocal.longitude,resultado);
                // Two decimals using the default locale, e.g. 1234.567 m gives "1234.57", or "1234,57"
                // where the decimal mark is a comma.
                distancia = String.format("%.2f",resultado[0]);
            }


        }

    }

    /* Metodo utilizado para ver el mapa*/
    public void setMapa() {
        mMap = ((SupportMapFragment) getSupportFragmentManager().
                findFragmentById(R.id.map)).getMap();
        // Check if we were successful in obtaining the map. -> solo se ejecuta si lo obtuvo
        if (mMap != null) {
            //Leer_tiendas
            leer_locales(wciudad);
            // Como ya tenemos un mapa, configurar el tipo de mapa que queremos
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            // Vamos a utilizar moveCamera, if the city has this shop
            if (pAlocal != null)
                mMap.moveCamera( CameraUpdateFactory.newLatLngZoom(pAlocal,13));
            // Activa (muestra) el botón de localización del dispositivo.
            mMap.setMyLocationEnabled(true);

            // Configurar mapa (barra zoom)
            mMap.getUiSettings().setZoomControlsEnabled(true);
            // Configurar como se mostrará la brújula
            mMap.getUiSettings().setCompassEnabled(true);
            // Listener para controlar clicks
            mMap.setOnMapClickListener(this);
            // Creamos una marca y se tiene que utilizar un objeto, once the position is known
            if (pA != null)
                setMarca();
            // Added after the user marker so that the shop's info window is shown last.
            if (pAlocal != null)
                setMarcaLocal(nombre,titulo);
        }
    }

    //Leer locales en la base de datos
    public void leer_locales(String ciudad)
    {
        // Counts rows from 1; only the row whose position equals tipoTienda is kept, so the order
        // of rows in the query decides which shop is shown.
        int nro=0;
        //Crear para acceder a la base de datos
        dbCategoria = new DB_CategoriaHobby(this);
        SQLiteDatabase db = dbCategoria.getReadableDatabase();
        Cursor rc = db.rawQuery("SELECT * FROM locales WHERE localCiudad = ? ", new String[]{ciudad});

        // Recorremos el cursor mientras haya mas registros por leer.
        while (rc.moveToNext()) {
            nro++;
            //Comprobar local
            if(nro!=tipoTienda) continue;
            //Si es el local correcto recuperar datos
            nombre = rc.getString(rc.getColumnIndex("localNombre"));
            titulo = rc.getString(rc.getColumnIndex("localDesc"));

            //Obtenemos latitud y longitud
            pAlocal = new LatLng(rc.getDouble(rc.getColumnIndex("localLat")),
                    rc.getDouble(rc.getColumnIndex("localLng")));

            // Stops at the first match; if there are fewer rows than tipoTienda, the fields keep
            // their previous values.
            break;

        }
        rc.close();
        db.close();
        dbCategoria.close();
    }


    private void setMarcaLocal(String nombre, String desc) {
        // configuramos la marca con color, orientación, etc ...
        // se tiene que utilizar un Objeto
        MarkerOptions marca = new MarkerOptions();
        marca.visible(true);
        marca.position(pAlocal);
        // The distance is only shown once a fix is known; before that the title is just the name.
        if(pA!=null)
        marca.title(nombre+" aprox. "+distancia+" metros");
        else marca.title(nombre);
        marca.snippet(desc);
        marca.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_local_mall_black_24dp));
        marca.anchor(0.5f, 0.5f);    // centro del Objeto
        marca.visible(true);
        // Añadir el marcador directamente sobre el mapa
        Marker marcaMapa = mMap.addMarker(marca);
        //Para visualizar la info Window de la marca
        marcaMapa.showInfoWindow();
    }

    private void setMarca() {
        // configuramos la marca con color, orientación, etc ...
        // se tiene que utilizar un Objeto
        MarkerOptions marca = new MarkerOptions();
        marca.visible(true);
        marca.position(pA);
        marca.title("HobbyGift!");
        marca.snippet("Aqui estoy ahora");
        marca.icon(BitmapDescriptorFactory.fromResource(android.R.drawable.ic_menu_compass));
        marca.anchor(0.5f, 0.5f);    // centro del Objeto
        marca.visible(true);
        // Añadir el marcador directamente sobre el mapa
        Marker marcaMapa = mMap.addMarker(marca);
        //Para visualizar la info Window de la marca
        marcaMapa.showInfoWindow();
    }


    /* Metodos para trabajar con la Cámara del mapa. La documentación se
        consigue en http://developers.google.com/maps/documentation/android/ */
    public void moveCamera(View view) {
        if (pAlocal != null)
            mMap.moveCamera(CameraUpdateFactory.newLatLng(pAlocal));
    }


    public void animateCamera(View view) {
        //Si se conoce nuestra posicion, la cámara se lleva hasta el local
        if (mMap.getMyLocation() != null && pAlocal != null) {
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(pAlocal, 13));
        }
    }

    public void addMarker(View view) {
        // Creamos una marca y se tiene que utilizar un objeto
        MarkerOptions marcaOpcion = new MarkerOptions().position(mMap.getCameraPosition().target);
        mMap.addMarker(marcaOpcion);
    }


    public void onMapClick(LatLng puntoPulsado) {
        // se tiene que utilizar un Objeto
        MarkerOptions marcaPosicion = new MarkerOptions();
        marcaPosicion.position(puntoPulsado);
        mMap.addMarker(marcaPosicion);

    }

    public void cerrarActividad() {
        finish();
    }
}
