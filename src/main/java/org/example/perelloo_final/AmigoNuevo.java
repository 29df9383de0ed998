/*
 * Form for adding a friend with a name, a date from a DatePicker and a hobby. The hobby is picked
 * in ListaCategoria, which is started for a result and answers through onActivityResult.
 * agregar_amigo checks the name first and then the chosen category. It then inserts one amigos row
 * with the date written as day/month/year, closes the database and ends the screen. Cancelar ends
 * the screen without saving.
 */
package org.example.perelloo_final;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

public class AmigoNuevo extends Activity{
    TextView nombre, tituloaficion;
    /**
     * These stay null until ListaCategoria returns a result; agregar_amigo treats a null idcat as
     * "no hobby chosen yet".
     */
    Long idcat,idsub;
    DatePicker fechapicker;
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editamigo);
        // cambio de pantalla para seleccionar la categoría de la amistad
        Button aficion = (Button)findViewById(R.id.buttonaficion);
        aficion.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                ejecutar_aficion();
            }
        });
        Button cancelar = (Button)findViewById(R.id.cancelar);
        cancelar.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        Button aceptar = (Button)findViewById(R.id.agregar);
        aceptar.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                agregar_amigo();
            }
        });
        nombre = (TextView)findViewById(R.id.nombreNuevo);
        fechapicker = (DatePicker)findViewById(R.id.fechapicker);
        tituloaficion = (TextView)findViewById(R.id.tituloaficion);
    }

    public void ejecutar_aficion() {
        Intent intento = new Intent(this,ListaCategoria.class);
        // Request code 1111 must match the check in onActivityResult, or the reply is ignored.
        startActivityForResult(intento,1111);
    }
    //Metodo donde se define lo que queremos que realice
    // para obtener los datos del Intent
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
            // Any other code or result, such as RESULT_CANCELED after a back press, leaves the
            // earlier choice as it was.
            if (requestCode == 1111 && resultCode == RESULT_OK) {
                //Obtenemos los datos
                String cat = data.getExtras().getString("categoria");
                String subcat = data.getExtras().getString("subcategoria");
                // getLong gives 0 when the extra is absent, so idcat is never null after an OK
                // result.
                idcat = data.getExtras().getLong("IDcategoria");
                idsub = data.getExtras().getLong("IDsubcategoria");
            // With no subcategory the title shows "Cat()" rather than "Cat(null)".
            if (subcat==null) subcat ="";
                tituloaficion.setText(cat + "(" + subcat + ")");
            }
        }
    public void agregar_amigo() {
        String nom = nombre.getText().toString();
        // Validation order decides the message: an empty name is reported before a missing hobby.
        if (nom.equals("") || nom ==null) {
            mensaje("Escriba el nombre de su amiga/o");
        } else {
            if (idcat == null) {
                mensaje("Elija un hobby para su amiga/o");
            } else {
                DB_CategoriaHobby dbCategoria = new DB_CategoriaHobby(this);
                // insert is called on the handle that getReadableDatabase returns.
                SQLiteDatabase db = dbCategoria.getReadableDatabase();
                ContentValues values = new ContentValues();
                values.put(DB_CategoriaHobby.AMIGOS_NOMBRE,nombre.getText().toString());
                values.put(DB_CategoriaHobby.AMIGOS_CATEGORIA, idcat);
                values.put(DB_CategoriaHobby.AMIGOS_SUBCATEGORIA,idsub);
                // DatePicker devuelve el mes empezando en 0
                int mm = fechapicker.getMonth() + 1;
                int dd = fechapicker.getDayOfMonth();
                int yyyy = fechapicker.getYear();
                // No zero padding: day 5 with picker month 2 produces "5/3/" followed by the year.
                String fecha = String.valueOf(dd)+"/"+String.valueOf(mm)+"/"+String.valueOf(yyyy);
                values.put(DB_CategoriaHobby.AMIGOS_FECHA,fecha);
                db.insert(DB_CategoriaHobby.TABLE_AMIGOS,null,values);
                // Both the handle and the helper are closed before finish, since this method
                // opened them.
                db.close();
                dbCategoria.close();
                finish();
            }
        }
    }
    public void mensaje(String msg) {
        AlertDialog.Builder msgalerta = new AlertDialog.Builder(this);
        msgalerta.setTitle("Mensaje de HobbyGift");
        msgalerta.setPositiveButton("Ok",null);
        msgalerta.setMessage(msg);
        AlertDialog mostrar = msgalerta.create();
        mostrar.show();
    }
}
