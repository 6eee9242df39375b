/*
 * Checks the coffee price, New York market and price history screens under Robolectric, writing
 * database paths with db() and letting callbacks run with idle() before each assertion. The coffee
 * price tests publish a price and an update date the way the admin screen writes them. They then
 * follow how the price screen formats that price, colours it by its trend against the last good
 * price, and keeps that price in shared preferences for the next opening. The market test calls
 * the WebView client and the back dispatcher directly. The history tests seed push entries with
 * Long prices and dates relative to today, then check the list, the chart, the enlarge dialog and
 * the pruning of old entries.
 */
package com.cafe.principal

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dolarapi.TrmApi
import com.github.mikephil.charting.charts.LineChart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Jobs 4, 5 and 10: the coffee price, the New York market and the price history. */
class PriceScreensTest : AppTest() {

    /**
     * Reads the solid colour behind a view; the cast holds only when the background is a plain
     * ColorDrawable.
     */
    private fun TextView.background() = (background as ColorDrawable).color

    /** The coffee price as AdminNotificacionesActivity publishes it: digits as text and a date with time. */
    private fun publishPrice(price: String) {
        // The price is stored as text, so the screen must parse it itself.
        db("precioCafe").setValue(price)
        db("fechaActualizacion").setValue("17/12/2026 08:30")
        idle()
    }

    @After
    fun dropTrm() {
        // Clears the exchange-rate file property so a later test does not read this test's rate.
        System.clearProperty(TrmApi.FILE_PROPERTY)
    }

    @Test
    fun coffeePriceShowsTrendOfEachChangeAndKeepsItForNextOpening() {
        // The exchange rate is supplied through a temporary properties file whose path goes into
        // the TrmApi system property.
        val rate = File.createTempFile("trm", ".properties").apply { writeText("valor=4123.75\n") }
        System.setProperty(TrmApi.FILE_PROPERTY, rate.path)
        publishPrice("1234500")
        val screen = fromMenu<coffe3>(R.id.prec2)
        val trm = screen.findViewById<TextView>(R.id.textView12_valor)
        // The rate arrives after the screen shows its loading text, so the test idles until that
        // text changes.
        idleUntil { trm.text.toString() != "Cargando…" }
        // 4123.75 shows as $ 4.123 COP: the fraction is cut rather than rounded, and thousands are
        // grouped with dots.
        assertEquals("$ 4.123 COP", trm.text.toString())
        val cuerpo = screen.findViewById<TextView>(R.id.cuerpo)
        val tendencia = screen.findViewById<TextView>(R.id.txtTendencia)
        assertEquals("$ 1.234.500", cuerpo.text.toString())
        assertEquals("Última actualización 17/12/2026 08:30", screen.findViewById<TextView>(R.id.txtFecha).text.toString())
        // The first price has no earlier price to compare with, so the trend reads SIN CAMBIOS.
        assertEquals("SIN CAMBIOS", tendencia.text.toString())

        publishPrice("1300000")
        assertEquals("$ 1.300.000", cuerpo.text.toString())
        // 1 300 000 − 1 234 500 = 65 500, shown under the arrow on a second line.
        assertEquals("Subiendo ⬆\n$ 65.500", tendencia.text.toString())
        // A rise paints the price green with black text; a fall uses red with white text and makes
        // the trend text red.
        assertEquals(Color.parseColor("#00E676"), cuerpo.background())
        assertEquals(Color.BLACK, cuerpo.currentTextColor)

        publishPrice("1250000")
        // 1 300 000 − 1 250 000 = 50 000.
        assertEquals("Bajando ⬇\n$ 50.000", tendencia.text.toString())
        assertEquals(Color.parseColor("#ec0001"), cuerpo.background())
        assertEquals(Color.WHITE, cuerpo.currentTextColor)
        assertEquals(Color.parseColor("#ff0000"), tendencia.currentTextColor)

        val prefs = screen.getSharedPreferences("PreciosCafePrefs", Context.MODE_PRIVATE)
        // The last valid price is kept as an Int under ultimo_precio_guardado, which the next
        // opening compares against.
        assertEquals(1250000, prefs.getInt("ultimo_precio_guardado", 0))
        screen.finish()

        // The same price on the next opening: the kept trend and colours stay.
        val again = fromMenu<coffe3>(R.id.prec2)
        // Reopened with an unchanged price, the screen keeps the earlier trend and colours instead
        // of showing SIN CAMBIOS.
        assertEquals("Bajando ⬇\n$ 50.000", again.findViewById<TextView>(R.id.txtTendencia).text.toString())
        assertEquals(Color.parseColor("#ec0001"), again.findViewById<TextView>(R.id.cuerpo).background())

        // A rise is measured from the kept price.
        publishPrice("1270000")
        // 1 270 000 − 1 250 000 = 20 000, measured from the kept price.
        assertEquals("Subiendo ⬆\n$ 20.000", again.findViewById<TextView>(R.id.txtTendencia).text.toString())
    }

