/*
 * Shows a contact screen whose speed-dial menu offers four ways to reach the store: a WhatsApp
 * chat, an email draft, the web site and a street-level view of the location. onCreate inflates
 * the layout, adds one action item per channel, installs one listener that dispatches on the item
 * id, and then expands the menu. Each branch builds an implicit Intent and catches the exception
 * thrown when no app can handle it. In that case it shows a short Toast, so the screen stays open.
 */
package com.cafe.principal

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.leinardi.android.speeddial.SpeedDialActionItem
import com.leinardi.android.speeddial.SpeedDialView

class contactenos : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.contactenos)

        // The id must match the SpeedDialView in the contactenos layout, because every step below
        // uses this reference without a null check.
        val speedDialView = findViewById<SpeedDialView>(R.id.speedDial)


        // The four items share the same colors and differ only in id, icon and label. The id given
        // to each Builder is what the listener's when matches, so a new item needs a matching
        // branch there or it falls to else.
        speedDialView.addActionItem(
            SpeedDialActionItem.Builder(R.id.fabWhatsapp, R.drawable.ic_whatsapp)
                .setLabel("WhatsApp")
                .setFabBackgroundColor(Color.parseColor("#03bb85"))
                .setLabelColor(Color.parseColor("#FFFFFF"))
                .setLabelBackgroundColor(Color.parseColor("#000000"))
                .create()
        )

        speedDialView.addActionItem(
            SpeedDialActionItem.Builder(R.id.fabEmail, R.drawable.ic_email)
                .setLabel("Email")
                .setFabBackgroundColor(Color.parseColor("#03bb85"))
                .setLabelColor(Color.parseColor("#FFFFFF"))
                .setLabelBackgroundColor(Color.parseColor("#000000"))
                .create()
        )

        speedDialView.addActionItem(
            SpeedDialActionItem.Builder(R.id.fabWeb, R.drawable.ic_web)
                .setLabel("Web")
                .setFabBackgroundColor(Color.parseColor("#03bb85"))
                .setLabelColor(Color.parseColor("#FFFFFF"))
                .setLabelBackgroundColor(Color.parseColor("#000000"))
                .create()
        )

        speedDialView.addActionItem(
            SpeedDialActionItem.Builder(R.id.fabUbicacion, R.drawable.ic_location)
                .setLabel("Ubicación")
                .setFabBackgroundColor(Color.parseColor("#03bb85"))
                .setLabelColor(Color.parseColor("#FFFFFF"))
                .setLabelBackgroundColor(Color.parseColor("#000000"))
                .create()
        )


        // Returns true for each of the four handled ids and false for any other id, and the result
        // goes back to the SpeedDialView.
        speedDialView.setOnActionSelectedListener { actionItem ->
            when (actionItem.id) {
                R.id.fabWhatsapp -> {
                    try {
                        val urlWhatsApp = "https://wa.me/570000000000"
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlWhatsApp)))
                    } catch (e: Exception) {
                        Toast.makeText(this, "No se pudo abrir WhatsApp", Toast.LENGTH_SHORT).show()
                    }
                    true
                }
                // ACTION_SENDTO with a mailto URI reaches only apps that handle that scheme, with
                // the subject already filled in. Without such an app, startActivity throws and the
                // catch below shows the Toast.
                R.id.fabEmail -> {
                    try {
                        val intent = Intent(Intent.ACTION_SENDTO).apply {
                            data = Uri.parse("mailto:contacto@tienda.example")
                            putExtra(Intent.EXTRA_SUBJECT, "Consulta desde la App")
                        }
                        startActivity(intent)
                    } catch (e: Exception) {
                        Toast.makeText(this, "No se encontró aplicación de correo", Toast.LENGTH_SHORT).show()
                    }
                    true
                }
                R.id.fabWeb -> {
                    try {
                        val urlWeb = "http://www.tienda.example"
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlWeb)))
                    } catch (e: Exception) {
                        Toast.makeText(this, "No se pudo abrir el navegador", Toast.LENGTH_SHORT).show()
                    }
                    true
                }
                R.id.fabUbicacion -> {
                    // The coordinates are kept as strings because they are only spliced into the
                    // two URIs below.
                    val latitud = "4.0000000"
                    val longitud = "-74.000000"
                    try {
                        val streetViewUri = Uri.parse("google.streetview:cbll=$latitud,$longitud&cbp=0,160,0,1,0")
                        val intentAppMapas = Intent(Intent.ACTION_VIEW, streetViewUri).apply {
                            // Restricting the intent to that package makes startActivity throw
                            // when the maps app is missing, and that is what sends control to the
                            // browser fallback.
                            setPackage("com.google.android.apps.maps")
                        }
                        startActivity(intentAppMapas)
                    } catch (e: Exception) {
                        // Sin la app de mapas se intenta con Street View en el navegador
                        try {
                            // The fallback is an ordinary https URL that any browser can open. The
                            // Toast appears only if this attempt also fails.
                            val webStreetViewUri = Uri.parse("https://www.google.com/maps/@?api=1&map_action=pano&viewpoint=$latitud,$longitud&heading=225&pitch=0&fov=90")
                            startActivity(Intent(Intent.ACTION_VIEW, webStreetViewUri))
                        } catch (ex: Exception) {
                            Toast.makeText(this, "No se pudo abrir Street View", Toast.LENGTH_SHORT).show()
                        }
                    }
                    true
                }
                else -> false
            }
        }


        // Expands the menu with animation as soon as the screen is created, so the four options
        // show without a tap.
        speedDialView.open(true)
    }
}
