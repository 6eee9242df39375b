/*
 * Shows a price history read from the Firebase node "historial_precios" as a current-price header,
 * a newest-first list and a line chart, with a larger copy of the chart in a dialog. onCreate
 * wires the views and the adapter, styles the small chart, then registers a value listener. Each
 * time the node changes, the listener rebuilds the records from the full snapshot, deletes those
 * older than 30 days from the database and hands the rest to procesarYMostrarDatos. That method
 * sorts the records oldest first into listaDatosGraficaCronologica, which the header, both charts
 * and the enlarge button all read, and gives the reversed order to the adapter. The listener is
 * registered in onCreate and removed in onDestroy.
 */
package com.cafe.principal

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class HistorialActivity : AppCompatActivity() {

    private lateinit var txtPrecioActual: TextView
    private lateinit var txtFechaActualizacion: TextView
    private lateinit var lineChart: LineChart
    private lateinit var rvHistorial: RecyclerView
    private lateinit var btnAmpliarGrafica: FrameLayout

    private lateinit var historialAdapter: HistorialAdapter
    private lateinit var databaseReference: DatabaseReference
    private lateinit var escuchaHistorial: ValueEventListener
    /**
     * Records sorted oldest first. Only the listener callback writes this list, and both charts
     * read it, so the dialog shows whatever was loaded last and an empty list keeps the dialog
     * from opening.
     */
    private var listaDatosGraficaCronologica: List<HistorialPrecio> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.historial)

        txtPrecioActual = findViewById(R.id.txtPrecioActual)
        txtFechaActualizacion = findViewById(R.id.txtFechaActualizacion)
        lineChart = findViewById(R.id.lineChart)
        rvHistorial = findViewById(R.id.rvHistorial)

        // Configuramos el botón para abrir la gráfica ampliada
        btnAmpliarGrafica = findViewById(R.id.btnAmpliarGrafica)
        btnAmpliarGrafica.setOnClickListener {
            mostrarGraficaMaximizada()
        }

        // The adapter starts empty and keeps this list instance; later data arrives only through
        // actualizarLista.
        historialAdapter = HistorialAdapter(ArrayList())
        rvHistorial.layoutManager = LinearLayoutManager(this)
        rvHistorial.adapter = historialAdapter

        configurarEsteticaGraficaOriginal()

        databaseReference = FirebaseDatabase.getInstance().getReference("historial_precios")
        // addValueEventListener returns the listener it was given, which is stored so onDestroy
        // can unregister the same object.
        escuchaHistorial = databaseReference.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // Each call rebuilds the whole list from the full snapshot instead of applying
                // individual changes.
                val listaBase = ArrayList<HistorialPrecio>()
                val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                val hoy = Calendar.getInstance().time

                for (data in snapshot.children) {
                    // Only child nodes that have children of their own are read as records; plain
                    // values directly under the node are skipped.
                    if (data.hasChildren()) {
                        // Missing fields fall back to a placeholder date and a price of 0 instead
                        // of dropping the record.
                        val fecha = data.child("fecha").getValue(String::class.java) ?: "--/--/----"
                        val precio = data.child("precio").getValue(Long::class.java) ?: 0L

                        // Se borran de la base de datos los registros con más de 30 días
                        try {
                            val fechaObj = sdf.parse(fecha)
                            if (fechaObj != null) {
                                // Whole days come from integer division by 86,400,000 ms. Since
                                // hoy carries the current time and the parsed date is midnight, a
                                // record dated 30 days back yields 30 and is kept, while one dated
                                // 31 days back yields 31 and is deleted.
                                val diferencia = (hoy.time - fechaObj.time) / (1000 * 60 * 60 * 24)
                                if (diferencia > 30) {
                                    // The record is removed from the database and left out of this
                                    // pass. The removal changes the node, so the listener runs
                                    // again with the remaining records.
                                    data.ref.removeValue()
                                    continue
                                }
                            }
                        } catch (e: Exception) {}

                        listaBase.add(HistorialPrecio(precio, fecha))
                    }
                }

                // procesarYMostrarDatos takes the first element without checking, so it must only
                // be called with a non-empty list.
                if (listaBase.isNotEmpty()) {
                    procesarYMostrarDatos(listaBase)
                } else {
                    // Clearing the shared list here also makes the enlarge button show its no-data
                    // message.
                    listaDatosGraficaCronologica = ArrayList()
                    txtPrecioActual.text = "Precio Actual: $ 0"
                    txtFechaActualizacion.text = "Actualizado: --/--/----"
                    historialAdapter.actualizarLista(ArrayList())
                    lineChart.clear()
                    lineChart.invalidate()
                }
            }
            override fun onCancelled(error: DatabaseError) {
                // A read failure only shows a short message; the views keep their previous
                // content.
                Toast.makeText(this@HistorialActivity, "Error: ${error.message}", Toast.LENGTH_SHORT).show()
            }
        })
    }

    // The listener is removed with the screen, so a closed screen neither updates nor deletes.
    override fun onDestroy() {
        super.onDestroy()
        databaseReference.removeEventListener(escuchaHistorial)
    }

    private fun procesarYMostrarDatos(lista: List<HistorialPrecio>) {
        val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        // Sorts by parsed date, oldest first. A comparison in which either date fails to parse
        // counts as equal.
        listaDatosGraficaCronologica = lista.sortedWith(Comparator { a, b ->
            try { sdf.parse(a.fecha).compareTo(sdf.parse(b.fecha)) } catch (e: Exception) { 0 }
        })

        // Newest-first copy: its first element feeds the header, and the whole list goes to the
        // adapter, which compares each row with the one below it.
        val listaMasReciente = listaDatosGraficaCronologica.reversed()
        val ultimoRegistro = listaMasReciente.first()
        txtPrecioActual.text = "Precio Actual: $ ${formatearDinero(ultimoRegistro.precio)}"
        txtFechaActualizacion.text = "Actualizado: ${ultimoRegistro.fecha}"

        historialAdapter.actualizarLista(listaMasReciente)
        // The chart reads listaDatosGraficaCronologica, so that list must be assigned before this
        // call.
        graficarOriginal()
    }

    private fun configurarEsteticaGraficaOriginal() {
        lineChart.description.isEnabled = false
        lineChart.setBackgroundColor(Color.TRANSPARENT)
        lineChart.legend.textSize = 13f
        lineChart.legend.textColor = Color.WHITE

        val xAxis = lineChart.xAxis
        xAxis.textSize = 11f
        xAxis.textColor = Color.WHITE
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.granularity = 1f
        xAxis.labelRotationAngle = -90f

        lineChart.axisLeft.textSize = 12f
        lineChart.axisLeft.textColor = Color.WHITE
        lineChart.axisLeft.setDrawGridLines(true)
        lineChart.axisLeft.gridColor = Color.parseColor("#22FFFFFF")
        lineChart.axisRight.isEnabled = false
        // The small chart ignores touch; drag and zoom are offered only in the dialog.
        lineChart.setTouchEnabled(false)
    }

    private fun graficarOriginal() {
        val entradas = ArrayList<Entry>()
        val etiquetasFechas = ArrayList<String>()
        // The x value is the list index, not a time, so points are evenly spaced whatever the gaps
        // between dates, and labels are looked up by that index.
        for (i in listaDatosGraficaCronologica.indices) {
            entradas.add(Entry(i.toFloat(), listaDatosGraficaCronologica[i].precio.toFloat()))
            // Fechas en formato corto para las etiquetas del eje X
            etiquetasFechas.add(convertirFechaAFormatoEstetico(listaDatosGraficaCronologica[i].fecha))
        }

        lineChart.xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // Axis values are truncated to an index. Granularity 1 keeps labels on whole
                // numbers, and values outside the data range, such as those in the padding set
                // below, get an empty label.
                val index = value.toInt()
                return if (index >= 0 && index < etiquetasFechas.size) etiquetasFechas[index] else ""
            }
        }

        val dataSet = LineDataSet(entradas, "Historial de Carga")
        dataSet.apply {
            color = Color.WHITE
            circleColor = Color.WHITE
            lineWidth = 3f
            circleRadius = 4f
            setDrawCircleHole(true)
            circleHoleColor = Color.parseColor("#002366")
            valueTextColor = Color.WHITE
            valueTextSize = 11f
            mode = LineDataSet.Mode.CUBIC_BEZIER
            setDrawValues(true)
            valueFormatter = object : ValueFormatter() {
                // Point labels show the price with grouping from formatearDinero, e.g. 1500000
                // becomes "$1.500.000".
                override fun getFormattedValue(value: Float): String = "$" + formatearDinero(value.toLong())
            }
        }

        lineChart.data = LineData(dataSet)
        // Half a unit of padding on each side keeps the first and last points and their value
        // labels away from the chart edges.
        lineChart.xAxis.spaceMin = 0.5f
        lineChart.xAxis.spaceMax = 0.5f
        lineChart.invalidate()
    }

    /**
     * Builds a separate chart in a full-screen dialog from the data loaded at the moment of the
     * click; later database updates do not redraw it.
     */
    private fun mostrarGraficaMaximizada() {
        if (listaDatosGraficaCronologica.isEmpty()) {
            Toast.makeText(this, "No hay datos para ampliar", Toast.LENGTH_SHORT).show()
            return
        }

        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_grafica_grande)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val lineChartGrande = dialog.findViewById<LineChart>(R.id.lineChartGrande)
        dialog.findViewById<ImageButton>(R.id.btnCerrarDialog).setOnClickListener { dialog.dismiss() }

        // Same styling as configurarEsteticaGraficaOriginal with larger text, set again because
        // this is a different chart instance.
        lineChartGrande.description.isEnabled = false
        lineChartGrande.setBackgroundColor(Color.TRANSPARENT)
        lineChartGrande.legend.textSize = 14f
        lineChartGrande.legend.textColor = Color.WHITE

        val xAxis = lineChartGrande.xAxis
        xAxis.textSize = 13f
        xAxis.textColor = Color.WHITE
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.granularity = 1f
        xAxis.labelRotationAngle = -90f

        lineChartGrande.axisLeft.textSize = 14f
        lineChartGrande.axisLeft.textColor = Color.WHITE
        lineChartGrande.axisLeft.setDrawGridLines(true)
        lineChartGrande.axisLeft.gridColor = Color.parseColor("#22FFFFFF")
        lineChartGrande.axisRight.isEnabled = false

        // Solo desplazamiento y zoom horizontal
        lineChartGrande.setTouchEnabled(true)
        lineChartGrande.setDragEnabled(true)
        lineChartGrande.setScaleXEnabled(true)
        lineChartGrande.setScaleYEnabled(false)
        lineChartGrande.setPinchZoom(false)
        lineChartGrande.setDoubleTapToZoomEnabled(false)

        val entradas = ArrayList<Entry>()
        val etiquetasFechasGrande = ArrayList<String>()
        // Entries and labels are built the same way as in graficarOriginal, with the index as the
        // x value.
        for (i in listaDatosGraficaCronologica.indices) {
            entradas.add(Entry(i.toFloat(), listaDatosGraficaCronologica[i].precio.toFloat()))
            etiquetasFechasGrande.add(convertirFechaAFormatoEstetico(listaDatosGraficaCronologica[i].fecha))
        }

        lineChartGrande.xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                val index = value.toInt()
                return if (index >= 0 && index < etiquetasFechasGrande.size) etiquetasFechasGrande[index] else ""
            }
        }

        val dataSet = LineDataSet(entradas, "Historial Ampliado")
        dataSet.apply {
            color = Color.WHITE
            circleColor = Color.WHITE
            lineWidth = 4f
            circleRadius = 5f
            setDrawCircleHole(true)
            circleHoleColor = Color.parseColor("#06402B")
            valueTextColor = Color.WHITE
            valueTextSize = 12f
            mode = LineDataSet.Mode.CUBIC_BEZIER
            setDrawValues(true)
            valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String = "$" + formatearDinero(value.toLong())
            }
        }

        lineChartGrande.data = LineData(dataSet)
        lineChartGrande.xAxis.spaceMin = 0.8f
        lineChartGrande.xAxis.spaceMax = 0.8f
        lineChartGrande.invalidate()

        // Se amplía horizontalmente y se muestra el tramo más reciente
        lineChartGrande.zoom(3.5f, 1f, 0f, 0f)
        // Zoom scales only x, by 3.5, so with 14 records roughly 4 index units are visible at a
        // time. Moving to x = entry count scrolls to the right end, where the newest points sit.
        lineChartGrande.moveViewToX(entradas.size.toFloat())

        dialog.show()
    }

    // --- FUNCIÓN DE FECHAS ---
    private fun convertirFechaAFormatoEstetico(fechaOriginal: String): String {
        // Converts a dd/MM/yyyy string to the Spanish short month name and day, with the period
        // removed. Anything that fails to parse, such as the "--/--/----" placeholder, is returned
        // unchanged.
        return try {
            val sdfOriginal = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            // Usamos "es", "CO" para forzar los nombres de los meses en español
            val sdfEstetico = SimpleDateFormat("MMM dd", Locale("es", "CO"))

            val fecha = sdfOriginal.parse(fechaOriginal)

            if (fecha != null) {
                // Le quitamos el punto al mes (ene. -> ene) para que se vea más limpio
                sdfEstetico.format(fecha).replace(".", "")
            } else {
                fechaOriginal
            }
        } catch (e: Exception) {
            fechaOriginal // Si algo falla, devuelve la fecha original sin crashear
        }
    }

    private fun formatearDinero(valor: Long): String {
        // Grouping follows the es-CO locale, e.g. 1500000 gives "1.500.000". No currency sign is
        // added; callers prepend "$".
        return NumberFormat.getNumberInstance(Locale("es", "CO")).format(valor)
    }
}
