/*
 * Binds each amigos row into an amigos_layout_item view. The stored name and date are shown as
 * they are, and the stored category and subcategory keys are turned into names through
 * MostrarAmigos.readCategoria and readSubcategoria. Some lookup results and keys are also kept as
 * view tags.
 */
package org.example.perelloo_final;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdaptadorAmigos extends CursorAdapter {
    private LayoutInflater inflador;
    TextView texto, fechaD , categoria, subcategoria;

    /**
     * The flags argument is ignored; false turns off auto-requery.
     */
    public AdaptadorAmigos (Context contexto, Cursor c, int flags) {
        super(contexto,c, false);
        inflador = (LayoutInflater) contexto.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View newView (Context contexto, Cursor c,ViewGroup padre) {
        View vista = inflador.inflate(R.layout.amigos_layout_item,padre,false);
        return vista;
    }

    @Override
    public void bindView(View vista,Context contexto,Cursor c) {
        // referencia al layout del item
        texto = (TextView) vista.findViewById(R.id.nombreAmigo);
        fechaD = (TextView) vista.findViewById(R.id.dateAmigo);
        categoria = (TextView) vista.findViewById(R.id.categoriaAmigo);
        subcategoria = (TextView) vista.findViewById(R.id.subcategoriaAmigo);

        // recuperar nombre NO FOTO
        texto.setText(c.getString(c.getColumnIndex("amigoNombre")));
        fechaD.setText(c.getString(c.getColumnIndex("amigoFECHA")));

        // amigoCategoria holds a categorias _id, which is resolved to a display name just below.
        Long clave = c.getLong(c.getColumnIndex("amigoCategoria"));
        String catNombre = MostrarAmigos.readCategoria(clave);
        categoria.setText(catNombre);
        // The tags keep the key and the name on the views for code that reads the row back.
        categoria.setTag(clave);
        texto.setTag(catNombre);

        // catNombre is reused and now holds the subcategory name, looked up from the
        // amigoSubcategoria key.
        catNombre = MostrarAmigos.readSubcategoria(c.getLong(c.getColumnIndex("amigoSubcategoria")));
        subcategoria.setText(catNombre);
        subcategoria.setTag(clave);
        fechaD.setTag(catNombre);
    }
}
