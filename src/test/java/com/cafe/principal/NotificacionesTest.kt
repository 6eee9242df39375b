/*
 * Drives the notices screen and its admin screen through the UI under Robolectric, seeding and
 * reading database paths with db() and checking toasts, rows and stored values. Each test reaches
 * the notices screen from the menu tile, and reaches the admin only after five bell taps with the
 * PIN 1606. The notices screen stays open behind the admin, so notices saved there can be checked
 * in its list. The tests cover the thirty-day window and PIN-guarded delete of notices, the input
 * checks made before anything is written, and the product prices and AGOTADO marks that the
 * catalogue screen then shows.
 */
package com.cafe.principal

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Jobs 13 and 14: the notices screen and the notices and prices admin. */
@Config(qualifiers = "h2000dp") // a screen tall enough for every row, whenever the window lays it out
class NotificacionesTest : AppTest() {

    /**
     * One day in milliseconds (86 400 000), used to place notices 29 and 31 days back, on either
     * side of the thirty-day cut-off.
     */
    private val dia = 24L * 60 * 60 * 1000

    /** The notices as a user reaches them: the menu's "notificaciones" tile. */
    private fun avisos(): NotificacionesActivity = fromMenu(R.id.notificaciones)

    /** Five taps on the bell and the PIN typed into the dialog. */
    private fun campana(screen: Activity, clave: String) {
        tapFiveTimesAndTypePin(screen.findViewById<View>(R.id.imgCampana), clave)
    }

    /**
     * Reads a row's text view as a String so assertions compare plain text.
     */
    private fun texto(fila: View, id: Int) = fila.findViewById<TextView>(id).text.toString()

    /**
     * Returns the notices screen together with the admin it launched, so a test can still inspect
     * the list behind the admin.
     */
    private fun admin(): Pair<NotificacionesActivity, AdminNotificacionesActivity> {
        val screen = avisos()
        campana(screen, "1606")
        return screen to follow(screen)
    }

    @Test
    fun noticesOfLastThirtyDaysListedAndDeletedWithPin() {
        // Timestamps are relative to now, so the 29- and 31-day notices fall on either side of the
        // limit whenever the test runs.
        val ahora = System.currentTimeMillis()
        val avisos = db("notificacion_insumos")
        avisos.push().setValue(hashMapOf("contenido" to "Llegó la urea", "timestamp" to ahora - 29 * dia))
        avisos.push().setValue(hashMapOf("contenido" to "Aviso viejo", "timestamp" to ahora - 31 * dia))
        avisos.push().setValue(hashMapOf("contenido" to "Cal en oferta", "timestamp" to ahora - 3600_000L))
        val screen = avisos()
        val filas = rows(screen, R.id.rvNotificaciones)

        // Only two rows: the 31-day notice stays in the database but is left out of the list.
        assertEquals(2, filas.size)
        // The expected text uses the same Spanish (Colombia) pattern and the same millisecond
        // value that was stored.
        val formato = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale("es", "CO"))
        // Rows are keyed by their text so the checks do not depend on list order.
        val porTexto = filas.associateBy { texto(it, R.id.txtContenido) }
        assertEquals(setOf("Llegó la urea", "Cal en oferta"), porTexto.keys)
        assertEquals(formato.format(Date(ahora - 3600_000L)), texto(porTexto.getValue("Cal en oferta"), R.id.txtFechaHora))
        // A notice stored without a category field leaves the category label hidden.
        assertEquals(View.GONE, porTexto.getValue("Cal en oferta").findViewById<View>(R.id.txtCategoria).visibility)

        // A long press asks for a PIN; a wrong one only toasts, and all three stored notices
        // remain, including the hidden old one.
        porTexto.getValue("Llegó la urea").performLongClick()
        typePin("0000")
        assertEquals("PIN incorrecto. Operación cancelada.", ShadowToast.getTextOfLatestToast())
        assertEquals(3, db("notificacion_insumos").get().result.children.count())

