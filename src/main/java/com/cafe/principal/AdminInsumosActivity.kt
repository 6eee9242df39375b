package com.cafe.principal

import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.storage.FirebaseStorage
import java.util.UUID

class AdminInsumosActivity : AppCompatActivity() {

    private lateinit var imgSeleccionarGaleria: ImageView
    private lateinit var edtNombreArticulo: EditText
    private lateinit var edtPrecioArticulo: EditText
    private lateinit var edtDescripcionArticulo: EditText
    private lateinit var edtTelefonoContacto: EditText
    private lateinit var edtTelefonoWhatsapp: EditText
    private lateinit var btnGuardarArticulo: Button

    private var uriImagenSeleccionada: Uri? = null

    // Si vamos a editar, guardaremos estos datos para no perderlos si no cambian
    private var idProductoAEditar: String? = null
    private var urlImagenActual: String? = null

    private val abrirGaleriaLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        if (uri != null) {
            uriImagenSeleccionada = uri
            imgSeleccionarGaleria.setImageURI(uri)
            // 🌟 Borra el padding para estirar la foto de borde a borde y encuadrarla
            imgSeleccionarGaleria.setPadding(0, 0, 0, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin_insumos)

        // Enlazamos todos los componentes de tu diseño visual
        imgSeleccionarGaleria = findViewById(R.id.imgSeleccionarGaleria)
        edtNombreArticulo = findViewById(R.id.edtNombreArticulo)
        edtPrecioArticulo = findViewById(R.id.edtPrecioArticulo)
        edtDescripcionArticulo = findViewById(R.id.edtDescripcionArticulo)
        edtTelefonoContacto = findViewById(R.id.edtTelefonoContacto)
        edtTelefonoWhatsapp = findViewById(R.id.edtTelefonoWhatsapp)
        btnGuardarArticulo = findViewById(R.id.btnGuardarArticulo)

        // 🌟 Detectar si la pantalla abrió para editar un producto existente
        idProductoAEditar = intent.getStringExtra("PRODUCTO_ID")

        // The "PRODUCTO_ID" extra switches the screen between creating and editing.
        if (idProductoAEditar != null) {
            // Cambiamos textos visuales para indicar al administrador que está en modo edición
            btnGuardarArticulo.text = "Actualizar Insumo"
            cargarDatosPrevios()
        }

        imgSeleccionarGaleria.setOnClickListener {
            abrirGaleriaLauncher.launch("image/*")
        }

        btnGuardarArticulo.setOnClickListener {
            subirFichaCompleta()
        }
    }

    // 🌟 Función para traer los datos de Firebase y rellenar la pantalla en modo edición
    private fun cargarDatosPrevios() {
        // Nothing is loaded unless the screen was opened with a product id.
        val idActual = idProductoAEditar ?: return
        FirebaseDatabase.getInstance().getReference("InsumosCatalogo").child(idActual).get()
            .addOnSuccessListener { snapshot ->
                if (snapshot.exists()) {
                    edtNombreArticulo.setText(snapshot.child("nombre").getValue(String::class.java))
                    edtPrecioArticulo.setText(snapshot.child("precio").getValue(String::class.java))
                    edtDescripcionArticulo.setText(snapshot.child("descripcion").getValue(String::class.java))
                    edtTelefonoContacto.setText(snapshot.child("contacto").getValue(String::class.java))
                    edtTelefonoWhatsapp.setText(snapshot.child("whatsapp").getValue(String::class.java))

                    // "tipoImagen" holds the picture URL. It is kept so that a text-only edit can
                    // save it back unchanged.
                    urlImagenActual = snapshot.child("tipoImagen").getValue(String::class.java)
                    if (!urlImagenActual.isNullOrEmpty()) {
                        Glide.with(this)
                            .load(urlImagenActual)
                            .into(imgSeleccionarGaleria)
                        // 🌟 Borra el padding de la imagen web para que se vea completa
                        imgSeleccionarGaleria.setPadding(0, 0, 0, 0)
                    }
                }
            }
    }

