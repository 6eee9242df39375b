/*
 * Holds a splash screen for a fixed delay, then uses Firebase Remote Config to decide whether the
 * installed version is still allowed. When the timer finishes it starts the check. The config is
 * fetched and activated, and the minimum version is compared with the installed versionName. The
 * result is either a non-cancelable update dialog or a start of MainActivity with the splash
 * finished. A failed fetch still runs the same comparison on the value the config already holds,
 * which is the local default of 1.0 when nothing has been activated. The timer field is the only
 * shared state, and onDestroy cancels it.
 */
package com.cafe.principal

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class splash_cafe : AppCompatActivity() {

    /**
     * Kept so onDestroy can cancel it; it stays null until onCreate starts the timer.
     */
    private var cronometro: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_cafe)
        iniciarCronometroSplash()
    }

    private fun iniciarCronometroSplash() {
        // Ticks every 100 ms, but onTick does nothing; only onFinish matters, after tiempodecarga
        // milliseconds.
        cronometro = object : CountDownTimer(tiempodecarga, 100) {
            override fun onTick(millisUntilFinished: Long) {  }
            override fun onFinish() {
                verificarVersionApp()
            }
        }.start()
    }

    // Leaving the splash before the 3 s stops the timer, so no check or screen follows.
    override fun onDestroy() {
        cronometro?.cancel()
        super.onDestroy()
    }

    private fun verificarVersionApp() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()

        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(0)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)

        val parametrosPorDefecto = mapOf("version_minima_permitida" to "1.0")
        remoteConfig.setDefaultsAsync(parametrosPorDefecto)

        // Listeners bound to this activity are removed when it stops, so a task that completes
        // afterwards shows no dialog and starts no screen.
        remoteConfig.fetch(0).addOnCompleteListener(this) { tarea ->
            if (tarea.isSuccessful) {
                remoteConfig.activate().addOnCompleteListener(this) {
                    val versionMinimaServidor = remoteConfig.getString("version_minima_permitida")
                    val versionInstalada = obtenerVersionInstalada()

                    Log.d("FirebaseCheck", "Instalada: $versionInstalada | Mínima en la nube: $versionMinimaServidor")

                    if (esActualizacionObligatoria(versionInstalada, versionMinimaServidor)) {
                        mostrarDialogoActualizacion()
                    } else {
                        entrarALaApp()
                    }
                }
            } else {
                // Makes the same decision as the success branch, using the values already active
                // or the default, without activating new ones.
                val versionMinimaServidor = remoteConfig.getString("version_minima_permitida")
                val versionInstalada = obtenerVersionInstalada()

                if (esActualizacionObligatoria(versionInstalada, versionMinimaServidor)) {
                    mostrarDialogoActualizacion()
                } else {
                    entrarALaApp()
                }
            }
        }
    }

    private fun obtenerVersionInstalada(): String {
        return try {
            // versionName may be null. Both that case and a lookup failure fall back to 1.0, which
            // is never below the default minimum.
            packageManager.getPackageInfo(packageName, 0).versionName ?: "1.0"
        } catch (e: Exception) {
            "1.0"
        }
    }

    // Compara las versiones parte por parte, como enteros
    private fun esActualizacionObligatoria(instalada: String, minimaRequerida: String): Boolean {
        return try {
            // Example: "1.10" against "2.0" compares 1 with 2 first, so the update is forced. A
            // missing part counts as 0, so "1.0" and "1.0.0" are equal.
            val v1 = instalada.split(".").map { it.trim().toInt() }
            val v2 = minimaRequerida.split(".").map { it.trim().toInt() }
            // For "1.2" against "1.10" the differences are [0, -8]. The first non-zero one is
            // negative, so the installed version counts as older.
            val diferencia = (0 until maxOf(v1.size, v2.size)).map { (v1.getOrNull(it) ?: 0) - (v2.getOrNull(it) ?: 0) }
            (diferencia.firstOrNull { it != 0 } ?: 0) < 0
        } catch (e: Exception) {
            // A part that is not an integer, such as in "1.0-beta", throws from toInt and lets the
            // user in rather than blocking them.
            false
        }
    }

    private fun mostrarDialogoActualizacion() {
        val alerta = AlertDialog.Builder(this)
        alerta.setTitle("Actualización")
        alerta.setMessage("Tienda Aurora lo invita a instalar la última versión disponible.")
        alerta.setCancelable(false) // El usuario no puede salir con el botón atrás

        alerta.setPositiveButton("Actualizar ahora") { _, _ ->
            try {
                val linkTienda = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                startActivity(linkTienda)
            } catch (e: Exception) {
                val linkWeb = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                startActivity(linkWeb)
            }
            // The splash closes after the store is launched, so coming back from the store does
            // not show the splash or the dialog again.
            finish()
        }

        alerta.create().show()
    }

    private fun entrarALaApp() {
        val intent = Intent(applicationContext, MainActivity::class.java)
        startActivity(intent)
        // Finishing removes the splash, so pressing Back from MainActivity does not return to it.
        finish()
    }


    companion object {
        /**
         * Splash length in milliseconds, used by the timer.
         */
        const val tiempodecarga: Long = 3000
    }
}
