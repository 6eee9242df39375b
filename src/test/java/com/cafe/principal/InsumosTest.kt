/*
 * Exercises the supplies catalogue, its PIN-guarded admin and the productos price node, covering
 * create, edit and delete. insumo writes a record under InsumosCatalogo and, unless told not to, a
 * price under productos keyed by a folded form of the name. The catalogue shows that productos
 * price over the record's own, and updates as it changes. Uploads use a green PNG kept in bytes
 * and handed out by the content resolver through foto, so a test can compare the stored bytes and
 * the pixel Glide draws. mantener and soltar press and release on a row's text side, moving the
 * looper's clock.
 */
package com.cafe.principal

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import com.google.firebase.storage.FirebaseStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.time.Duration
import javax.imageio.ImageIO

/** Jobs 6–9: the supplies catalogue and its admin (create, edit, delete). */
@Config(qualifiers = "h2000dp") // a screen tall enough for every row, whenever the window lays it out
class InsumosTest : AppTest() {

    /** The catalogue as a user reaches it: the menu's "abonos" tile. */
    private fun catalogo(): abo_cafe = fromMenu(R.id.abonos)

    /**
     * These are the catalogue's rows, laid out by AppTest.rows so that every supply has a view.
     */
    private fun filas(screen: Activity) = rows(screen, R.id.rvInsumos)

    /**
     * The price label is where a productos value, AGOTADO or the record's own price appears.
     */
    private fun precio(fila: View) = fila.findViewById<TextView>(R.id.txtPrecioInsumo)

    /** A supply stored as AdminInsumosActivity writes it, with its productos price. */
    private fun insumo(id: String, nombre: String, precio: String, contacto: String = "", whatsapp: String = "",
                       imagen: String = "", productos: String? = precio) {
        // tipoImagen holds the picture's URL, as the edit test relies on.
        db("InsumosCatalogo/$id").setValue(hashMapOf("id" to id, "nombre" to nombre, "precio" to precio,
            "descripcion" to "Bulto de 50 kg de $nombre", "tipoImagen" to imagen, "contacto" to contacto, "whatsapp" to whatsapp))
        // The key is the name lowercased, with spaces removed and í and ó replaced, so "Triple 15"
        // becomes triple15 and "Cal Agrícola" becomes calagricola; a null productos skips this
        // write.
        if (productos != null) {
            db("productos").child(nombre.lowercase().replace(" ", "").replace("í", "i").replace("ó", "o")).setValue(productos)
        }
        // Runs the writes' callbacks, so a screen opened afterwards sees them.
        idle()
    }

    private val verde = 0xFF2E7D32.toInt()

    /** A green PNG the size of the card's picture (110 dp at mdpi). */
    private val bytes = ByteArrayOutputStream().also {
        // A 110×110 ARGB image, with all 12,100 pixels set to verde.
        val imagen = BufferedImage(110, 110, BufferedImage.TYPE_INT_ARGB)
        imagen.setRGB(0, 0, 110, 110, IntArray(110 * 110) { verde }, 0, 110)
        // It is encoded once as PNG; the same array is both uploaded and compared with the stored
        // file.
        ImageIO.write(imagen, "png", it)
    }.toByteArray()

    /** A picture the gallery hands back, as a content:// Uri. */
    private fun foto(): Uri = Uri.parse("content://galeria/imagen/7").also {
        // Each open gets a new stream over the whole array, so repeated reads see the full image.
        shadowOf(FirebaseApp.getInstance().applicationContext.contentResolver)
            .registerInputStreamSupplier(it) { ByteArrayInputStream(bytes) }
    }

    /** A new supply's admin, opened from the tool icon with the PIN, with [nombre] and the other required fields typed. */
    private fun nuevaFicha(screen: abo_cafe, nombre: String): AdminInsumosActivity {
        // "1606" on the tool icon opens a new-supply admin; the price 80000 and the description
        // are typed so that only the picture is left to give.
        tapFiveTimesAndTypePin(screen.findViewById<View>(R.id.btnAdminSecreto), "1606")
        return follow<AdminInsumosActivity>(screen).apply {
            findViewById<EditText>(R.id.edtNombreArticulo).setText(nombre)
            findViewById<EditText>(R.id.edtPrecioArticulo).setText("80000")
            findViewById<EditText>(R.id.edtDescripcionArticulo).setText("Bulto")
        }
    }

