/*
 * Binds categorias rows into listacategoria_item views. Each view shows the category name and the
 * drawable found by the file name in categoriaFoto. The photo name, the display name and the
 * cursor are also tagged onto the views.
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

public class ListaAdaptadorCategoria extends CursorAdapter {
    private LayoutInflater inflador;
    TextView texto;
    ImageView foto;

    public ListaAdaptadorCategoria(Context contexto, Cursor c) {
        // false turns off auto-requery; the caller supplies the cursor.
        super(contexto, c,false);
    }

    @Override
    public View newView(Context contexto, Cursor c,ViewGroup padre) {
        inflador = (LayoutInflater) contexto.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vista = inflador.inflate(R.layout.listacategoria_item, padre, false);
        return vista;
    }

    @Override
    public void bindView(View vista,Context contexto,Cursor c) {
        foto = (ImageView)vista.findViewById(R.id.imagen_categoria);
        String fotoDesc = c.getString(c.getColumnIndex(DB_CategoriaHobby.TABLE_CATEGORIA_FOTO));
        // The tag keeps the drawable name so a click handler can read it back.
        foto.setTag(fotoDesc);
        texto = (TextView)vista.findViewById(R.id.nombre_categoria);
        texto.setText(c.getString(c.getColumnIndex(DB_CategoriaHobby.TABLE_CATEGORIA_DESC)));
        // The tag repeats the displayed category name.
        texto.setTag(texto.getText());
        // The item view is tagged with the adapter's Cursor object.
        vista.setTag(c);
        // The stored name is resolved to a drawable id in the app's package: "voyage" maps to
        // R.drawable.voyage when that resource exists.
        int resourceId = contexto.getResources().getIdentifier (fotoDesc,"drawable",contexto.getPackageName());
        foto.setImageResource(resourceId);
    }
}
