// Stand-in for FirebaseDatabase from Firebase Realtime Database (com.google.firebase:firebase-database),
// because no Maven registry reachable here serves that library. Written from this app's calls only.
//
// The whole database is one in-process tree for each FirebaseApp, starting empty. Inner nodes are
// immutable sorted maps replaced on each write, so snapshots handed out earlier never change.
// Removing the root (getReference().removeValue()) empties it.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import com.google.firebase.FirebaseApp
import java.util.Collections
import java.util.Locale
import java.util.TreeMap

class FirebaseDatabase private constructor() {

    private val lock = Any()
    private var root: Any? = null
    private val listeners = ArrayList<Pair<List<String>, ValueEventListener>>()
    private var lastPushMillis = 0L
    private var pushCounter = 0

    fun getReference(): DatabaseReference = DatabaseReference(this, emptyList())

    fun getReference(path: String): DatabaseReference = DatabaseReference(this, splitPath(path))

    internal fun read(path: List<String>): Any? = synchronized(lock) { valueAt(root, path) }

    /** Replaces the node at [path] with an already normalized value (null removes it). */
    internal fun write(path: List<String>, value: Any?) {
        val changed = ArrayList<Pair<ValueEventListener, DataSnapshot>>()
        synchronized(lock) {
            val before = root
            root = replace(root, path, 0, value)
            for ((at, listener) in listeners) {
                if (!startsWith(path, at) && !startsWith(at, path)) continue
                val now = valueAt(root, at)
                if (now != valueAt(before, at)) changed.add(listener to DataSnapshot(DatabaseReference(this, at), now))
            }
        }
        for ((listener, snapshot) in changed) deliver(listener, snapshot, snapshot.ref.path)
    }

    internal fun listen(path: List<String>, listener: ValueEventListener, once: Boolean) {
        val snapshot = synchronized(lock) {
            if (!once) listeners.add(path to listener)
            DataSnapshot(DatabaseReference(this, path), valueAt(root, path))
        }
        deliver(listener, snapshot, if (once) null else path)
    }

    internal fun unlisten(path: List<String>, listener: ValueEventListener) {
        synchronized(lock) { listeners.remove(path to listener) }
    }

    /** A key made of the time in milliseconds and a counter, zero-padded so later keys sort after. */
    internal fun nextPushKey(): String = synchronized(lock) {
        val now = System.currentTimeMillis()
        if (now > lastPushMillis) {
            lastPushMillis = now
            pushCounter = 0
        } else {
            pushCounter++
        }
        String.format(Locale.ROOT, "-%013d%06d", lastPushMillis, pushCounter)
    }

    /** Posts [snapshot] to [listener]; one added at [at] gets it only while it is still added there. */
    private fun deliver(listener: ValueEventListener, snapshot: DataSnapshot, at: List<String>?) {
        Handler(Looper.getMainLooper()).post {
            if (at == null || synchronized(lock) { (at to listener) in listeners }) listener.onDataChange(snapshot)
        }
    }

    private fun startsWith(path: List<String>, prefix: List<String>): Boolean =
        path.size >= prefix.size && path.subList(0, prefix.size) == prefix

    private fun replace(node: Any?, path: List<String>, index: Int, value: Any?): Any? {
        if (index == path.size) return value
        val map = TreeMap<String, Any?>(KEY_ORDER)
        if (node is Map<*, *>) node.forEach { (k, v) -> map[k as String] = v }
        val child = replace(map[path[index]], path, index + 1, value)
        if (child == null) map.remove(path[index]) else map[path[index]] = child
        return if (map.isEmpty()) null else Collections.unmodifiableSortedMap(map)
    }

    companion object {
        private var app: FirebaseApp? = null
        private var instance: FirebaseDatabase? = null

        /**
         * The default app's instance, as the SDK keeps it. FirebaseApp equals any app of the same
         * name, so the app is matched by identity: a new default app gets a new, empty database.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseDatabase {
            val current = FirebaseApp.getInstance()
            if (current !== app) {
                app = current
                instance = FirebaseDatabase()
            }
            return instance!!
        }

        /** Keys that are 32-bit integers come first in numeric order, then the others as text. */
        internal val KEY_ORDER = Comparator<String> { a, b ->
            val ia = integerKey(a)
            val ib = integerKey(b)
            when {
                ia != null && ib != null -> ia.compareTo(ib)
                ia != null -> -1
                ib != null -> 1
                else -> a.compareTo(b)
            }
        }

        private fun integerKey(key: String): Int? = key.toIntOrNull()?.takeIf { it.toString() == key }

        internal fun valueAt(node: Any?, path: List<String>): Any? {
            var current = node
            for (key in path) current = (current as? Map<*, *>)?.get(key) ?: return null
            return current
        }

        /** Splits a `/`-separated path; empty segments are dropped, so "" and "/" name the root. */
        internal fun splitPath(path: String): List<String> {
            val keys = path.split('/').filter { it.isNotEmpty() }
            for (key in keys) {
                if (key.any { it in ".#$[]" || it.code < 0x20 || it.code == 0x7f }) {
                    throw DatabaseException("Invalid path '$path': keys can't contain '.', '#', '$', '[', ']' or control characters")
                }
            }
            return keys
        }
    }
}
