package com.cafe.principal

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.messaging.FirebaseMessaging

class MainActivity : AppCompatActivity() {

     private  val VERSION_ACTUAL = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // 1. CONFIGURACIÓN DE NAVEGACIÓN (Interfaz)
        findViewById<TextView>(R.id.calculadora)?.setOnClickListener {
            val intent = Intent(this, CalculadoraActivity::class.java)
            startActivity(intent)
        }

        // 2. SUSCRIPCIÓN AL TEMA GLOBAL "precios"
        // Esto es lo que activa el recibo de la notificación desde Firebase
        FirebaseMessaging.getInstance().subscribeToTopic("precios")

        // 3. OBTENCIÓN DEL TOKEN INDIVIDUAL (para depuración)
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            Log.d("TOKEN_FIREBASE", token)
        }

        // 4. CONTROL DE VERSIÓN (Realtime Database)
        val dbRef = FirebaseDatabase.getInstance().getReference("versionApp")
        dbRef.get().addOnSuccessListener { snapshot ->
            try {
                // Convertimos el valor a texto y luego a int; si falla se registra el error
                val versionNube = snapshot.value.toString().toInt()

                if (versionNube > VERSION_ACTUAL) {
                    abrirPlayStore()
                }
            } catch (e: Exception) {
                Log.e("VERSION", "Error leyendo versión", e)
            }
        }

        // -----------------------------------------------------------------------
        // CONFIGURACIÓN DEL BOTÓN VER PRECIOS
        // -----------------------------------------------------------------------

        // 1. Referenciamos el botón que tienes en el activity_main.xml
        val btnVerPreciosSelect = findViewById<Button>(R.id.btnVerPrecios)

        // 2. Le asignamos la acción de clic para que abra la pantalla coffy2
        btnVerPreciosSelect.setOnClickListener {
            // Creamos el puente (Intent) hacia la nueva Activity
            val intent = Intent(this, coffy2::class.java)

            // Iniciamos la transición de pantalla
            startActivity(intent)
        }
    }

    /**
     * Redirige al usuario a la tienda de aplicaciones oficial de Android.
     */
    private fun abrirPlayStore() {
        val uri = Uri.parse("market://details?id=$packageName")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        try {
            startActivity(intent)
        } catch (e: Exception) {
            // Respaldo en caso de que la Play Store no esté instalada (ej: en un emulador)
            startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }
}
