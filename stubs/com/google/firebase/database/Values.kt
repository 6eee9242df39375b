// Part of the stand-in for Firebase Realtime Database (com.google.firebase:firebase-database),
// because no Maven registry reachable here serves that library. Written from this app's calls only.
//
// Turns the values the app writes into the stored form and stored values into the types the app
// asks for. Objects are read and filled through their declared fields.
package com.google.firebase.database

import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.util.Collections
import java.util.TreeMap

internal object Values {

    /** The stored form of [value]; null for null and for maps or objects with nothing in them. */
    fun toStored(value: Any?): Any? = when (value) {
        null -> null
        is String, is Boolean -> value
        is Long, is Int, is Short, is Byte -> (value as Number).toLong()
        is Double, is Float -> storedNumber(value.toDouble())
        is Map<*, *> -> storedMap(value.entries.map { (k, v) ->
            (k as? String ?: throw DatabaseException("Map keys must be strings, got $k")) to v
        })
        else -> storedMap(objectFields(value))
    }

    /** [value] as stored, converted to [type]. */
    fun convert(value: Any?, type: Class<*>): Any? {
        if (value == null) return null
        return when (type) {
            Any::class.java -> value
            String::class.java -> value as? String ?: cannotConvert(value, type)
            Boolean::class.javaObjectType, Boolean::class.javaPrimitiveType -> value as? Boolean ?: cannotConvert(value, type)
            Long::class.javaObjectType, Long::class.javaPrimitiveType -> when {
                value is Long -> value
                value is Double && value >= Long.MIN_VALUE && value <= Long.MAX_VALUE -> value.toLong()
                else -> cannotConvert(value, type)
            }
            Int::class.javaObjectType, Int::class.javaPrimitiveType -> when {
                value is Long && value >= Int.MIN_VALUE && value <= Int.MAX_VALUE -> value.toInt()
                value is Double && value >= Int.MIN_VALUE && value <= Int.MAX_VALUE -> value.toInt()
                else -> cannotConvert(value, type)
            }
            Double::class.javaObjectType, Double::class.javaPrimitiveType -> (value as? Number)?.toDouble() ?: cannotConvert(value, type)
            else -> when {
                // An enum target is not handled. A stored String aimed at an enum field ends in
                // cannotConvert, while the public SDK converts it to the constant of that name.
                type.isInstance(value) -> value
                value is Map<*, *> && !type.isPrimitive && !type.isInterface -> fill(value, type)
                else -> cannotConvert(value, type)
            }
        }
    }

    private fun storedNumber(number: Double): Any {
        if (number.isNaN() || number.isInfinite()) throw DatabaseException("Can't store $number")
        val whole = number.toLong()
        return if (whole.toDouble() == number) whole else number
    }

    private fun storedMap(entries: List<Pair<String, Any?>>): Any? {
        val map = TreeMap<String, Any?>(FirebaseDatabase.KEY_ORDER)
        for ((key, child) in entries) {
            FirebaseDatabase.splitPath(key).singleOrNull() ?: throw DatabaseException("Invalid key '$key'")
            toStored(child)?.let { map[key] = it }
        }
        return if (map.isEmpty()) null else Collections.unmodifiableSortedMap(map)
    }

    private fun objectFields(value: Any): List<Pair<String, Any?>> {
        val type = value.javaClass
        if (type.isArray || value is Collection<*> || value is Number || value is Char ||
            listOf("java.", "javax.", "kotlin.", "android.").any { type.name.startsWith(it) }
        ) {
            throw DatabaseException("Can't store a value of type ${type.name}")
        }
        return fieldsOf(type).map { it.name to it.get(value) }
    }

    private fun fill(map: Map<*, *>, type: Class<*>): Any {
        val instance = try {
            type.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        } catch (e: ReflectiveOperationException) {
            throw DatabaseException("${type.name} needs a no-argument constructor to be read from the database", e)
        }
        for (field in fieldsOf(type)) {
            if (map.containsKey(field.name)) {
                val converted = try {
                    convert(map[field.name], field.type)
                } catch (e: DatabaseException) {
                    throw DatabaseException("Field '${field.name}' of ${type.name}: ${e.message}", e)
                }
                field.set(instance, converted)
            }
        }
        return instance
    }

    private fun fieldsOf(type: Class<*>): List<Field> =
        generateSequence(type) { it.superclass }
            .takeWhile { it != Any::class.java }
            .flatMap { it.declaredFields.asSequence() }
            .filter { !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) && !it.isSynthetic }
            .onEach { it.isAccessible = true }
            .toList()

    private fun cannotConvert(value: Any, type: Class<*>): Nothing =
        throw DatabaseException("Can't convert a value of type ${value.javaClass.name} to ${type.name}")
}
