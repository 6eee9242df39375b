/*
 * Holds one listing's data; every field has a default, so it can be built without arguments.
 */
package com.cafe.principal

/**
 * precio and telefonoContacto accept values of any type, or null.
 */
data class ClasificadoModel(
    val id: String = "",
    val titulo: String = "",
    val precio: Any? = null,
    val telefonoContacto: Any? = null,
    val urlImagen: String = "",
    val descripcion: String = "",
    val esDestacada: Boolean = false,
    val tipoMedia: String = "IMAGE"
)
