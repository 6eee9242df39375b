/*
 * Holds a tip's text, image URL and type, all defaulted.
 */
package com.cafe.principal

data class TipModelo(
    val id: String = "",
    val titulo: String = "",
    val descripcion: String = "",
    val urlImagen: String = "",
    val tipo: String = "IMAGEN"
)
