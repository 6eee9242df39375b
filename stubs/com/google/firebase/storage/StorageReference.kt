// Stand-in for StorageReference from Cloud Storage for Firebase (com.google.firebase:firebase-storage),
// because no Maven registry reachable here serves that library. Written from this app's calls only.
//
// Each operation is done at once on the calling thread; the returned task's listeners are called
// on the main thread. A missing or unreadable file fails the task with the exception.
package com.google.firebase.storage

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

class StorageReference internal constructor(
    private val storage: FirebaseStorage,
    private val names: List<String>
) {

    /** The http URL that FirebaseStorage's server answers with the stored file; fails when nothing is stored here. */
    val downloadUrl: Task<Uri>
        get() = completed {
            val file = storedFile()
            if (!file.isFile) throw FileNotFoundException("No file stored at ${path()}")
            names.fold(Uri.parse(FirebaseStorage.baseUrl).buildUpon()) { url, name -> url.appendPath(name) }.build()
        }

    /** Copies the bytes behind [uri] (read through the app's ContentResolver) to this location. */
    fun putFile(uri: Uri): Task<Void> = completed {
        val target = storedFile()
        val input = FirebaseApp.getInstance().applicationContext.contentResolver.openInputStream(uri)
            ?: throw FileNotFoundException("Can't open $uri")
        target.parentFile?.mkdirs()
        val partial = File(target.path + ".part")
        try {
            input.use { source -> partial.outputStream().use { source.copyTo(it) } }
            if (!partial.renameTo(target)) throw IOException("Can't write ${path()}")
        } finally {
            partial.delete()
        }
        null
    }

    fun delete(): Task<Void> = completed {
        val file = storedFile()
        if (!file.isFile) throw FileNotFoundException("No file stored at ${path()}")
        if (!file.delete()) throw IOException("Can't delete ${path()}")
        null
    }

    override fun equals(other: Any?): Boolean = other is StorageReference && other.names == names

    override fun hashCode(): Int = names.hashCode()

    override fun toString(): String = "firebase-storage:" + path()

    private fun path(): String = "/" + names.joinToString("/")

    internal fun storedFile(): File {
        if (names.isEmpty()) throw FileNotFoundException("The storage root is not a file")
        return File(storage.rootFolder(), names.joinToString(File.separator))
    }

    /** A finished task holding what [block] returns, or failed with what it throws. */
    private fun <T> completed(block: () -> T?): Task<T> =
        try {
            Tasks.forResult(block())
        } catch (e: Exception) {
            Tasks.forException(e)
        }
}
