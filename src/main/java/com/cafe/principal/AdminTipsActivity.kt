/*
 * Publishes a coffee tip with a photo or video to Firebase. The picker callback stores the chosen
 * Uri and sets tipoRecurso from its MIME type. The save button checks the inputs and uploads the
 * file to Storage. It then gets the file's download URL and passes it to guardarTipEnDatabase,
 * which writes a TipModelo under TipsCafeteros. The button stays disabled from the start of the
 * upload until the chain fails, which re-enables it, or the write succeeds and the screen closes.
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
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.storage.FirebaseStorage

class AdminTipsActivity : AppCompatActivity() {

    private lateinit var edtTituloTip: EditText
    private lateinit var edtDescripcionTip: EditText
    private lateinit var imgVistaPreviaTip: ImageView
    private lateinit var cardSeleccionarImg: View
    private lateinit var btnGuardarTip: Button

    private var recursoUri: Uri? = null
    /**
     * Holds only "IMAGEN" or "VIDEO". The picker callback overwrites it on every pick, and the
     * save handler reads it once.
     */
    private var tipoRecurso = "IMAGEN" // Por defecto asume foto

    // Lanzador para abrir galería de archivos (Fotos y Videos)
    private val abrirGaleriaLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            recursoUri = uri

            // Verificamos el tipo Mime de lo que se eligió
            val tipoMime = contentResolver.getType(uri)
            // A MIME type such as "video/mp4" gives VIDEO. A null type, or any type without
            // "video" in it, is treated as an image.
            if (tipoMime != null && tipoMime.contains("video")) {
                tipoRecurso = "VIDEO"
                // A video gets a fixed system icon as its preview instead of its own content.
                imgVistaPreviaTip.setImageResource(android.R.drawable.presence_video_online)
                Toast.makeText(this, "¡Video seleccionado correctamente! 📹", Toast.LENGTH_SHORT).show()
            } else {
                tipoRecurso = "IMAGEN"
                imgVistaPreviaTip.setImageURI(uri)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin_tips)

        edtTituloTip = findViewById(R.id.edtTituloTip)
        edtDescripcionTip = findViewById(R.id.edtDescripcionTip)
        imgVistaPreviaTip = findViewById(R.id.imgVistaPreviaTip)
        cardSeleccionarImg = findViewById(R.id.cardSeleccionarImagenTip)
        btnGuardarTip = findViewById(R.id.btnGuardarTip)

        // Abrimos el selector buscando todo tipo de multimedia (*/*)
        cardSeleccionarImg.setOnClickListener {
            abrirGaleriaLauncher.launch("*/*")
        }

        btnGuardarTip.setOnClickListener {
            val titulo = edtTituloTip.text.toString().trim()
            val descripcion = edtDescripcionTip.text.toString().trim()

            if (titulo.isEmpty() || descripcion.isEmpty()) {
                Toast.makeText(this, "Completa el título y la descripción", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (recursoUri == null) {
                Toast.makeText(this, "Por favor, selecciona una foto o un video", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Disabling the button stops a second tap from starting a parallel upload. Each
            // failure listener below re-enables it and restores its label.
            btnGuardarTip.isEnabled = false
            btnGuardarTip.text = "Subiendo consejo..."

            // Determinamos la extensión adecuada según el tipo elegido. It is taken now, so a file
            // picked while the upload runs doesn't change the tip's type.
            val tipo = tipoRecurso
            // The extension follows tipoRecurso, not the file's real MIME type. For example, a
            // VIDEO picked at 12345 ms is stored as tip_12345.mp4.
            val extension = if (tipo == "VIDEO") "mp4" else "jpg"
            val nombreArchivo = "tip_${System.currentTimeMillis()}.$extension"
            val storageReference = FirebaseStorage.getInstance().getReference("imagenes_tips/$nombreArchivo")

            // The check at the top of this handler confirmed recursoUri is not null, and nothing
            // in this class sets it back to null.
            storageReference.putFile(recursoUri!!).addOnSuccessListener {
                // The download URL is requested only after the upload succeeds. That remote URL,
                // not the local Uri, is what gets stored.
                storageReference.downloadUrl.addOnSuccessListener { uri ->
                    guardarTipEnDatabase(titulo, descripcion, uri.toString(), tipo)
                }.addOnFailureListener { e ->
                    btnGuardarTip.isEnabled = true
                    btnGuardarTip.text = "PUBLICAR CONSEJO"
                    Toast.makeText(this, "Error al subir archivo: ${e.message}", Toast.LENGTH_SHORT).show()
                }
            }.addOnFailureListener { e ->
                btnGuardarTip.isEnabled = true
                btnGuardarTip.text = "PUBLICAR CONSEJO"
                Toast.makeText(this, "Error al subir archivo: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun guardarTipEnDatabase(titulo: String, desc: String, urlRecurso: String, tipo: String) {
        val db = FirebaseDatabase.getInstance().getReference("TipsCafeteros")
        // push() creates a new child key. The same id names the database node and is also stored
        // inside TipModelo, so each record carries its own key.
        val id = db.push().key ?: return
        val nuevoTip = TipModelo(id, titulo, desc, urlRecurso, tipo)

        db.child(id).setValue(nuevoTip).addOnSuccessListener {
            Toast.makeText(this, "¡Consejo publicado con éxito! ☕", Toast.LENGTH_SHORT).show()
            // The screen closes only after the database write succeeds. On failure the user stays
            // here to retry.
            finish() // Cerramos la pantalla de publicación tras guardar
        }.addOnFailureListener { e ->
            btnGuardarTip.isEnabled = true
            btnGuardarTip.text = "PUBLICAR CONSEJO"
            Toast.makeText(this, "Error de base de datos: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }
}
