/*
 * Converts coffee weights between kilos, arrobas and cargas as the user types in any of three
 * fields, at 12.5 kg per arroba and 125 kg per carga (10 arrobas per carga). Each field's watcher
 * passes its trimmed text to the matching calcularDesde method, which writes the other two fields.
 * The estaCalculando flag is raised around every programmatic setText, so the watchers skip those
 * changes instead of recomputing in a loop. The clear button and the empty-field path use the same
 * flag.
 */
package com.cafe.principal

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import java.util.Locale

class ConversorActivity : AppCompatActivity() {

    private lateinit var etKilos: EditText
    private lateinit var etArrobas: EditText
    private lateinit var etCargas: EditText
    private lateinit var btnLimpiar: Button

    /**
     * Stays true only while the code itself is writing fields; the watchers skip their action
     * whenever it is set.
     */
    private var estaCalculando = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.conversor)

        // Conectar con los elementos visuales
        etKilos = findViewById(R.id.etKilos)
        etArrobas = findViewById(R.id.etArrobas)
        etCargas = findViewById(R.id.etCargas)
        btnLimpiar = findViewById(R.id.btnLimpiar)

        // --- LÓGICA PARA ESCUCHAR KILOS ---
        etKilos.addTextChangedListener(crearTextWatcher { texto ->
            calcularDesdeKilos(texto)
        })

        // --- LÓGICA PARA ESCUCHAR ARROBAS ---
        etArrobas.addTextChangedListener(crearTextWatcher { texto ->
            calcularDesdeArrobas(texto)
        })

        // --- LÓGICA PARA ESCUCHAR CARGAS ---
        etCargas.addTextChangedListener(crearTextWatcher { texto ->
            calcularDesdeCargas(texto)
        })

        // --- ACCIÓN DEL BOTÓN LIMPIAR ---
        btnLimpiar.setOnClickListener {
            // The flag is raised here so that emptying each field does not start a conversion or a
            // clear from its watcher.
            estaCalculando = true
            etKilos.setText("")
            etArrobas.setText("")
            etCargas.setText("")
            estaCalculando = false
        }
    }

    // Función que evita repetir código para cada campo
    private fun crearTextWatcher(accion: (String) -> Unit): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val texto = s.toString().trim()
                // The action runs only when no programmatic update is in progress and the window's
                // focused view equals what buscarEditTextFocado returns (the right side is null
                // when s is null).
                if (!estaCalculando && currentFocus == s?.let { buscarEditTextFocado() }) {
                    accion(texto)
                }
            }
        }
    }

    // Función ayudante para saber qué campo tiene el foco manual
    private fun buscarEditTextFocado(): EditText? {
        // Checks the fields in order and returns the first one that has focus, or null when none
        // does.
        if (etKilos.isFocused) return etKilos
        if (etArrobas.isFocused) return etArrobas
        if (etCargas.isFocused) return etCargas
        return null
    }

    private fun calcularDesdeKilos(texto: String) {
        if (texto.isEmpty()) { limpiarOtrosCampos(); return }
        // Text that does not parse, such as "-" or "1,5", returns early and leaves the other
        // fields unchanged.
        val kilos = texto.toDoubleOrNull() ?: return

        estaCalculando = true
        // For example, 250 kg gives 20 arrobas and 2 cargas, shown as "20" and "2".
        val arrobas = kilos / 12.5
        val cargas = kilos / 125.0

        etArrobas.setText(formatearValor(arrobas))
        etCargas.setText(formatearValor(cargas))
        estaCalculando = false
    }

    private fun calcularDesdeArrobas(texto: String) {
        if (texto.isEmpty()) { limpiarOtrosCampos(); return }
        val arrobas = texto.toDoubleOrNull() ?: return

        estaCalculando = true
        // For example, 4 arrobas gives 50 kg and 0.4 cargas, shown as "50" and "0.40".
        val kilos = arrobas * 12.5
        val cargas = arrobas / 10.0

        etKilos.setText(formatearValor(kilos))
        etCargas.setText(formatearValor(cargas))
        estaCalculando = false
    }

    private fun calcularDesdeCargas(texto: String) {
        if (texto.isEmpty()) { limpiarOtrosCampos(); return }
        val cargas = texto.toDoubleOrNull() ?: return

        estaCalculando = true
        // For example, 1.5 cargas gives 187.5 kg and 15 arrobas, shown as "187.50" and "15".
        val kilos = cargas * 125.0
        val arrobas = cargas * 10.0

        etKilos.setText(formatearValor(kilos))
        etArrobas.setText(formatearValor(arrobas))
        estaCalculando = false
    }

    /**
     * Empties every field that lacks focus and leaves the one being edited alone; it runs when
     * that field's text becomes empty.
     */
    private fun limpiarOtrosCampos() {
        estaCalculando = true
        // Solo borramos los campos donde no estamos escribiendo en este momento
        if (!etKilos.isFocused) etKilos.setText("")
        if (!etArrobas.isFocused) etArrobas.setText("")
        if (!etCargas.isFocused) etCargas.setText("")
        estaCalculando = false
    }

    private fun formatearValor(valor: Double): String {
        // Whole values get no decimals and any other value gets two, rounded, with a US-locale
        // dot, so 2.0 shows "2" and 0.8 shows "0.80".
        return if (valor % 1.0 == 0.0) {
            String.format(Locale.US, "%.0f", valor)
        } else {
            String.format(Locale.US, "%.2f", valor)
        }
    }
}
