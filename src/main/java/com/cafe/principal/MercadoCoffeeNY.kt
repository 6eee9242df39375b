package com.cafe.principal

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity

class MercadoCoffeeNY : AppCompatActivity() {

    private lateinit var webView: WebView
    private lateinit var progressCarga: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Linkeamos con el XML de la pantalla
        setContentView(R.layout.activity_mercado_coffee_ny)

        webView = findViewById(R.id.webViewInvesting)
        progressCarga = findViewById(R.id.progressCarga)

        // 1. Configuración de los poderes del WebView
        val webSettings: WebSettings = webView.settings
        webSettings.javaScriptEnabled = true // ¡Obligatorio para los gráficos!
        webSettings.domStorageEnabled = true // Habilita el almacenamiento DOM de la página
        webSettings.useWideViewPort = true   // Respeta la etiqueta viewport de la página
        webSettings.loadWithOverviewMode = true // Ajusta el contenido al ancho de la pantalla
        webView.isHorizontalScrollBarEnabled = false
        webView.isVerticalScrollBarEnabled = false

        // 2. Controlador de carga web (Muestra la ruedita mientras aparece Investing)
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                progressCarga.visibility = View.VISIBLE // Gira la ruedita ya
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                progressCarga.visibility = View.GONE // Apaga la ruedita cuando termina de cargar

                // --- MAGIA NEGRA JAVASCRIPT ---
                // Oculta la cabecera y el pie de página de Investing.com automáticamente
                webView.loadUrl("javascript:(function() { " +
                        "try{document.getElementsByTagName('header')[0].style.display='none';}catch(e){} " +
                        "try{document.getElementsByTagName('footer')[0].style.display='none';}catch(e){} " +
                        "})()")
            }
        }

        // 3. Cliente Chrome por defecto
        webView.webChromeClient = WebChromeClient()

        // 4. Cargamos la URL de Investing
        val urlInvesting = "https://es.investing.com/commodities/us-coffee-c?utm_source=investing_app&utm_medium=share_link&utm_campaign=share_instrument"
        webView.loadUrl(urlInvesting)

        // 5. Botón de Retroceso inteligente (Si navegas adentro del WebView, no cierra la app)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (webView.canGoBack()) {
                    webView.goBack() // Retrocede en el navegador si puede
                } else {
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed() // Si ya no hay más páginas, cierra la ventana
                }
            }
        })
    }
}
