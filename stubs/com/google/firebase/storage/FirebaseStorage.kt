// Stand-in for FirebaseStorage from Cloud Storage for Firebase (com.google.firebase:firebase-storage),
// because no Maven registry reachable here serves that library. Written from this app's calls only.
//
// Files are kept in the app's own folder, files/firebase-storage/<path>. Their download URLs are
// http://<loopback>:<port>/firebase-storage/<path>, served by a small HTTP server (the JDK's
// com.sun.net.httpserver) that starts once, when a URL is first needed, on this machine's loopback
// address and a port the system picks. It answers GET with the stored file's bytes, else 404.
package com.google.firebase.storage

import android.net.Uri
import com.google.firebase.FirebaseApp
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI

class FirebaseStorage private constructor() {

    fun getReference(location: String): StorageReference = StorageReference(this, splitPath(location))

    /** The reference of a download URL given out by [StorageReference.downloadUrl]. */
    fun getReferenceFromUrl(fullUrl: String): StorageReference {
        val names = if (fullUrl.startsWith("$baseUrl/")) splitPath(Uri.parse(fullUrl).path!!.removePrefix("/$FOLDER/")) else emptyList()
        require(names.isNotEmpty()) { "Not a storage download URL: $fullUrl" }
        return StorageReference(this, names)
    }

    internal fun rootFolder(): File = File(FirebaseApp.getInstance().applicationContext.filesDir, FOLDER)

    /** Answers a GET of a download URL with the stored file's bytes, anything else with 404. */
    private fun serve(exchange: HttpExchange) {
        val file = try {
            getReferenceFromUrl(baseUrl + exchange.requestURI.rawPath.removePrefix("/$FOLDER")).storedFile()
        } catch (e: Exception) {
            null
        }
        try {
            if (exchange.requestMethod == "GET" && file != null && file.isFile) {
                val bytes = file.readBytes()
                exchange.sendResponseHeaders(200, bytes.size.toLong())
                exchange.responseBody.write(bytes)
            } else {
                exchange.sendResponseHeaders(404, -1)
            }
        } finally {
            exchange.close()
        }
    }

    private fun splitPath(location: String): List<String> {
        val names = location.split('/').filter { it.isNotEmpty() }
        require(names.none { it == "." || it == ".." }) { "Invalid storage path: $location" }
        return names
    }

    companion object {
        private const val FOLDER = "firebase-storage"
        private val instance = FirebaseStorage()

        /** http://<loopback>:<port>/firebase-storage, the server's address, started on first use. */
        internal val baseUrl: String by lazy {
            val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            server.createContext("/$FOLDER/") { instance.serve(it) }
            server.start()
            URI("http", null, server.address.hostString, server.address.port, "/$FOLDER", null, null).toString()
        }

        @JvmStatic
        fun getInstance(): FirebaseStorage = instance
    }
}
