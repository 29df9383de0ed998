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

public class MapsActivity extends FragmentActivity implements LocationListener,
        GoogleMap.OnMapClickListener
{
    private GoogleMap mMap;

    private LocationManager manejador;
    /* Localizacion anterior, utilizada para ver si tenemos una localizacion mejor */
    private Location mejorLocaliz;
    /**
     * 2 * 60 * 1000 = 120000 ms, used both as the update interval and as the staleness limit in
     * actualizaMejorLocaliz.
     */
    private static final long DOS_MINUTOS = 2 * 60 * 1000;
    private LatLng pA;
    public String wciudad;
    public static DB_CategoriaHobby dbCategoria;
    public String smsMensaje;
    public int posicionFija=0;
    public BroadcastReceiver bR;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);

        //LLamada al metodo con SharedPreferences para comprobar variable ciudad
        acceder_preferencias();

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
        manejador.removeUpdates(MapsActivity.this);

        //Se cierra la actividad al pausar
        finish();

    }

    /* Metodo utilizado para acceder a las Preferencias del usuario, en esta clase solo debe de interesarnos conocer la
            ciudad del usuario */
    public void acceder_preferencias() {
        // Lectura de las preferencias
        SharedPreferences miPreferencia = PreferenceManager.
                getDefaultSharedPreferences(this);
        // The default "1" is the value used when no city preference is set; it is passed straight
        // to the locales query.
        wciudad = miPreferencia.getString("ciudad", "1");
    }

    /* Función donde se obtiene el proveedor y se consulta el GPS y la red, si se encuentran
            disponibles.
            Tenemos que buscar la mejor localización posible, por ello acudimos a la función actualizaMejorLocaliz donde
            se comprueba la precisión y el tiempo de cada localización para obtener la mejor siempre.
    */
    protected void inicializarProvider() {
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
            // Updates arrive no more often than every 120000 ms and only after moving at least 30
            // metres.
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
        // A fix is kept if there is no previous one, if its accuracy radius is under twice the
        // stored one (e.g. 25 m beats 15 m since 25 < 30), or if it is more than two minutes
        // newer.
        if (localiz != null && (mejorLocaliz == null
                || localiz.getAccuracy() < 2 * mejorLocaliz.getAccuracy()
                || localiz.getTime() - mejorLocaliz.getTime() > DOS_MINUTOS)) {
            mejorLocaliz = localiz;
            //Obtener latitud y longitud
            pA = new LatLng(localiz.getLatitude(), localiz.getLongitude());

        }

    }

    /* Metodo utilizado para ver el mapa*/
    public void setMapa() {
        // Runs on every onResume as well as in onCreate, so markers and the locales query repeat
        // each time the screen resumes.
        mMap = ((SupportMapFragment) getSupportFragmentManager().
                findFragmentById(R.id.map)).getMap();
        // Check if we were successful in obtaining the map. -> solo se ejecuta si lo obtuvo
        if (mMap != null) {

            // Como ya tenemos un mapa, configurar el tipo de mapa que queremos
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            // Vamos a utilizar moveCamera, once the device's position is known
            if (pA != null)
                mMap.moveCamera( CameraUpdateFactory.newLatLngZoom(pA,13));
            // Activa (muestra) el botón de localización del dispositivo.
            mMap.setMyLocationEnabled(true);

            // Configurar mapa (barra zoom)
            mMap.getUiSettings().setZoomControlsEnabled(true);
            // Configurar como se mostrará la brújula
            mMap.getUiSettings().setCompassEnabled(true);
            // Listener para controlar clicks
            mMap.setOnMapClickListener(this);
            //Leer_tiendas
            leer_locales(wciudad);
            // Creamos una marca y se tiene que utilizar un objeto, once the position is known
            if (pA != null)
                setMarca();

        }
    }

    //Leer los locales de la ciudad y marcarlos en el mapa
    public void leer_locales(String ciudad) {

        //Crear para acceder a la base de datos
        dbCategoria = new DB_CategoriaHobby(this);
        // A new helper is made on each call and closed at the end, together with the cursor and
        // the database.
        SQLiteDatabase db = dbCategoria.getReadableDatabase();
        //Con la clausula WHERE solo se obtienen los locales de la ciudad
        Cursor rc = db.rawQuery("SELECT * FROM locales WHERE localCiudad = ? ", new String[]{ciudad});

        // Recorremos el cursor mientras haya mas registros por leer.
        while (rc.moveToNext()) {
            //Leemos y obtenemos los campos
            String nombre = rc.getString(rc.getColumnIndex("localNombre"));
            String titulo = rc.getString(rc.getColumnIndex("localDesc"));

            //Obtenemos latitud y longitud
            LatLng pAciudad = new LatLng(rc.getDouble(rc.getColumnIndex("localLat")),
                    rc.getDouble(rc.getColumnIndex("localLng")));

            // One marker per shop in the city, each with its info window shown.
            setMarcaLocal(pAciudad, nombre, titulo);

        }
        rc.close();
        db.close();
        dbCategoria.close();
    }


    private void setMarcaLocal(LatLng pAciudad, String nombre, String desc) {
        // configuramos la marca con color, orientación, etc ...
        // se tiene que utilizar un Objeto
        MarkerOptions marca = new MarkerOptions();
        marca.visible(true);
        marca.position(pAciudad);
        marca.title(nombre).visible(true);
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
        // Does nothing until a location fix has been accepted into pA.
        if (pA != null)
            mMap.moveCamera(CameraUpdateFactory.newLatLng(pA));
    }


    public void animateCamera(View view) {
        //Creamos un punto donde se va a situar la cámara, este es el sitio donde estamos
        if (mMap.getMyLocation() != null) {
            LatLng posicion = new LatLng(mMap.getMyLocation().getLatitude(),
                    mMap.getMyLocation().getLongitude());
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(posicion, 13));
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
