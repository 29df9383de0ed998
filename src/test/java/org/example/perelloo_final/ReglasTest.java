/*
 * Drives AmigoNuevo's checks on an empty name and a missing hobby, and saving a hobby when the
 * sub-hobby screen returns without a choice. It also calls compararfecha directly on cases around
 * a given day. The database starts with the two friends that the assertions count.
 */
package org.example.perelloo_final;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.DatabaseUtils;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** The rules and branches that the jobs rest on and their own tests don't take. */
public class ReglasTest extends Recorrido {

    @Test
    public void amigoNuevoPideNombreYHobby() {
        AmigoNuevo nuevo = Robolectric.buildActivity(AmigoNuevo.class).setup().get();
        nuevo.findViewById(R.id.agregar).performClick();
        // With an empty name, the first check to fire is the one for the name.
        assertEquals("Escriba el nombre de su amiga/o", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        ((TextView) nuevo.findViewById(R.id.nombreNuevo)).setText("Luis Soler");
        nuevo.findViewById(R.id.agregar).performClick();
        // A name alone is still refused until a hobby is chosen.
        assertEquals("Elija un hobby para su amiga/o", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertFalse(nuevo.isFinishing());
        // Still only the two starting friends, so neither refused click saved a row.
        assertEquals(2, DatabaseUtils.queryNumEntries(db(), "amigos"));
    }

    @Test
    public void volverSinSubhobbyGuardaSoloElHobby() {
        AmigoNuevo nuevo = Robolectric.buildActivity(AmigoNuevo.class).setup().get();
        ((TextView) nuevo.findViewById(R.id.nombreNuevo)).setText("Luis Soler");
        elegirHobby(nuevo, 0, Activity.RESULT_CANCELED);
        // Hobby 0 is Artesanias; with no sub-hobby the title shows empty parentheses.
        assertEquals("Artesanias()", texto(nuevo, R.id.tituloaficion));
        nuevo.findViewById(R.id.agregar).performClick();
        assertTrue(nuevo.isFinishing());
        MostrarAmigos amigos = amigos();
        // The new friend is added after the two starting rows.
        assertEquals("Pablo Ruiz;Ana Beltran;Luis Soler;", textos(amigos, R.id.listView, R.id.nombreAmigo));
        assertEquals("Coleccionar;Coleccionar;Artesanias;", textos(amigos, R.id.listView, R.id.categoriaAmigo));
        // A friend saved without a sub-hobby shows "sin desc" in that column.
        assertEquals("Monedas;Sellos;sin desc;", textos(amigos, R.id.listView, R.id.subcategoriaAmigo));
    }

    /** Today is 1 February, day 32 of the year: from yesterday on, and later in the year. */
    @Test
    public void fechaEspecialDesdeAyer() {
        // get() skips onCreate and onStartCommand; only compararfecha is called.
        ServicioControlFecha servicio = Robolectric.buildService(ServicioControlFecha.class).get();
        assertTrue(servicio.compararfecha("1/2/1990", 32, 2));
        // Traced for day 32: 1/2 is that day, 31/1 is one day before (true), 30/1 and 1/1 are
        // earlier (false), and 15/12 falls later in the year (true).
        assertTrue(servicio.compararfecha("31/1/1990", 32, 2));
        assertFalse(servicio.compararfecha("30/1/1990", 32, 2));
        assertFalse(servicio.compararfecha("1/1/1990", 32, 2));
        assertTrue(servicio.compararfecha("15/12/1990", 32, 2));
    }
}
