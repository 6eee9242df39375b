/*
 * Binds price records to rows that show the formatted price and the raw date text, in the order
 * given. The activity passes records newest first, so each row is coloured by comparing its price
 * with the row after it, which is the previous record in time. The adapter owns the list it was
 * built with, and actualizarLista replaces that list wholesale.
 */
package com.cafe.principal

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.text.NumberFormat
import java.util.Locale

class HistorialAdapter(private val lista: ArrayList<HistorialPrecio>) :
    RecyclerView.Adapter<HistorialAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtPrecio: TextView = itemView.findViewById(R.id.txtPrecio)
        val txtFecha: TextView = itemView.findViewById(R.id.txtFecha)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_historial, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = lista[position]
        val formatoMoneda = NumberFormat.getNumberInstance(Locale("es", "CO"))
        holder.txtPrecio.text = "$ ${formatoMoneda.format(item.precio)}"
        holder.txtFecha.text = item.fecha

        // Every branch sets a colour because recycled rows keep the old one. For example, 1200
        // above 1000 turns green, 900 above 1000 turns red, and the last row has nothing older to
        // compare with, so it stays white.
        if (position < lista.size - 1) {
            val precioAnterior = lista[position + 1].precio
            when {
                item.precio > precioAnterior -> holder.txtPrecio.setTextColor(Color.parseColor("#4CAF50"))
                item.precio < precioAnterior -> holder.txtPrecio.setTextColor(Color.parseColor("#FF3333"))
                else -> holder.txtPrecio.setTextColor(Color.WHITE)
            }
        } else {
            holder.txtPrecio.setTextColor(Color.WHITE)
        }
    }

    override fun getItemCount(): Int = lista.size

    /**
     * nuevaLista must be a different instance from lista, since clear runs first and would empty
     * it. notifyDataSetChanged then redraws every row.
     */
    fun actualizarLista(nuevaLista: List<HistorialPrecio>) {
        lista.clear()
        lista.addAll(nuevaLista)
        notifyDataSetChanged()
    }
}
