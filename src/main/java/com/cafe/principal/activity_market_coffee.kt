/*
 * Shows a live list of classified entries read from the "clasificados" node of Firebase Realtime
 * Database. The activity owns one list that it shares with ClasificadosAdapter. The database
 * listener refills that same list on each change and tells the adapter to redraw, and onDestroy
 * detaches the listener.
 */
package com.cafe.principal

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class activity_market_coffee : AppCompatActivity() {
    private lateinit var recyclerView: RecyclerView
    private lateinit var adaptador: ClasificadosAdapter
    private val listaClasificados = ArrayList<ClasificadoModel>()
    private lateinit var referenciaBD: DatabaseReference
    private lateinit var escuchaClasificados: ValueEventListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_market_coffee)

        recyclerView = findViewById(R.id.recyclerViewClasificados)
        recyclerView.layoutManager = LinearLayoutManager(this)
        adaptador = ClasificadosAdapter(this, listaClasificados)
        recyclerView.adapter = adaptador

        referenciaBD = FirebaseDatabase.getInstance().getReference("clasificados")
        // addValueEventListener returns the listener it was given, so storing it lets onDestroy
        // remove exactly this one. The callback runs once with the current data and again after
        // each change under the node.
        escuchaClasificados = referenciaBD.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // The list is rebuilt from scratch on every snapshot, so entries deleted in the
                // database also leave the screen; children that read as null are skipped.
                listaClasificados.clear()
                for (data in snapshot.children) {
                    val clasificado = data.getValue(ClasificadoModel::class.java)
                    if (clasificado != null) {
                        listaClasificados.add(clasificado)
                    }
                }
                adaptador.notifyDataSetChanged()
            }

            override fun onCancelled(error: DatabaseError) {
                Toast.makeText(this@activity_market_coffee, "Error al cargar clasificados: ${error.message}", Toast.LENGTH_SHORT).show()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching stops callbacks from touching the list and adapter after the screen is gone.
        referenciaBD.removeEventListener(escuchaClasificados)
    }
}
