/*
 * Drives the price calculator and the unit converter through their views, checking the formatted
 * text after each input the way a user would give it. Spinner choices go through factor(), which
 * selects by label and runs idle() so the selection listener fires. Converter input goes through
 * type(), which focuses a field before changing its text. The calculator uses a dot as the
 * thousands separator; the converter uses it as the decimal point.
 */
package com.cafe.principal

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Jobs 11 and 12: the price calculator and the unit converter. */
class ToolsTest : AppTest() {

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Picks a factor in the spinner as the user does, and lets its listener run. */
    private fun CalculadoraActivity.factor(value: String) {
        val spinner = findViewById<Spinner>(R.id.spFactor)
        // Selects by label rather than by index, so the test doesn't depend on the spinner's item
        // order. first throws if no item matches.
        spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it) == value })
        // The spinner's selection listener is called through a post, so the price only changes
        // after idle().
        idle()
    }

    @Test
    fun calculatorFormatsPriceMovesItByFactorAndTotalsCargasAndKilos() {
        val calc = fromMenu<CalculadoraActivity>(R.id.calculadora)
        val precio = calc.findViewById<EditText>(R.id.edtPrecioCafe)

        precio.setText("2900000")
        assertEquals("2.900.000", calc.text(R.id.edtPrecioCafe))

        // Per these assertions, one factor step moves the price by 18.000: 92 gives 2.936.000 and
        // 93 gives 2.918.000.
        calc.factor("92")
        assertEquals("2.936.000", calc.text(R.id.edtPrecioCafe))
        calc.factor("93")
        assertEquals("2.918.000", calc.text(R.id.edtPrecioCafe))

        calc.findViewById<EditText>(R.id.edtCantidad).setText("2")
        // Cargas is the starting unit: 2 × 2.918.000 = 5.836.000.
        calc.findViewById<View>(R.id.btnCalcular).performClick()
        assertEquals("$ 5.836.000", calc.text(R.id.txtTotal))

        // Switching to kilos changes the quantity label and hint, and the total then divides the
        // carga price by 125.
        calc.findViewById<View>(R.id.rbKilos).performClick()
        assertEquals("Número de kilos", calc.text(R.id.txtCantidad))
        assertEquals("Ingrese kilos", calc.findViewById<EditText>(R.id.edtCantidad).hint.toString())
        calc.findViewById<EditText>(R.id.edtCantidad).setText("50")
        calc.findViewById<View>(R.id.btnCalcular).performClick()
        // 2.918.000 / 125 × 50
        assertEquals("$ 1.167.200", calc.text(R.id.txtTotal))

        // Switching back restores the cargas label and hint.
        calc.findViewById<View>(R.id.rbCargas).performClick()
        assertEquals("Número de cargas", calc.text(R.id.txtCantidad))
        assertEquals("Ingrese cargas", calc.findViewById<EditText>(R.id.edtCantidad).hint.toString())
    }

    @Test
    fun calculatorFactorWithoutPriceUsesBaseAndMissingInputToasts() {
        val calc = fromMenu<CalculadoraActivity>(R.id.calculadora)

        // With the price field empty, factor 90 fills it with 2.972.000. That is 54.000, three
        // steps of 18.000, above the factor-93 result in the other test.
        calc.factor("90")
        assertEquals("2.972.000", calc.text(R.id.edtPrecioCafe))

        // No quantity typed.
        calc.findViewById<View>(R.id.btnCalcular).performClick()
        assertEquals("Por favor, ingrese todos los datos", ShadowToast.getTextOfLatestToast())
    }

    /** Types into a field as the user does: the field has the focus. */
    private fun ConversorActivity.type(id: Int, value: String) {
        val field = findViewById<EditText>(id)
        field.requestFocus()
        // Focus is set on the view and in the shadow before setText, so when the text-change
        // callbacks run, the activity reports this field as focused.
        shadowOf(this).setCurrentFocus(field)
        field.setText(value)
    }

    @Test
    fun converterFillsEachUnitFromAnyOtherAndClears() {
        val conv = fromMenu<ConversorActivity>(R.id.convierte)

        // 250 kg gives 20 arrobas and 2 cargas, so an arroba is 12.5 kg and a carga 125 kg. Whole
        // results show with no decimals.
        conv.type(R.id.etKilos, "250")
        assertEquals("20", conv.text(R.id.etArrobas))
        assertEquals("2", conv.text(R.id.etCargas))

        // Fractional results keep two decimals: 3 × 12.5 = 37.50 kg and 37.5 / 125 = 0.30 cargas.
        conv.type(R.id.etArrobas, "3")
        assertEquals("37.50", conv.text(R.id.etKilos))
        assertEquals("0.30", conv.text(R.id.etCargas))

        // Worked example: 1.5 × 125 = 187.50 kg and 1.5 × 10 = 15 arrobas.
        conv.type(R.id.etCargas, "1.5")
        assertEquals("187.50", conv.text(R.id.etKilos))
        assertEquals("15", conv.text(R.id.etArrobas))

        // Emptying the source field empties the other two rather than writing zeros.
        conv.type(R.id.etCargas, "")
        assertEquals("", conv.text(R.id.etKilos))
        assertEquals("", conv.text(R.id.etArrobas))

        conv.type(R.id.etKilos, "100")
        // Limpiar clears all three fields, including the one just typed into.
        conv.findViewById<View>(R.id.btnLimpiar).performClick()
        assertEquals(listOf("", "", ""), listOf(R.id.etKilos, R.id.etArrobas, R.id.etCargas).map { conv.text(it) })
    }
}
