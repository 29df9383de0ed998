/*
 * Drives each of the app's jobs from the screen where a user starts it. These cover the hobby grid
 * and its sub-hobbies, gift options with shop links, and both map screens with their markers and
 * camera buttons. They also cover settings, the about screen, the friends list with adding,
 * deleting and opening a friend's gift, and the notification the date service posts. Screens are
 * chained through Recorrido's helpers, so each activity intent is taken in click order. Maps are
 * read from the text the map class writes into its view, using the fix Recorrido sets before each
 * test.
 */
package org.example.perelloo_final;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

/** One test a job of the app, each started as the user starts it. */
public class TrabajosTest extends Recorrido {

    @Test
    public void inicioMuestraLosNueveHobbiesYArrancaElServicio() {
        MainActivity inicio = inicio();
        // Expects all nine hobbies, in this order; the grid positions used by other tests rest on
        // it.
        assertEquals("Artesanias;Bailar;Sommelier;Coleccionar;Deporte;Fotografia;Instrumentos musicales;Video Games;Viajar;",
                textos(inicio, R.id.griditem, R.id.nombre_categoria));
        ViewGroup grid = inicio.findViewById(R.id.griditem);
        // Position 8 is Viajar; its image shows that the last row was laid out too.
        assertNotNull(((ImageView) grid.getChildAt(8).findViewById(R.id.imagen_categoria)).getDrawable());
        // The date service is asked for at launch, before any click.
        assertEquals(ServicioControlFecha.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void unHobbyMuestraSusSubhobbies() {
        MainActivity inicio = inicio();
        pulsar(inicio, R.id.griditem, 3);
        ActividadSubCategoria sub = siguiente(inicio, ActividadSubCategoria.class);
        assertEquals("Coleccionar", texto(sub, R.id.nombre_subcategoria));
        assertEquals("Monedas;Sellos;Trenes;Coches;", textos(sub, R.id.griditemSub, R.id.nombre_categoriaSub));
    }

    @Test
    public void otroHobbyDaElAvisoDePrueba() {
        MainActivity inicio = inicio();
        // Position 1 is Bailar; its row 1 is expected to give the trial notice instead of a new
        // screen.
        pulsar(inicio, R.id.griditem, 1);
        ActividadSubCategoria sub = siguiente(inicio, ActividadSubCategoria.class);
        pulsar(sub, R.id.griditemSub, 1);
        ShadowAlertDialog aviso = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Aviso Importante", aviso.getTitle());
        assertEquals(app.getString(R.string.msgprueba), aviso.getMessage());
        // Null means the sub-hobby screen started no activity at all.
        assertEquals(null, shadowOf(sub).getNextStartedActivity());
    }

    @Test
    public void opcionesDeRegaloDeUnSubhobby() {
        OpcionCompra opcion = opcionMonedas();
        assertEquals("Coleccionar", texto(opcion, R.id.categoria));
        assertEquals("Monedas", texto(opcion, R.id.subcategoria));
        assertNotNull(((ImageView) opcion.findViewById(R.id.imagenSubcategoria)).getDrawable());
        // Three online shops, in this order; row 1 is ebay.
        assertEquals("Amazon;ebay;El Corte Inglés;", textos(opcion, R.id.gridView, R.id.textoInternet));
    }

    @Test
    public void comprarEnLineaAbreLaTienda() {
        OpcionCompra opcion = opcionMonedas();
        // Row 1 is ebay, whose search link carries the sub-hobby in lower case, "monedas".
        pulsar(opcion, R.id.gridView, 1);
        Intent web = shadowOf(opcion).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.ebay.es/sch/i.html?_from=R40&_trksid=m570.l1313&_nkw=monedas&_sacat=0",
                web.getData().toString());
    }

    @Test
    public void dondeComprarMarcaElDispositivoYLasTiendasDeLaCiudad() {
        // commit writes at once, so the map screen opened next reads Valencia.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("ciudad", "Valencia").commit();
        OpcionCompra opcion = opcionMonedas();
        opcion.findViewById(R.id.donde).performClick();
        String mapa = mapa(siguiente(opcion, MapsActivity.class));
        // The device's marker carries Recorrido's coordinates; Aqua and Colón are the two shops
        // listed for Valencia.
        assertTrue(mapa, mapa.contains("Marca HobbyGift! - Aqui estoy ahora en (39.47, -0.376)"));
        assertTrue(mapa, mapa.contains("Marca Aqua - Centro Comercial en (38.9705949, -0.1720092)"));
        assertTrue(mapa, mapa.contains("Marca Colón - Mercado de Colón en (38.86718, -0.295058)"));

        // Clearing the fix leaves the shops on the map but drops the device's marker. The second
        // click records a new intent, which siguiente takes in turn.
        sinUbicacion();
        opcion.findViewById(R.id.donde).performClick();
        mapa = mapa(siguiente(opcion, MapsActivity.class));
        assertTrue(mapa, mapa.contains("Marca Aqua - Centro Comercial en (38.9705949, -0.1720092)"));
        assertFalse(mapa, mapa.contains("HobbyGift!"));
    }

    @Test
    public void unaTiendaConSuDistancia() {
        OpcionCompra opcion = opcionMonedas();
        // The first shop button opens the single-shop map for Aqua only.
        opcion.findViewById(R.id.opcionTienda1).performClick();
        String mapa = mapa(siguiente(opcion, MapsActivityTienda.class));
        assertTrue(mapa, mapa.contains("Marca HobbyGift! - Aqui estoy ahora en (39.47, -0.376)"));
        // The straight-line distance from (39.47, -0.376) to Aqua is about 58 km, expected as
        // 58175 m plus two decimals. The regex accepts '.' or ',' as the decimal separator, since
        // formatting follows the locale, and (?s) lets .* span the lines before it.
        assertTrue(mapa, mapa.matches("(?s).*\\nMarca Aqua aprox\\. 58175[.,]\\d\\d metros - Centro Comercial en \\(38.9705949, -0.1720092\\).*"));
        assertFalse(mapa, mapa.contains("Colón"));

        sinUbicacion();
        opcion.findViewById(R.id.opcionTienda1).performClick();
        mapa = mapa(siguiente(opcion, MapsActivityTienda.class));
        // With no fix, no distance can be worked out, so the Aqua line is last and plain.
        assertTrue(mapa, mapa.endsWith("\nMarca Aqua - Centro Comercial en (38.9705949, -0.1720092)"));
        assertFalse(mapa, mapa.contains("HobbyGift!"));
    }

    @Test
    public void controlesDeLosMapas() {
        // MapsActivity's camera buttons are expected to go to the device's fix.
        controles(Robolectric.buildActivity(MapsActivity.class).setup().get(), "(39.47, -0.376)");
        Intent tienda2 = new Intent(app, MapsActivityTienda.class).putExtra("tienda", 2);
        // Shop 2 in Valencia is Colón, so the single-shop map aims there.
        controles(Robolectric.buildActivity(MapsActivityTienda.class, tienda2).setup().get(), "(38.86718, -0.295058)");

        // With no shop in the city, or no known place, the camera buttons leave the camera where it is.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("ciudad", "Madrid").commit();
        // Madrid has no shops, so the camera stays at (10, 10), where controles moved it.
        controles(Robolectric.buildActivity(MapsActivityTienda.class, tienda2).setup().get(), "(10.0, 10.0)");
        sinUbicacion();
        // With no fix, MapsActivity's camera also stays where controles moved it.
        controles(Robolectric.buildActivity(MapsActivity.class).setup().get(), "(10.0, 10.0)");
    }

    /** Each camera button after a pan away, then addMarker and a tap at the map's centre. */
    private void controles(Activity pantalla, String destino) {
        View vista = pantalla.findViewById(R.id.map);
        // The buttons are expected in the first child of the map view's parent: two camera
        // buttons, then a marker button.
        ViewGroup botones = (ViewGroup) ((ViewGroup) vista.getParent()).getChildAt(0);
        // The map fragment is a platform Fragment here, so it is found through getFragmentManager.
        // After setup() it has a view, so getMap is not null.
        GoogleMap mapa = ((SupportMapFragment) pantalla.getFragmentManager().findFragmentById(R.id.map)).getMap();
        for (int boton = 0; boton < 2; boton++) {
            // Moving to (10, 10) before each click means a button that does nothing leaves "(10.0,
            // 10.0)" on screen.
            mapa.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(10, 10), 5));
            botones.getChildAt(boton).performClick();
            // The "1" is the map type the screen set, equal to MAP_TYPE_NORMAL.
            assertTrue(mapa(pantalla), mapa(pantalla).startsWith("Mapa 1, cámara en " + destino));
        }
        botones.getChildAt(2).performClick();
        long t = SystemClock.uptimeMillis();
        // At the view's centre the pixel offsets are both 0, so at any zoom the tapped point is
        // exactly the camera target, destino. The map class reacts only to ACTION_UP.
        vista.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, vista.getWidth() / 2f, vista.getHeight() / 2f, 0));
        // The marker button and the tap each add one marker with no title or snippet at destino,
        // giving two equal lines at the end.
        assertTrue(mapa(pantalla), mapa(pantalla).endsWith(("\nMarca null - null en " + destino).repeat(2)));
    }

    @Test
    public void preferenciasCambianLaCiudadDeLosMapas() {
        MainActivity inicio = inicio();
        shadowOf(inicio).clickMenuItem(R.id.action_settings);
        Preferencias preferencias = siguiente(inicio, Preferencias.class);
        ((EditTextPreference) preferencias.findPreference("ciudad")).setText("Montevideo");
        Intent tienda2 = new Intent(app, MapsActivityTienda.class).putExtra("tienda", 2);
        String mapa = mapa(Robolectric.buildActivity(MapsActivityTienda.class, tienda2).setup().get());
        assertTrue(mapa, mapa.contains("Marca Tienda aprox. "));
        // Shop 2 in Montevideo is Tienda Inglesa, shown with a distance since the device has a
        // fix.
        assertTrue(mapa, mapa.contains(" - Tienda Inglesa en (-34.8845008, -56.0596275)"));

        ((EditTextPreference) preferencias.findPreference("ciudad")).setText("Madrid");
        mapa = mapa(Robolectric.buildActivity(MapsActivityTienda.class, tienda2).setup().get());
        // With no shop in Madrid the camera is never moved from the map's starting (0, 0), and the
        // device's marker is expected twice at the end.
        assertTrue(mapa, mapa.startsWith("Mapa 1, cámara en (0.0, 0.0)"));
        assertTrue(mapa, mapa.endsWith("\nMarca HobbyGift! - Aqui estoy ahora en (39.47, -0.376)".repeat(2)));
    }

    @Test
    public void acercaDeDesdeAmbosMenus() {
        MainActivity inicio = inicio();
        shadowOf(inicio).clickMenuItem(R.id.acercaDe);
        AcercaDe acerca = siguiente(inicio, AcercaDe.class);
        // The about screen's content view has a TextView as its first child, holding
        // acercade_texto.
        assertEquals(app.getString(R.string.acercade_texto),
                ((TextView) ((ViewGroup) acerca.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
        MostrarAmigos amigos = Robolectric.buildActivity(MostrarAmigos.class).setup().get();
        // The friends list has the same about entry in its own menu.
        shadowOf(amigos).clickMenuItem(R.id.acercaDe);
        siguiente(amigos, AcercaDe.class);
    }

    @Test
    public void amigosMuestraUnaFilaPorAmigo() {
        MostrarAmigos amigos = amigos();
        // The database starts with these two friends, their dates padded as dd/MM/yyyy.
        assertEquals("Pablo Ruiz;Ana Beltran;", textos(amigos, R.id.listView, R.id.nombreAmigo));
        assertEquals("09/11/1950;12/11/1982;", textos(amigos, R.id.listView, R.id.dateAmigo));
        assertEquals("Coleccionar;Coleccionar;", textos(amigos, R.id.listView, R.id.categoriaAmigo));
        assertEquals("Monedas;Sellos;", textos(amigos, R.id.listView, R.id.subcategoriaAmigo));
    }

    @Test
    public void agregarUnAmigo() {
        MostrarAmigos amigos = amigos();
        shadowOf(amigos).clickMenuItem(R.id.action_nuevoamigo);
        AmigoNuevo nuevo = siguiente(amigos, AmigoNuevo.class);
        ((TextView) nuevo.findViewById(R.id.nombreNuevo)).setText("Luis Soler");
        ((DatePicker) nuevo.findViewById(R.id.fechapicker)).updateDate(1990, 4, 20);
        elegirHobby(nuevo, 3, Activity.RESULT_OK);
        // Hobby 3 with sub-row 1 gives Coleccionar(Sellos).
        assertEquals("Coleccionar(Sellos)", texto(nuevo, R.id.tituloaficion));
        nuevo.findViewById(R.id.agregar).performClick();
        assertTrue(nuevo.isFinishing());
        // The hobby and sub-hobby are stored as the same numbers, 4 and 9, that the notification
        // test inserts and then reads back as Sellos.
        assertEquals("20/5/1990 4 9", DatabaseUtils.stringForQuery(db(),
                "SELECT amigoFECHA || ' ' || amigoCategoria || ' ' || amigoSubcategoria FROM amigos WHERE amigoNombre = 'Luis Soler'", null));

        AmigoNuevo otro = Robolectric.buildActivity(AmigoNuevo.class).setup().get();
        otro.findViewById(R.id.cancelar).performClick();
        assertTrue(otro.isFinishing());
        // Three rows: the two starting friends plus Luis Soler; cancelling saved nothing.
        assertEquals(3, DatabaseUtils.queryNumEntries(db(), "amigos"));
    }

    @Test
    public void borrarUnAmigo() {
        MostrarAmigos amigos = amigos();
        ListView lista = amigos.findViewById(R.id.listView);
        // The long-click listener is called directly for row 0, Pablo Ruiz.
        lista.getOnItemLongClickListener().onItemLongClick(lista, lista.getChildAt(0), 0, lista.getItemIdAtPosition(0));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Work posted by the confirmation runs before the table is queried.
        ShadowLooper.idleMainLooper();
        // group_concat joins the names that remain; only Ana Beltran is left.
        assertEquals("Ana Beltran", DatabaseUtils.stringForQuery(db(), "SELECT group_concat(amigoNombre) FROM amigos", null));
    }

    @Test
    public void regaloParaUnAmigo() {
        MostrarAmigos amigos = amigos();
        pulsar(amigos, R.id.listView, 0);
        OpcionCompra opcion = siguiente(amigos, OpcionCompra.class);
        // Opened from a friend, the first pair of fields shows the friend's name and date, and the
        // second pair the hobby.
        assertEquals("Pablo Ruiz", texto(opcion, R.id.categoria));
        assertEquals("09/11/1950", texto(opcion, R.id.subcategoria));
        assertEquals("Coleccionar", texto(opcion, R.id.categoria2));
        assertEquals("Monedas", texto(opcion, R.id.subcategoria2));
        assertEquals("Amazon;ebay;El Corte Inglés;", textos(opcion, R.id.gridView, R.id.textoInternet));
    }

    @Test
    public void avisoDeFechaEspecialAbreElRegaloDeSuAmigo() throws Exception {
        inicio();
        // The service's intent is kept so it can be started again, once per round.
        Intent servicio = shadowOf(app).getNextStartedService();
        Calendar hoy = Calendar.getInstance();
        // Today's day and month with any year, so the stored date falls on today.
        String fecha = hoy.get(Calendar.DAY_OF_MONTH) + "/" + (hoy.get(Calendar.MONTH) + 1) + "/1990";
        DB_CategoriaHobby ayudante = new DB_CategoriaHobby(app);
        for (String nombre : new String[] {"Marta Gil", "Jorge Vidal"}) {
            SQLiteDatabase db = ayudante.getWritableDatabase();
            // Emptying the table leaves only this round's friend for the service to find.
            db.delete("amigos", null, null);
            // The returned row id is what the notification must carry as the "ID" extra.
            long id = ayudante.amigos(db, 4L, 9L, nombre, fecha);
            Robolectric.buildService(ServicioControlFecha.class, servicio).create().startCommand(0, 1);

            Notification aviso = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
            // Sending the content intent records the activity it starts on the application.
            aviso.contentIntent.send();
            Intent abrir = shadowOf(app).getNextStartedActivity();
            // In the second round this shows the notification points to the new friend, not to the
            // one from the first round.
            assertEquals(id, abrir.getLongExtra("ID", 0));
            OpcionCompra opcion = Robolectric.buildActivity(OpcionCompra.class, abrir).setup().get();
            assertEquals(nombre, texto(opcion, R.id.categoria));
            assertEquals("Sellos", texto(opcion, R.id.subcategoria2));
        }
    }
}
