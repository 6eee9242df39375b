/*
 * Holds one item's seven untyped fields, each defaulting to an empty string.
 */
package com.cafe.principal

data class InsumoModelo(
    val id: Any? = "",
    val nombre: Any? = "",
    val precio: Any? = "",
    val descripcion: Any? = "",
    val tipoImagen: Any? = "",
    val contacto: Any? = "",
    val whatsapp: Any? = ""
)
