/*
 * Shows each classified listing as a card row with its title, description and price (regrouped
 * with thousands separators), a featured badge, and either a muted video frame or a Glide-loaded
 * image. Tapping the media opens DetalleMediaActivity, tapping the description opens a scrollable
 * dialog, and the two buttons dial the number or open a wa.me chat with a prefilled message. Each
 * holder keeps its own tap count and time: five quick taps on the card open
 * AdminClasificadosActivity, and holding the card for 5 seconds asks to delete the listing from
 * Realtime Database and, for Firebase-hosted media, from Storage. Every listener is replaced on
 * each bind, so a recycled holder always acts on the listing it was last bound to.
 */
package com.cafe.principal

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.storage.FirebaseStorage
import java.net.URLEncoder
import java.text.NumberFormat
import java.util.Locale

/**
 * Reads listaClasificados only by index and size, so the rows shown follow that list's current
 * contents.
 */
class ClasificadosAdapter(
    private val context: Context,
    private val listaClasificados: List<ClasificadoModel>
) : RecyclerView.Adapter<ClasificadosAdapter.ClasificadoViewHolder>() {

    /**
     * Looks up the card's views once per inflated row, and binds reuse them for every listing that
     * row later shows.
     */
    class ClasificadoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootConstraint: View = itemView.findViewById(R.id.contenedorRaizTarjeta)
        val imgProducto: ImageView = itemView.findViewById(R.id.imgProducto)
        val videoProducto: VideoView = itemView.findViewById(R.id.videoProducto)
        val badgeDestacada: TextView = itemView.findViewById(R.id.txtBadgeDestacada)
        val txtTitulo: TextView = itemView.findViewById(R.id.txtTitulo)
        val txtPrecio: TextView = itemView.findViewById(R.id.txtPrecio)
        val txtDescripcion: TextView = itemView.findViewById(R.id.txtDescripcion)
        val btnContacto: Button = itemView.findViewById(R.id.btnContacto)
        val btnWhatsapp: Button = itemView.findViewById(R.id.btnWhatsapp)

        /**
         * These two fields persist on the holder across rebinds, so a tap sequence started on one
         * listing can carry over if the row is recycled within the 1500 ms window.
         */
        var contadorToques = 0
        var ultimoToqueTime: Long = 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClasificadoViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_clasificados, parent, false)
        return ClasificadoViewHolder(view)
    }

    override fun onBindViewHolder(holder: ClasificadoViewHolder, position: Int) {
        val clasificado = listaClasificados[position]
        // A null phone becomes an empty string, and toString accepts any non-String type the field
        // holds; the dial and WhatsApp listeners below capture this value.
        val telefonoLimpio = (clasificado.telefonoContacto ?: "").toString().trim()

        holder.txtTitulo.text = clasificado.titulo
        holder.txtDescripcion.text = clasificado.descripcion

        try {
            // Strips the currency sign and both separator characters before parsing; for example
            // "$1.200.000" becomes 1200000, which is then regrouped below.
            val precioLimpio = clasificado.precio.toString()
                .replace("$", "")
                .replace(".", "")
                .replace(",", "")
                .trim()
                .toLong()

            // Uses the Colombian Spanish locale for grouping, with no decimals shown.
            val formatoSeparadorMiles = NumberFormat.getNumberInstance(Locale("es", "CO"))
            formatoSeparadorMiles.maximumFractionDigits = 0
            holder.txtPrecio.text = "$ " + formatoSeparadorMiles.format(precioLimpio)

        } catch (e: Exception) {
            // Any text that fails to parse as a Long lands here and is shown as stored, after a "$
            // " prefix.
            holder.txtPrecio.text = "$ " + clasificado.precio
        }

        holder.badgeDestacada.visibility = if (clasificado.esDestacada) View.VISIBLE else View.GONE

        // Only the exact value "VIDEO" picks the video view; any other media type, including
        // empty, goes to the image branch.
        if (clasificado.tipoMedia == "VIDEO") {
            holder.imgProducto.visibility = View.GONE
            holder.videoProducto.visibility = View.VISIBLE
            if (clasificado.urlImagen.isNotEmpty()) {
                val videoUri = Uri.parse(clasificado.urlImagen)
                holder.videoProducto.setVideoURI(videoUri)
                // Once the media is prepared, the video is muted, set not to loop, and moved to 1
                // ms so a frame appears in the card without start being called.
                holder.videoProducto.setOnPreparedListener { mp ->
                    mp.isLooping = false
                    mp.setVolume(0f, 0f)
                    holder.videoProducto.seekTo(1)
                }
            } else {
                // A recycled row drops the earlier listing's video.
                holder.videoProducto.stopPlayback()
                holder.videoProducto.setVideoURI(null)
            }
        } else {
            holder.videoProducto.visibility = View.GONE
            holder.imgProducto.visibility = View.VISIBLE
            // Glide shows the same drawable while loading and on failure, so a bad or empty URL
            // still leaves a visible image.
            Glide.with(context)
                .load(clasificado.urlImagen)
                .placeholder(R.drawable.point)
                .error(R.drawable.point)
                .into(holder.imgProducto)
        }

        // A single listener is shared by the image and video views, so both open the detail screen
        // with the same four extras.
        val clickVerGrande = View.OnClickListener {
            val intent = Intent(context, DetalleMediaActivity::class.java).apply {
                putExtra("INTENT_TITULO", clasificado.titulo)
                putExtra("INTENT_DESC", clasificado.descripcion)
                putExtra("INTENT_URL", clasificado.urlImagen)
                putExtra("INTENT_TIPO", clasificado.tipoMedia)
            }
            context.startActivity(intent)
        }
        holder.imgProducto.setOnClickListener(clickVerGrande)
        holder.videoProducto.setOnClickListener(clickVerGrande)

        holder.txtDescripcion.setOnClickListener {
            mostrarDialogoDetalleClasificado(clasificado)
        }

        // 📞 Botón para llamada directa
        holder.btnContacto.setOnClickListener {
            // "0" counts as no number, as does a blank value.
            if (telefonoLimpio.isNotBlank() && telefonoLimpio != "0") {
                val intentDial = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$telefonoLimpio"))
                context.startActivity(intentDial)
            } else {
                Toast.makeText(context, "Número no disponible", Toast.LENGTH_SHORT).show()
            }
        }

        // 🌟 Botón de WhatsApp
        holder.btnWhatsapp.setOnClickListener {
            if (telefonoLimpio.isNotBlank() && telefonoLimpio != "0") {
                try {
                    // 🌟 Limpieza dinámica automática para Colombia (+57)
                    val numeroFinal = if (telefonoLimpio.length == 10 && !telefonoLimpio.startsWith("57")) {
                        "57$telefonoLimpio"
                    } else {
                        telefonoLimpio
                    }

                    val mensajePredefinido = "Hola, estoy interesado en el clasificado \"${clasificado.titulo}\" publicado en cafetero."
                    // URLEncoder uses form encoding, so spaces in the message become '+' in the
                    // wa.me query.
                    val mensajeCodificado = URLEncoder.encode(mensajePredefinido, "UTF-8")

                    val intentWhatsApp = Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/$numeroFinal?text=$mensajeCodificado"))
                    context.startActivity(intentWhatsApp)
                } catch (e: Exception) {
                    Toast.makeText(context, "No se pudo abrir WhatsApp", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(context, "Número no disponible", Toast.LENGTH_SHORT).show()
            }
        }

        // 🔑 ACCESO ADMIN: 5 Toques rápidos en la tarjeta
        holder.rootConstraint.setOnClickListener {
            // A gap over 1500 ms resets the count, so the tap that follows counts as 1; five taps
            // each within 1500 ms of the one before reach 5, open the admin screen, and reset the
            // count.
            val tiempoActual = System.currentTimeMillis()
            if (tiempoActual - holder.ultimoToqueTime > 1500) {
                holder.contadorToques = 0
            }
            holder.ultimoToqueTime = tiempoActual
            holder.contadorToques++

            if (holder.contadorToques == 5) {
                holder.contadorToques = 0
                val intentAdmin = Intent(context, AdminClasificadosActivity::class.java)
                context.startActivity(intentAdmin)
            }
        }

        // 🗑️ BORRADO DIRECTO DE FIREBASE (mantener pulsada la tarjeta 5 segundos)
        val manejadorBorrado = Handler(Looper.getMainLooper())
        // Runs on the main looper 5000 ms after a touch goes down, unless the touch listener
        // removes it first; a new Handler and Runnable are made on every bind.
        val tareaBorrado = Runnable {
            AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Dialog_Alert)
                .setTitle("¿Eliminar publicación? 🗑️")
                .setMessage("¿Estás seguro de que deseas borrar definitivamente '${clasificado.titulo}' de MarketCoffee?")
                .setPositiveButton("Sí, Eliminar") { dialog, _ ->
                    val referenciaTabla = FirebaseDatabase.getInstance().getReference("clasificados").child(clasificado.id)

                    // Deletes the clasificados/<id> node asynchronously; the toasts and any
                    // Storage delete run only when the result arrives.
                    referenciaTabla.removeValue()
                        .addOnSuccessListener {
                            Toast.makeText(context, "Publicación removida con éxito", Toast.LENGTH_SHORT).show()
                            // Storage deletion is tried only when the URL contains "firebase" in
                            // any case, and a URL that getReferenceFromUrl rejects is ignored
                            // after the database delete has already succeeded.
                            if (clasificado.urlImagen.contains("firebase", ignoreCase = true)) {
                                try {
                                    val refStorage = FirebaseStorage.getInstance().getReferenceFromUrl(clasificado.urlImagen)
                                    refStorage.delete()
                                } catch (e: Exception) { }
                            }
                        }
                        .addOnFailureListener { error ->
                            Toast.makeText(context, "Error al borrar: ${error.message}", Toast.LENGTH_SHORT).show()
                        }
                    // Closes the dialog right away, before the database result is known.
                    dialog.dismiss()
                }
                .setNegativeButton("Cancelar") { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
                .show()
        }

        // Any ACTION_UP or ACTION_CANCEL within 5 seconds removes this bind's task, so only an
        // unbroken hold shows the delete dialog.
        holder.rootConstraint.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> manejadorBorrado.postDelayed(tareaBorrado, 5000)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> manejadorBorrado.removeCallbacks(tareaBorrado)
            }
            // Returning false passes the event on to the view's normal handling, so the five-tap
            // click listener still receives taps.
            false
        }
    }

    /**
     * Puts the full description in a TextView inside a NestedScrollView so long text scrolls
     * within the dialog.
     */
    private fun mostrarDialogoDetalleClasificado(clasificado: ClasificadoModel) {
        val textView = TextView(context).apply {
            text = clasificado.descripcion
            textSize = 16f
            setTextColor(context.resources.getColor(android.R.color.tab_indicator_text, null))
            // Turns 18 dp into pixels; at a density of 2.0 the padding is 36 px on each side.
            val padding = (18 * context.resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }

        val scrollView = NestedScrollView(context).apply {
            addView(textView)
        }

        AlertDialog.Builder(context)
            .setTitle(clasificado.titulo)
            .setView(scrollView)
            .setPositiveButton("Cerrar", null)
            .show()
    }

    /**
     * Gives the row count as the list's current size.
     */
    override fun getItemCount(): Int {
        return listaClasificados.size
    }
}
