/*
 * SQLiteOpenHelper for the file HobbyGift.db at schema version 1. On first creation, onCreate
 * builds five tables and calls inicialCategorias to fill them. Each subcategoria, dirinternet and
 * amigos row refers to its parent through the _id that insert returned for that parent. That is
 * why the seed code inserts every parent before its children. The small insert helpers each build
 * ContentValues, insert one row and return the new row id, which is -1 if insert fails.
 */
package org.example.perelloo_final;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DB_CategoriaHobby extends SQLiteOpenHelper {
    // raíz de la base de datos
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "HobbyGift.db";
    // tabla categorias
    public static final String TABLE_CATEGORIA = "categorias";
    public static final String TABLE_CATEGORIA_FOTO = "categoriaFoto";
    public static final String TABLE_CATEGORIA_DESC = "categoriaDesc";
    /**
     * Every table uses _id as its primary key, which is the column name CursorAdapter requires.
     */
    public static final String TABLE_ID = "_id";
    // hijos sub categorias
    public static final String TABLE_SUBCATEGORIA = "subcategoria";
    /**
     * Holds a categorias _id in subcategoria; it is a plain column with no declared foreign-key
     * constraint.
     */
    public static final String TABLE_SUB_ID = "categoriaID";
    public static final String TABLE_SUB_FOTO = "subFoto";
    public static final String TABLE_SUB_DESC = "subDesc";
    // hijos direcciones internet
    public static final String TABLE_INTERNET = "dirinternet";
    /**
     * Holds a subcategoria _id in dirinternet.
     */
    public static final String INTERNET_ID = "subcategoriaID";
    public static final String INTERNET_LOGO = "dirLogo";
    public static final String INTERNET_TEXTO = "dirTexto";
    public static final String INTERNET_URI = "dirURI";
    // hijos amigos
    public static final String TABLE_AMIGOS = "amigos";
    public static final String AMIGOS_NOMBRE = "amigoNombre";
    public static final String AMIGOS_FECHA = "amigoFECHA";
    /**
     * amigos keeps a category _id and a subcategory _id, which the friends list resolves back to
     * names.
     */
    public static final String AMIGOS_CATEGORIA = "amigoCategoria";
    public static final String AMIGOS_SUBCATEGORIA = "amigoSubcategoria";
    public static final String TABLE_LOCALES = "locales";
    public static final String LOCALES_CIUDAD = "localCiudad";
    public static final String LOCALES_NOMBRE = "localNombre";
    public static final String LOCALES_DESCRIPCION = "localDesc";
    public static final String LOCALES_LATITUD = "localLat";
    public static final String LOCALES_LONGITUD = "localLng";

    //Constructor de la clase
    public DB_CategoriaHobby(Context context) {
        // A null factory means the default cursor class.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    //Sentencia para que se cree la base
    public void onCreate(SQLiteDatabase db) {
        Log.d ("KKK create","create");
        // With AUTOINCREMENT on an empty table the first row gets _id 1, so the first seeded
        // category is 1.
        db.execSQL("CREATE TABLE " + TABLE_CATEGORIA + " (" + TABLE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + TABLE_CATEGORIA_FOTO + " TEXT, " + TABLE_CATEGORIA_DESC + " TEXT)");
        // Under SQLite affinity rules the declared type LONG gives NUMERIC affinity, so integer
        // ids stay integers.
        db.execSQL("CREATE TABLE " + TABLE_SUBCATEGORIA + " (" + TABLE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT , " + TABLE_SUB_ID + " LONG, " + TABLE_SUB_FOTO + " TEXT," + TABLE_SUB_DESC + " TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_INTERNET + " (" + TABLE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + INTERNET_ID + " LONG, " + INTERNET_LOGO + " TEXT, " + INTERNET_TEXTO + " TEXT, " + INTERNET_URI + " TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_AMIGOS + " (" + TABLE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + AMIGOS_NOMBRE + " TEXT, " + AMIGOS_FECHA + " TEXT, " + AMIGOS_CATEGORIA + " LONG, " + AMIGOS_SUBCATEGORIA + " LONG)");
        // Latitude and longitude are REAL columns and receive Double values from ilocal.
        db.execSQL("CREATE TABLE " + TABLE_LOCALES + " (" + TABLE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + LOCALES_CIUDAD + " TEXT, " + LOCALES_NOMBRE + " TEXT, " + LOCALES_DESCRIPCION + " FECHA TEXT, " + LOCALES_LATITUD + " REAL, " + LOCALES_LONGITUD + " REAL)");
        // carga inicial de categorias, subcategorias y direcciones de Internet para compras
        inicialCategorias(db);
    }

    /**
     * Empty, so nothing runs when the stored version is lower.
     */
    public void onUpgrade (SQLiteDatabase db, int oldVersion, int newVersion) {}

    public void inicialCategorias(SQLiteDatabase db) {
        // categoria PADRE poner el nombre de archivo donde esta la foto
        Long ret = ic(db,"artesanias","Artesanias");
        // agregar las hijas con el ID del padre
        ics(db,ret,"artesaniabarro","Manualidad con barro");
        ics(db,ret,"artesanias_collares","Hacer collares");

        ret = ic(db,"bailar","Bailar");
        ics(db,ret,"bailarlibre","Estilo libre");
        ics(db,ret,"bailartango","Tango");

        ret = ic(db,"catador","Sommelier");
        ics(db,ret,"te","Te");
        ics(db,ret,"vino","Vino");
        ics(db,ret,"cafe","Café");

        // Holds the latest subcategory _id so the friend rows and shop addresses below can point
        // at it.
        Long rets;
        ret = ic(db,"coleccionador","Coleccionar");
        rets = ics(db,ret,"monedas","Monedas");
        // The seeded friend gets both the current category id and the current subcategory id.
        amigos(db,ret,rets,"Pablo Ruiz","09/11/1950");
        // direcciones para comprar via Internet el objeto
        icdi(db,rets,"amazon","Amazon","http://www.amazon.es/s/ref=nb_sb_noss_2?__mk_es_ES=%C3%85M%C3%85%C5%BD%C3%95%C3%91&url=search-alias%3Daps&field-keywords=monedas");
        icdi(db,rets,"ebay","ebay","http://www.ebay.es/sch/i.html?_from=R40&_trksid=m570.l1313&_nkw=monedas&_sacat=0");
        icdi(db,rets,"elcorteingles","El Corte Inglés","https://www.elcorteingles.es/search/?s=monedas");
        rets = ics(db,ret,"sellos","Sellos");
        amigos(db,ret,rets,"Ana Beltran","12/11/1982");
        icdi(db,rets,"amazon","Amazon","http://www.amazon.es/gp/search/ref=sr_nr_n_15?fst=as%3Aoff&rh=n%3A1641885031%2Ck%3Acoleccionista&keywords=coleccionista&ie=UTF8&qid=1447612790&rnid=1703620031");
        icdi(db,rets,"ebay","ebay","http://www.ebay.es/sch/i.html?_from=R40&_trksid=m570.l1313&_nkw=sellos&_sacat=0");

        // rets is reassigned, so the next icdi calls belong to this new subcategory.
        rets = ics(db,ret,"trenes","Trenes");
        icdi(db,rets,"amazon","Amazon","http://www.amazon.es/s/ref=sr_nr_n_0?fst=as%3Aoff&rh=n%3A599385031%2Cn%3A5274651031%2Cn%3A1642062031%2Ck%3Atrenes&keywords=trenes&ie=UTF8&qid=1447612836&rnid=599386031");
        icdi(db,rets,"ebay","ebay","http://www.ebay.es/sch/i.html?_odkw=sellos&_osacat=0&_from=R40&_trksid=m570.l1313&_nkw=trenes&_sacat=0");
        icdi(db,rets,"elcorteingles","El Corte Inglés","http://www.elcorteingles.es/search/?s=trenes");
        rets = ics(db,ret,"coches","Coches");
        icdi(db,rets,"amazon","Amazon","http://www.amazon.es/s/ref=sr_nr_n_0?fst=as%3Aoff&rh=n%3A599385031%2Cn%3A5274651031%2Cn%3A1642075031%2Ck%3Acoches&keywords=coches&ie=UTF8&qid=1447612905&rnid=599386031");
        icdi(db,rets,"ebay","ebay","http://www.ebay.es/sch/i.html?_odkw=sellos&_osacat=0&_from=R40&_trksid=m570.l1313&_nkw=coches+coleccion&_sacat=0");
        icdi(db,rets,"elcorteingles","El Corte Inglés","http://www.elcorteingles.es/search/?s=Coches");

        ret = ic(db,"deportextremo","Deporte");
        ics(db,ret,"correr","Running");
        ics(db,ret,"basketball","Basketball");
        ics(db,ret,"futbol","Futbol");

        ret = ic(db,"fotografia","Fotografia");
        ics(db,ret,"accesorios","Accesorios");

        ret = ic(db,"instrumentos","Instrumentos musicales");
        ics(db,ret,"violin","Violin");
        ics(db,ret,"piano","Teclados");

        ret = ic(db,"videogames","Video Games");
        ics(db,ret,"videojuego","Juegos");
        ics(db,ret,"consolas","Consolas");

        ret = ic(db,"voyage","Viajar");
        ics(db,ret,"playa","Playa");
        ics(db,ret,"montania","Montaña");

        // algunos locales comerciales de muestra
        ilocal(db,"Valencia","Aqua","Centro Comercial",38.9705949,-0.1720092);
        ilocal(db,"Valencia","Colón","Mercado de Colón",38.86718,-0.295058);
        ilocal(db,"Montevideo","Portones","Portones Shpping",-34.881111,-56.08138);
        ilocal(db,"Montevideo","Tienda","Tienda Inglesa",-34.8845008,-56.0596275);
    }
    /**
     * lat and lng are boxed Doubles, and ContentValues.put stores them for the REAL columns.
     */
    public Long ilocal(SQLiteDatabase db, String ciudad, String local, String localDesc, Double lat, Double lng) {
        ContentValues values = new ContentValues();
        values.put(LOCALES_CIUDAD,ciudad);
        values.put(LOCALES_NOMBRE,local);
        values.put(LOCALES_DESCRIPCION,localDesc);
        values.put(LOCALES_LATITUD,lat);
        values.put(LOCALES_LONGITUD,lng);
        Long id = db.insert(TABLE_LOCALES,null,values);
        return id;
    }
    // agrega una categoria padre
    public Long ic(SQLiteDatabase db,String foto,String nombre) {
        ContentValues values = new ContentValues();
        values.put(TABLE_CATEGORIA_DESC,nombre);
        values.put(TABLE_CATEGORIA_FOTO,foto);
        Long id = db.insert(TABLE_CATEGORIA,null,values);
        return id;
    }
    // agrega una subcategoria
    public Long ics(SQLiteDatabase db,Long ic,String foto,String nombre) {
        ContentValues values = new ContentValues();
        values.put(TABLE_SUB_ID,ic);
        values.put(TABLE_SUB_DESC,nombre);
        values.put(TABLE_SUB_FOTO,foto);
        Long id = db.insert(TABLE_SUBCATEGORIA,null,values);
        return id;
    }
    // direccion de internet para comprar
    public Long icdi(SQLiteDatabase db,Long ic,String dirLogo, String dirTipo, String dirURI) {
        ContentValues values = new ContentValues();
        values.put(INTERNET_ID,ic);
        values.put(INTERNET_LOGO,dirLogo);
        values.put(INTERNET_TEXTO,dirTipo);
        values.put(INTERNET_URI,dirURI);
        Long id = db.insert(TABLE_INTERNET,null,values);
        return id;
    }
    // agrega amigo con hobby de interes
    public Long amigos(SQLiteDatabase db,Long iccategoria, Long icsubcategoria,String nombre, String fecha) {
        ContentValues values = new ContentValues();
        values.put(AMIGOS_NOMBRE, nombre);
        values.put(AMIGOS_CATEGORIA, iccategoria);
        values.put(AMIGOS_SUBCATEGORIA, icsubcategoria);
        values.put(AMIGOS_FECHA, fecha);
        Long id = db.insert(TABLE_AMIGOS, null, values);
        return id;
    }


}
