package org.example.perelloo_final;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.widget.CursorAdapter;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

//Pantalla de seleccion de Categoria, el usuario pulsa sobre un hobby y obtiene el nombre de la categoria seleccionada y el id de la subcategoria
public class ListaCategoria extends ActionBarActivity {

    /**
     * Static and reassigned on every onCreate; listacursor_categoria reads it, so it must be set
     * before that static method is called.
     */
    private static DB_CategoriaHobby dbCategoria;
    CursorAdapter adaptador;
    String nombreCat;
    String nombreSub;
    Long idsub;
    Long idcat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Usamos el layout listacategoriahobby
        setContentView(R.layout.listacategoriahobby);

        //Crear bbdd para acceder a categorias de hobbies
        dbCategoria = new DB_CategoriaHobby(this);

        // Creamos un GridView
        GridView gridView = (GridView) findViewById(R.id.listagriditem);
        // asignar el cursor al correspondiente adaptador
        adaptador = new ListaAdaptadorCategoria(this, listacursor_categoria());
        // Con el adaptador se produce la asignacion de la vista
        gridView.setAdapter(adaptador);

        //Deteccion de pulsacion en GridView
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position,
                                    long id) {
                //Se llama al metodo listatratar_gridView donde se declara que ocurre al pulsar alguna de las vistas
                listatratar_gridView(v, id);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The grid's cursor from listacursor_categoria is closed with the screen.
        adaptador.getCursor().close();
    }

    //Se obtiene la posicion seleccionada
    public void listatratar_gridView(View v, long id) {
        //Vamos a una nueva activity con todas las subcategorias de hobbies
        // 0 -> comprobar hobbies existentes
        // 1 -> escoger categoria hobby

        Intent nuevoform = new Intent(this, ActividadSubCategoria.class);
        // Mode 1 tells ActividadSubCategoria the user is choosing a category; MainActivity sends 0
        // to browse existing hobbies instead.
        nuevoform.putExtra("modalidad", 1);
        nuevoform.putExtra("cursorHobby", id);
        // Kept in a field because onActivityResult needs the category id and name after the
        // subcategory screen returns.
        idcat=id;
        TextView nombre_hobby = (TextView) v.findViewById((R.id.nombre_categoria));
        // The cast assumes getText() returns a String; a styled CharSequence would throw
        // ClassCastException here.
        nombreCat=(String) nombre_hobby.getText();
        nuevoform.putExtra("nombreHobby", nombre_hobby.getText());
        // para obtener un resultado de la segunda pantalla se pasa un codigo de peticion
        startActivityForResult(nuevoform, 1234);
    }

    /*Una vez pulsado vamos a la actividad de Subcategorias, una vez seleccionada la subcategoria volvemos a esta activity
    donde obtenemos el nombre y el id de la subcategoria, junto al nombre y el id de la categoria previamente seleccionada
    */

    // detectar el IntentEvent
    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data)
    {
        // Only request 1234 with RESULT_OK refreshes idsub and nombreSub; any other result still
        // reaches the code below and sends back the previous values, or null on the first return.
        if (requestCode == 1234 && resultCode == RESULT_OK) {
            // extraemos los datos que necesitamos
            idsub = data.getExtras().getLong("posicionSubcategoria");
            nombreSub = data.getExtras().getString("nombreSubcategoria");

        }
        //Al volver enviamos todos los datos de nuevo a la actividad principal mediante un nuevo IntentEvent
        Intent nuevoform = new Intent();
        nuevoform.putExtra("categoria", nombreCat); // nombre de la categoria
        nuevoform.putExtra("subcategoria", nombreSub); // nombre de la subcategoria seleccionada
        nuevoform.putExtra("IDsubcategoria", idsub); // id de la subcategoria seleccionada
        nuevoform.putExtra("IDcategoria", idcat); // id de la categoria seleccionada

        // The result is always RESULT_OK, even when the subcategory screen was cancelled, so the
        // caller must check the extras for null.
        setResult(RESULT_OK, nuevoform);

        // This screen closes after any return from the subcategory screen, so it is used for one
        // choice only.
        finish();
    }

    //Metodo para obtener el cursor de categoria_hobby
    public static Cursor listacursor_categoria() {
        // The cursor is handed to the adapter and is not closed here.
        Cursor rc = dbCategoria.getReadableDatabase().rawQuery("SELECT * FROM categorias", null);
        return rc;
    }
}
