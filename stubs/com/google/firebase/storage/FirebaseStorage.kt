// Stand-in for FirebaseStorage from Cloud Storage for Firebase (com.google.firebase:firebase-storage),
// because no Maven registry reachable here serves that library. Written from this app's calls only.
//
// Files are kept in the app's own folder, files/firebase-storage/<path>, and their download URLs
// are file:// URIs of those files.
package com.google.firebase.storage

import android.net.Uri
import com.google.firebase.FirebaseApp
import java.io.File

class FirebaseStorage private constructor() {

    fun getReference(location: String): StorageReference = StorageReference(this, splitPath(location))

    /** The reference of a download URL given out by [StorageReference.downloadUrl]. */
    fun getReferenceFromUrl(fullUrl: String): StorageReference {
        val uri = Uri.parse(fullUrl)
        val filePath = uri.path
        require(uri.scheme == "file" && filePath != null) { "Not a storage download URL: $fullUrl" }
        val root = rootFolder().canonicalFile
        val file = File(filePath).canonicalFile
        val relative = file.relativeToOrNull(root)?.invariantSeparatorsPath
        require(relative != null && relative.isNotEmpty() && !relative.startsWith("..")) {
            "Not a storage download URL: $fullUrl"
        }
        return StorageReference(this, splitPath(relative))
    }

    internal fun rootFolder(): File = File(FirebaseApp.getInstance().applicationContext.filesDir, "firebase-storage")

    private fun splitPath(location: String): List<String> {
        val names = location.split('/').filter { it.isNotEmpty() }
        require(names.none { it == "." || it == ".." }) { "Invalid storage path: $location" }
        return names
    }

    companion object {
        private val instance = FirebaseStorage()

        @JvmStatic
        fun getInstance(): FirebaseStorage = instance
    }
}
