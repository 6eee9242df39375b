/*
 * Shows one media item full screen, with the title, URL and a type string read from intent extras.
 * When the type is "VIDEO", it builds a VideoView inside the container and waits for the player to
 * prepare. It then sizes the view to the video's aspect ratio and starts playback. Any other type,
 * including a missing one, loads the URL into the image view with Glide. The description area is
 * hidden in both modes, and the close button only finishes the activity.
 */
package com.cafe.principal

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide

class DetalleMediaActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_detalle_media)

        val txtTitulo = findViewById<TextView>(R.id.txtTituloMediaGrande)
        val txtDesc = findViewById<TextView>(R.id.txtDescMediaGrande)

        val scrollDesc = findViewById<View>(R.id.scrollDescGrande)

        val imgTip = findViewById<ImageView>(R.id.imgTipGrande)
        val contenedorVideo = findViewById<FrameLayout>(R.id.contenedorVideoGrande)
        val btnCerrar = findViewById<ImageButton>(R.id.btnCerrarMedia)

        val titulo = intent.getStringExtra("INTENT_TITULO") ?: ""
        val desc = intent.getStringExtra("INTENT_DESC") ?: ""
        val url = intent.getStringExtra("INTENT_URL") ?: ""
        // A missing type defaults to "IMAGEN", so only the exact string "VIDEO" selects video
        // mode.
        val tipo = intent.getStringExtra("INTENT_TIPO") ?: "IMAGEN"

        if (tipo == "VIDEO") {
            // --- MODO VIDEO ---
            imgTip.visibility = View.GONE
            scrollDesc.visibility = View.GONE
            txtTitulo.visibility = View.VISIBLE
            txtTitulo.text = titulo

            contenedorVideo.visibility = View.VISIBLE
            // With an empty URL the container stays visible but no player is added to it.
            if (url.isNotEmpty()) {
                val videoView = VideoView(this)

                // --- RESPETAR ASPECTO ---
                // Para centrarlo bien:
                val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                params.gravity = android.view.Gravity.CENTER // Centrado horizontal y vertical
                videoView.layoutParams = params

                // Clearing the container first leaves exactly one VideoView in it.
                contenedorVideo.removeAllViews()
                contenedorVideo.addView(videoView)
                videoView.setVideoURI(Uri.parse(url))

                // Scaling and sizing are done here because the video's width and height are known
                // only once the player has prepared.
                videoView.setOnPreparedListener { mp ->
                    mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT)

                    mp.isLooping = false // Reproducir una sola vez
                    mp.setVolume(1.0f, 1.0f) // Asegura que el volumen del video sea al 100%
                    // Ajustar tamaño para que no se deforme
                    val vWidth = mp.videoWidth
                    val vHeight = mp.videoHeight
                    // A zero width or height skips resizing, and the view keeps its initial
                    // wrap-width, match-height params.
                    if (vWidth > 0 && vHeight > 0) {
                        // Calcular para que se vea centrado, no estirado
                        videoView.post {
                            val anchoContenedor = contenedorVideo.width
                            val altoContenedor = contenedorVideo.height
                            val videoRatio = vWidth.toFloat() / vHeight
                            val lp = videoView.layoutParams as FrameLayout.LayoutParams
                            // Fits whichever side limits the video. A 1920x1080 video (ratio 1.78)
                            // in a 1080x1920 container (0.56) is wider, so width becomes 1080 and
                            // height 1080/1.78 ≈ 607. A 480x640 video (0.75) in a 1080x1000
                            // container (1.08) takes the else branch: height 1000, width 750.
                            if (videoRatio > anchoContenedor.toFloat() / altoContenedor.toFloat()) {
                                lp.width = anchoContenedor
                                lp.height = (anchoContenedor.toFloat() / videoRatio).toInt()
                            } else {
                                lp.height = altoContenedor
                                lp.width = (altoContenedor.toFloat() * videoRatio).toInt()
                            }
                            videoView.layoutParams = lp
                        }
                    }
                    // Playback starts right after preparing, before the posted resize has run.
                    videoView.start()
                }
            }
        } else {
            // --- MODO IMAGEN ---
            contenedorVideo.visibility = View.GONE
            txtTitulo.visibility = View.GONE // OCULTAMOS EL TÍTULO
            scrollDesc.visibility = View.GONE // OCULTAMOS LA DESCRIPCIÓN

            imgTip.visibility = View.VISIBLE
            if (url.isNotEmpty()) {
                // Glide shows the stock report-image icon while loading and also if the load
                // fails.
                Glide.with(this).load(url)
                    .placeholder(android.R.drawable.ic_menu_report_image)
                    .error(android.R.drawable.ic_menu_report_image)
                    .into(imgTip)
            }
        }

        btnCerrar.setOnClickListener {
            finish()
        }
    }
}
