/*
 * Publishes a classified listing from an admin screen. The picker callback stores the chosen
 * file's URI in mediaUri and sets tipoMediaSeleccionado from its MIME type. The save click reads
 * both fields, checks the form, uploads the file to Firebase Storage, asks for its download URL
 * and then writes the record under a fresh Realtime Database key. The steps are chained in success
 * listeners, so each starts only after the one before it succeeds. If the upload, the URL request
 * or the write fails, the button is turned back on with its label reset, and a successful write
 * closes the screen.
 */
package com.cafe.principal

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.storage.FirebaseStorage

class AdminClasificadosActivity : AppCompatActivity() {

    private lateinit var edtTitulo: EditText
    private lateinit var edtPrecio: EditText
    private lateinit var edtTelefono: EditText
    private lateinit var edtDescripcion: EditText
    private lateinit var switchDestacada: SwitchCompat
    private lateinit var imgVistaPrevia: ImageView
    private lateinit var btnSeleccionarImg: View
    private lateinit var btnGuardar: Button

    /**
     * Stays null until the picker returns a file, and the save handler stops while it is null, so
     * the later non-null assertion holds.
     */
    private var mediaUri: Uri? = null
    /**
     * Taken at the save click, so a file picked while the upload runs doesn't change the record.
     */
    private var tipoMediaSeleccionado: String = "IMAGE" // Por defecto asumimos imagen

    // APERTURA GALERÍA PERMITIENDO VIDEOS E IMÁGENES
    private val abrirGaleriaLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) {
            // The URI is stored and the preview shown before the type check, so both branches
            // below share them.
            mediaUri = uri
            imgVistaPrevia.visibility = View.VISIBLE

            // Analizamos el MIME Type del recurso seleccionado
            val mimeType = contentResolver.getType(uri)
            // This is a substring test, so "video/mp4" goes to the video branch, while a null type
            // or any other type, such as "image/png", goes to the image branch.
            if (mimeType != null && mimeType.contains("video")) {
                tipoMediaSeleccionado = "VIDEO"
                // A stock system icon stands in for the preview because setImageURI would not show
                // a frame from a video.
                imgVistaPrevia.setImageResource(android.R.drawable.presence_video_online)
            } else {
                tipoMediaSeleccionado = "IMAGE"
                imgVistaPrevia.setImageURI(uri)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin_clasificados)

        edtTitulo = findViewById(R.id.edtTitulo)
        edtPrecio = findViewById(R.id.edtPrecio)
        edtTelefono = findViewById(R.id.edtTelefono)
        edtDescripcion = findViewById(R.id.edtDescripcion)
        switchDestacada = findViewById(R.id.switchDestacada)
        imgVistaPrevia = findViewById(R.id.imgVistaPrevia)
        btnSeleccionarImg = findViewById(R.id.btnSeleccionarImagen)
        btnGuardar = findViewById(R.id.btnGuardarFinca)

        // Abre la galería de Android permitiendo cualquier formato (*/*)
        btnSeleccionarImg.setOnClickListener { abrirGaleriaLauncher.launch("*/*") }

        btnGuardar.setOnClickListener {
            val titulo = edtTitulo.text.toString().trim()
            val precio = edtPrecio.text.toString().trim()
            val telefono = edtTelefono.text.toString().trim()
            val desc = edtDescripcion.text.toString().trim()
            val esDestacada = switchDestacada.isChecked
            val tipoMedia = tipoMediaSeleccionado

            // The values were trimmed first, so a field holding only spaces counts as empty here.
            if (titulo.isEmpty() || precio.isEmpty() || telefono.isEmpty() || desc.isEmpty()) {
                Toast.makeText(this, "Por favor completa todos los campos", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (mediaUri == null) {
                Toast.makeText(this, "Debes seleccionar un archivo multimedia", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Disabling the button stops a second click from starting another upload while this
            // one is running.
            btnGuardar.isEnabled = false
            btnGuardar.text = "Subiendo archivo..."

            // Extensión correcta dependiendo del tipo detectado
            val extension = if (tipoMedia == "VIDEO") "mp4" else "jpg"
            val nombreArchivo = "clasificado_${System.currentTimeMillis()}.$extension"
            val storageRef = FirebaseStorage.getInstance().getReference("imagenes_market/$nombreArchivo")

            // The download URL is requested only inside the upload's success listener, because the
            // object has no URL until putFile completes.
            storageRef.putFile(mediaUri!!).addOnSuccessListener {
                storageRef.downloadUrl.addOnSuccessListener { downloadUrl ->
                    guardarEnDatabase(titulo, precio, telefono, desc, esDestacada, downloadUrl.toString(), tipoMedia)
                }.addOnFailureListener { e ->
                    btnGuardar.isEnabled = true
                    btnGuardar.text = "Guardar Articulo"
                    Toast.makeText(this, "Fallo al subir: ${e.message}", Toast.LENGTH_SHORT).show()
                }
            }.addOnFailureListener { e ->
                btnGuardar.isEnabled = true
                btnGuardar.text = "Guardar Articulo"
                Toast.makeText(this, "Fallo al subir: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Runs after the Storage upload succeeds. It receives the values captured at click time, so
     * edits made during the upload are not saved.
     */
    private fun guardarEnDatabase(
        titulo: String,
        precio: String,
        telefono: String,
        desc: String,
        destacada: Boolean,
        urlDescarga: String,
        tipoMedia: String
    ) {
        val databaseRef = FirebaseDatabase.getInstance().getReference("clasificados")
        // push() makes the key on the device. The same key is then used both as the child name and
        // as the record's "id" field.
        val nuevoId = databaseRef.push().key ?: return

        // Numeric strings are stored as Long and anything else stays a String. For example "15000"
        // becomes 15000, while "15.000" is saved as text. A phone is a number only if it reads back
        // the same, so "0312..." and "+57..." keep their leading zero and plus sign.
        val itemData = hashMapOf<String, Any>(
            "id" to nuevoId,
            "titulo" to titulo,
            "precio" to (precio.toLongOrNull() ?: precio),
            "telefonoContacto" to (telefono.toLongOrNull()?.takeIf { it.toString() == telefono } ?: telefono),
            "descripcion" to desc,
            "esDestacada" to destacada,
            "urlImagen" to urlDescarga,
            "tipoMedia" to tipoMedia
        )

        databaseRef.child(nuevoId).setValue(itemData).addOnSuccessListener {
            Toast.makeText(this, "¡Publicado exitosamente!", Toast.LENGTH_SHORT).show()
            // The activity closes only after the database confirms the write, so a failed write
            // leaves the filled form on screen for a retry.
            finish()
        }.addOnFailureListener { e ->
            btnGuardar.isEnabled = true
            btnGuardar.text = "Guardar Articulo"
            Toast.makeText(this, "Error base de datos: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }
}
