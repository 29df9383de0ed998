/*
 * Binds categorias rows into categoriahobby_item views. Each view shows the category name and a
 * drawable that is found by the file name stored in categoriaFoto. The name, the photo name and
 * the cursor are also left as tags on the views.
 */
package org.example.perelloo_final;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class AdaptadorCategoriaHobby extends CursorAdapter {
    private LayoutInflater inflador;
    TextView texto;
    ImageView foto;
    public AdaptadorCategoriaHobby(Context contexto, Cursor c) {
        // false turns off auto-requery; the caller supplies the cursor.
        super(contexto, c,false);
    }

    @Override
    public View newView(Context contexto, Cursor c,ViewGroup padre) {
        inflador = (LayoutInflater) contexto.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vista = inflador.inflate(R.layout.categoriahobby_item,padre,false);
        return vista;
    }

    @Override
    public void bindView(View vista,Context contexto,Cursor c) {
        foto = (ImageView)vista.findViewById(R.id.imagen_categoria);
        // The column holds a drawable resource name, not image data.
        String fotoDesc = c.getString(c.getColumnIndex(DB_CategoriaHobby.TABLE_CATEGORIA_FOTO));
        foto.setTag(fotoDesc);
        texto = (TextView)vista.findViewById(R.id.nombre_categoria);
        texto.setText(c.getString(c.getColumnIndex(DB_CategoriaHobby.TABLE_CATEGORIA_DESC)));
        // The tag repeats the displayed name so a click handler can read it from the view.
        texto.setTag(texto.getText());
        // The whole item view is tagged with the adapter's Cursor object.
        vista.setTag(c);
        // Resolves the name to an id: "bailar" maps to R.drawable.bailar when a drawable with that
        // name exists.
        int resourceId = contexto.getResources().getIdentifier (fotoDesc,"drawable",contexto.getPackageName());
        foto.setImageResource(resourceId);
    }
}
