/*
 * Shows a live, newest-first list of classified entries read from the "clasificados" node of
 * Firebase Realtime Database, and hides an admin entry behind a tap gesture. onCreate wires the
 * tap counter, builds the list and adapter that share one ArrayList, then attaches a value
 * listener that refills that list on every change. onDestroy detaches that same listener. Five
 * taps on the hidden image, each within 1.5 seconds of the previous one, open a PIN dialog that
 * starts AdminClasificadosActivity when the entered code matches.
 */
package com.cafe.principal

import android.content.Intent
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
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class MarketCoffee : AppCompatActivity() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var clasificadosAdapter: ClasificadosAdapter
    /**
     * Owned here and passed by reference to the adapter, so refilling it in onDataChange and
     * calling notifyDataSetChanged updates the screen without building a new adapter.
     */
    private lateinit var listaClasificados: ArrayList<ClasificadoModel>
    private lateinit var referenciaFirebase: DatabaseReference
    /**
     * Kept so onDestroy can remove exactly the listener that cargarClasificadosDesdeFirebase
     * attached; it is set only in that method.
     */
    private lateinit var escuchaClasificados: ValueEventListener

    private var btnNotificacionesSecreta: ImageView? = null
    /**
     * Tap state for the hidden gesture: how many taps are in the current burst, and when the last
     * one happened.
     */
    private var contadorToquesPin = 0
    private var ultimoToquePinTime: Long = 0
    /**
     * Held so solicitarClaveAdministrador can refuse to open a second dialog while one is still
     * showing.
     */
    private var dialogoActivo: androidx.appcompat.app.AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_market_coffee)

        // 1. Configurar botón secreto (PIN)
        btnNotificacionesSecreta = findViewById(R.id.btnNotificacionesSecreta)
        btnNotificacionesSecreta?.setOnClickListener {
            val currentTime = System.currentTimeMillis()

            // Temporizador de seguridad: 1.5 segundos
            if (currentTime - ultimoToquePinTime > 1500) {
                // A gap over 1500 ms starts a new burst: taps at 0, 1000 and 2000 ms keep counting
                // up to 3, but a tap at 3600 ms resets to 0 and then counts 1.
                contadorToquesPin = 0
            }

            ultimoToquePinTime = currentTime
            contadorToquesPin++

            if (contadorToquesPin == 5) {
                // Reset before the dialog opens, so a sixth quick tap starts a fresh count instead
                // of going past 5.
                contadorToquesPin = 0
                solicitarClaveAdministrador()
            }
        }

        // findViewById returns null when the id is not in the layout; the safe calls above then
        // make the gesture do nothing, and this only logs it.
        if (btnNotificacionesSecreta == null) {
            Log.e("MarketCoffee", "⚠️ ERROR: No se encontró el ID 'btnNotificacionesSecreta' en el layout XML.")
        }

        // 2. Inicializar el RecyclerView, Listas y Adaptador
        recyclerView = findViewById(R.id.recyclerViewClasificados)
        listaClasificados = ArrayList()
        clasificadosAdapter = ClasificadosAdapter(this, listaClasificados)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = clasificadosAdapter

        // 3. Conectar con Firebase y cargar los datos
        referenciaFirebase = FirebaseDatabase.getInstance().getReference("clasificados")

        cargarClasificadosDesdeFirebase()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this, the database would keep calling onDataChange on a destroyed activity's
        // list and adapter.
        referenciaFirebase.removeEventListener(escuchaClasificados)
    }

    private fun solicitarClaveAdministrador() {
        // Validación de seguridad para evitar ventanas duplicadas
        if (dialogoActivo != null && dialogoActivo!!.isShowing) return

        val input = EditText(this).apply {
            // Numeric keypad with masked digits.
            inputType = android.text.InputType.TYPE_CLASS_NUMBER or android.text.InputType.TYPE_NUMBER_VARIATION_PASSWORD
            hint = "Introduce la clave de acceso"
            textAlignment = android.view.View.TEXT_ALIGNMENT_CENTER
        }

        dialogoActivo = androidx.appcompat.app.AlertDialog.Builder(this)
            .setTitle("Acceso Administrativo 🔐")
            .setMessage("Por favor, introduce el código PIN de seguridad para ingresar al panel:")
            .setView(input)
            .setCancelable(false)
            .setPositiveButton("Ingresar") { dialog, _ ->
                val claveIngresada = input.text.toString().trim()
                // Compared with a fixed literal after trimming spaces; the dialog is dismissed
                // either way.
                if (claveIngresada == "0000") {
                    Toast.makeText(this, "Acceso concedido ✔️", Toast.LENGTH_SHORT).show()
                    val intent = Intent(this, AdminClasificadosActivity::class.java)
                    startActivity(intent)
                } else {
                    Toast.makeText(this, "Clave incorrecta ❌ Acceso denegado.", Toast.LENGTH_SHORT).show()
                }
                dialog.dismiss()
            }
            .setNegativeButton("Cancelar") { dialog, _ ->
                dialog.dismiss()
            }
            .create()

        dialogoActivo?.show()
    }

    private fun cargarClasificadosDesdeFirebase() {
        // The listener fires once with the current data and again after every change under the
        // node.
        escuchaClasificados = referenciaFirebase.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // Each callback delivers the whole node, so the list is rebuilt from scratch
                // rather than added to.
                listaClasificados.clear()
                for (postSnapshot in snapshot.children) {
                    val clasificado = postSnapshot.getValue(ClasificadoModel::class.java)
                    // Children that cannot be mapped to ClasificadoModel come back null and are
                    // skipped.
                    clasificado?.let { listaClasificados.add(it) }
                }
                // Lo último que se subió aparece de primero arriba
                listaClasificados.reverse()
                clasificadosAdapter.notifyDataSetChanged()
            }

            override fun onCancelled(error: DatabaseError) {
                // Only reports the error; the list keeps whatever it last showed.
                Toast.makeText(this@MarketCoffee, "Error: ${error.message}", Toast.LENGTH_SHORT).show()
            }
        })
    }
}
