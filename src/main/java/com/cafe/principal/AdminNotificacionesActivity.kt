package com.cafe.principal

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Admin screen that posts supply notices, publishes the global coffee price with a history entry,
 * and sets each product's price or AGOTADO under "productos".
 */
class AdminNotificacionesActivity : AppCompatActivity() {

    private lateinit var edtMensaje: EditText
    private lateinit var btnEnviar: Button
    private lateinit var edtPrecio: EditText
    private lateinit var btnActualizarPrecio: Button

    private lateinit var spinnerProductos: Spinner
    private lateinit var edtPrecioInsumo: EditText
    private lateinit var btnActualizarInsumo: Button
    private lateinit var btnMarcarAgotado: Button
    private lateinit var escuchaProductos: ValueEventListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin_notificaciones)

        // 1. Vincular con los IDs de las vistas
        edtMensaje = findViewById(R.id.edtMensaje)
        btnEnviar = findViewById(R.id.btnEnviar)
        edtPrecio = findViewById(R.id.edtPrecio)
        btnActualizarPrecio = findViewById(R.id.btnActualizarPrecio)

        spinnerProductos = findViewById(R.id.spinnerProductos)
        edtPrecioInsumo = findViewById(R.id.edtPrecioInsumo)
        btnActualizarInsumo = findViewById(R.id.btnActualizarInsumo)
        btnMarcarAgotado = findViewById(R.id.btnMarcarAgotado)

        // 2. Cargar los productos desde Firebase al Spinner al abrir la pantalla
        cargarProductosEnSpinner()

        // 1. ACCIÓN DE MENSAJE (Notificación de Insumos)
        btnEnviar.setOnClickListener {
            // Trimming first means a message of only spaces is rejected as empty.
            val mensaje = edtMensaje.text.toString().trim()
            if (mensaje.isEmpty()) {
                Toast.makeText(this, "Ingrese un mensaje", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            guardarNotificacion(mensaje)
        }

        // 2. ACCIÓN DE PRECIO GLOBAL
        btnActualizarPrecio.setOnClickListener {
            val nuevoPrecio = edtPrecio.text.toString().trim()
            if (nuevoPrecio.isEmpty()) {
                Toast.makeText(this, "Ingrese el nuevo precio", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            actualizarPrecioYFecha(nuevoPrecio)
        }

        // 3. ACCIÓN DE PRODUCTO DESDE EL SPINNER
        btnActualizarInsumo.setOnClickListener {
            // Extraemos la selección en texto del ComboBox
            val productoSeleccionado = spinnerProductos.selectedItem?.toString()
            val nuevoPrecioInsumo = edtPrecioInsumo.text.toString().trim()

            // "NO HAY PRODUCTOS" is the placeholder put in the list when "productos" has no
            // children, so it must match that text exactly to be rejected.
            if (productoSeleccionado.isNullOrEmpty() || productoSeleccionado == "NO HAY PRODUCTOS") {
                Toast.makeText(this, "Por favor seleccione un producto válido", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (nuevoPrecioInsumo.isEmpty()) {
                Toast.makeText(this, "Por favor ingrese un precio", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Se guarda el precio directamente en el nodo productos
            cambiarEstadoProducto(productoSeleccionado, nuevoPrecioInsumo)
        }

        // 4. ACCIÓN DE MARCAR AGOTADO DESDE EL SPINNER
        btnMarcarAgotado.setOnClickListener {
            val productoSeleccionado = spinnerProductos.selectedItem?.toString()

            if (productoSeleccionado.isNullOrEmpty() || productoSeleccionado == "NO HAY PRODUCTOS") {
                Toast.makeText(this, "Por favor seleccione un producto válido", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Se sobreescribe con AGOTADO usando el mismo ayudante constructor de rutas
            cambiarEstadoProducto(productoSeleccionado, "AGOTADO")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        FirebaseDatabase.getInstance().getReference("productos").removeEventListener(escuchaProductos)
    }

    // Función para autocompletar el Spinner conectando con Firebase en tiempo real
    private fun cargarProductosEnSpinner() {
        val dbRef = FirebaseDatabase.getInstance().getReference("productos")

        // This listener runs again on every change under "productos", and each run replaces the
        // adapter, so the list follows the database live.
        escuchaProductos = dbRef.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val listaProductos = mutableListOf<String>()

                for (data in snapshot.children) {
                    val key = data.key ?: continue
                    // The label shown here must map back to its key in cambiarEstadoProducto:
                    // "triple15" shows as "TRIPLE 15" and goes back to "triple15".
                    var nombreKey = key.uppercase().trim()

                    // Corrección estética para que se vea bonito en la lista desplegable del administrador
                    if (nombreKey == "PRODUCCION") nombreKey = "PRODUCCIÓN"
                    if (nombreKey == "TRIPLE15") nombreKey = "TRIPLE 15"

                    listaProductos.add(nombreKey)
                }

                if (listaProductos.isEmpty()) {
                    listaProductos.add("NO HAY PRODUCTOS")
                }

                // Se crea el adaptador usando los diseños propios del spinner
                val adaptadorSpinner = ArrayAdapter(
                    this@AdminNotificacionesActivity,
                    R.layout.item_spinner_selected,
                    listaProductos
                )

                adaptadorSpinner.setDropDownViewResource(R.layout.item_spinner_dropdown)
                spinnerProductos.adapter = adaptadorSpinner
            }

            override fun onCancelled(error: DatabaseError) {
                Toast.makeText(this@AdminNotificacionesActivity, "Error al conectar con la base de datos", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun guardarNotificacion(mensaje: String) {
        val datos = hashMapOf<String, Any>(
            "contenido" to mensaje,
            "timestamp" to System.currentTimeMillis()
        )

        // push() adds a new child with a unique, time-ordered key, so earlier notices are never
        // overwritten.
        FirebaseDatabase.getInstance().getReference("notificacion_insumos").push().setValue(datos).addOnSuccessListener {
            edtMensaje.setText("")
            Toast.makeText(this, "Notificación guardada correctamente", Toast.LENGTH_SHORT).show()
        }.addOnFailureListener {
            Toast.makeText(this, "Error al guardar la notificación", Toast.LENGTH_SHORT).show()
        }
    }

    private fun actualizarPrecioYFecha(precio: String) {
        val database = FirebaseDatabase.getInstance()
        // Only plain digits pass. "1850000" becomes 1850000, while "1.850.000", "1,850,000" or "1
        // 850 000" give null.
        val precioNumero = precio.toLongOrNull()

        if (precioNumero == null) {
            Toast.makeText(this, "El precio debe ser un número válido sin puntos, comas ni espacios", Toast.LENGTH_LONG).show()
            return
        }

        // 1. Obtener la fecha actual formateada
        val formatoFecha = SimpleDateFormat("dd/MM/yyyy", Locale("es", "CO"))
        val fechaActual = formatoFecha.format(Date())

        // 2. Crear el objeto que se guardará en el historial
        val registroHistorial = hashMapOf<String, Any>(
            "precio" to precioNumero,
            "fecha" to fechaActual
        )

        // 3. Generar una llave nueva y única en Firebase usando el método push()
        val historialRef = database.getReference("historial_precios")

        // push().key is generated on the device without a server round trip; it is null-checked
        // before use.
        val keyGenerada = historialRef.push().key

        if (keyGenerada != null) {
            // 4. Guardar los datos usando la llave que se acaba de generar
            historialRef.child(keyGenerada).setValue(registroHistorial)
                .addOnSuccessListener {
                    // 5. Si se guardó en el historial, actualizamos el precioCafe oficial y su fecha
                    database.getReference("precioCafe").setValue(precio)
                    // The history entry keeps only the date; this timestamp also carries hours and
                    // minutes.
                    val formatoCompleto = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale("es", "CO"))
                    database.getReference("fechaActualizacion").setValue(formatoCompleto.format(Date()))

                    edtPrecio.setText("")
                    Toast.makeText(this, "¡Precio lanzado y guardado en el historial con éxito!", Toast.LENGTH_SHORT).show()
                }
                .addOnFailureListener {
                    Toast.makeText(this, "Error al registrar en el historial de precios", Toast.LENGTH_SHORT).show()
                }
        } else {
            Toast.makeText(this, "Error al generar la llave en Firebase", Toast.LENGTH_SHORT).show()
        }
    }

    // Función unificada para cambiar el estado de cualquier producto (Precio o Agotado)
    private fun cambiarEstadoProducto(productoSeleccionado: String, valor: String) {
        // Traducción del nombre mostrado a la ruta del nodo en Firebase
        val rutaNodoProductos = when (productoSeleccionado.uppercase().trim()) {
            "INICIO" -> "inicio"
            "CAL" -> "cal"
            "UREA" -> "urea"

            // La letra Ó con o sin tilde
            "PRODUCCION", "PRODUCCIÓN" -> "produccion"

            // El 15 con o sin espacio
            "TRIPLE15", "TRIPLE 15" -> "triple15"

            else -> {
                // Si no está en la lista, forzamos a minúsculas y quitamos los espacios
                productoSeleccionado.lowercase().replace(" ", "")
            }
        }

        // setValue replaces the whole node, so one product node holds either a price text or
        // "AGOTADO", never both.
        val refProducto = FirebaseDatabase.getInstance().getReference("productos").child(rutaNodoProductos)

        // Enviamos el precio directo tal como lo escribió el admin: "1.500" se guarda como el texto "1.500".
        refProducto.setValue(valor).addOnSuccessListener {
            edtPrecioInsumo.setText("")

            // Mensaje de confirmación elegante para el administrador
            val mensajeExito = if (valor == "AGOTADO") {
                "¡$productoSeleccionado marcado como AGOTADO! 🚫"
            } else {
                "¡Precio Actualizado! ✓\n$productoSeleccionado ➔ $$valor"
            }
            Toast.makeText(this, mensajeExito, Toast.LENGTH_SHORT).show()
        }.addOnFailureListener { e ->
            Toast.makeText(this, "Error al actualizar la pizarra: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }
}
