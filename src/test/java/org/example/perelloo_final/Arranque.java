/*
 * Starts the app as a launcher would, then runs the service it asked for and lets queued
 * main-thread work finish before anything is read. Robolectric only records a startService call,
 * so the service has to be created and started by hand. Reading the views or drawing the window
 * earlier would miss what the service and posted work change.
 */
package org.example.perelloo_final;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start under Robolectric, its host here: the launcher's intent, the service that
 * MainActivity asks for, the texts on the screen and a screenshot in target/arranque.png.
 * Run by the README's start command; the test command leaves it out by its name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Arranque {

    @Test
    public void arrancar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A launcher-built intent gives MainActivity the same action and category as a real start,
        // not a bare component intent.
        Intent lanzar = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs the life cycle through resume and makes the window visible, so the decor
        // view exists when it is read below.
        Activity pantalla = Robolectric.buildActivity(MainActivity.class, lanzar).setup().get();
        // The intent is only recorded here; the service has not run yet.
        Intent servicio = shadowOf(app).getNextStartedService();
        Robolectric.buildService(ServicioControlFecha.class, servicio).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();

        View raiz = pantalla.getWindow().getDecorView();
        System.out.println("Pantalla " + pantalla.getTitle() + ":");
        imprimir(raiz);
        // createBitmap throws on a zero width or height, so this needs the window laid out by the
        // steps above.
        Bitmap imagen = Bitmap.createBitmap(raiz.getWidth(), raiz.getHeight(), Bitmap.Config.ARGB_8888);
        raiz.draw(new Canvas(imagen));
        // The path is relative, resolved from the working directory, and the stream can't be
        // opened unless the target folder exists.
        File archivo = new File("target/arranque.png");
        try (FileOutputStream salida = new FileOutputStream(archivo)) {
            // PNG is lossless, so the quality of 100 has no effect.
            imagen.compress(Bitmap.CompressFormat.PNG, 100, salida);
        }
        System.out.println("Servicio: " + servicio.getComponent().getShortClassName());
        System.out.println("Notificaciones: " + shadowOf(app.getSystemService(android.app.NotificationManager.class)).size());
        System.out.println("Captura: " + archivo.getAbsolutePath());
    }

    /**
     * Walks the views depth-first and prints each shown TextView, including subclasses such as
     * buttons. isShown is false under any hidden parent, so a hidden branch is still walked but
     * prints nothing.
     */
    private static void imprimir(View vista) {
        if (vista instanceof TextView && vista.isShown()) {
            System.out.println("  " + ((TextView) vista).getText());
        } else if (vista instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
                imprimir(((ViewGroup) vista).getChildAt(i));
            }
        }
    }
}
