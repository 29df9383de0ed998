package org.example.perelloo_final;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Scans friends for a date near today and raises one notification for the first match.
 */
public class ServicioControlFecha extends Service {

    private static final int ID_NOTIFICACION_CREAR = 1;
    private static DB_CategoriaHobby dbCategoria;

    public ServicioControlFecha() {

    }
    @Override
    public void onCreate() {

    }
    @Override
    public int onStartCommand(Intent intento, int flags, int idArranque){
        String Fecha;
        String nombre;
        int mmactual;
        int diactual;
        int fechaActual;
        long idsubcategoria;
        long idamigo;
        // How far back, in compararfecha's day-key units, a date still counts as a match.
        int lapso = 2;

        Calendar cal = Calendar.getInstance(TimeZone.getDefault());
        mmactual = cal.get(Calendar.MONTH);
        diactual = cal.get(Calendar.DAY_OF_MONTH);
        // Key is the day of the year; for example, March 5 gives 64 (65 in a leap year).
        fechaActual = clave(mmactual, diactual);


        //InstanciarBD
        dbCategoria = new DB_CategoriaHobby(this);

        SQLiteDatabase db = dbCategoria.getReadableDatabase();
        Cursor rc = db.rawQuery("SELECT * FROM amigos", null);
        // The loop stops after the first matching friend, so only one notification is raised per
        // run.
        if (rc!=null){

            while(rc.moveToNext()){
                Fecha = rc.getString(rc.getColumnIndex("amigoFECHA"));
                if (compararfecha(Fecha,fechaActual,lapso))
                {
                    idamigo = rc.getLong(rc.getColumnIndex("_id"));
                    nombre = rc.getString(rc.getColumnIndex("amigoNombre"));
                    idsubcategoria = rc.getLong(rc.getColumnIndex("amigoSubcategoria"));
                    //lanzar la notificación
                    lanzar_notificacion(idamigo, nombre, Fecha, idsubcategoria);
                    // Stopping here only happens on a match; START_STICKY lets the system restart
                    // the service otherwise.
                    this.stopSelf();
                    break;
                }
            }
        }
        rc.close();
        db.close();
        dbCategoria.close();
        return START_STICKY;
    }
    @Override
    public void onDestroy() {

    }
    @Override
    public IBinder onBind(Intent intencion){
        return null;
    }

    /**
     * Expects "dd/mm/yyyy", where day is the text before the first slash and month the text
     * between the slashes; a missing slash or non-numeric part throws.
     */
    public boolean compararfecha(String Fecha,int fechaActual, int lapso){
        int index1;
        int index2;
        int mm;
        int dd;
        int Fechammdd;

        index1 = Fecha.indexOf('/');
        index2 = Fecha.lastIndexOf('/');
        mm = Integer.parseInt(Fecha.substring((index1+1),index2));
        dd = Integer.parseInt(Fecha.substring(0,index1));
        // The month here is one-based, unlike Calendar.MONTH, so 05/03 gives clave(2, 5).
        Fechammdd = clave(mm - 1, dd);

        // Any date after today minus lapso matches, including later dates in the year; for
        // example, with today's key 64 and lapso 2, key 63 (yesterday) matches.
        if (Fechammdd > (fechaActual - lapso)){
            return true;
        }
        else
        {
            return false;
        }
    }

    // Day of the year of a zero-based month and a day in this year, so that every day of a month
    // comes after every day of the month before.
    private static int clave(int mes, int dia) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.MONTH, mes);
        cal.set(Calendar.DAY_OF_MONTH, dia);
        return cal.get(Calendar.DAY_OF_YEAR);
    }

    public void lanzar_notificacion(long id, String nombre, String Fecha, long idsubcategoria) {

        NotificationCompat.Builder notifi;
        PendingIntent intencionPendiente;
        NotificationManager notificationManager;

        //Preparar el generador de notificaciones
        notifi = new NotificationCompat.Builder(this);
        notifi.setContentTitle("HobbyGift ");
        notifi.setSmallIcon(R.drawable.icongift);
        notifi.setContentText("Amigo en un dia especial ");
        notifi.setContentInfo("mas info");

        //Creo dónde volver cuando pulse sobre la notificación
        Intent intento = new Intent(this, OpcionCompra.class);
        intento.putExtra("modalidad", 2);
        intento.putExtra("nombreHobby",nombre);
        intento.putExtra("nombreSubcategoria",Fecha);
        intento.putExtra("fotoHobby","NNN");  // marca para mostrar el icono por defecto icongift
        intento.putExtra("ID", id);
        // FLAG_UPDATE_CURRENT puts this friend's extras in the PendingIntent made before.
        intencionPendiente = PendingIntent.getActivity(this, 0, intento, PendingIntent.FLAG_UPDATE_CURRENT);

        //Añadir Intencion pendiente al generador de notificaciones
        notifi.setContentIntent(intencionPendiente);
        notificationManager = (NotificationManager)
                getSystemService(NOTIFICATION_SERVICE);

        //Lanzar la notificación
        notificationManager.notify(ID_NOTIFICACION_CREAR, notifi.build());
    }

}
