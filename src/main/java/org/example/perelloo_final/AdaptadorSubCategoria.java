/*
 * Binds subcategoria rows into the grid cells used by ActividadSubCategoria. Each cell shows the
 * subDesc name and the drawable named by subFoto. That photo name and the display name are also
 * set as tags, which the grid's click handler reads back.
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

// adaptador para el GridView
public class AdaptadorSubCategoria extends CursorAdapter {
    private LayoutInflater inflador;
    TextView texto;
    ImageView foto;

    public AdaptadorSubCategoria(Context contexto, Cursor c, int flags) {
        // The flags argument is ignored; false turns off auto-requery.
        super(contexto,c,false);
    }

    @Override
    public View newView (Context contexto, Cursor c,ViewGroup padre) {
        inflador = (LayoutInflater) contexto.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vista = inflador.inflate(R.layout.subcategoria_item,padre,false);
        return vista;
    }

    public void bindView(View vista,Context contexto,Cursor c) {
        // asociar con el layout donde va la imagen
        foto = (ImageView) vista.findViewById(R.id.imagen_categoriaSub);
        String fotoDesc = c.getString(c.getColumnIndex(DB_CategoriaHobby.TABLE_SUB_FOTO));
        // ActividadSubCategoria.tratar_gridViewSub reads this tag and sends it on as "fotoHobby".
        foto.setTag(fotoDesc);
        texto = (TextView)vista.findViewById(R.id.nombre_categoriaSub);
        texto.setText(c.getString(c.getColumnIndex(DB_CategoriaHobby.TABLE_SUB_DESC)));
        // The tag repeats the shown name for code that reads it from the view.
        texto.setTag(texto.getText());
        // The stored name is resolved to a drawable id in the app's own package.
        int resourceId = contexto.getResources().getIdentifier(fotoDesc,"drawable",contexto.getPackageName());
        foto.setImageResource(resourceId);
    }
}
