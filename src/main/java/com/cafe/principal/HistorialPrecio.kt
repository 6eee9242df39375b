/*
 * One history record: a Long price and its dd/MM/yyyy date text.
 */
package com.cafe.principal

data class HistorialPrecio(
    val precio: Long = 0,
    val fecha: String = ""

)