    @Test
    fun malformedPriceShowsErrorAndNextPriceComparesWithLastGoodOne() {
        publishPrice("1200000")
        val screen = fromMenu<coffe3>(R.id.prec2)
        val cuerpo = screen.findViewById<TextView>(R.id.cuerpo)

        // A value that is not plain digits shows Error Formato on grey.
        publishPrice("1,3 millones")
        assertEquals("Error Formato", cuerpo.text.toString())
        assertEquals(Color.GRAY, cuerpo.background())

        publishPrice("1150000")
        assertEquals("$ 1.150.000", cuerpo.text.toString())
        // 1 200 000 − 1 150 000 = 50 000, so the malformed value never replaced the last good
        // price.
        assertEquals("Bajando ⬇\n$ 50.000", screen.findViewById<TextView>(R.id.txtTendencia).text.toString())
    }

    @Test
    fun fncPriceStyledOrItsMissingStates() {
        val screen = fromMenu<coffe3>(R.id.prec2)
        val fnc = screen.findViewById<TextView>(R.id.txtPrecioFnc)
        // Before any FNC record exists the field reads Sin datos.
        assertEquals("Sin datos", fnc.text.toString())

        db("preciointernofnc").setValue(mapOf(
            "precio" to "$ 2.150.000", "fecha" to "17/12/2026", "hora_actualizacion" to "10:15 a. m.", "fuente" to "FNC"))
        idle()
        // Source, price, and time with date are joined on three lines in that order.
        assertEquals("FNC\n$ 2.150.000\n10:15 a. m. · 17/12/2026", fnc.text.toString())
        val spans = (fnc.text as Spanned).getSpans(0, fnc.text.length, ForegroundColorSpan::class.java)
        // Only the price line, including its newline, carries the red colour span.
        val priceSpan = spans.single { it.foregroundColor == Color.RED }
        assertEquals("$ 2.150.000\n", fnc.text.subSequence((fnc.text as Spanned).getSpanStart(priceSpan), (fnc.text as Spanned).getSpanEnd(priceSpan)).toString())

        db("preciointernofnc/precio").removeValue()
        idle()
        // A record without the precio field shows a message naming that field.
        assertEquals("No existe el campo 'precio'", fnc.text.toString())
    }

    @Test
    fun newYorkMarketLoadsPageWithJavaScriptAndBackWalksHistoryFirst() {
        val screen = fromMenu<MercadoCoffeeNY>(R.id.MercadoCoffeeNY)
        val web = screen.findViewById<WebView>(R.id.webViewInvesting)
        val progress = screen.findViewById<View>(R.id.progressCarga)
        val shadow = shadowOf(web)
        // Only the URL prefix is checked, so anything after it may vary.
        assertTrue(shadow.lastLoadedUrl.startsWith("https://es.investing.com/commodities/us-coffee-c"))
        assertTrue(web.settings.javaScriptEnabled)

        // Calling the client's callbacks by hand stands in for a page load: the progress view
        // shows on start and hides on finish.
        shadow.webViewClient.onPageStarted(web, shadow.lastLoadedUrl, null)
        assertEquals(View.VISIBLE, progress.visibility)
        shadow.webViewClient.onPageFinished(web, shadow.lastLoadedUrl)
        assertEquals(View.GONE, progress.visibility)

        // While the WebView can go back, back walks its history and leaves the screen open;
        // without history, back finishes the screen and goBack is not called again.
        shadow.setCanGoBack(true)
        screen.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, shadow.goBackInvocations)
        assertFalse(screen.isFinishing)

