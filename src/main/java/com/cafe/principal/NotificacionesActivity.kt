/*
 * Lists recent supply alerts read from the "notificacion_insumos" node of Firebase Realtime
 * Database. It also opens two PIN-guarded paths: five quick taps on the bell lead to
 * AdminNotificacionesActivity, and a long press on a row offers to delete that alert from the
 * database. cargarAviso, started from onCreate, keeps a persistent listener that rebuilds
 * listaNotificaciones and refreshes the adapter on every change, and onDestroy detaches it.
 * Deletion never edits the local list itself; it removes the matching database child, and the
 * persistent listener then delivers the new snapshot that redraws the screen. The tap counter and
 * its timestamp persist across clicks for the life of the activity.
 */
package com.cafe.principal

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class NotificacionesActivity : AppCompatActivity() {

    private lateinit var rvNotificaciones: RecyclerView
    /**
     * Shared by reference with the adapter, so it is cleared and refilled in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private val listaNotificaciones = ArrayList<Notificacion>()
    private lateinit var adapter: NotificacionesAdapter
    /**
     * Assigned in cargarAviso during onCreate; onDestroy depends on it being set so it can detach
     * this same listener instance.
     */
    private lateinit var escuchaAvisos: ValueEventListener

    // --- BASE PARA EL PANEL DE ADMINISTRACIÓN SECRETO ---
    private var contadorToques = 0
    /**
     * Epoch milliseconds of the previous bell tap; starting at 0 makes the first tap always begin
     * a fresh count.
     */
    private var ultimoToqueTime = 0L
    /**
     * Compared with the trimmed text of both PIN dialogs, so one value guards both the admin panel
     * and deletions.
     */
    private val PIN_ADMIN = "1606"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.notificaciones)

        // Acceso secreto: 5 toques seguidos sobre el icono de la campana
        val imgCampana = findViewById<ImageView>(R.id.imgCampana)
        imgCampana.setOnClickListener {
            val tiempoActual = System.currentTimeMillis()
            // Si pasan más de 1.5 segundos entre toques, reinicia el contador
            if (tiempoActual - ultimoToqueTime > 1500) contadorToques = 0
            ultimoToqueTime = tiempoActual
            // Example: taps at 0, 1000, 2200, 3000 and 4000 ms are each within 1500 ms of the
            // previous one, so the fifth opens the PIN dialog; a 1600 ms pause instead restarts
            // the count at 1 on that tap.
            contadorToques++
            if (contadorToques >= 5) {
                // Reset before the dialog opens, so another full run of five taps is needed to
                // show it again.
                contadorToques = 0
                solicitarPinAdmin()
            }
        }

        rvNotificaciones = findViewById(R.id.rvNotificaciones)

        // Invirtiendo el orden de la lista
        val layoutManager = LinearLayoutManager(this).apply {
            // With reverseLayout the first list element sits at the bottom and later ones stack
            // above it, so the last child read from Firebase is shown at the top.
            reverseLayout = true
            stackFromEnd = true
        }

        rvNotificaciones.layoutManager = layoutManager
        // The lambda receives the Notificacion of the row that was long-pressed.
        adapter = NotificacionesAdapter(listaNotificaciones) { notificacionSeleccionada ->
            confirmarEliminacionNotificacion(notificacionSeleccionada)
        }

        rvNotificaciones.adapter = adapter
        // Must run after the adapter is assigned, because the listener callback calls
        // adapter.notifyDataSetChanged.
        cargarAviso()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A fresh reference to the same path is enough, because removal matches the listener
        // instance; without this the callback would keep firing after the activity is gone.
        FirebaseDatabase.getInstance().getReference("notificacion_insumos").removeEventListener(escuchaAvisos)
    }

    private fun solicitarPinAdmin() {
        val builder = AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog_Alert)
        builder.setTitle("Panel cafetero costeño")
        builder.setMessage("Ingrese el PIN de administrador para continuar:")

        val input = EditText(this)
        // Numeric keypad with masked digits; the typed value is only compared, never stored.
        input.inputType = android.text.InputType.TYPE_CLASS_NUMBER or
                android.text.InputType.TYPE_NUMBER_VARIATION_PASSWORD
        input.hint = "PIN Requerido"
        input.setHintTextColor(Color.GRAY)
        input.setTextColor(Color.WHITE)
        input.setPadding(50, 40, 50, 40)

        builder.setView(input)

        builder.setPositiveButton("Ingresar") { dialog, _ ->
            val pinIngresado = input.text.toString().trim()
            if (pinIngresado == PIN_ADMIN) {
                Toast.makeText(this, "Acceso concedido \uD83D\uDEE0\uFE0F", Toast.LENGTH_SHORT).show()
                startActivity(Intent(this, AdminNotificacionesActivity::class.java))
            } else {
                Toast.makeText(this, "PIN incorrecto. Acceso denegado.", Toast.LENGTH_SHORT).show()
            }
            dialog.dismiss()
        }
        builder.setNegativeButton("Cancelar") { dialog, _ -> dialog.cancel() }
        builder.create().show()
    }

    private fun confirmarEliminacionNotificacion(notificacion: Notificacion) {
        val builder = AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog_Alert)
        builder.setTitle("Eliminar Notificación")
        builder.setMessage("Sostuvo el elemento por 5 segundos.\nIngrese el PIN para borrar esta alerta:")

        val input = EditText(this)
        input.inputType = android.text.InputType.TYPE_CLASS_NUMBER or
                android.text.InputType.TYPE_NUMBER_VARIATION_PASSWORD
        input.hint = "PIN de confirmación"
        input.setHintTextColor(Color.GRAY)
        input.setTextColor(Color.WHITE)
        input.setPadding(50, 40, 50, 40)

        builder.setView(input)

        builder.setPositiveButton("Eliminar") { dialog, _ ->
            val pinIngresado = input.text.toString().trim()
            if (pinIngresado == PIN_ADMIN) {
                val dbRef = FirebaseDatabase.getInstance().getReference("notificacion_insumos")
                // The record is found by scanning a one-shot read of the whole node and comparing
                // timestamp and contenido with the tapped item.
                dbRef.addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(snapshot: DataSnapshot) {
                        for (child in snapshot.children) {
                            // Missing fields read as 0 and an empty string, the same defaults
                            // cargarAviso uses, so values compare the same way they were
                            // displayed.
                            val ts = child.child("timestamp").getValue(Long::class.java) ?: 0L
                            val msgActual = child.child("contenido").getValue(String::class.java) ?: ""
                            // Only the first child whose timestamp and text both match is removed;
                            // a duplicate with identical values stays.
                            if (ts == notificacion.timestamp && msgActual == notificacion.contenido) {
                                child.ref.removeValue().addOnSuccessListener {
                                    Toast.makeText(this@NotificacionesActivity, "Notificación eliminada de Firebase", Toast.LENGTH_SHORT).show()
                                }.addOnFailureListener {
                                    Toast.makeText(this@NotificacionesActivity, "Error al eliminar de la base de datos", Toast.LENGTH_SHORT).show()
                                }
                                // Leaves onDataChange so the not-found toast is skipped; the
                                // success or failure toast arrives later from the asynchronous
                                // removal.
                                return
                            }
                        }
                        // Reached when no child matches, for example when the record was already
                        // deleted elsewhere.
                        Toast.makeText(this@NotificacionesActivity, "No se encontró el registro en el servidor", Toast.LENGTH_SHORT).show()
                    }

                    override fun onCancelled(error: DatabaseError) {
                        Toast.makeText(this@NotificacionesActivity, "Error al eliminar de la base de datos", Toast.LENGTH_SHORT).show()
                    }
                })
            } else {
                Toast.makeText(this, "PIN incorrecto. Operación cancelada.", Toast.LENGTH_SHORT).show()
            }
            // Dismissing here does not stop a read or removal already started; their callbacks
            // still show their toasts.
            dialog.dismiss()
        }
        builder.setNegativeButton("Cancelar") { dialog, _ -> dialog.cancel() }
        builder.create().show()
    }

    private fun cargarAviso() {
        val dbRef = FirebaseDatabase.getInstance().getReference("notificacion_insumos")
        // addValueEventListener returns the listener it was given, which is kept for onDestroy; it
        // fires once with current data and again after every change under the node.
        escuchaAvisos = dbRef.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // Clearing first makes each callback a full rebuild, so records deleted from the
                // database disappear from the screen.
                listaNotificaciones.clear()

                // Límite de antigüedad: 30 días en milisegundos
                val tiempo30DiasMs: Long = 30L * 24L * 60L * 60L * 1000L
                // 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms; older entries are only hidden here
                // and remain in the database.
                val limiteFecha = System.currentTimeMillis() - tiempo30DiasMs

                if (snapshot.exists()) {
                    for (child in snapshot.children) {
                        val contenido = child.child("contenido").getValue(String::class.java) ?: ""
                        val timestamp = child.child("timestamp").getValue(Long::class.java) ?: 0L

                        // Solo añadimos a la lista si la notificación es reciente (menos de 30 días)
                        if (timestamp >= limiteFecha) {
                            // A child without a timestamp reads as 0, which is always below the
                            // limit, so it is never listed.
                            listaNotificaciones.add(Notificacion(contenido, timestamp))
                        }
                    }
                }
                // Runs even when the node is absent, so an empty node also clears the list on
                // screen.
                adapter.notifyDataSetChanged()
            }

            override fun onCancelled(error: DatabaseError) {
                // Only logged; the list keeps whatever it last showed.
                Log.e("FirebaseError", "Error en Firebase: ${error.message}")
            }
        })
    }
}
