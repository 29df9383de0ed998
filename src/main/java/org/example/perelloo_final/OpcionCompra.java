/*
 * Shows buying options for a hobby subcategory or for a friend. It reads the starting Intent's
 * extras, fills the header texts and image, and lists in a grid the dirinternet rows whose
 * subcategoriaID equals id; tapping a grid item opens the URL stored on it. When fotoHobby is
 * "NNN" the default icon is used, and modalidad 2 marks friend mode. In friend mode,
 * lectura_datos_amigo loads the friend's category and subcategory names and replaces id with the
 * friend's subcategory. Otherwise the texts come from the extras. Order matters because id must be
 * settled before readOpcionCompraInternet runs. Image taps open map screens.
 */
package org.example.perelloo_final;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

public class OpcionCompra extends ActionBarActivity {
    //InstanciaBD
    private static DB_CategoriaHobby dbCategoria;
    /**
     * Subcategory id used by readOpcionCompraInternet; it comes from extra ID and is overwritten
     * in friend mode.
     */
    public long id;
    public String nombreSubcategoria;
    /**
     * Set with categoriaA by lectura_datos_amigo from the amigos row.
     */
    public long subcategoriaA;
    /**
     * Names found by lectura_datos_amigo; they stay null if the friend, category or subcategory
     * row is missing.
     */
    public String subcategoriaAN;
    public String categoriaAN;
    public long categoriaA;
    public long idamigo;
    public String nombreHobby;
    public String fotoHobby;
    ImageView opcionTienda1;
    ImageView opcionTienda2;
    public ImageView donde;

