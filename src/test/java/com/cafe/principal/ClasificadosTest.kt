/*
 * Drives the classifieds screens the way a user does: through the menu, the hidden PIN entry, the
 * publish form and the cards. It then checks what ends up in the database, in Storage and on
 * screen. Each test starts from the empty database that AppTest gives it. Records come either from
 * direct writes with db or from publishFromPin, which taps the secret view, types a PIN, fills the
 * form, picks media through pick and saves. cards lays the list out on a very tall surface, so
 * that every adapter position has a bound holder before its fields are read. The hold tests move
 * the main looper's clock with idleFor, so that timed callbacks fire.
 */
package com.cafe.principal

import android.app.Activity
import android.app.Dialog
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.media.MediaPlayer
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.storage.FirebaseStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** Jobs 15–17: the classifieds list, its publish screen and the media detail screen. */
class ClasificadosTest : AppTest() {

    /** A gallery whose files are videos: it answers their MIME type. */
    class VideoGallery : ContentProvider() {
        /**
         * Only getType gives a useful answer. Every Uri under the authority this provider is
         * registered for reports video/mp4, and the video test relies on that to get a video card.
         */
        override fun onCreate() = true
        override fun getType(uri: Uri) = "video/mp4"
        /**
         * The other methods return nothing and change nothing; the bytes of a picked file come
         * from the stream registered in media, not from query.
         */
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    /**
     * The prefix is "media" and the given name is the suffix, so ".jpg" becomes the extension; the
     * text "bytes" gives putFile a non-empty file to upload.
     */
    private fun tempFile(name: String) = File.createTempFile("media", name).apply { writeText("bytes") }

    /** A picked file as the gallery hands it out: a content:// Uri with its bytes. */
    private fun media(uri: String) = Uri.parse(uri).also {
        // Once this is registered, opening the Uri through the app's content resolver reads a new
        // stream of the text "bytes" each time.
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(it) { "bytes".byteInputStream() }
    }


    private fun pick(screen: Activity, uri: Uri) {
        // The screen launched the picker for a result, and taking that request back gives its
        // exact intent, so the reply matches the request code the screen is waiting for.
        val request = shadowOf(screen).nextStartedActivityForResult
        // Delivers RESULT_OK with the Uri as data, the way the gallery would.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        // Clearing the queue keeps the picker's intent from being taken as the next screen by a
        // later follow or nextStartedActivity check.
        shadowOf(screen).clearNextStartedActivities()
        idle()
    }