    /** The admin's picture tapped and [foto] handed back by the gallery. */
    private fun elegir(admin: Activity, foto: Uri) {
        // Unlike the classifieds pick, this neither clears started activities nor idles; the save
        // click that follows does the idling.
        admin.findViewById<View>(R.id.imgSeleccionarGaleria).performClick()
        shadowOf(admin).receiveResult(shadowOf(admin).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(foto))
    }

    /**
     * This is the file Storage keeps for ruta under the app's files directory, the same place
     * AppTest.storedFile reaches from a URL.
     */
    private fun almacenado(ruta: String) =
        File(FirebaseApp.getInstance().applicationContext.filesDir, "firebase-storage/$ruta")

    /** A finger on the card's text (the picture takes its own touches), held [ms]. */
    private fun mantener(fila: View, ms: Long) {
        val t = SystemClock.uptimeMillis()
        // The press is 20 px in from the right edge and 20 px from the top, on the text; idleFor
        // then runs any timed callback due within ms.
        fila.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fila.width - 20f, 20f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    private fun soltar(fila: View) {
        val t = SystemClock.uptimeMillis()
        // A release with a new time; idle runs the click or hold handling it triggers.
        fila.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, fila.width - 20f, 20f, 0))
        idle()
    }

    @Test
    fun catalogueListsPricesDetailAndContactButtons() {
        // Triple 15 is stored at 150000 but its productos price is 185000, and the card shows the
        // productos value.
        insumo("a1", "Triple 15", "150000", contacto = "3001234567", whatsapp = "573001234567", productos = "185000")
        insumo("a2", "Urea", "95000", productos = "AGOTADO")
        // Cal has no productos entry, so its card falls back to the record's price: 42500.5
        // becomes "$ 42.500,5", with a dot for thousands and a comma for decimals.
        insumo("a3", "Cal", "42500.5", productos = null)
        val screen = catalogo()
        val filas = filas(screen)

        assertEquals(3, filas.size)
        // The name is shown in upper case.
        assertEquals("TRIPLE 15", filas[0].findViewById<TextView>(R.id.txtNombreInsumo).text.toString())
        assertEquals("$ 185.000", precio(filas[0]).text.toString())
        // An available price is shown in #00FF00, and AGOTADO in red, with the emoji added.
        assertEquals(Color.parseColor("#00FF00"), precio(filas[0]).currentTextColor)
        assertEquals("AGOTADO 🚫", precio(filas[1]).text.toString())
        assertEquals(Color.RED, precio(filas[1]).currentTextColor)
        assertEquals("$ 42.500,5", precio(filas[2]).text.toString())

        // A price changed in productos shows at once.
        db("productos/urea").setValue("99000")
        idle()
        assertEquals("$ 99.000", precio(filas[1]).text.toString())

        // Urea has no contacto or whatsapp, so both buttons are hidden.
        assertEquals(View.GONE, filas[1].findViewById<Button>(R.id.btnContacto).visibility)
        assertEquals(View.GONE, filas[1].findViewById<Button>(R.id.btnWhatsapp).visibility)
        filas[0].findViewById<Button>(R.id.btnContacto).performClick()
        val llamada = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, llamada.action)
        assertEquals("tel:3001234567", llamada.dataString)
        filas[0].findViewById<Button>(R.id.btnWhatsapp).performClick()
        val chat = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, chat.action)
        // The message text is URL-encoded and ends with the supply's name as stored, not in upper
        // case.
        assertEquals("https://api.whatsapp.com/send?phone=573001234567&text=Hola%2C+estoy+interesado+en+cotizar+el+insumo%3A+Triple+15",
            chat.dataString)

        // Tapping a row opens an AlertDialog titled with the upper-case name.
        filas[1].performClick()
        idle()
        val detalle = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("UREA", shadowOf(detalle).title.toString())
        assertTrue(detalle.isShowing)

        screen.findViewById<View>(R.id.btnBackNormal).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun createFromToolIconWithPinUploadsPictureAndWritesRecordAndPrice() {
        val screen = catalogo()
        val herramienta = screen.findViewById<ImageView>(R.id.btnAdminSecreto)

        // "1234" is rejected with a toast; "1606" opens the admin.
        tapFiveTimesAndTypePin(herramienta, "1234")
        assertEquals("PIN Incorrecto. Acceso denegado ❌", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(screen).nextStartedActivity)

        tapFiveTimesAndTypePin(herramienta, "1606")
        val admin = follow<AdminInsumosActivity>(screen)
        admin.findViewById<EditText>(R.id.edtPrecioArticulo).setText("120000")
        admin.findViewById<EditText>(R.id.edtDescripcionArticulo).setText("Abono de producción")
        val guardar = admin.findViewById<Button>(R.id.btnGuardarArticulo)
        assertEquals("Guardar Insumo", guardar.text.toString())
        // The name is still empty, so the required-fields check fires before the picture check.
        guardar.performClick()
        assertEquals("Por favor rellene los campos obligatorios", ShadowToast.getTextOfLatestToast())
        admin.findViewById<EditText>(R.id.edtNombreArticulo).setText("Producción")
        guardar.performClick()
        assertEquals("Por favor seleccione una imagen", ShadowToast.getTextOfLatestToast())

        admin.findViewById<View>(R.id.imgSeleccionarGaleria).performClick()
        val galeria = shadowOf(admin).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, galeria.intent.action)
        assertEquals("image/*", galeria.intent.type)
        shadowOf(admin).receiveResult(galeria.intent, Activity.RESULT_OK, Intent().setData(foto()))
        guardar.performClick()
        idle()

        assertEquals("¡Ficha publicada con éxito! ✓", ShadowToast.getTextOfLatestToast())
        assertTrue(admin.isFinishing)
        // The record's key is generated, and it is the only child.
        val id = db("InsumosCatalogo").get().result.children.single().key!!
        val ficha = db("InsumosCatalogo/$id").get().result
        // The id field equals the generated key, and contacto is an empty string when no phone was
        // typed.
        assertEquals(id, ficha.child("id").getValue(String::class.java))
        assertEquals("Producción", ficha.child("nombre").getValue(String::class.java))
        assertEquals("120000", ficha.child("precio").getValue(String::class.java))
        assertEquals("", ficha.child("contacto").getValue(String::class.java))
        // The upload lands at imagenes_insumos/<id>.jpg, byte for byte the PNG that was picked.
        val guardada = almacenado("imagenes_insumos/$id.jpg")
        assertTrue(guardada.readBytes().contentEquals(bytes))
        // "Producción" is stored under productos as produccion: lowercased, with ó folded.
        assertEquals("120000", db("productos/produccion").get().result.getValue(String::class.java))

        // The open catalogue already lists the new supply, without being reopened.
        val fila = filas(screen).single()
        assertEquals("PRODUCCIÓN", fila.findViewById<TextView>(R.id.txtNombreInsumo).text.toString())
        assertEquals("$ 120.000", precio(fila).text.toString())
        // The card shows the uploaded picture, loaded by Glide from its download URL.
        val imagen = fila.findViewById<ImageView>(R.id.imgInsumo)
        // The centre pixel of the loaded bitmap, or null while no BitmapDrawable is set.
        fun pixel() = (imagen.drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) }
        // Glide loads on a background thread, so the test keeps running main-thread work for up to
        // 10 s until the pixel turns verde.
        idleUntil { pixel() == verde }
        assertEquals(verde, pixel())
    }

    @Test
    fun saveTakesOneTapReportsAFailedUploadAndAcceptsADotInTheName() {
        val screen = catalogo()
        // A dot in the name must not reach the productos key, because Realtime Database keys
        // cannot contain '.'; "Abono 10.30" is stored as abono1030.
        val admin = nuevaFicha(screen, "Abono 10.30")
        val guardar = admin.findViewById<Button>(R.id.btnGuardarArticulo)

        // A picture the gallery can no longer open fails the upload: the admin is told and may try again.
        elegir(admin, Uri.parse("content://galeria/imagen/borrada").also {
            // Opening this Uri throws FileNotFoundException, so the upload fails; a toast reports
            // it and the button is enabled again.
            shadowOf(admin.contentResolver).registerInputStreamSupplier(it) { throw FileNotFoundException("borrada") }
        })
        guardar.performClick()
        idle()
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error al subir la imagen: "))
        assertTrue(guardar.isEnabled)

        elegir(admin, foto())
        guardar.performClick()
        // The button is disabled right after the click, before idle, so a second tap cannot save
        // twice.
        assertFalse(guardar.isEnabled)
        idle()
        assertEquals("¡Ficha publicada con éxito! ✓", ShadowToast.getTextOfLatestToast())
        assertEquals("80000", db("productos/abono1030").get().result.getValue(String::class.java))
        assertEquals("$ 80.000", precio(filas(screen).single()).text.toString())
    }

    @Test
    fun rowFollowsOnlyItsCurrentSupplysPriceAndClosedCatalogueRowsNone() {
        insumo("a1", "Urea", "95000")
        insumo("a2", "Cal", "42000")
        val catalogo = started(abo_cafe::class.java)
        val lista = catalogo.get().findViewById<RecyclerView>(R.id.rvInsumos)
        val adaptador = lista.adapter as InsumosAdapter

        // A row bound again to another supply, as scrolling does, shows that supply's price alone.
        val fila = adaptador.onCreateViewHolder(lista, 0)
        adaptador.onBindViewHolder(fila, 0)
        adaptador.onBindViewHolder(fila, 1)
        db("productos/urea").setValue("99000")
        idle()
        // The Urea price change must not reach the holder now showing Cal, so it still shows Cal's
        // price.
        assertEquals("$ 42.000", precio(fila.itemView).text.toString())

        // This is Cal's row. The catalogue is destroyed before Cal's price changes to 43000, and
        // the row keeps "$ 42.000".
        val mostrada = filas(catalogo.get())[1]
        closeThenWrite(catalogo, "productos/cal", "43000")
        assertEquals("$ 42.000", precio(mostrada).text.toString())
    }

    @Test
    fun accentedSupplyCreatedByAdminShowsAgotadoSetFromNoticesAdmin() {
        val screen = catalogo()
        // The accented name goes through the admin, not insumo, so the admin's own key folding
        // decides the productos key.
        val admin = nuevaFicha(screen, "Café Especial")
        elegir(admin, foto())
        admin.findViewById<Button>(R.id.btnGuardarArticulo).performClick()
        idle()

        val avisos: NotificacionesActivity = fromMenu(R.id.notificaciones)
        // The notices admin is reached through the bell with PIN "1606".
        tapFiveTimesAndTypePin(avisos.findViewById<View>(R.id.imgCampana), "1606")
        val precios = follow<AdminNotificacionesActivity>(avisos)
        val spinner = precios.findViewById<Spinner>(R.id.spinnerProductos)
        // Its spinner lists this supply as CAFEESPECIAL; selecting it and pressing the button
        // marks that entry as out of stock.
        spinner.setSelection((0 until spinner.adapter.count).single { spinner.adapter.getItem(it) == "CAFEESPECIAL" })
        precios.findViewById<Button>(R.id.btnMarcarAgotado).performClick()
        idle()

        // A freshly opened catalogue shows the accented name in upper case, with AGOTADO as its
        // price.
        val fila = filas(catalogo()).single()
        assertEquals("CAFÉ ESPECIAL", fila.findViewById<TextView>(R.id.txtNombreInsumo).text.toString())
        assertEquals("AGOTADO 🚫", precio(fila).text.toString())
    }

    @Test
    fun editFromPictureWithPinLoadsFieldsAndKeepsStoredPicture() {
        val url = "https://firebasestorage.example/imagenes_insumos/a1.jpg"
        // The record already has a picture URL and no productos override other than its own price.
        insumo("a1", "Urea", "95000", contacto = "3001234567", imagen = url)
        val screen = catalogo()
        val imagen = filas(screen).single().findViewById<ImageView>(R.id.imgInsumo)

        // On the picture, "1606" is rejected and "0000" opens the editor.
        tapFiveTimesAndTypePin(imagen, "1606")
        assertEquals("PIN Incorrecto. Acceso denegado ❌", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(screen).nextStartedActivity)

        tapFiveTimesAndTypePin(imagen, "0000")
        val admin = follow<AdminInsumosActivity>(screen)
        // The record key comes in the PRODUCTO_ID extra, the button reads Actualizar, and the
        // fields are loaded from the record.
        assertEquals("a1", admin.intent.getStringExtra("PRODUCTO_ID"))
        val guardar = admin.findViewById<Button>(R.id.btnGuardarArticulo)
        assertEquals("Actualizar Insumo", guardar.text.toString())
        assertEquals("Urea", admin.findViewById<EditText>(R.id.edtNombreArticulo).text.toString())
        assertEquals("95000", admin.findViewById<EditText>(R.id.edtPrecioArticulo).text.toString())
        assertEquals("Bulto de 50 kg de Urea", admin.findViewById<EditText>(R.id.edtDescripcionArticulo).text.toString())
        assertEquals("3001234567", admin.findViewById<EditText>(R.id.edtTelefonoContacto).text.toString())

        admin.findViewById<EditText>(R.id.edtDescripcionArticulo).setText("Urea granulada")
        guardar.performClick()
        idle()

        assertEquals("¡Ficha actualizada con éxito! ✓", ShadowToast.getTextOfLatestToast())
        assertTrue(admin.isFinishing)
        val ficha = db("InsumosCatalogo/a1").get().result
        assertEquals("Urea granulada", ficha.child("descripcion").getValue(String::class.java))
        // With no new picture chosen, tipoImagen keeps the stored URL and id keeps the same key.
        assertEquals(url, ficha.child("tipoImagen").getValue(String::class.java))
        assertEquals("a1", ficha.child("id").getValue(String::class.java))
        // The open catalogue shows the new description straight away.
        assertEquals("Urea granulada", filas(screen).single().findViewById<TextView>(R.id.txtDescripcionInsumo).text.toString())
    }

    @Test
    fun deleteHeldThreeSecondsWithPinRemovesRecordPriceAndPicture() {
        // The productos keys calagricola and cal share a prefix; deleting one must leave the
        // other.
        insumo("a1", "Cal Agrícola", "150000")
        insumo("a2", "Cal", "42000")
        // The picture is stored under the record's id, the path the delete is expected to remove.
        FirebaseStorage.getInstance().getReference("imagenes_insumos/a1.jpg").putFile(foto())
        val screen = catalogo()
        // The first row is Cal Agrícola, following the key order a1, a2.
        val fila = filas(screen)[0]

        // A hold let go before 3 s asks no PIN: the release is a tap, which opens the detail.
        mantener(fila, 2000)
        soltar(fila)
        // Two more seconds pass after the release, and no delete prompt appears; the latest dialog
        // is still the detail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("CAL AGRÍCOLA", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString())

        // A press held for 3 s with no release opens the PIN dialog titled Eliminar Artículo.
        mantener(fila, 3000)
        assertEquals("Eliminar Artículo", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString())
        // "1606" is rejected here, and the productos price stays in place.
        typePin("1606")
        assertEquals("PIN Incorrecto. Operación cancelada ❌", ShadowToast.getTextOfLatestToast())
        assertEquals("150000", db("productos/calagricola").get().result.getValue(String::class.java))

        mantener(fila, 3000)
        // "0000" deletes: the record, its productos price and its stored picture go, and Cal's
        // entry and row remain.
        typePin("0000")
        soltar(fila)
        assertEquals("Insumo, foto y registro del Spinner eliminados ✓", ShadowToast.getTextOfLatestToast())
        assertFalse(db("InsumosCatalogo/a1").get().result.exists())
        assertFalse(db("productos/calagricola").get().result.exists())
        assertFalse(almacenado("imagenes_insumos/a1.jpg").exists())
        assertTrue(db("productos/cal").get().result.exists())
        val quedan = filas(screen)
        assertEquals(1, quedan.size)
        assertEquals("CAL", quedan[0].findViewById<TextView>(R.id.txtNombreInsumo).text.toString())
    }
}
