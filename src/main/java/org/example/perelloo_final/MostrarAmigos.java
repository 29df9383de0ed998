/*
 * Lists every row of the amigos table. A tap opens OpcionCompra for that friend, and a long press
 * asks before deleting the row. The static helper is created in onCreate and used by the static
 * read methods. onResume builds a new adapter with a fresh cursor each time the screen comes back
 * and closes the previous cursor. The options menu opens AcercaDe or AmigoNuevo.
 */
package org.example.perelloo_final;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class MostrarAmigos extends ActionBarActivity {

    /**
     * Shared by readAmigos, readCategoria and readSubcategoria, so onCreate must run before any of
     * them or they get a null helper.
     */
    public static DB_CategoriaHobby dbCategoria;
    /**
     * Row id waiting for delete confirmation; mensajeDelete sets it and eliminarAmigo reads it
     * later from the dialog callback.
     */
    public Long IDamigo;

    ListView listView;
    BaseAdapter adaptador;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.amigos_layout);

        dbCategoria = new DB_CategoriaHobby(this);

    }

    @Override
    public void onResume() {
        super.onResume();

        listView = (ListView) findViewById(R.id.listView);

        // Creación del adaptador con el cursor de amigos; the previous list's cursor is closed first
        if (adaptador != null)
            ((AdaptadorAmigos) adaptador).getCursor().close();
        // The cursor from readAmigos stays open while the adapter uses it; the next onResume
        // closes it through getCursor.
        adaptador = new AdaptadorAmigos(this, readAmigos(),0);

        // Añadir el adaptador al ListView
        listView.setAdapter(adaptador);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The adapter's id for the tapped row is passed on as the friend id that
                // OpcionCompra looks up.
                compraregalo(v,id);
         }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                mensajeDelete(id);
                // Returning true marks the long press as handled, so Android does not also deliver
                // an ordinary item click.
                return true;
            }
        });
    }

    /**
     * Reads the texts shown in the tapped row view and sends them, with the row id, to
     * OpcionCompra in friend mode.
     */
    public void compraregalo(View v, long id) {

        // intento para realizar el paso de información a la pantalla de opción de compra de regalos.
        Intent intent = new Intent(this, OpcionCompra.class);

        TextView nombreAmigo = (TextView) v.findViewById(R.id.nombreAmigo);
        TextView categoriaAmigo = (TextView) v.findViewById(R.id.categoriaAmigo);
        TextView subcategoriaAmigo = (TextView) v.findViewById(R.id.subcategoriaAmigo);
        TextView dateAmigo = (TextView) v.findViewById(R.id.dateAmigo);

        intent.putExtra("modalidad", 2); // para que marche referencia a la modalidad a recibir.
        // Keys keep OpcionCompra's names: the friend's name goes out as nombreHobby and the date
        // as nombreSubcategoria, so they fill the category and subcategory fields there.
        intent.putExtra("nombreHobby", nombreAmigo.getText());
        intent.putExtra("posicionSubcategoria", subcategoriaAmigo.getText());
        intent.putExtra("nombreSubcategoria", dateAmigo.getText());

        intent.putExtra("fotoHobby", "NNN");  // marca para mostrar el icono por defecto icongift
        // With modalidad 2, OpcionCompra reads this ID to load the friend's category and
        // subcategory.
        intent.putExtra("ID", id);
        intent.putExtra("idamigo", id);
        intent.putExtra("categoria2",categoriaAmigo.getText());

        startActivity(intent);
    }


    /**
     * Returns an open cursor over all friends and leaves the database open, since the cursor needs
     * it; the caller must close the cursor.
     */
    public static Cursor readAmigos(){

        Cursor rc;

        // Abrir la base de datos en modo lectura
        SQLiteDatabase db = dbCategoria.getReadableDatabase();

        rc = db.rawQuery("SELECT * FROM amigos",null);

        return rc;
    }
    /**
     * Returns the categoriaDesc for a category id, or "sin desc" when no row has that id; closes
     * both cursor and database before returning.
     */
    public static String readCategoria(Long id) {

        SQLiteDatabase db = dbCategoria.getReadableDatabase();
        String wc;
        Cursor rc = db.rawQuery("SELECT categoriaDesc FROM categorias WHERE _id = ?",
                new String[] { String.valueOf(id) } );
        Log.d("KKK",String.valueOf(rc));
        if (rc.moveToFirst()) {
            wc = rc.getString(rc.getColumnIndex("categoriaDesc"));
        } else {
            wc = "sin desc";
        }

        rc.close();
        db.close();
        return wc;
    }
    /**
     * Same lookup as readCategoria, on the subcategoria table's subDesc, with "sin desc" when
     * nothing matches.
     */
    public static String readSubcategoria(Long id) {

        SQLiteDatabase db = dbCategoria.getReadableDatabase();
        String wc;
        Cursor rc = db.rawQuery("SELECT subDesc FROM subcategoria WHERE _id = ?",
                new String[] { String.valueOf(id) } );
        if (rc.moveToFirst()) {
            wc = rc.getString(rc.getColumnIndex("subDesc"));
        } else {
            wc = "sin desc";
        }

        rc.close();
        db.close();
        return wc;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menuamigos, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        boolean res = true;
        Intent intento;
        int id = item.getItemId();

        // acercaDe and action_nuevoamigo open their screens; any other item goes to the
        // superclass, whose result is returned.
        if (id == R.id.acercaDe) {
            intento = new Intent(this, AcercaDe.class);
            startActivity(intento);
        } else if (id == R.id.action_nuevoamigo) {
            intento = new Intent(this, AmigoNuevo.class);
            startActivity(intento);
        }else {
            res = super.onOptionsItemSelected(item);
        }

        return res;
    }
    public void mensajeDelete(long id) {


        // Kept in a field because the Yes button runs later; its own int id parameter is the
        // pressed button, not the row.
        IDamigo = id;
        AlertDialog.Builder msgB = new AlertDialog.Builder(this);

        msgB.setTitle("Mensaje de HobbyGift");
        msgB.setMessage("Usted desea eliminar este amigo de la lista?");
        msgB.setPositiveButton("Si",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                eliminarAmigo();
            }
        });
        msgB.setNegativeButton("No",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog msg = msgB.create();
        msg.show();
    }
    /**
     * Deletes the friend saved in IDamigo through a separate local helper instance, then closes
     * that helper.
     */
    public void eliminarAmigo(){

        DB_CategoriaHobby dbCategoria = new DB_CategoriaHobby(this);

        SQLiteDatabase db = dbCategoria.getReadableDatabase();

        db.delete("amigos", "_id = ?", new String[] {String.valueOf(IDamigo)});


        db.close();
        dbCategoria.close();

        // Finishing leaves this screen instead of redrawing the list, so the deleted row never
        // shows again here.
        this.finish();
    }
}
