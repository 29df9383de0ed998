/*
 * Gives every test a GPS fix before it runs, then helpers that drive the screens as a user would.
 * inicio opens MainActivity from its launch intent. siguiente takes the activity intent that a
 * screen recorded and builds the next screen from it, so each helper that goes deeper needs the
 * screen before it, and clicks must come in the order a user makes them. The rest click list rows,
 * read texts and open the app's database.
 */
package org.example.perelloo_final;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** What the tests share: the device's place, and the user's way through the screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class Recorrido {
    /**
     * JUnit makes a new instance for each test, so this is read once per test.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /** The device stands in Valencia. */
    @Before
    public void ubicar() {
        Location aqui = new Location(LocationManager.GPS_PROVIDER);
        // These are the coordinates that the map tests expect in the "Aqui estoy ahora" marker,
        // printed as (39.47, -0.376).
        aqui.setLatitude(39.47);
        aqui.setLongitude(-0.376);
        aqui.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, aqui);
    }

    /** The device has no known place yet, as on a first start. */
    void sinUbicacion() {
        // The map class used in these tests falls back to the network provider when GPS gives
        // null, and no test sets one, so its getMyLocation also gives null.
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
    }

    MainActivity inicio() {
        Intent lanzar = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, lanzar).setup().get();
    }

    /** The screen that the activity started last, opened with its intent. */
    <T extends Activity> T siguiente(Activity desde, Class<T> clase) {
        Intent intento = shadowOf(desde).getNextStartedActivity();
        assertEquals(clase.getName(), intento.getComponent().getClassName());
        // The assertion checks that the recorded intent names the expected screen; the screen is
        // then built from that intent, so its extras arrive as the app put them.
        return Robolectric.buildActivity(clase, intento).setup().get();
    }

    void pulsar(Activity pantalla, int lista, int posicion) {
        AdapterView<?> vista = pantalla.findViewById(lista);
        // getChildAt counts from the first visible row, so it matches the position only while the
        // list shows its top rows.
        vista.performItemClick(vista.getChildAt(posicion), posicion, vista.getItemIdAtPosition(posicion));
    }

    String texto(Activity pantalla, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) pantalla.findViewById(id)).getText().toString();
    }

    /**
     * Joins one text from each row with a trailing ';', for example "Pablo Ruiz;Ana Beltran;".
     * Only rows that exist as child views are read.
     */
    String textos(Activity pantalla, int lista, int id) {
        ViewGroup vista = pantalla.findViewById(lista);
        StringBuilder todos = new StringBuilder();
        for (int i = 0; i < vista.getChildCount(); i++) {
            todos.append(((TextView) vista.getChildAt(i).findViewById(id)).getText()).append(';');
        }
        return todos.toString();
    }

    /**
     * Grid position 3 is Coleccionar, and its row 0 is Monedas, as the grid tests expect.
     */
    OpcionCompra opcionMonedas() {
        MainActivity inicio = inicio();
        pulsar(inicio, R.id.griditem, 3);
        ActividadSubCategoria sub = siguiente(inicio, ActividadSubCategoria.class);
        pulsar(sub, R.id.griditemSub, 0);
        return siguiente(sub, OpcionCompra.class);
    }

    /**
     * The map view in these tests is a TextView listing the camera and each marker, so the map is
     * checked as text.
     */
    String mapa(Activity pantalla) {
        return ((TextView) pantalla.findViewById(R.id.map)).getText().toString();
    }

    SQLiteDatabase db() {
        // Each call makes a new helper on the same database file, so the test sees what the app
        // wrote.
        return new DB_CategoriaHobby(app).getWritableDatabase();
    }

    MostrarAmigos amigos() {
        MainActivity inicio = inicio();
        shadowOf(inicio).clickMenuItem(R.id.action_amigos);
        return siguiente(inicio, MostrarAmigos.class);
    }

    /**
     * AmigoNuevo's hobby button: ListaCategoria, the hobby at that position, then Sellos in
     * ActividadSubCategoria (modalidad 1), or a return without a choice; the results go back as
     * the platform hands them.
     */
    void elegirHobby(AmigoNuevo nuevo, int hobby, int resultadoSub) {
        nuevo.findViewById(R.id.buttonaficion).performClick();
        // Robolectric records the request with its code but delivers no result itself, so both
        // results are handed back by hand below.
        ShadowActivity.IntentForResult aLista = shadowOf(nuevo).getNextStartedActivityForResult();
        ListaCategoria lista = Robolectric.buildActivity(ListaCategoria.class, aLista.intent).setup().get();
        pulsar(lista, R.id.listagriditem, hobby);
        ShadowActivity.IntentForResult aSub = shadowOf(lista).getNextStartedActivityForResult();
        assertEquals(1, aSub.intent.getIntExtra("modalidad", 0));
        ActividadSubCategoria sub = Robolectric.buildActivity(ActividadSubCategoria.class, aSub.intent).setup().get();
        // On RESULT_CANCELED nothing is clicked, so the sub-screen's result stays at its default
        // code and null data. On RESULT_OK, row 1 is picked, which under Coleccionar is Sellos.
        if (resultadoSub == Activity.RESULT_OK) {
            pulsar(sub, R.id.griditemSub, 1);
            assertTrue(sub.isFinishing());
        }
        // The order is inner result first: the list must have its result before it can pass one on
        // to AmigoNuevo.
        shadowOf(lista).receiveResult(aSub.intent, shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
        assertTrue(lista.isFinishing());
        shadowOf(nuevo).receiveResult(aLista.intent, shadowOf(lista).getResultCode(), shadowOf(lista).getResultIntent());
    }
}
