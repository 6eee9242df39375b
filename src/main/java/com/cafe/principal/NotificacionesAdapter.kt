/*
 * Binds each Notificacion to a row of item_notificacion_oscura, showing its text and a formatted
 * date and hiding the category label. The list is read by reference at bind time, so the owner
 * changes it and then notifies the adapter. Each bind installs a long-press listener that hands
 * that row's item to onLongClickItem.
 */
package com.cafe.principal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// onLongClickItem se invoca con la pulsación prolongada sobre un elemento
class NotificacionesAdapter(
    private val lista: List<Notificacion>,
    private val onLongClickItem: (Notificacion) -> Unit
) : RecyclerView.Adapter<NotificacionesAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val txtCategoria: TextView = view.findViewById(R.id.txtCategoria)
        val txtMensaje: TextView = view.findViewById(R.id.txtContenido)
        val txtFecha: TextView = view.findViewById(R.id.txtFechaHora)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val vista = LayoutInflater.from(parent.context).inflate(R.layout.item_notificacion_oscura, parent, false)
        return ViewHolder(vista)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = lista[position]

        holder.txtMensaje.text = item.contenido
        // Hidden on every bind, so a recycled row never shows the category view.
        holder.txtCategoria.visibility = View.GONE

        // Formatear la fecha y hora
        if (item.timestamp != 0L) {
            // The pattern gives day/month/four-digit year and 24-hour time in the device's default
            // time zone; a timestamp of 0 shows the dashed placeholder instead.
            val formatoFecha = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale("es", "CO"))
            holder.txtFecha.text = formatoFecha.format(Date(item.timestamp))
        } else {
            holder.txtFecha.text = "--/--/---- --:--"
        }

        // Escuchar la pulsación prolongada sobre el elemento
        holder.itemView.setOnLongClickListener {
            // The listener is replaced on each bind, so a recycled view reports its current item;
            // returning true consumes the press so no ordinary click follows.
            onLongClickItem(item)
            true
        }
    }

    override fun getItemCount(): Int = lista.size
}