        shadow.setCanGoBack(false)
        screen.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, shadow.goBackInvocations)
        assertTrue(screen.isFinishing)
    }

    private fun daysAgo(days: Int): String {
        // Dates are counted back from today's calendar, so each entry's age stays fixed whenever
        // the test runs.
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -days) }
        return SimpleDateFormat("dd/MM/yyyy", Locale("es", "CO")).format(day.time)
    }

    /** A history entry as AdminNotificacionesActivity writes it: a push key, a Long price and a dd/MM/yyyy date. */
    private fun historyEntry(precio: Long, fecha: String) {
        db("historial_precios").push().setValue(hashMapOf<String, Any>("precio" to precio, "fecha" to fecha))
    }

    private fun RecyclerView.row(position: Int): View {
        // The list is measured and laid out by hand so its view holders exist; without a layout,
        // findViewHolderForAdapterPosition returns null.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun historyListsNewestFirstColouredChartsOldestFirstAndDropsOldEntries() {
        // Five entries pushed out of date order: one 40 days old, and two with the same price on
        // different days.
        historyEntry(1100000, daysAgo(40))
        historyEntry(1200000, daysAgo(2))
        historyEntry(1250000, daysAgo(1))
        historyEntry(1230000, daysAgo(0))
        historyEntry(1230000, daysAgo(5))
        val screen = fromMenu<HistorialActivity>(R.id.historial)

        // The current price comes from the newest date, not from the last pushed entry.
        assertEquals("Precio Actual: $ 1.230.000", screen.findViewById<TextView>(R.id.txtPrecioActual).text.toString())
        assertEquals("Actualizado: ${daysAgo(0)}", screen.findViewById<TextView>(R.id.txtFechaActualizacion).text.toString())

        val list = screen.findViewById<RecyclerView>(R.id.rvHistorial)
        // The 40-day entry is left out, leaving four rows.
        assertEquals(4, list.adapter!!.itemCount)
        // Rows run newest first, each coloured against the next older one: 1 230 000 after 1 250
        // 000 is a fall (red), 1 250 000 after 1 200 000 a rise (green), 1 200 000 after 1 230 000
        // a fall, and the oldest has nothing to compare with, so it is white.
        val expected = listOf(
            Triple(daysAgo(0), "$ 1.230.000", Color.parseColor("#FF3333")),
            Triple(daysAgo(1), "$ 1.250.000", Color.parseColor("#4CAF50")),
            Triple(daysAgo(2), "$ 1.200.000", Color.parseColor("#FF3333")),
            Triple(daysAgo(5), "$ 1.230.000", Color.WHITE))
        expected.forEachIndexed { i, (fecha, precio, color) ->
            val row = list.row(i)
            assertEquals(fecha, row.findViewById<TextView>(R.id.txtFecha).text.toString())
            assertEquals(precio, row.findViewById<TextView>(R.id.txtPrecio).text.toString())
            assertEquals(color, row.findViewById<TextView>(R.id.txtPrecio).currentTextColor)
        }

        val chart = screen.findViewById<LineChart>(R.id.lineChart)
        // The chart runs oldest first, the reverse of the list.
        assertEquals(listOf(1230000f, 1200000f, 1250000f, 1230000f), chart.data!!.dataSets.single().entries.map { it.y })

        // The entry of 40 days ago is gone from the database.
        assertEquals(4, db("historial_precios").get().result.children.count())

        // The enlarge button opens a dialog whose larger chart has the same four points, and its
        // close button dismisses it.
        screen.findViewById<View>(R.id.btnAmpliarGrafica).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(4, dialog.findViewById<LineChart>(R.id.lineChartGrande).data!!.dataSets.single().entries.size)
        dialog.findViewById<View>(R.id.btnCerrarDialog).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun closedHistoryScreenNoLongerFollowsTheDatabase() {
        // The screen is closed before the entry is written, so it keeps its empty price of $ 0.
        val historial = closeThenWrite(started(HistorialActivity::class.java), "historial_precios/h1",
            hashMapOf<String, Any>("precio" to 1300000L, "fecha" to daysAgo(0)))
        assertEquals("Precio Actual: $ 0", historial.findViewById<TextView>(R.id.txtPrecioActual).text.toString())
    }

    @Test
    fun emptyHistoryResetsScreenAndHasNothingToEnlarge() {
        historyEntry(1200000, daysAgo(1))
        val screen = fromMenu<HistorialActivity>(R.id.historial)
        assertEquals("Precio Actual: $ 1.200.000", screen.findViewById<TextView>(R.id.txtPrecioActual).text.toString())

        // Removing the whole path resets the price, date, list and chart instead of keeping the
        // last values.
        db("historial_precios").removeValue()
        idle()
        assertEquals("Precio Actual: $ 0", screen.findViewById<TextView>(R.id.txtPrecioActual).text.toString())
        assertEquals("Actualizado: --/--/----", screen.findViewById<TextView>(R.id.txtFechaActualizacion).text.toString())
        assertEquals(0, screen.findViewById<RecyclerView>(R.id.rvHistorial).adapter!!.itemCount)
        assertNull(screen.findViewById<LineChart>(R.id.lineChart).data)

        // With no chart data, the enlarge button only toasts.
        screen.findViewById<View>(R.id.btnAmpliarGrafica).performClick()
        assertEquals("No hay datos para ampliar", ShadowToast.getTextOfLatestToast())
    }
}
