/*
 * Binds dirinternet rows into elementocomprainternet views. The dirLogo name is resolved to a
 * drawable, dirTexto is shown as the label, and dirURI is kept only as the label's tag for whoever
 * handles the tap.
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

public class AdaptadorCompraInternet extends CursorAdapter {
    private LayoutInflater inflador;
    TextView texto;
    ImageView foto;
    public AdaptadorCompraInternet(Context contexto, Cursor c, int flags) {
        // The flags argument is ignored; false turns off auto-requery.
        super(contexto,c,false);
    }

    @Override
    public View newView (Context contexto, Cursor c,ViewGroup padre) {
        inflador = (LayoutInflater) contexto.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vista = inflador.inflate(R.layout.elementocomprainternet,padre,false);
        return vista;
    }

    public void bindView(View vista,Context contexto,Cursor c) {
        // asociar con el layout donde va la imagen
        foto = (ImageView) vista.findViewById(R.id.imagenInternet);
        String fotoDesc = c.getString(c.getColumnIndex(DB_CategoriaHobby.INTERNET_LOGO));
        // getIdentifier turns a stored name such as "ebay" into the drawable id with that name.
        int resourceId = contexto.getResources().getIdentifier(fotoDesc,"drawable",contexto.getPackageName());
        foto.setImageResource(resourceId);
        texto = (TextView) vista.findViewById(R.id.textoInternet);
        texto.setText(c.getString(c.getColumnIndex(DB_CategoriaHobby.INTERNET_TEXTO)));
        // The URI is not displayed; it rides on the text view's tag so a click handler can open
        // it.
        texto.setTag(c.getString(c.getColumnIndex(DB_CategoriaHobby.INTERNET_URI)));
    }
}
