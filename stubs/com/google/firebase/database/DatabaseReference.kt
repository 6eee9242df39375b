// Stand-in for DatabaseReference from Firebase Realtime Database (com.google.firebase:firebase-database),
// because no Maven registry reachable here serves that library. Written from this app's calls only.
//
// Writes are applied to the in-process tree at once; value listeners and the returned tasks'
// listeners are called on the main thread.
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class DatabaseReference internal constructor(
    private val database: FirebaseDatabase,
    internal val path: List<String>
) {

    /** The last segment of the path; null for the root. */
    val key: String?
        get() = path.lastOrNull()

    fun child(pathString: String): DatabaseReference {
        val keys = FirebaseDatabase.splitPath(pathString)
        if (keys.isEmpty()) throw DatabaseException("Invalid child path '$pathString': it names no child")
        return DatabaseReference(database, path + keys)
    }

    /** A child with a new key that sorts after every key pushed before it. */
    fun push(): DatabaseReference = DatabaseReference(database, path + database.nextPushKey())

    /**
     * Replaces this node with [value]: a String, a number (whole numbers kept as Long, others as
     * Double), a Boolean, a Map or an object whose fields become children. Null removes the node.
     */
    fun setValue(value: Any?): Task<Void> {
        database.write(path, Values.toStored(value))
        return Tasks.forResult(null)
    }

    fun removeValue(): Task<Void> = setValue(null)

    /** Reads the node once. */
    fun get(): Task<DataSnapshot> = Tasks.forResult(DataSnapshot(this, database.read(path)))

    /** Calls [listener] with the current value and again after every change at or under this node. */
    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        database.listen(path, listener, once = false)
        return listener
    }

    fun addListenerForSingleValueEvent(listener: ValueEventListener) {
        database.listen(path, listener, once = true)
    }

    /** Stops calling [listener], added at this node, for changes not yet delivered. */
    fun removeEventListener(listener: ValueEventListener) {
        database.unlisten(path, listener)
    }

    internal fun child(keys: List<String>): DatabaseReference = DatabaseReference(database, path + keys)

    override fun equals(other: Any?): Boolean =
        other is DatabaseReference && other.database === database && other.path == path

    override fun hashCode(): Int = path.hashCode()

    override fun toString(): String = "/" + path.joinToString("/")
}
