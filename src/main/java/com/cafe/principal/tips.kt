package com.cafe.principal

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class tips : AppCompatActivity() {

    private lateinit var recycler: RecyclerView
    private lateinit var imgPinAdmin: ImageView // Icono para abrir el modo Admin

    private val listaTips = ArrayList<TipModelo>()
    private lateinit var adaptador: TipsAdapter
    private lateinit var referenciaFirebase: DatabaseReference
    private lateinit var escuchaTips: ValueEventListener

    // Contador para detectar los 5 toques consecutivos en el icono
    private var contadorToquesAdmin = 0
    private var ultimoToqueAdminTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_tips)

        // 1. Vincular componentes con el XML
        recycler = findViewById(R.id.recyclerTips)
        imgPinAdmin = findViewById(R.id.imgPinAdmin)

        recycler.layoutManager = LinearLayoutManager(this)

        // 2. Inicializar la referencia de Firebase a los tips
        referenciaFirebase = FirebaseDatabase.getInstance().getReference("TipsCafeteros")

        // 3. Configurar el adaptador con el clic largo sostenido
        adaptador = TipsAdapter(this, listaTips) { tipSeleccionado ->
            solicitarClaveParaEliminar(tipSeleccionado)
        }
        recycler.adapter = adaptador

        // 4. Lógica del Easter Egg (Tocar 5 veces rápido el pin 📌)
        imgPinAdmin.setOnClickListener {
            val ahora = System.currentTimeMillis()

            // Si pasó más de 1.5 segundos desde el último toque, reiniciamos el contador
            if (ahora - ultimoToqueAdminTime > 1500) {
                contadorToquesAdmin = 0
            }
            ultimoToqueAdminTime = ahora
            contadorToquesAdmin++

            // Si el usuario llega a 5 toques, mostramos el cuadro de clave
            if (contadorToquesAdmin == 5) {
                contadorToquesAdmin = 0
                solicitarClaveAcceso()
            }
        }

        // 5. Cargar y escuchar datos de Firebase en tiempo real
        cargarTipsDesdeFirebase()
    }

    override fun onDestroy() {
        super.onDestroy()
        referenciaFirebase.removeEventListener(escuchaTips)
    }

    private fun solicitarClaveAcceso() {
        val input = EditText(this)
        input.inputType = android.text.InputType.TYPE_CLASS_NUMBER or android.text.InputType.TYPE_NUMBER_VARIATION_PASSWORD
        input.hint = "Introduce el código de acceso"

        AlertDialog.Builder(this)
            .setTitle("Acceso Administrative")
            .setMessage("Por favor, digita la clave para publicar nuevos tips:")
            .setView(input)
            .setPositiveButton("Ingresar") { _, _ ->
                val claveIngresada = input.text.toString().trim()

                if (claveIngresada == "1606") {
                    // Clave correcta, abrimos la pantalla secreta de administrador
                    val intent = Intent(this, AdminTipsActivity::class.java)
                    startActivity(intent)
                } else {
                    Toast.makeText(this, "Clave incorrecta ❌", Toast.LENGTH_SHORT).show()
                }
            }
            .setNegativeButton("Cancelar", null)
            .show()
    }

    // --- EL MOTOR DE CARGA REAL ---
    private fun cargarTipsDesdeFirebase() {
        escuchaTips = referenciaFirebase.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                listaTips.clear()
                for (hijo in snapshot.children) {
                    val tip = hijo.getValue(TipModelo::class.java)
                    if (tip != null) {
                        listaTips.add(tip)
                    }
                }

                // Invertimos la lista para que los consejos más recientes aparezcan arriba del todo
                listaTips.reverse()

                // Avisar al adaptador que los datos reales ya llegaron y mostrarlos en pantalla
                adaptador.notifyDataSetChanged()
            }

            override fun onCancelled(error: DatabaseError) {
                Toast.makeText(this@tips, "Error: ${error.message}", Toast.LENGTH_SHORT).show()
            }
        })
    }

    // Confirmación de seguridad para evitar que se borre algo por accidente (tras verificar la clave)
    private fun mostrarDialogoEliminar(tip: TipModelo) {
        AlertDialog.Builder(this)
            .setTitle("¿Eliminar este Consejo?")
            .setMessage("Se borrará de forma permanente de la aplicación.")
            .setPositiveButton("Eliminar") { _, _ ->
                // Borrado real en la nube usando el ID del tip
                referenciaFirebase.child(tip.id).removeValue()
                    .addOnSuccessListener {
                        Toast.makeText(this, "Eliminado exitosamente", Toast.LENGTH_SHORT).show()
                    }
                    .addOnFailureListener {
                        Toast.makeText(this, "No se pudo eliminar", Toast.LENGTH_SHORT).show()
                    }
            }
            .setNegativeButton("Cancelar", null)
            .show()
    }
    private fun solicitarClaveParaEliminar(tip: TipModelo) {
        val input = EditText(this)
        input.inputType = android.text.InputType.TYPE_CLASS_NUMBER or android.text.InputType.TYPE_NUMBER_VARIATION_PASSWORD
        input.hint = "Clave de Administrador"

        AlertDialog.Builder(this)
            .setTitle("Confirmación de Seguridad")
            .setMessage("Digita la clave de acceso para autorizar la eliminación de este consejo:")
            .setView(input)
            .setPositiveButton("Verificar") { _, _ ->
                val claveIngresada = input.text.toString().trim()
                // Se utiliza la misma clave de acceso
                if (claveIngresada == "1606") {
                    // Si la clave es correcta, despliega el cuadro de borrado real
                    mostrarDialogoEliminar(tip)
                } else {
                    Toast.makeText(this, "Clave incorrecta. No puedes borrar ❌", Toast.LENGTH_SHORT).show()
                }
            }
            .setNegativeButton("Cancelar", null)
            .show()
    }
    // --- FUNCIÓN PARA MOSTRAR EL TEXTO COMPLETO EN UN DIÁLOGO (PARA IMÁGENES) ---
    fun mostrarDialogoDetalleTip(tip: TipModelo) {
        val scroll = androidx.core.widget.NestedScrollView(this)
        val txtDetalle = android.widget.TextView(this)
        txtDetalle.text = tip.descripcion
        txtDetalle.textSize = 16f
        txtDetalle.setTextColor(resources.getColor(android.R.color.tab_indicator_text, null))
        val padding = (18 * resources.displayMetrics.density).toInt()
        txtDetalle.setPadding(padding, padding, padding, padding)

        scroll.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        scroll.addView(txtDetalle)

        AlertDialog.Builder(this)
            .setTitle(tip.titulo)
            .setView(scroll)
            .setPositiveButton("Entendido", null)
            .show()
    }

    // ============================================
    // ADAPTADOR PARA LA LISTA (Recibe el clic largo sostenido)
    // ============================================
    class TipsAdapter(
        private val contexto: Context,
        private val tips: List<TipModelo>,
        private val onLongClickSostenido: (TipModelo) -> Unit
    ) : RecyclerView.Adapter<TipsAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // Infla desde 'item_tip'
            val vista = LayoutInflater.from(parent.context).inflate(R.layout.item_tip, parent, false)
            return ViewHolder(vista)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val tip = tips[position]
            holder.titulo.text = tip.titulo
            holder.desc.text = tip.descripcion

            // Usamos Clic normal para el detalle del Video
            holder.itemView.setOnClickListener {
                if (tip.tipo == "VIDEO") {
                    val intent = Intent(contexto, DetalleMediaActivity::class.java)
                    intent.putExtra("INTENT_TITULO", tip.titulo)
                    intent.putExtra("INTENT_DESC", tip.descripcion)
                    intent.putExtra("INTENT_URL", tip.urlImagen)
                    intent.putExtra("INTENT_TIPO", tip.tipo)
                    contexto.startActivity(intent)
                } else {
                    // Si no es video, se muestra el diálogo detallado
                    if (contexto is tips) {
                        contexto.mostrarDialogoDetalleTip(tip)
                    }
                }
            }



            // Lógica para mostrar el video silencioso en miniatura si el tipo es VIDEO
            if (tip.tipo == "VIDEO") {
                holder.imagen.visibility = View.GONE
                holder.videoView.visibility = View.VISIBLE

                if (tip.urlImagen.isNotEmpty()) {
                    val videoUri = Uri.parse(tip.urlImagen)
                    holder.videoView.setVideoURI(videoUri)
                    holder.videoView.setOnPreparedListener { mediaPlayer ->
                        mediaPlayer.isLooping = false
                        mediaPlayer.setVolume(0f, 0f)
                        holder.videoView.seekTo(1) // Forza el primer fotograma renderizado
                    }
                } else {
                    // A recycled row drops the earlier tip's video.
                    holder.videoView.stopPlayback()
                    holder.videoView.setVideoURI(null)
                }
            } else {
                // Es IMAGEN
                holder.videoView.visibility = View.GONE
                holder.imagen.visibility = View.VISIBLE
                if (tip.urlImagen.isNotEmpty()) {
                    com.bumptech.glide.Glide.with(contexto)
                        .load(tip.urlImagen)
                        .placeholder(android.R.drawable.ic_menu_report_image)
                        .into(holder.imagen)
                } else {
                    // A recycled row drops the earlier tip's picture.
                    com.bumptech.glide.Glide.with(contexto).clear(holder.imagen)
                    holder.imagen.setImageResource(android.R.drawable.ic_menu_report_image)
                }
            }

            // --- EVENTO: MANTENER PULSADO (TOQUE SOSTENIDO LARGO) ---
            holder.itemView.setOnLongClickListener {
                onLongClickSostenido(tip)
                true
            }
        }

        override fun getItemCount(): Int = tips.size

        class ViewHolder(vista: View) : RecyclerView.ViewHolder(vista) {
            val imagen: ImageView = vista.findViewById(R.id.imgTip)
            val videoView: VideoView = vista.findViewById(R.id.videoTip)
            val titulo: TextView = vista.findViewById(R.id.txtTituloTip)
            val desc: TextView = vista.findViewById(R.id.txtContenidoTip)
        }
    }
}