    private fun cards(screen: Activity): List<ClasificadosAdapter.ClasificadoViewHolder> {
        val list = screen.findViewById<RecyclerView>(R.id.recyclerViewClasificados)
        // At 20000 px tall every card fits, so each position is bound; otherwise
        // findViewHolderForAdapterPosition would return null and the cast below would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        // The holders are listed in adapter position order, so the result's order is the order the
        // list shows.
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it) as ClasificadosAdapter.ClasificadoViewHolder }
    }

    /**
     * This only sets text. Validation runs later, when the save button is clicked.
     */
    private fun fill(admin: Activity, titulo: String, precio: String, telefono: String, desc: String) {
        admin.findViewById<EditText>(R.id.edtTitulo).setText(titulo)
        admin.findViewById<EditText>(R.id.edtPrecio).setText(precio)
        admin.findViewById<EditText>(R.id.edtTelefono).setText(telefono)
        admin.findViewById<EditText>(R.id.edtDescripcion).setText(desc)
    }

    private fun openMarket(): MarketCoffee = fromMenu(R.id.MarketCoffee)

    /**
     * Runs the whole publish flow from one market screen: PIN "0000" on the hidden button, then
     * the form, the destacada switch, a media pick and save. It returns the admin screen so the
     * caller can check that it finished.
     */
    private fun publishFromPin(market: MarketCoffee, titulo: String, precio: String, media: Uri, destacada: Boolean = false): AdminClasificadosActivity {
        tapFiveTimesAndTypePin(market.findViewById<View>(R.id.btnNotificacionesSecreta), "0000")
        // follow opens the screen the market started after the PIN was accepted; a rejected PIN
        // leaves no started intent for it to follow.
        val admin = follow<AdminClasificadosActivity>(market)
        fill(admin, titulo, precio, "3001234567", "Descripción de $titulo")
        admin.findViewById<SwitchCompat>(R.id.switchDestacada).isChecked = destacada
        admin.findViewById<View>(R.id.btnSeleccionarImagen).performClick()
        pick(admin, media)
        // idle runs the upload and database callbacks that the click starts.
        admin.findViewById<Button>(R.id.btnGuardarFinca).performClick()
        idle()
        return admin
    }

    @Test
    fun closedClassifiedsScreenNoLongerFollowsTheDatabase() {
        // The screen is destroyed before the record is written, so an item count of 0 shows that
        // its list stopped receiving database changes.
        val cerrada = closeThenWrite(started(MarketCoffee::class.java), "clasificados/a", mapOf("id" to "a", "titulo" to "Mula"))
        assertEquals(0, cerrada.findViewById<RecyclerView>(R.id.recyclerViewClasificados).adapter!!.itemCount)
    }

    @Test
    fun pinAndPublishShowsClassifiedInBothLists() {
        val market = openMarket()
        val first = publishFromPin(market, "Despulpadora", "15000", media("content://test.images/1"))
        // Both publishes run from the same market screen, and only the second is destacada; the
        // toast checked next is the latest one, from the second publish.
        val second = publishFromPin(market, "Finca", "250000000", media("content://test.images/2"), destacada = true)
        assertEquals("¡Publicado exitosamente!", ShadowToast.getTextOfLatestToast())
        assertTrue(first.isFinishing && second.isFinishing)

        // The get task is read after the previous idle; the checks below expect the values in
        // publish order.
        val records = db("clasificados").get().result.value as Map<*, *>
        val stored = records.values.map { it as Map<*, *> }
        // Prices typed as "15000" and "250000000" come back as Long values, so the form stores
        // numbers, not text; the same holds for the phone on the next line.
        assertEquals(listOf(15000L, 250000000L), stored.map { it["precio"] })
        assertEquals(3001234567L, stored[0]["telefonoContacto"])
        assertEquals("IMAGE", stored[0]["tipoMedia"])
        // Each record's id field equals its own database key.
        assertEquals(records.keys.toList(), stored.map { it["id"] })
        for (record in stored) {
            val file = storedFile(record["urlImagen"] as String)
            // The download URL maps back to a real stored file inside the imagenes_market folder.
            assertTrue(file.isFile && file.parentFile!!.name == "imagenes_market")
        }

        // MarketCoffee lists newest first; activity_market_coffee in the database's order.
        for ((screen, order) in listOf(market to listOf("Finca", "Despulpadora"),
                open(activity_market_coffee::class.java) to listOf("Despulpadora", "Finca"))) {
            // The titles become the keys in card order, because cards returns adapter order and
            // associateBy keeps insertion order.
            val shown = cards(screen).associateBy { it.txtTitulo.text.toString() }
            assertEquals(screen.javaClass.simpleName, order, shown.keys.toList())
            // 15000 is shown as "$ 15.000", with a dot grouping the thousands.
            assertEquals("$ 15.000", shown.getValue("Despulpadora").txtPrecio.text.toString())
            // The badge shows only for the record published with destacada on.
            assertEquals(View.VISIBLE, shown.getValue("Finca").badgeDestacada.visibility)
            assertEquals(View.GONE, shown.getValue("Despulpadora").badgeDestacada.visibility)
        }
    }

    @Test
    fun videoIsPublishedByItsMimeTypeAndShownMuted() {
        Robolectric.setupContentProvider(VideoGallery::class.java, "test.gallery")
        val market = openMarket()
        // The price is typed already formatted, and the card below still shows "$ 15.000".
        publishFromPin(market, "Video finca", "$ 15.000", media("content://test.gallery/clip"))

        val card = cards(market).single()
        assertEquals("$ 15.000", card.txtPrecio.text.toString())
        assertEquals(View.GONE, card.imgProducto.visibility)
        assertEquals(View.VISIBLE, card.videoProducto.visibility)
        // The card plays its video from a URL ending in .mp4.
        assertTrue(shadowOf(card.videoProducto).videoURIString.endsWith(".mp4"))
        // It starts at -1, so a prepared listener that never calls setVolume fails the check; 0
        // means both channels were set to zero.
        var volume = -1f
        shadowOf(card.videoProducto).onPreparedListener.onPrepared(object : MediaPlayer() {
            override fun setVolume(left: Float, right: Float) { volume = left + right }
        })
        assertEquals(0f, volume)

        // Tapping the video opens DetalleMediaActivity with the title, description, type VIDEO and
        // the same URL as extras.
        card.videoProducto.performClick()
        val detalle = shadowOf(market).nextStartedActivity
        assertEquals(DetalleMediaActivity::class.java.name, detalle.component!!.className)
        assertEquals("Video finca", detalle.getStringExtra("INTENT_TITULO"))
        assertEquals("Descripción de Video finca", detalle.getStringExtra("INTENT_DESC"))
        assertEquals("VIDEO", detalle.getStringExtra("INTENT_TIPO"))
        assertEquals(shadowOf(card.videoProducto).videoURIString, detalle.getStringExtra("INTENT_URL"))
    }

    @Test
    fun callWhatsAppDescriptionAndUnavailableNumber() {
        db("clasificados").child("a").setValue(mapOf("id" to "a", "titulo" to "Mula", "precio" to 900000L, "telefonoContacto" to 0L, "descripcion" to "Mansa", "urlImagen" to ""))
        db("clasificados").child("b").setValue(mapOf("id" to "b", "titulo" to "Secadora", "precio" to 1200000L, "telefonoContacto" to 3001234567L, "descripcion" to "Nueva", "urlImagen" to ""))
        idle()
        val market = openMarket()
        // MarketCoffee lists the newest record first, so b (Secadora) is the first card and a
        // (Mula) the second.
        val (secadora, mula) = cards(market)

        secadora.btnContacto.performClick()
        // The call button starts an intent carrying the stored number as a tel: Uri.
        assertEquals("tel:3001234567", shadowOf(market).nextStartedActivity.dataString)
        secadora.btnWhatsapp.performClick()
        // The WhatsApp link puts 57 before the stored number and opens a message that starts with
        // "Hola".
        assertTrue(shadowOf(market).nextStartedActivity.dataString!!.startsWith("https://wa.me/573001234567?text=Hola"))

        // A phone of 0 counts as no number: call shows a toast, and WhatsApp starts nothing.
        mula.btnContacto.performClick()
        assertEquals("Número no disponible", ShadowToast.getTextOfLatestToast())
        mula.btnWhatsapp.performClick()
        assertNull(shadowOf(market).nextStartedActivity)

        // For an image record, the detail screen hides the title, the description and the video
        // container, and shows only the large picture.
        secadora.imgProducto.performClick()
        val detalle = follow<DetalleMediaActivity>(market)
        assertEquals(View.GONE, detalle.findViewById<View>(R.id.txtTituloMediaGrande).visibility)
        assertEquals(View.GONE, detalle.findViewById<View>(R.id.scrollDescGrande).visibility)
        assertEquals(View.GONE, detalle.findViewById<View>(R.id.contenedorVideoGrande).visibility)
        assertEquals(View.VISIBLE, detalle.findViewById<View>(R.id.imgTipGrande).visibility)

        // Tapping the description opens a dialog that holds the full text.
        mula.txtDescripcion.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(texts(dialog.window!!.decorView).contains("Mansa"))
    }

    @Test
    fun cardTappedFiveTimesOpensPublishAndWrongPinDoesNot() {
        db("clasificados").child("a").setValue(mapOf("id" to "a", "titulo" to "Mula", "precio" to 1L, "urlImagen" to ""))
        idle()
        val market = openMarket()
        // A wrong PIN only shows a toast; no admin screen is started.
        tapFiveTimesAndTypePin(market.findViewById<View>(R.id.btnNotificacionesSecreta), "1234")
        assertEquals("Clave incorrecta ❌ Acceso denegado.", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(market).nextStartedActivity)

        val card = cards(market).single()
        // Four taps on a card start nothing; the fifth opens the publish screen directly, with no
        // PIN prompt in between.
        repeat(4) { card.rootConstraint.performClick() }
        assertNull(shadowOf(market).nextStartedActivity)
        card.rootConstraint.performClick()
        assertEquals(AdminClasificadosActivity::class.java.name, shadowOf(market).nextStartedActivity.component!!.className)
    }

    @Test
    fun cardHeldFiveSecondsAndConfirmedRemovesRecordAndStorageFile() {
        // The file is uploaded first, so the record's urlImagen points to a real stored file whose
        // removal can be checked.
        val storage = FirebaseStorage.getInstance().getReference("imagenes_market/clasificado_1.jpg")
        storage.putFile(Uri.fromFile(tempFile(".jpg")))
        var url = ""
        storage.downloadUrl.addOnSuccessListener { url = it.toString() }
        idle()
        db("clasificados").child("a").setValue(mapOf("id" to "a", "titulo" to "Mula", "precio" to 1L, "urlImagen" to url, "tipoMedia" to "IMAGE"))
        idle()
        val market = openMarket()
        val card = cards(market).single()

        // Each gesture uses this down time; how long the finger is held is set by advancing the
        // main looper's clock, not by the event times.
        val now = SystemClock.uptimeMillis()
        card.rootConstraint.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        // Held for 4 s, let go, then 2 s more: no dialog appears, so a release before 5 s cancels
        // the hold.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        card.rootConstraint.dispatchTouchEvent(MotionEvent.obtain(now, now + 4000, MotionEvent.ACTION_UP, 10f, 10f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNull(ShadowDialog.getLatestDialog())

        card.rootConstraint.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        // A fresh press held for 5 s shows the confirm dialog without any release.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The positive button confirms, and idle runs the database removal and the Storage delete.
        dialog.findViewById<Button>(android.R.id.button1).performClick()
        idle()

        assertEquals("Publicación removida con éxito", ShadowToast.getTextOfLatestToast())
        // Laying the list out again shows no cards, so the screen followed the removal.
        assertEquals(0, cards(market).size)
        assertFalse(storedFile(url).exists())
    }

    @Test
    fun publishNeedsAllFieldsAndFileAndReenablesAfterFailedUpload() {
        // The form is opened directly, without the PIN; its own checks still apply.
        val admin = open(AdminClasificadosActivity::class.java)
        val guardar = admin.findViewById<Button>(R.id.btnGuardarFinca)
        // A phone made of a single space is rejected like an empty field.
        fill(admin, "Finca", "100", " ", "Bonita")
        guardar.performClick()
        assertEquals("Por favor completa todos los campos", ShadowToast.getTextOfLatestToast())
        fill(admin, "Finca", "100", "300", "Bonita")
        guardar.performClick()
        // With every field valid but no file picked, a second, different toast appears.
        assertEquals("Debes seleccionar un archivo multimedia", ShadowToast.getTextOfLatestToast())

        admin.findViewById<View>(R.id.btnSeleccionarImagen).performClick()
        // A file Uri to a path that does not exist, so the upload fails.
        pick(admin, Uri.fromFile(File("/nonexistent/foto.jpg")))
        guardar.performClick()
        idle()
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Fallo al subir"))
        // After the failure the button is enabled again, its label is restored and the screen
        // stays open, so the user can retry.
        assertTrue(guardar.isEnabled)
        assertEquals("Guardar Articulo", guardar.text.toString())
        assertFalse(admin.isFinishing)
    }
}
