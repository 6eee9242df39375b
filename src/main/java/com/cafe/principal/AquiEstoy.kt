package com.cafe.principal

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback
import com.google.android.gms.maps.StreetViewPanorama
import com.google.android.gms.maps.SupportStreetViewPanoramaFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.StreetViewPanoramaCamera

class AquiEstoy : AppCompatActivity(), OnStreetViewPanoramaReadyCallback {

    /**
     * Assigned only in onStreetViewPanoramaReady; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var streetViewPanorama: StreetViewPanorama

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must hold a SupportStreetViewPanoramaFragment with id street_view_panorama,
        // or the cast below throws.
        setContentView(R.layout.activity_aqui_estoy)

        // Obtener el fragmento de StreetView y prepararlo
        val streetViewFragment = supportFragmentManager.findFragmentById(R.id.street_view_panorama)
                as SupportStreetViewPanoramaFragment

        // Indicar que esta actividad debe recibir los eventos de carga
        streetViewFragment.getStreetViewPanoramaAsync(this)
    }

    /**
     * Runs once the fragment has its panorama ready, so the gestures, position and camera set here
     * take effect only from this point.
     */
    override fun onStreetViewPanoramaReady(panorama: StreetViewPanorama) {
        streetViewPanorama = panorama

        // Coordenadas del punto a mostrar
        val ufpsLatLng = LatLng(6.5551343, -73.142127)

        // Habilitar gestos de navegación sobre la imagen panorámica
        streetViewPanorama.isZoomGesturesEnabled = true
        streetViewPanorama.isPanningGesturesEnabled = true
        // Lets the user walk to neighbouring panoramas, so the view can move away from the
        // starting point.
        streetViewPanorama.isUserNavigationEnabled = true

        // 1. Establecer la posición geográfica del Street View
        streetViewPanorama.setPosition(ufpsLatLng)

        // 2. Configurar el ángulo de inicio de la cámara
        // Parámetros de cámara: Bearing (orientación 0-360), Tilt (inclinación), Zoom
        val startCamera = StreetViewPanoramaCamera.Builder()
            .bearing(90.0f) // Ajusta este valor (ej. 45.0f, 90.0f, 180.0f) para mirar a un costado distinto
            .tilt(0.0f)     // Mantiene la cámara alineada horizontalmente con el suelo
            .zoom(1.0f)     // Zoom base
            .build()

        // 3. Animar la entrada de la cámara hacia la vista inicial
        streetViewPanorama.animateTo(startCamera, 2000) // Anima el cambio en 2 segundos
    }
}
