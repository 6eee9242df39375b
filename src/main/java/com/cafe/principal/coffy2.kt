/*
 * Acts as a menu screen where each tapped view opens another activity, and one view opens a fixed
 * map location. The handlers share no state: each builds its own Intent and starts it from this
 * activity, so every opened screen sits above this one in the back stack.
 */
package com.cafe.principal

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class coffy2 : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coffy2)

        val cafe = findViewById<View>(R.id.cafe)
        // The coordinates are fixed strings inserted into both URIs, so moving the place means
        // editing lat and lon only.
        cafe.setOnClickListener {
            // Coordenadas Lat / Lon
            val lat = "6.5551343"
            val lon = "-73.142127"

            // Intento abrir directamente Street View en la app de Google Maps
            val streetView = Uri.parse("google.streetview:cbll=$lat,$lon&cbp=0,165,0,0,1")
            // setPackage limits the Street View intent to the Google Maps app, so without that app
            // nothing matches and the browser fallback runs instead.
            val intentStreetView = Intent(Intent.ACTION_VIEW, streetView).apply {
                setPackage("com.google.android.apps.maps")
            }

            // resolveActivity returns null when no installed activity can handle the intent, which
            // keeps startActivity from throwing ActivityNotFoundException.
            if (intentStreetView.resolveActivity(packageManager) != null) {
                startActivity(intentStreetView)
            } else {
                // Fallback si no tiene la app instalada: abrir en navegador
                val fallback = Uri.parse("https://www.google.com/maps/@$lat,$lon,3a,75y,90h,90t/data=!3m6!1e1!3m4!1s")
                // The web URI carries the same coordinates, and the https ACTION_VIEW intent goes
                // to whichever app handles web links.
                startActivity(Intent(Intent.ACTION_VIEW, fallback))
            }
        }



        // Every remaining handler starts its target with an explicit Intent that carries no
        // extras, so none of the targets receives data from this screen.
        val prec2 = findViewById<TextView>(R.id.prec2)
        prec2.setOnClickListener {
            val intent = Intent(this, coffe3::class.java)
            startActivity(intent)
        }

        val mecoffeny = findViewById<TextView>(R.id.MercadoCoffeeNY)
        mecoffeny.setOnClickListener {
            val intent = Intent(this, MercadoCoffeeNY::class.java)
            startActivity(intent)
        }

        val abonos = findViewById<TextView>(R.id.abonos)
        abonos.setOnClickListener {
            val intent = Intent(this, abo_cafe::class.java)
            startActivity(intent)
        }

        val historial = findViewById<TextView>(R.id.historial)
        historial.setOnClickListener {
            val intent = Intent(this, HistorialActivity ::class.java)
            startActivity(intent)
        }

        val calculadora = findViewById<TextView>(R.id.calculadora)
        calculadora.setOnClickListener {
            val intent = Intent(this, CalculadoraActivity::class.java)
            startActivity(intent)
        }

        val convierte = findViewById<TextView>(R.id.convierte)
        convierte.setOnClickListener {
            val intent = Intent(this, ConversorActivity ::class.java)
            startActivity(intent)
        }

        val notificaciones = findViewById<TextView>(R.id.notificaciones)
        notificaciones.setOnClickListener {
            val intent = Intent(this, NotificacionesActivity::class.java)
            startActivity(intent)
        }

        val marketCoffee = findViewById<TextView>(R.id.MarketCoffee)
        marketCoffee.setOnClickListener {
            val intent = Intent(this, MarketCoffee ::class.java)
            startActivity(intent)
        }



        val t_tips = findViewById<TextView>(R.id.t_tips)
        t_tips.setOnClickListener {
            val intent = Intent(this, tips ::class.java)
            startActivity(intent)
        }

        val contacto = findViewById<TextView>(R.id.contactenos)
        contacto.setOnClickListener {
            val intent = Intent(this, contactenos ::class.java)
            startActivity(intent)
        }






    }
}
