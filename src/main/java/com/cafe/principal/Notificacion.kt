/*
 * Holds notification text and a timestamp; defaults allow no-argument construction.
 */
package com.cafe.principal

data class Notificacion(
    val contenido: String = "",
    val timestamp: Long = 0L
)
