package org.example.perelloo_final;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.widget.CursorAdapter;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

//Pantalla de seleccion de Categoria, al pulsar el usuario sobre un hobby se muestran sus subcategorias

public class MainActivity extends ActionBarActivity {

    /**
     * Declared but never read or written in this class.
     */
    private static int anchoColumna;
    /**
     * Static, so ListaCategoria and MapsActivity keep separate handles; this one is set by
     * inicDB_categoria, which must run before cursor_categoria.
     */
    private static DB_CategoriaHobby dbCategoria;
    CursorAdapter adaptador;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.categoriahobby);

        //Crear la base de datos para acceder a categorias
        inicDB_categoria(this);
        // Creamos un GridView
        GridView gridView = (GridView) findViewById(R.id.griditem);

        //Asignacion cursor correspondiente adaptador
        adaptador = new AdaptadorCategoriaHobby(this, cursor_categoria());
        // Con el adaptador se produce la asignacion de la vista
        gridView.setAdapter(adaptador);

        //Para detectar pulsacion llamamos a tratar_gridView desde el listener
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position,
                                    long id) {
                // The grid item id is the category id from the cursor and is passed on as
                // "cursorHobby".
                tratar_gridView(v, id);

            }
        });

        //iniciar el servicio
        startService(new Intent(this,ServicioControlFecha.class));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    public void tratar_gridView(View v, long id) {
        // 0 -> comprobar hobbies existentes
        // 1 -> escoger categoria hobbies
        Intent nuevoform = new Intent(this, ActividadSubCategoria.class);
        // Mode 0 opens the subcategory screen only to browse; no result is expected, so
        // startActivity is used.
        nuevoform.putExtra("modalidad", 0);
        nuevoform.putExtra("cursorHobby", id);
        TextView nombre_hobby = (TextView) v.findViewById((R.id.nombre_categoria));
        nuevoform.putExtra("nombreHobby", nombre_hobby.getText());
        startActivity(nuevoform);
    }

    public static void inicDB_categoria(Context contexto) {
        dbCategoria = new DB_CategoriaHobby(contexto);
    }

    /**
     * Requires inicDB_categoria to have run first, or dbCategoria is null; the caller's adapter
     * owns the cursor.
     */
    public static Cursor cursor_categoria() {
        Cursor rc = dbCategoria.getReadableDatabase().rawQuery(
                "SELECT * FROM categorias", null);
        return rc;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //Arrancar la pantalla AcercaDe
        if (id == R.id.acercaDe) {
            // Passes null because lanzarAcercaDe ignores its View argument; the same method can
            // also be used as a layout onClick handler.
            lanzarAcercaDe(null);
        }
        //Arrancar la pantalla MostrarAmigos
        else if (id == R.id.action_amigos) {
            Intent intento = new Intent(this, MostrarAmigos.class);
            startActivity(intento);
        }
        else {
            //Arrancar la pantalla Preferencias
            if (id == R.id.action_settings) {
                Intent intento2 = new Intent(this, Preferencias.class);
                startActivity(intento2);
            }
            // The settings item and unknown items go to the superclass, whose return value is
            // passed on; the other handled items return true below.
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    public void lanzarAcercaDe(View view) {
        Intent intento = new Intent(this, AcercaDe.class);
        startActivity(intento);
    }

}