    private fun subirFichaCompleta() {
        val nombre = edtNombreArticulo.text.toString().trim()
        val precio = edtPrecioArticulo.text.toString().trim()
        val descripcion = edtDescripcionArticulo.text.toString().trim()
        val contacto = edtTelefonoContacto.text.toString().trim()
        val whatsapp = edtTelefonoWhatsapp.text.toString().trim()

        // Contact and WhatsApp numbers are optional. Name, price and description are not.
        if (nombre.isEmpty() || precio.isEmpty() || descripcion.isEmpty()) {
            Toast.makeText(this, "Por favor rellene los campos obligatorios", Toast.LENGTH_SHORT).show()
            return
        }

        // A picture is required only when creating. Edits can keep the stored one.
        if (idProductoAEditar == null && uriImagenSeleccionada == null) {
            Toast.makeText(this, "Por favor seleccione una imagen", Toast.LENGTH_SHORT).show()
            return
        }

        Toast.makeText(this, "Procesando ficha técnica...", Toast.LENGTH_SHORT).show()
        // Disabled until the save ends, so a second tap takes no second push key; each failure
        // enables it again.
        btnGuardarArticulo.isEnabled = false

        // Edits reuse the existing id. New items take a push key, and a random UUID only if no key
        // comes back.
        val idProducto = idProductoAEditar ?: FirebaseDatabase.getInstance().getReference("InsumosCatalogo").push().key ?: UUID.randomUUID().toString()

        if (uriImagenSeleccionada != null) {
            // The file name is the product id, so a new picture chosen while editing replaces the
            // same file in Storage.
            val rutaImagen = "imagenes_insumos/$idProducto.jpg"
            val storageRef = FirebaseStorage.getInstance().getReference(rutaImagen)

            storageRef.putFile(uriImagenSeleccionada!!)
                .addOnSuccessListener {
                    // The download URL is only requested after the upload succeeds, and the record
                    // is saved only once the URL is known.
                    storageRef.downloadUrl.addOnSuccessListener { uriDescarga ->
                        guardarEnDatabase(idProducto, nombre, precio, descripcion, uriDescarga.toString(), contacto, whatsapp)
                    }.addOnFailureListener { e ->
                        btnGuardarArticulo.isEnabled = true
                        Toast.makeText(this, "Error al subir la imagen: ${e.message}", Toast.LENGTH_SHORT).show()
                    }
                }
                .addOnFailureListener { e ->
                    btnGuardarArticulo.isEnabled = true
                    Toast.makeText(this, "Error al subir la imagen: ${e.message}", Toast.LENGTH_SHORT).show()
                }
        } else {
            // Si solo editamos los textos y mantenemos la imagen vieja
            val nombreFormateado = quitarTildes(nombre)
            // With no new picture the previous URL is kept, or an empty string if the record had
            // none.
            guardarEnDatabase(idProducto, nombreFormateado, precio, descripcion, urlImagenActual ?: "", contacto, whatsapp)
        }
    }

    private fun guardarEnDatabase(
        idProducto: String,
        nom: String,
        pre: String,
        desc: String,
        urlImg: String,
        cont: String,
        whats: String
    ) {
        // setValue replaces the whole node, so every field is written again on each save.
        val datos = hashMapOf(
            "id" to idProducto,
            "nombre" to nom,
            "precio" to pre,
            "descripcion" to desc,
            "tipoImagen" to urlImg,
            "contacto" to cont,
            "whatsapp" to whats
        )

        val database = FirebaseDatabase.getInstance()
        database.getReference("InsumosCatalogo").child(idProducto).setValue(datos)
            .addOnSuccessListener {
                // Si es un producto nuevo, también registramos su precio maestro en la tabla "productos"
                if (idProductoAEditar == null) {
                    // The price key is the name in lower case with spaces, accented vowels and the
                    // characters that keys forbid (. # $ [ ]) removed. For example, "Café Molido"
                    // becomes "cafemolido". Lower-casing first means only the lower-case accents
                    // need replacing.
                    val aliasPrecio = nom.lowercase()
                        .replace(" ", "")
                        .replace("á", "a")
                        .replace("é", "e")
                        .replace("í", "i")
                        .replace("ó", "o")
                        .replace("ú", "u")
                        .filterNot { it in ".#$[]" }

                    // Only new items get an entry under "productos". The screen closes only after
                    // this second write succeeds.
                    database.getReference("productos").child(aliasPrecio).setValue(pre)
                        .addOnSuccessListener {
                            Toast.makeText(this, "¡Ficha publicada con éxito! ✓", Toast.LENGTH_SHORT).show()
                            finish()
                        }
                        .addOnFailureListener { e ->
                            btnGuardarArticulo.isEnabled = true
                            Toast.makeText(this, "Error base de datos: ${e.message}", Toast.LENGTH_SHORT).show()
                        }
                } else {
                    // Si fue una edición completada, damos mensaje de actualización directa
                    Toast.makeText(this, "¡Ficha actualizada con éxito! ✓", Toast.LENGTH_SHORT).show()
                    finish()
                }
            }
            .addOnFailureListener { e ->
                btnGuardarArticulo.isEnabled = true
                Toast.makeText(this, "Error base de datos: ${e.message}", Toast.LENGTH_SHORT).show()
            }
    }

    // Quita las tildes de las vocales, en minúscula y mayúscula
    private fun quitarTildes(texto: String): String {
        // Accented vowels in both cases lose their accent. For example, "Té Ácido" becomes "Te
        // Acido".
        return texto.replace("á", "a").replace("é", "e").replace("í", "i").replace("ó", "o").replace("ú", "u")
            .replace("Á", "A").replace("É", "E").replace("Í", "I").replace("Ó", "O").replace("Ú", "U")
    }
}
