package com.cafe.principal

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

class CalculadoraActivity : AppCompatActivity() {

    private lateinit var edtPrecioCafe: EditText
    private lateinit var spFactor: Spinner
    private lateinit var rbCargas: RadioButton
    private lateinit var rbKilos: RadioButton
    private lateinit var txtCantidad: TextView
    private lateinit var edtCantidad: EditText
    private lateinit var btnCalcular: Button
    private lateinit var txtTotal: TextView

    // Lógica para transformación de precios
    private var precioBase94: Long = 2900000 // Precio base fijo en pesos para factor 94
    private var esPrimeraCargaSpinner = true // BANDERA: la primera selección del spinner se ignora
    /**
     * This starts at 94 to match the first entry of the factor list.
     */
    private var ultimoFactorSeleccionado = 94

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.calculadora)

        // Inicializar Vistas
        edtPrecioCafe = findViewById(R.id.edtPrecioCafe)
        spFactor = findViewById(R.id.spFactor)
        rbCargas = findViewById(R.id.rbCargas)
        rbKilos = findViewById(R.id.rbKilos)
        txtCantidad = findViewById(R.id.txtCantidad)
        edtCantidad = findViewById(R.id.edtCantidad)
        btnCalcular = findViewById(R.id.btnCalcular)
        txtTotal = findViewById(R.id.txtTotal)

        // Configurar Spinner
        val factores = arrayOf("94", "93", "92", "91", "90", "89", "88", "87", "86")
        // Diseño de ítem con texto blanco
        val adapter = ArrayAdapter(this, R.layout.item_spinner_blanco, factores)
        spFactor.adapter = adapter

        // Mostrar el campo listo para ingresar datos
        edtPrecioCafe.setText("")

        // Separador de miles automático mientras escribes
        edtPrecioCafe.addTextChangedListener(object : TextWatcher {
            private var current = ""

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The current field holds the last formatted text, so the change caused by our own
                // setText is skipped.
                if (s.toString() != current) {
                    edtPrecioCafe.removeTextChangedListener(this)

                    // Quitamos los separadores de miles
                    val cleanString = s.toString().replace(".", "")

                    if (cleanString.isNotEmpty()) {
                        try {
                            val parsed = cleanString.toDouble()
                            // Formatear con punto como separador de miles
                            val symbols = DecimalFormatSymbols(Locale("es", "CO")).apply {
                                groupingSeparator = '.'
                            }
                            // For example, 2900000 becomes "2.900.000". The pattern has no
                            // fraction digits.
                            val formatter = DecimalFormat("#,###", symbols)
                            val formatted = formatter.format(parsed)

                            current = formatted
                            edtPrecioCafe.setText(formatted)
                            // This keeps the cursor at the end, because setText would otherwise
                            // reset it.
                            edtPrecioCafe.setSelection(formatted.length)
                        } catch (e: NumberFormatException) {
                            // Texto no numérico: se deja como está
                        }
                    }
                    edtPrecioCafe.addTextChangedListener(this)
                }
            }
        })

        // Al cambiar el factor se sube o baja el precio 18.000 por cada punto de diferencia con 94
        spFactor.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // La primera selección llega al configurar el spinner: solo se registra el factor
                if (esPrimeraCargaSpinner) {
                    esPrimeraCargaSpinner = false
                    ultimoFactorSeleccionado = factores[position].toInt()
                    edtPrecioCafe.setText("") // El campo de precio queda vacío
                    return
                }

                val nuevoFactor = factores[position].toInt()
                val textoActual = edtPrecioCafe.text.toString().replace(".", "").trim()

                if (textoActual.isNotEmpty()) {
                    // El usuario escribió un precio: le sumamos o restamos la diferencia a su precio
                    val valorActual = textoActual.toLong()
                    // Each point below 94 adds 18.000. For factor 92, (94 - 92) * 18000 = 36.000,
                    // so the base price becomes 2.936.000.
                    val ajuste = (94 - nuevoFactor) * 18000
                    val ajusteAnterior = (94 - ultimoFactorSeleccionado) * 18000

                    // Le restamos el ajuste anterior y le sumamos el nuevo para moverlo
                    val valorAjustado = valorActual - ajusteAnterior + ajuste
                    edtPrecioCafe.setText("$valorAjustado") // Se formatea solo por el TextWatcher
                } else {
                    // No escribió nada: le pone de una vez el precio base para ese factor
                    val valorCalculado = precioBase94 + (94 - nuevoFactor) * 18000
                    edtPrecioCafe.setText("$valorCalculado") // Se formatea solo por el TextWatcher
                }

                // This must be updated after the adjustment, or the next change would undo the
                // wrong amount.
                ultimoFactorSeleccionado = nuevoFactor
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Escuchar cambios en los botones de radio
        rbCargas.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                txtCantidad.text = "Número de cargas"
                edtCantidad.hint = "Ingrese cargas"
            }
        }

        rbKilos.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                txtCantidad.text = "Número de kilos"
                edtCantidad.hint = "Ingrese kilos"
            }
        }

        // Botón Calcular Principal
        btnCalcular.setOnClickListener {
            calcularTotal()
        }
    }

    private fun calcularTotal() {
        try {
            // Both dot and comma are removed, so any grouping style parses as whole pesos.
            val precioTexto = edtPrecioCafe.text.toString().replace(".", "").replace(",", "").trim()
            val cantidadTexto = edtCantidad.text.toString().trim()

            if (precioTexto.isEmpty() || cantidadTexto.isEmpty()) {
                // Empty input is routed to the same catch as parse errors, which shows a single
                // message.
                throw IllegalArgumentException()
            }

            val precioBasePermanente = precioTexto.toLong()
            val cantidad = cantidadTexto.toDouble()

            // Lógica de conversión: Si son cargas, el multiplicador es directo (x1). Si son kilos, se divide entre 125.
            val multiplicador = if (rbCargas.isChecked) precioBasePermanente.toDouble() else (precioBasePermanente / 125.0)

            val totalPesos = multiplicador * cantidad

            // toLong truncates any fractional pesos before formatting.
            txtTotal.text = "$ " + formatearDinero(totalPesos.toLong())

        } catch (e: Exception) {
            Toast.makeText(this, "Por favor, ingrese todos los datos", Toast.LENGTH_SHORT).show()
        }
    }

    // Formateador para agregar separadores de miles
    private fun formatearDinero(valor: Long): String {
        val formateador = NumberFormat.getNumberInstance(Locale("es", "CO"))
        return formateador.format(valor)
    }
}
