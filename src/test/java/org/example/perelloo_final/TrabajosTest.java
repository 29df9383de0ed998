package org.example.perelloo_final;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** One test a job of the app, each started as the user starts it. */
@RunWith(RobolectricTestRunner.class)
public class TrabajosTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity inicio() {
        Intent lanzar = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, lanzar).setup().get();
    }

    @Test
    public void inicioMuestraLosNueveHobbiesYArrancaElServicio() {
        GridView grid = inicio().findViewById(R.id.griditem);
        assertEquals(9, grid.getAdapter().getCount());
        assertEquals("Artesanias", ((TextView) grid.getChildAt(0).findViewById(R.id.nombre_categoria)).getText());
        assertEquals("Viajar", ((TextView) grid.getChildAt(8).findViewById(R.id.nombre_categoria)).getText());
        assertNotNull(((ImageView) grid.getChildAt(8).findViewById(R.id.imagen_categoria)).getDrawable());
        assertEquals(ServicioControlFecha.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