    //Definir variables
    BaseAdapter adaptador;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.opcion_compra);

        //InstanciarBD ya creada
        dbCategoria = new DB_CategoriaHobby(this);

        //Instancio Extras que me han pasado
        Bundle extras = getIntent().getExtras();

        //Defino lo que me han pasado por las variables y par bundle y lo almaceno
        nombreHobby = extras.getString("nombreHobby");
        nombreSubcategoria = extras.getString("nombreSubcategoria");
        // Bundle.getLong gives 0 when the extra is absent, so the grid then queries subcategoriaID
        // 0.
        id = extras.getLong("ID");
        // This extra must be present, since a null fotoHobby makes the equals call below throw.
        fotoHobby = extras.getString("fotoHobby");

        // SELECCION FOTO HOBBY y TEXTOS
        // Verificar y mostrar el campo de foto, si esta preparado
        if (fotoHobby.equals("NNN")) {
            //GIFT 2 Y 3

            TextView categoria2 = (TextView) findViewById(R.id.categoria2);
            TextView subcategoria2 = (TextView) findViewById(R.id.subcategoria2);

            // getInt gives 0 when absent, so any caller not sending 2 takes the text-from-extras
            // branch.
            int modalidad = extras.getInt("modalidad");
            if (modalidad==2){
                // GIFT 3

                idamigo = extras.getLong("ID");
                lectura_datos_amigo(idamigo);
                categoria2.setText(categoriaAN);
                subcategoria2.setText(subcategoriaAN);
                // Switches the grid to the friend's subcategory; for example, an amigos row with
                // amigoSubcategoria 7 makes the grid list rows with subcategoriaID 7.
                id = subcategoriaA;
            }
            else{
                // GIFT 2
                categoria2.setText(extras.getString("categoria2"));
                subcategoria2.setText(extras.getString("posicionSubcategoria"));
            }
            // From here on this text is a drawable name looked up below.
            fotoHobby = "icongift"; // ICONO POR DEFECTO
        }
        ImageView imageHobby = (ImageView) findViewById(R.id.imagenSubcategoria);

        // getIdentifier returns 0 when no drawable has that name.
        int resourceId = getResources().getIdentifier(fotoHobby, "drawable",getPackageName());

        imageHobby.setImageResource(resourceId);

        // SELECCION CAMPO CATEGORIA

        TextView categoria = (TextView) findViewById(R.id.categoria);

        // In friend mode this shows the friend's name, because MostrarAmigos and the notification
        // send it as nombreHobby.
        categoria.setText(nombreHobby);

        // SELECCION CAMPO SUBCATEGORIA

        TextView subcategoria = (TextView) findViewById(R.id.subcategoria);
        subcategoria.setText(nombreSubcategoria);


       // Codigo del Grid



        // Recuperación de la referencia al GridView
        GridView gridView = (GridView) findViewById(R.id.gridView);

        // Creación del adaptador con el cursor de compras por internet
        adaptador = new AdaptadorCompraInternet(this, readOpcionCompraInternet(),0);

        // Añadir el adaptador al GridView
        gridView.setAdapter(adaptador);


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Passes the tapped item view, whose textoInternet child holds the URL in its tag.
                iracompras(v, position);
            }
        });


        donde = (ImageView) findViewById(R.id.donde);

        donde.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ejecutar_mapa(v);
            }
        });

        opcionTienda1 = (ImageView) findViewById(R.id.opcionTienda1);

        opcionTienda1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is sent as the "tienda" extra so the map screen can tell the two
                // store images apart.
                mostrarLocalizacion(1);
            }
        });
        opcionTienda2 = (ImageView) findViewById(R.id.opcionTienda2);
        opcionTienda2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostrarLocalizacion(2);
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The grid's cursor from readOpcionCompraInternet is closed with the screen.
        ((AdaptadorCompraInternet) adaptador).getCursor().close();
    }
    /**
     * Opens MapsActivityTienda with the store number from the tapped image.
     */
    public void mostrarLocalizacion(int tipo){
        Intent intento = new Intent(this, MapsActivityTienda.class);
        intento.putExtra("tienda",tipo);
        startActivity(intento);


    }
    public void ejecutar_mapa (View v) {

        Intent intento = new Intent(this,MapsActivity.class);
        startActivity(intento);
    }
    /**
     * Loads the friend's category and subcategory ids, then the descriptions of each. A missing
     * friend row leaves all four fields unchanged, and a missing category or subcategory row
     * leaves only that name unchanged.
     */
    public void lectura_datos_amigo(long ID) {

        SQLiteDatabase db = dbCategoria.getReadableDatabase();

        Cursor rc = db.rawQuery("SELECT * FROM amigos WHERE _id = ? ",
        new String[] { String.valueOf(ID) } );


        if (rc.moveToFirst()) {
            categoriaA = rc.getLong(rc.getColumnIndex("amigoCategoria"));
            subcategoriaA = rc.getLong(rc.getColumnIndex("amigoSubcategoria"));
            Cursor rcat = db.rawQuery("SELECT * FROM categorias WHERE _id = ?",
                    new String[] { String.valueOf(categoriaA) } );

            if (rcat.moveToFirst()) {
                categoriaAN = rcat.getString(rcat.getColumnIndex("categoriaDesc"));
            }
            rcat.close();

            Cursor rcatsub = db.rawQuery("SELECT * FROM subcategoria WHERE _id = ?",
                    new String[] { String.valueOf(subcategoriaA) } );

            if (rcatsub.moveToFirst()) {
                subcategoriaAN = rcatsub.getString(rcatsub.getColumnIndex("subDesc"));
            }
            rcatsub.close();

        }
        db.close();
        rc.close();

    }
    /**
     * The tag must be set on textoInternet, since toString on a null tag throws.
     */
    public void iracompras (View v, int position) {

        TextView texto = (TextView) v.findViewById(R.id.textoInternet);
        Intent intent = new Intent(Intent.ACTION_VIEW);

        // The tag text is parsed as a URI and ACTION_VIEW lets the system choose an app, usually a
        // browser for web links.
        intent.setData(Uri.parse(texto.getTag().toString()));
        startActivity(intent);

    }


   // SELECCION CAMPO OPCION DE COMPRA POR INTERNET

    public Cursor readOpcionCompraInternet(){


        Cursor rc;

        // Abrir la base de datos en modo lectura
        SQLiteDatabase db = dbCategoria.getReadableDatabase();
        // Returns an open cursor for the grid adapter, which keeps using it; onDestroy closes it.
        rc = db.rawQuery("SELECT * FROM dirinternet WHERE subcategoriaID = ? ",
                new String[]{String.valueOf(id)});

        return rc;
    }

}
