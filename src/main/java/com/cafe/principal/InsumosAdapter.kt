package com.cafe.principal

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.storage.FirebaseStorage

// --- ADAPTADOR CON PRECIO CONDICIONAL Y CLAVE DE ELIMINACIÓN ---
class InsumosAdapter(private val context: Context, private val listaInsumos: List<InsumoModelo>) :
    RecyclerView.Adapter<InsumosAdapter.InsumoViewHolder>() {

    // ESTADOS TEMPORALES DE INTERACCIÓN

    private var contadorToquesImagen = 0
    private var ultimoToqueImagenTime: Long = 0
    private var ultimoInsumoTocado = ""

    class InsumoViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val imgInsumo: ImageView = v.findViewById(R.id.imgInsumo)
        val txtNombreInsumo: TextView = v.findViewById(R.id.txtNombreInsumo)
        val txtPrecioInsumo: TextView = v.findViewById(R.id.txtPrecioInsumo)
        val txtDescripcionInsumo: TextView = v.findViewById(R.id.txtDescripcionInsumo)
        val btnContacto: Button = v.findViewById(R.id.btnContacto)
        val btnWhatsapp: Button = v.findViewById(R.id.btnWhatsapp)

        /** The price listener of the item bound now, removed when the holder is bound again or recycled. */
        var escuchaPrecio: Pair<DatabaseReference, ValueEventListener>? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InsumoViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_insumo, parent, false)
        return InsumoViewHolder(view)
    }

    override fun onViewRecycled(holder: InsumoViewHolder) {
        holder.escuchaPrecio?.let { (ref, escucha) -> ref.removeEventListener(escucha) }
        holder.escuchaPrecio = null
    }

    override fun onBindViewHolder(holder: InsumoViewHolder, position: Int) {
        // The earlier item's price must not reach this row any more.
        onViewRecycled(holder)
        val insumo = listaInsumos[position]
        val idInsumo = insumo.id.toString() // Lo usaremos como identificador del afiche para la contraseña
        val nombreInsumo = insumo.nombre.toString()
        val descripcionInsumo = insumo.descripcion.toString()
        val tipoImagenInsumo = insumo.tipoImagen.toString()
        val contactoInsumo = insumo.contacto.toString().trim()
        val whatsappInsumo = insumo.whatsapp.toString().trim()

        holder.txtNombreInsumo.text = nombreInsumo.uppercase()

        // 1. Configurar Descripción

            holder.txtDescripcionInsumo.text = descripcionInsumo




        // 2. Precio Dinámico desde Firebase (global)
        val aliasPrecio = when (nombreInsumo.uppercase().trim()) {
            "NUTRI3" -> "produccion"
            "TRIPLE 15" -> "triple15"
            "CAL" -> "cal"
            "UREA" -> "urea"
            "INICIO" -> "inicio"
            else -> nombreInsumo.lowercase().replace(" ", "").replace("á", "a").replace("é", "e").replace("í", "i").replace("ó", "o").replace("ú", "u").filterNot { it in ".#$[]" }
        }

        val productoRef = FirebaseDatabase.getInstance().getReference("productos").child(aliasPrecio)
        holder.escuchaPrecio = productoRef to productoRef.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val precioDb = snapshot.getValue(String::class.java) ?: insumo.precio.toString()

                if (precioDb.equals("AGOTADO", ignoreCase = true)) {
                    // --- ESTADO: SIN STOCK ---
                    holder.txtPrecioInsumo.text = "AGOTADO 🚫"
                    holder.txtPrecioInsumo.setTextColor(android.graphics.Color.RED)

                } else {
                    // --- ESTADO: CON STOCK (Ajuste para precios bajos/centavos) ---
                    try {
                        val valorPuro = precioDb.replace("$", "").trim().toDouble()

                        // Configuramos el formateador de Colombia
                        val formato = java.text.NumberFormat.getNumberInstance(java.util.Locale("es", "CO"))

                        // --- AJUSTE CLAVE AQUÍ ---
                        // Permitimos hasta dos decimales para los centavos
                        formato.minimumFractionDigits = 0
                        formato.maximumFractionDigits = 2

                        val precioMiles = formato.format(valorPuro)

                        holder.txtPrecioInsumo.text = "$ $precioMiles"

                    } catch (e: Exception) {
                        holder.txtPrecioInsumo.text = if (precioDb.startsWith("$")) precioDb else "$$precioDb"
                    }

                    holder.txtPrecioInsumo.setTextColor(android.graphics.Color.parseColor("#00FF00"))
                }
            }

            override fun onCancelled(error: DatabaseError) {
                // Si se cancela la lectura, mostramos el precio guardado en el ítem sin formatear
                holder.txtPrecioInsumo.text = "$${insumo.precio}"
                holder.txtPrecioInsumo.setTextColor(android.graphics.Color.parseColor("#00FF00"))
            }
        })

        // 3. Carga visual de Imagen
        if (tipoImagenInsumo.startsWith("http", ignoreCase = true)) {
            Glide.with(context)
                .load(tipoImagenInsumo)
                .placeholder(android.R.drawable.ic_menu_report_image)
                .error(android.R.drawable.ic_menu_report_image)
                .into(holder.imgInsumo)
        } else {
            holder.imgInsumo.setImageResource(android.R.drawable.ic_menu_report_image)
        }

        // 4. Acción: Ver detalle completo en ventana emergente
        holder.itemView.setOnClickListener {
            mostrarDialogoDetalleInsumo(insumo)
        }

        // 5. Atajo seguro: 5 toques seguidos en la imagen para abrir la Gestión del Afiche
        holder.imgInsumo.setOnClickListener {
            val ahora = System.currentTimeMillis()
            if (ahora - ultimoToqueImagenTime > 1200 || ultimoInsumoTocado != idInsumo) {
                contadorToquesImagen = 0 // Si pasan más de 1.2s o se toca otro artículo, se reinicia la racha
            }
            ultimoToqueImagenTime = ahora
            ultimoInsumoTocado = idInsumo
            contadorToquesImagen++

            if (contadorToquesImagen == 5) {
                contadorToquesImagen = 0
                // Levantar cuadro de contraseña antes de entrar al administrador
                val inputPin = EditText(context).apply {
                    inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
                    hint = "PIN de Acceso"
                    gravity = Gravity.CENTER
                }

                AlertDialog.Builder(context)
                    .setTitle("Modo Administrador 🔐")
                    .setMessage("Introduce el PIN de seguridad para editar este artículo:")
                    .setView(inputPin)
                    .setCancelable(true)
                    .setPositiveButton("Ingresar") { _, _ ->
                        if (inputPin.text.toString().trim() == "0000") {
                            Toast.makeText(context, "Acceso concedido ✓", Toast.LENGTH_SHORT).show()
                            val intent = Intent(context, AdminInsumosActivity::class.java)
                            intent.putExtra("PRODUCTO_ID", idInsumo)
                            context.startActivity(intent)
                        } else {
                            Toast.makeText(context, "PIN Incorrecto. Acceso denegado ❌", Toast.LENGTH_SHORT).show()
                        }
                    }
                    .setNegativeButton("Cancelar", null)
                    .show()
            }
        }

        // --- Liberar el botón táctil del cuadro de imagen ---
        holder.imgInsumo.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // Obliga al teléfono a anular el pequeño "sombreado" residual en el cuadro de la imagen
                holder.itemView.isPressed = false
            }
            false // Devolver false para que Android no interfiera en los toques simples y dobles
        }

        // --- Pulsación Larga ---
        // Al mantener presionada la tarjeta se activa la ventana del PIN.

        val handlerEliminar = android.os.Handler(android.os.Looper.getMainLooper())
        val tareaEliminar = Runnable {
            // Se dispara si el usuario mantiene presionado por 3 segundos
            solicitarClaveParaEliminar(idInsumo, nombreInsumo)
        }

        holder.itemView.setOnTouchListener { v, event ->
            when (event.action) {
                android.view.MotionEvent.ACTION_DOWN -> {
                    // Inicia la cuenta de 3 segundos
                    handlerEliminar.postDelayed(tareaEliminar, 3000L)
                }
                android.view.MotionEvent.ACTION_UP, android.view.MotionEvent.ACTION_CANCEL -> {
                    handlerEliminar.removeCallbacks(tareaEliminar)

                }
            }
            false // Devolvemos false para no secuestrar el toque doble
        }
        // 7. Botón Directo de Contacto
        if (contactoInsumo.isEmpty()) {
            holder.btnContacto.visibility = View.GONE
        } else {
            holder.btnContacto.visibility = View.VISIBLE

            holder.btnContacto.setOnClickListener {
                try {
                    val intent = Intent(Intent.ACTION_DIAL).apply {
                        data = Uri.parse("tel:$contactoInsumo")
                    }
                    context.startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(context, "No se pudo abrir el marcador", Toast.LENGTH_SHORT).show()
                }
            }
        }

        // 8. Botón Directo de WhatsApp con mensaje predeterminado enfocado al insumo clickeado
        if (whatsappInsumo.isEmpty()) {
            holder.btnWhatsapp.visibility = View.GONE
        } else {
            holder.btnWhatsapp.visibility = View.VISIBLE
            holder.btnWhatsapp.setOnClickListener {
                try {
                    // Mensaje natural que se autocompleta
                    val mensajePredeterminado = "Hola, estoy interesado en cotizar el insumo: $nombreInsumo"

                    // Codificamos el mensaje para que se pueda colgar al final de la URL sin errores en espacios
                    val mensajeCodificado = java.net.URLEncoder.encode(
                        mensajePredeterminado,
                        java.nio.charset.StandardCharsets.UTF_8.name()
                    )

                    // URL oficial de WhatsApp API que salta directo al chat con texto listo
                    val urlWhatsApp = "https://api.whatsapp.com/send?phone=$whatsappInsumo&text=$mensajeCodificado"

                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(urlWhatsApp)
                    }
                    context.startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(context, "No se pudo abrir WhatsApp", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun mostrarDialogoDetalleInsumo(insumo: InsumoModelo) {
        val txtDetalle = TextView(context).apply {
            text = insumo.descripcion.toString()
            textSize = 16f
            val colorGris = resources.getColor(android.R.color.tab_indicator_text, null)
            setTextColor(colorGris)
            val padding = (18 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }

        val scrollView = androidx.core.widget.NestedScrollView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            addView(txtDetalle)
        }

        AlertDialog.Builder(context)
            .setTitle(insumo.nombre.toString().uppercase()) // Esto pondrá el nombre en mayúscula (ej: UREA)
            .setView(scrollView) // Cuadro de texto deslizable con la descripción
            .setPositiveButton("Cerrar", null) // Este es el botón que aparece abajo a la derecha
            .show()
    }

    // --- PEDIR CLAVE ANTES DE EJECUTAR LA ELIMINACIÓN FIREBASE ---
    private fun solicitarClaveParaEliminar(idProducto: String, nombreProducto: String) {
        val inputPin = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            hint = "PIN de Administrador"
            gravity = Gravity.CENTER
        }

        AlertDialog.Builder(context)
            .setTitle("Eliminar Artículo")
            .setMessage("¿Deseas eliminar definitivamente '$nombreProducto'? Introduce el PIN de seguridad:")
            .setView(inputPin)
            .setCancelable(true)
            .setPositiveButton("Eliminar") { _, _ ->
                if (inputPin.text.toString().trim() == "0000") {
                    ejecutarEliminacionFirebase(idProducto, nombreProducto)
                } else {
                    Toast.makeText(context, "PIN Incorrecto. Operación cancelada ❌", Toast.LENGTH_SHORT).show()
                }
            }
            .setNegativeButton("Cancelar", null)
            .show()
    }

    // --- EJECUTA ELIMINACIÓN COMPLETA (DATA + PRECIO SPINNER + IMAGEN) ---
    private fun ejecutarEliminacionFirebase(idProducto: String, nombreProducto: String) {
        val dbInstance = FirebaseDatabase.getInstance()
        val catalogoRef = dbInstance.getReference("InsumosCatalogo").child(idProducto)

        // Referencia para borrar la imagen estática en Storage
        val imagenRef = FirebaseStorage.getInstance().getReference("imagenes_insumos/$idProducto.jpg")

        // Generamos el alias limpio para ubicar el registro en el nodo "productos" usado por los precios dinámicos
        val nombreLimpio = nombreProducto.uppercase().trim()
        val aliasPrecio = when (nombreLimpio) {
            "INICIO" -> "inicio"
            "NUTRI3" -> "produccion"

            "TRIPLE 15" -> "triple15"
            "CAL" -> "cal"
            "UREA" -> "urea"
            else -> nombreProducto.lowercase().replace(" ", "").replace("á", "a").replace("é", "e").replace("í", "i").replace("ó", "o").replace("ú", "u").filterNot { it in ".#$[]" }
        }
        val productoPrecioRef = dbInstance.getReference("productos").child(aliasPrecio)

        // Borramos el nodo del catálogo principal
        catalogoRef.removeValue().addOnSuccessListener {

            // Borramos el precio global sincronizado con el Spinner para que no queden datos cruzados
            productoPrecioRef.removeValue().addOnSuccessListener {

                // Borramos la imagen física en el servidor
                imagenRef.delete().addOnSuccessListener {
                    Toast.makeText(context, "Insumo, foto y registro del Spinner eliminados ✓", Toast.LENGTH_SHORT).show()
                }.addOnFailureListener {
                    Toast.makeText(context, "Insumo y precio removidos con éxito ✓", Toast.LENGTH_SHORT).show()
                }

            }.addOnFailureListener {
                Toast.makeText(context, "Artículo borrado, pero el nodo 'productos' no se actualizó", Toast.LENGTH_SHORT).show()
            }

        }.addOnFailureListener { error ->
            Toast.makeText(context, "Error al eliminar de la base de datos: ${error.message}", Toast.LENGTH_SHORT).show()
        }
    }

    override fun getItemCount(): Int = listaInsumos.size
}