        // With the right PIN the pressed notice is removed from the database, and the open list
        // drops it without reopening the screen.
        porTexto.getValue("Llegó la urea").performLongClick()
        typePin("1606")
        assertEquals("Notificación eliminada de Firebase", ShadowToast.getTextOfLatestToast())
        val quedan = db("notificacion_insumos").get().result.children.map { it.child("contenido").getValue(String::class.java) }
        // Push keys keep insertion order, so the old notice still comes before the recent one.
        assertEquals(listOf("Aviso viejo", "Cal en oferta"), quedan)
        assertEquals(listOf("Cal en oferta"), rows(screen, R.id.rvNotificaciones).map { texto(it, R.id.txtContenido) })
    }

    @Test
    fun bellWithPinOpensAdminWhoseNoticeAndCoffeePriceAreWritten() {
        val screen = avisos()
        campana(screen, "1234")
        assertEquals("PIN incorrecto. Acceso denegado.", ShadowToast.getTextOfLatestToast())
        // A wrong PIN at the bell starts no activity.
        assertNull(shadowOf(screen).nextStartedActivity)

        campana(screen, "1606")
        val admin = follow<AdminNotificacionesActivity>(screen)
        val mensaje = admin.findViewById<EditText>(R.id.edtMensaje)
        val enviar = admin.findViewById<Button>(R.id.btnEnviar)
        // A message of only spaces is refused like an empty one.
        mensaje.setText("   ")
        enviar.performClick()
        assertEquals("Ingrese un mensaje", ShadowToast.getTextOfLatestToast())
        mensaje.setText("Llegó el triple 15")
        enviar.performClick()
        // idle() lets the pending write and its callbacks run before the toast and the cleared
        // field are checked.
        idle()
        assertEquals("Notificación guardada correctamente", ShadowToast.getTextOfLatestToast())
        assertEquals("", mensaje.text.toString())
        // The saved notice shows up as the only row of the notices screen still open behind the
        // admin.
        val fila = rows(screen, R.id.rvNotificaciones).single()
        assertEquals("Llegó el triple 15", texto(fila, R.id.txtContenido))

        val precio = admin.findViewById<EditText>(R.id.edtPrecio)
        val publicar = admin.findViewById<Button>(R.id.btnActualizarPrecio)
        publicar.performClick()
        assertEquals("Ingrese el nuevo precio", ShadowToast.getTextOfLatestToast())
        // Digits grouped with dots are refused: neither the history nor the current price is
        // written.
        precio.setText("1.850.000")
        publicar.performClick()
        idle()
        assertEquals("El precio debe ser un número válido sin puntos, comas ni espacios", ShadowToast.getTextOfLatestToast())
        assertFalse(db("historial_precios").get().result.exists())
        assertFalse(db("precioCafe").get().result.exists())

        // Plain digits are written to three paths: a history entry with a Long price and a
        // day-only date, the price as text, and the update date with hour and minute.
        precio.setText("1850000")
        publicar.performClick()
        idle()
        assertEquals("¡Precio lanzado y guardado en el historial con éxito!", ShadowToast.getTextOfLatestToast())
        val entrada = db("historial_precios").get().result.children.single()
        assertEquals(1850000L, entrada.child("precio").getValue(Long::class.java))
        val hoy = Date()
        assertEquals(SimpleDateFormat("dd/MM/yyyy", Locale("es", "CO")).format(hoy), entrada.child("fecha").getValue(String::class.java))
        assertEquals("1850000", db("precioCafe").get().result.getValue(String::class.java))
        assertEquals(SimpleDateFormat("dd/MM/yyyy HH:mm", Locale("es", "CO")).format(hoy),
            db("fechaActualizacion").get().result.getValue(String::class.java))
    }

    @Test
    fun productPriceAndAgotadoSetFromSpinnerShowInCatalogue() {
        val (_, admin) = admin()
        val spinner = admin.findViewById<Spinner>(R.id.spinnerProductos)
        val precio = admin.findViewById<EditText>(R.id.edtPrecioInsumo)
        val actualizar = admin.findViewById<Button>(R.id.btnActualizarInsumo)
        val agotado = admin.findViewById<Button>(R.id.btnMarcarAgotado)

        // With no products the spinner holds one placeholder, and both buttons refuse it without
        // writing anything under productos.
        assertEquals(listOf("NO HAY PRODUCTOS"), opciones(spinner))
        precio.setText("130000")
        actualizar.performClick()
        assertEquals("Por favor seleccione un producto válido", ShadowToast.getTextOfLatestToast())
        agotado.performClick()
        assertEquals("Por favor seleccione un producto válido", ShadowToast.getTextOfLatestToast())
        assertFalse(db("productos").get().result.exists())

        // Two supplies as AdminInsumosActivity writes them: the record and its productos price.
        for ((id, nombre, clave) in listOf(Triple("a1", "Producción", "produccion"), Triple("a2", "Triple 15", "triple15"))) {
            // The catalogue record supplies the displayed name; the price lives separately under
            // productos/<key>, the path the admin's buttons write.
            db("InsumosCatalogo/$id").setValue(hashMapOf("id" to id, "nombre" to nombre, "precio" to "100000",
                "descripcion" to "Bulto", "tipoImagen" to "", "contacto" to "", "whatsapp" to ""))
            db("productos/$clave").setValue("100000")
        }
        idle()
        // The spinner fills live from the catalogue and shows the names in upper case.
        assertEquals(listOf("PRODUCCIÓN", "TRIPLE 15"), opciones(spinner))

        spinner.setSelection(0)
        // An empty price with a valid product selected is refused before writing.
        precio.setText("")
        actualizar.performClick()
        assertEquals("Por favor ingrese un precio", ShadowToast.getTextOfLatestToast())
        precio.setText("130000")
        actualizar.performClick()
        idle()
        // The toast repeats the upper-case name and the raw digits, and the price field is cleared
        // afterwards.
        assertEquals("¡Precio Actualizado! ✓\nPRODUCCIÓN ➔ $130000", ShadowToast.getTextOfLatestToast())
        assertEquals("", precio.text.toString())
        spinner.setSelection(1)
        agotado.performClick()
        idle()
        assertEquals("¡TRIPLE 15 marcado como AGOTADO! 🚫", ShadowToast.getTextOfLatestToast())
        // Each button wrote only its own product's key: 130000 to produccion and the text AGOTADO
        // to triple15.
        assertEquals("130000", db("productos/produccion").get().result.getValue(String::class.java))
        assertEquals("AGOTADO", db("productos/triple15").get().result.getValue(String::class.java))

        // The catalogue reached through the menu's abonos tile reads the same productos values,
        // grouping digits with dots and showing AGOTADO in place of a price.
        val menu = open(coffy2::class.java)
        menu.findViewById<View>(R.id.abonos).performClick()
        val catalogo = follow<abo_cafe>(menu)
        val precios = rows(catalogo, R.id.rvInsumos).map { texto(it, R.id.txtPrecioInsumo) }
        assertEquals(listOf("$ 130.000", "AGOTADO 🚫"), precios)
    }

    /**
     * Lists every adapter entry as text, so the placeholder and the names compare directly.
     */
    private fun opciones(spinner: Spinner) = (0 until spinner.adapter.count).map { spinner.adapter.getItem(it).toString() }
}
