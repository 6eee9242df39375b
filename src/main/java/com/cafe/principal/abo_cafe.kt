/*
 * Shows the supply catalog from the "InsumosCatalogo" node of Firebase Realtime Database and hides
 * a PIN-guarded entry to AdminInsumosActivity behind five quick taps on a tool icon. onCreate
 * wires the list, the back button and the tap counter. It then attaches a persistent listener that
 * rebuilds listaInsumos and refreshes InsumosAdapter on each database change. onDestroy detaches
 * that listener and removes the adapter from the list view.
 */
package com.cafe.principal

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class abo_cafe : AppCompatActivity() {

    private lateinit var rvInsumos: RecyclerView
    private lateinit var adaptador: InsumosAdapter
    /**
     * Handed to InsumosAdapter by reference, so it is refilled in place and never replaced.
     */
    private val listaInsumos = ArrayList<InsumoModelo>()
    private lateinit var database: DatabaseReference
    private lateinit var escuchaCatalogo: ValueEventListener

    // Variables para detectar el acceso a Admin oculto
    private var contadorToquesHerramienta = 0
    /**
     * Epoch milliseconds of the previous tool-icon tap, used to measure the gap to the next one.
     */
    private var ultimoToqueTiempoHerramienta: Long = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_abo_cafe)

        rvInsumos = findViewById(R.id.rvInsumos)
        rvInsumos.layoutManager = LinearLayoutManager(this)
        adaptador = InsumosAdapter(this, listaInsumos)
        rvInsumos.adapter = adaptador

        // Botón de regresar
        val btnRegresar = findViewById<ImageView>(R.id.btnBackNormal)
        btnRegresar.setOnClickListener { finish() }

        // Botón administrativo con contador de toques
        val btnAdminSecreto = findViewById<ImageView>(R.id.btnAdminSecreto)
        btnAdminSecreto.setOnClickListener {
            val tiempoActual = System.currentTimeMillis()
            // A pause over 1500 ms restarts the count; for example, taps at 0, 1400, 2800, 4200
            // and 5600 ms open the dialog, while a 2000 ms pause makes that tap count as 1.
            if (tiempoActual - ultimoToqueTiempoHerramienta > 1500) {
                contadorToquesHerramienta = 0
            }

            contadorToquesHerramienta++
            ultimoToqueTiempoHerramienta = tiempoActual

            if (contadorToquesHerramienta == 5) {
                // Reset before the dialog opens, so the count never passes 5 and another five taps
                // are needed next time.
                contadorToquesHerramienta = 0
                solicitarClaveAdmin()
            }
        }

        // Sincronizar el catálogo de insumos directamente desde Firebase
        database = FirebaseDatabase.getInstance().getReference("InsumosCatalogo")
        // The returned listener is kept so onDestroy can remove exactly this one; it fires with
        // current data and again after every change.
        escuchaCatalogo = database.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                listaInsumos.clear()
                if (snapshot.exists()) {
                    for (hijo in snapshot.children) {
                        // Each child is mapped onto InsumoModelo by the Firebase data mapper;
                        // children that yield null are skipped.
                        val insumo = hijo.getValue(InsumoModelo::class.java)
                        if (insumo != null) {
                            listaInsumos.add(insumo)
                        }
                    }
                }
                // Called even when the node is missing, so an empty catalog also empties the
                // screen.
                adaptador.notifyDataSetChanged()
            }

            override fun onCancelled(error: DatabaseError) {
                // The list keeps its last contents; only this toast reports the failure.
                Toast.makeText(this@abo_cafe, "Error de red: ${error.message}", Toast.LENGTH_SHORT).show()
            }
        })
    }

    // Taking the adapter away recycles every row, and so removes each row's price listener too.
    override fun onDestroy() {
        super.onDestroy()
        database.removeEventListener(escuchaCatalogo)
        rvInsumos.adapter = null
    }

    /**
     * Pide el PIN de administrador y, si es correcto, abre el panel de insumos.
     */
    private fun solicitarClaveAdmin() {
        // Centered numeric input with masked digits; its text is only compared.
        val inputClave = EditText(this)
        inputClave.inputType = android.text.InputType.TYPE_CLASS_NUMBER or
                android.text.InputType.TYPE_NUMBER_VARIATION_PASSWORD
        inputClave.hint = "PIN de Acceso"
        inputClave.gravity = android.view.Gravity.CENTER

        // Uses the platform AlertDialog; the Cancel button with a null listener just closes it,
        // and setCancelable lets back or an outside tap close it too.
        AlertDialog.Builder(this)
            .setTitle("Modo Administrador")
            .setMessage("Introduce el PIN de seguridad para abrir el panel:")
            .setView(inputClave)
            .setCancelable(true)
            .setPositiveButton("Ingresar") { _, _ ->
                if (inputClave.text.toString().trim() == "1606") {
                    // Reached when the trimmed input equals the same PIN literal that the
                    // notifications screen checks.
                    Toast.makeText(this, "Acceso concedido \u2713", Toast.LENGTH_SHORT).show()
                    val intentAdmin = Intent(this, AdminInsumosActivity::class.java)
                    startActivity(intentAdmin)
                } else {
                    Toast.makeText(this, "PIN Incorrecto. Acceso denegado \u274C", Toast.LENGTH_SHORT).show()
                }
            }
            .setNegativeButton("Cancelar", null)
            .show()
    }
}
