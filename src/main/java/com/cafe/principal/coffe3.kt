/*
 * Shows the current coffee price with a rise or fall indicator, a second styled price block, the
 * update date and an exchange rate. Three Firebase Realtime Database listeners feed the screen and
 * are kept in escuchas so onDestroy can detach them. The exchange rate comes from a single HTTP
 * request on a worker thread. Before any listener is attached, the last price, colors and trend
 * text are read from SharedPreferences and painted, so the last known state shows before the
 * network answers. The price listener then compares each new value with ultimoPrecio and writes
 * the chosen colors and trend back to that cache.
 */
package com.cafe.principal

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.os.Bundle
import android.util.Log
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import java.net.URL
import java.text.NumberFormat
import java.util.Locale
import kotlin.concurrent.thread
import kotlin.math.abs
import org.json.JSONObject

class coffe3 : AppCompatActivity() {

    /**
     * This is the baseline each incoming price is compared with, and 0 means there is no baseline
     * yet. onCreate overwrites it from preferences, and afterwards it changes only when a price is
     * first seen or actually moves.
     */
    var ultimoPrecio = 0 // Precio base inicial

    /** The three live listeners, removed when the screen is destroyed. */
    private val escuchas = ArrayList<Pair<DatabaseReference, ValueEventListener>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coffe3)

        val txtFecha = findViewById<TextView>(R.id.txtFecha)
        val cuerpo = findViewById<TextView>(R.id.cuerpo)
        val txtTendencia = findViewById<TextView>(R.id.txtTendencia)
        val trmTextView = findViewById<TextView>(R.id.textView12_valor)
        val txtPrecioFNC = findViewById<TextView>(R.id.txtPrecioFnc)

        // ⚡ CONFIGURACIÓN DE MEMORIA LOCAL (Caché de respaldo)
        val preferencias = getSharedPreferences("PreciosCafePrefs", MODE_PRIVATE)

        // 1. RECUPERAMOS EL ÚLTIMO PRECIO GUARDADO AL INSTANTE
        ultimoPrecio = preferencias.getInt("ultimo_precio_guardado", 0)
        // fondoGuardado goes through Color.parseColor, so the save paths must keep writing a
        // "#RRGGBB" string under this key. The defaults apply only when nothing has been saved
        // yet.
        val fondoGuardado = preferencias.getString("ultimo_fondo_guardado", "#2E4A36")
        val textoGuardado = preferencias.getInt("ultimo_texto_guardado", Color.WHITE)
        val tendenciaGuardada = preferencias.getString("ultima_tendencia_guardada", "SIN CAMBIOS")
        val colorTendenciaGuardado = preferencias.getInt("ultimo_color_tendencia_guardado", Color.WHITE)

        // 2. APLICAMOS LOS DATOS GUARDADOS DE INMEDIATO A LA PANTALLA (Sin retrasos)
        cuerpo.setBackgroundColor(Color.parseColor(fondoGuardado))
        cuerpo.setTextColor(textoGuardado)
        txtTendencia.text = tendenciaGuardada
        txtTendencia.setTextColor(colorTendenciaGuardado)

        // Traer TRM
        obtenerTRM(trmTextView)

        val database = FirebaseDatabase.getInstance()
        val refPrecio = database.getReference("precioCafe")
        val refFecha = database.getReference("fechaActualizacion")
        // Colombian Spanish grouping with no decimals, so 1950000 formats as "1.950.000". The
        // price listener and the secondary-price listener share this same formatter.
        val format = NumberFormat.getInstance(Locale("es", "CO")).apply {
            minimumFractionDigits = 0
            maximumFractionDigits = 0
        }

        // Escuchar el precio del café principal (precioCafe)
        escuchas += refPrecio to refPrecio.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                try {
                    // A null value becomes "0" and is then compared as a real price of zero.
                    val rawPrecio = snapshot.value?.toString() ?: "0"
                    // Dots are stripped before toInt, so a stored "1.950.000" reads as 1950000. A
                    // comma, letters or a value beyond Int range throws and is handled by the
                    // catch below.
                    val nuevoPrecio = rawPrecio.replace(".", "").trim().toInt()
                    val textoFormateado = format.format(nuevoPrecio)
                    cuerpo.text = "$ $textoFormateado"

                    // Si es la primera vez que lo abrimos y no había caché, lo guardamos como inicial
                    if (ultimoPrecio == 0) {
                        // With no baseline, the first price becomes the baseline and the method
                        // returns before any trend is computed, so the cached colors and trend
                        // text stay as they were.
                        ultimoPrecio = nuevoPrecio
                        preferencias.edit().putInt("ultimo_precio_guardado", nuevoPrecio).apply()
                        return
                    }

                    // The difference is unsigned, and the direction comes from the branch text
                    // instead. Example: a baseline of 1900000 and a new price of 1950000 give
                    // 50000, shown as "Subiendo ⬆" over "$ 50.000".
                    val diferencia = abs(nuevoPrecio - ultimoPrecio)
                    val textoDiferencia = format.format(diferencia)

                    // Variables para procesar el cambio y guardarlas
                    var nuevaTendencia: String
                    var colorTendencia: Int
                    var fondoHex: String
                    var colorTexto: Int

                    // An equal price matches neither branch, so nothing is repainted or saved and
                    // the previous trend stays on screen.
                    if (nuevoPrecio > ultimoPrecio) {
                        // 📈 SUBIENDO
                        nuevaTendencia = "Subiendo ⬆\n$ $textoDiferencia"
                        colorTendencia = Color.parseColor("#00ff00")
                        fondoHex = "#00E676"
                        colorTexto = Color.BLACK

                        cuerpo.setBackgroundColor(Color.parseColor(fondoHex))
                        cuerpo.setTextColor(colorTexto)
                        txtTendencia.text = nuevaTendencia
                        txtTendencia.setTextColor(colorTendencia)

                        ultimoPrecio = nuevoPrecio

                        // 💾 GUARDAR EN MEMORIA LOCAL
                        val editor = preferencias.edit()
                        // All five keys are written together so the next launch restores a
                        // matching price, background, text color and trend. apply() saves them
                        // asynchronously.
                        editor.putInt("ultimo_precio_guardado", nuevoPrecio)
                        editor.putString("ultimo_fondo_guardado", fondoHex)
                        editor.putInt("ultimo_texto_guardado", colorTexto)
                        editor.putString("ultima_tendencia_guardada", nuevaTendencia)
                        editor.putInt("ultimo_color_tendencia_guardado", colorTendencia)
                        editor.apply()

                    } else if (nuevoPrecio < ultimoPrecio) {
                        // 📉 BAJANDO
                        nuevaTendencia = "Bajando ⬇\n$ $textoDiferencia"
                        colorTendencia = Color.parseColor("#ff0000")
                        fondoHex = "#ec0001"
                        colorTexto = Color.WHITE

                        cuerpo.setBackgroundColor(Color.parseColor(fondoHex))
                        cuerpo.setTextColor(colorTexto)
                        txtTendencia.text = nuevaTendencia
                        txtTendencia.setTextColor(colorTendencia)

                        ultimoPrecio = nuevoPrecio

                        // 💾 GUARDAR EN MEMORIA LOCAL
                        val editor = preferencias.edit()
                        editor.putInt("ultimo_precio_guardado", nuevoPrecio)
                        editor.putString("ultimo_fondo_guardado", fondoHex)
                        editor.putInt("ultimo_texto_guardado", colorTexto)
                        editor.putString("ultima_tendencia_guardada", nuevaTendencia)
                        editor.putInt("ultimo_color_tendencia_guardado", colorTendencia)
                        editor.apply()
                    }

                } catch (e: Exception) {
                    // A parse or format failure only greys out the price view; ultimoPrecio and
                    // the saved cache are left untouched.
                    Log.e("CrashEvitado", "Error procesando precio viejo: ${e.message}")
                    cuerpo.text = "Error Formato"
                    cuerpo.setBackgroundColor(Color.GRAY)
                    cuerpo.setTextColor(Color.WHITE)
                }
            }

            override fun onCancelled(error: DatabaseError) {
                cuerpo.text = "Error Firebase"
            }
        })

        // Escuchar fecha
        escuchas += refFecha to refFecha.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val fecha = snapshot.value?.toString() ?: ""
                txtFecha.text = "Última actualización $fecha"
            }
            override fun onCancelled(error: DatabaseError) {
                txtFecha.text = "Error fecha"
            }
        })

        val refFnc = database.getReference("preciointernofnc")

        // Lee el nodo de FNC con saltos de línea y fecha/hora en el mismo renglón
        escuchas += refFnc to refFnc.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                if (snapshot.exists()) {
                    try {
                        // 1. Leemos los campos del nodo
                        val precioRaw = snapshot.child("precio").value
                        // The field may arrive as a number or a string. extraerNumero turns both
                        // into a Long, and anything it cannot read becomes null, which is reported
                        // below as a missing field, just like zero or a negative value.
                        val precioLong = extraerNumero(precioRaw)

                        val fechaRaw = snapshot.child("fecha").getValue(String::class.java) ?: ""
                        val horaRaw = snapshot.child("hora_actualizacion").getValue(String::class.java) ?: ""
                        val fuenteRaw = snapshot.child("fuente").getValue(String::class.java) ?: ""

                        if (precioLong != null && precioLong > 0) {
                            val precioFormateado = format.format(precioLong)

                            // 2. Creamos las partes del mensaje con SALTOS DE LÍNEA (\n)
                            val tituloFuente = "$fuenteRaw\n"
                            val precioValor = "$ $precioFormateado\n"
                            // Fecha y hora unidas por el punto medio (·)
                            val fechaHora = "$horaRaw · $fechaRaw"

                            // 3. Unificamos todo el contenido en una sola cadena de texto
                            val textoCompleto = "$tituloFuente$precioValor$fechaHora"

                            val spannable = SpannableStringBuilder(textoCompleto)

                            // 4. Definimos las posiciones exactas de cada pieza del texto
                            val inicioFuente = 0
                            // Each range is derived from the lengths of the pieces in order, so
                            // one range ends exactly where the next begins. Example: a source
                            // "ABC" gives "ABC\n" at 0..4, a price "$ 2.000.000\n" at 4..16, and
                            // the date-time piece starts at 16.
                            val finFuente = tituloFuente.length

                            val inicioPrecio = finFuente
                            val finPrecio = inicioPrecio + precioValor.length

                            val inicioFecha = finPrecio
                            val finFecha = inicioFecha + fechaHora.length

                            // 5. APLICAMOS LOS ESTILOS INDEPENDIENTES

                            // Título (Fuente): Pequeño (14sp)
                            spannable.setSpan(AbsoluteSizeSpan(14, true), inicioFuente, finFuente, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


                            // Precio Principal: Grande (20sp), Rojo Fuerte (Color.RED) y en Negrita
                            spannable.setSpan(AbsoluteSizeSpan(20, true), inicioPrecio, finPrecio, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            // All three price spans share one range, which includes the trailing
                            // line break, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted
                            // at either edge from inheriting the style.
                            spannable.setSpan(ForegroundColorSpan(Color.RED), inicioPrecio, finPrecio, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            spannable.setSpan(StyleSpan(Typeface.BOLD), inicioPrecio, finPrecio, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                            // Fecha y Hora: En 1 solo renglón, pequeña (12sp) y en color negro (#000000)
                            spannable.setSpan(AbsoluteSizeSpan(12, true), inicioFecha, finFecha, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            spannable.setSpan(ForegroundColorSpan(Color.parseColor("#000000")), inicioFecha, finFecha, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                            // 6. Asignamos el texto terminado a tu pantalla
                            txtPrecioFNC.text = spannable

                            // Guardamos en memoria local como respaldo
                            preferencias.edit().putLong("ultimo_precio_fnc_guardado", precioLong).apply()
                        } else {
                            txtPrecioFNC.text = "No existe el campo 'precio'"
                        }

                    } catch (e: Exception) {
                        Log.e("FirebaseFnc", "Error: ${e.message}", e)
                        // A failure while reading children or building spans only replaces the
                        // text; the value saved by an earlier successful read is kept.
                        txtPrecioFNC.text = "Error leyendo datos"
                    }
                } else {
                    Log.w("FirebaseFnc", "El nodo preciointernofnc no existe")
                    // A missing node arrives as a normal snapshot and not as an error, so it is
                    // handled here and not in onCancelled.
                    txtPrecioFNC.text = "Sin datos"
                }
            }

            override fun onCancelled(error: DatabaseError) {
                Log.e("FirebaseFnc", error.message)
                txtPrecioFNC.text = error.message
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each pair removes its own listener from the reference it was added to, so no callback
        // updates views of a destroyed activity.
        escuchas.forEach { (ref, escucha) -> ref.removeEventListener(escucha) }
    }

    // Método para traer TRM desde API pública
    private fun obtenerTRM(tvTrm: TextView) {
        // Network reads are not allowed on the Android main thread, so the request runs on a new
        // thread and only the text update is posted back with runOnUiThread.
        thread {
            try {
                val urlTrm = "https://co.dolarapi.com/v1/trm"
                // readText performs a blocking request and reads the whole body as text. The JSON
                // must hold a numeric "valor" field, or getDouble throws.
                val jsonString = URL(urlTrm).readText()
                val json = JSONObject(jsonString)
                // The rate is truncated, not rounded: 3912.87 becomes 3912 and is shown as "$
                // 3.912 COP".
                val trmValor = json.getDouble("valor").toInt() // a entero


                val formato = NumberFormat.getInstance(Locale("es", "CO"))
                val trmFormateado = formato.format(trmValor) // Formato con puntos

                runOnUiThread {
                    tvTrm.text = "$ $trmFormateado COP"
                }

            } catch (e: Exception) {
                // Network and JSON failures are only printed, and the view keeps whatever text it
                // already had.
                e.printStackTrace()
            }
        }
    }

    /**
     * Turns a database value into a Long. Doubles are truncated toward zero. Strings lose their
     * dots and dollar signs before parsing, so "$ 1.950.000" becomes 1950000. Text that is still
     * not a whole number, and any other type, gives null.
     */
    fun extraerNumero(valor: Any?): Long? {
        return when (valor) {
            is Long -> valor
            is Int -> valor.toLong()
            is Double -> valor.toLong()
            is String -> valor.replace(".", "").replace("$", "").trim().toLongOrNull()
            else -> null
        }
    }
}
