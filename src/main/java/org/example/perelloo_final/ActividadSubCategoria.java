/*
 * Shows the subcategories of one hobby category in a grid, listing the subcategoria rows whose
 * categoriaID equals the "cursorHobby" key from the launching intent. onCreate copies the intent
 * extras into fields and opens the helper before building the adapter, because the static query
 * method reads the static helper and key. A tap goes to tratar_gridViewSub. For the "Coleccionar"
 * hobby it either hands the chosen subcategory back to the caller (modalidad 1) or opens
 * OpcionCompra. Any other hobby gets a notice dialog.
 */
package org.example.perelloo_final;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

public class ActividadSubCategoria extends Activity {

    /**
     * Static so the static cursor_subcategoria can reach it; it stays null until onCreate assigns
     * it.
     */
    private static DB_CategoriaHobby dbCategoria;
    /**
     * Category key to filter on, bound as a string parameter: a key of 4 becomes "4".
     */
    static Long claveHobby;
    CursorAdapter adaptadorSub;
    String nombreHobby;
    private static int categoria;
    static int posicionHobby;
    /**
     * Read with getInt, which gives 0 if the extra is missing; only the value 1 makes a tap return
     * the choice to the caller.
     */
    int modalidad;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subcategoria);
        Bundle extras = getIntent().getExtras();
        modalidad = extras.getInt("modalidad");
        claveHobby = extras.getLong("cursorHobby");
        nombreHobby = extras.getString("nombreHobby");

        dbCategoria = new DB_CategoriaHobby(this);
        TextView titulo_sub = (TextView)findViewById(R.id.nombre_subcategoria);
        titulo_sub.setText(nombreHobby);
        GridView gridView = (GridView)findViewById(R.id.griditemSub);
        // Built only after dbCategoria and claveHobby are set, since cursor_subcategoria reads
        // both; the flags argument 0 is not passed on by the adapter's constructor.
        adaptadorSub = new AdaptadorSubCategoria(this,cursor_subcategoria(),0);
        gridView.setAdapter(adaptadorSub);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v,int position, long id) {
                // id is the row's _id that CursorAdapter takes from the cursor; SELECT * includes
                // that column.
                tratar_gridViewSub(v, id);
            }
        });
    } // onCreate

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The grid's cursor from cursor_subcategoria is closed with the screen.
        adaptadorSub.getCursor().close();
    }

    // cargar imagenes de la subcategoría desde la base de datos
    public static Cursor cursor_subcategoria() {
        SQLiteDatabase db = dbCategoria.getReadableDatabase();
        // The ? placeholder receives claveHobby through selectionArgs instead of string
        // concatenation.
        Cursor rc = db.rawQuery("SELECT * FROM subcategoria WHERE categoriaID = ? " ,
                new String[]{String.valueOf(claveHobby)});
        return rc;
    }
    // clicks en el grid personalizado
    public void tratar_gridViewSub (View v, long id) {
        // Its text was set by AdaptadorSubCategoria.bindView, so it holds the subcategory name of
        // the tapped cell.
        TextView nombre = (TextView) v.findViewById(R.id.nombre_categoriaSub);
        // Exact, case-sensitive match on the displayed hobby name.
        if (nombreHobby.equals("Coleccionar")) {
            if (modalidad == 1) {
                Intent intent = new Intent(this, OpcionCompra.class);
                intent.putExtra("ID",id);
                // Both "ID" and "posicionSubcategoria" carry the same row _id.
                intent.putExtra("posicionSubcategoria", id);
                intent.putExtra("nombreSubcategoria", (String) nombre.getText());
                // The result goes to the caller's onActivityResult; the OpcionCompra class set on
                // this intent is not launched here.
                setResult(RESULT_OK, intent);
                finish();

            } else {
                Intent intent = new Intent(this, OpcionCompra.class);
                intent.putExtra("nombreHobby", nombreHobby);
                intent.putExtra("posicionSubcategoria", id);
                intent.putExtra("ID",id);
                intent.putExtra("nombreSubcategoria", (String) nombre.getText());
                // The image tag is the drawable name stored by bindView, so only that name
                // travels, not the picture.
                intent.putExtra("fotoHobby", (String) ((ImageView) v.findViewById(R.id.imagen_categoriaSub)).getTag());
                startActivity(intent);
            }
        } else {
            mensajePrueba();
        }
    }
    public void mensajePrueba() {
        // aviso para hobbies distintos de Coleccionar
        AlertDialog.Builder msgB = new AlertDialog.Builder(this);
        msgB.setTitle("Aviso Importante");
        msgB.setMessage(R.string.msgprueba);
        // A null listener means the button only dismisses the dialog.
        msgB.setPositiveButton("Ok",null);
        AlertDialog msg = msgB.create();
        msg.show();
    }
}
