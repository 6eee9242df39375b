// Stand-in for DataSnapshot from Firebase Realtime Database (com.google.firebase:firebase-database),
// because no Maven registry reachable here serves that library. Written from this app's calls only.
package com.google.firebase.database

/**
 * The value of one node at one moment: a String, Long, Double, Boolean or a Map<String, Any?> of
 * children (sorted by key), or null when the node doesn't exist.
 */
class DataSnapshot internal constructor(val ref: DatabaseReference, val value: Any?) {

    val key: String?
        get() = ref.key

    /** The children in key order. */
    val children: Iterable<DataSnapshot>
        get() = (value as? Map<*, *>)?.map { (k, v) -> DataSnapshot(ref.child(listOf(k as String)), v) } ?: emptyList()

    fun exists(): Boolean = value != null

    fun hasChildren(): Boolean = value is Map<*, *>

    fun child(path: String): DataSnapshot {
        val keys = FirebaseDatabase.splitPath(path)
        return DataSnapshot(ref.child(keys), FirebaseDatabase.valueAt(value, keys))
    }

    /**
     * The value converted to [valueType]: String, Long, Int, Double, Boolean, Object (as stored), or
     * a class with a no-argument constructor whose fields are filled from a map. Null when the node
     * doesn't exist; throws [DatabaseException] when the value can't be converted.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getValue(valueType: Class<T>): T? = Values.convert(value, valueType) as T?

    override fun toString(): String = "DataSnapshot { key = $key, value = $value }"
}
