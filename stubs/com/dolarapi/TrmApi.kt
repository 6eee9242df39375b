// Stand-in for the public exchange-rate web API that the coffee price screen reads the TRM from
// (https://co.dolarapi.com/v1/trm), a server that can't be had here: this machine has no network.
// Written from the app's one call.
//
// install() sets a URLStreamHandlerFactory for https. A GET of the API's TRM address answers the API's
// JSON, {"valor": <rate>}, with the rate read from the Java properties file named by the system property
// "dolarapi.trm.file" (key valor). With no such property, or a file that can't be read, the request
// fails with an IOException, as it does with no network; so does any other https address.
package com.dolarapi

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
import java.util.Properties

object TrmApi {

    /** The system property naming the properties file that holds the rate. */
    const val FILE_PROPERTY = "dolarapi.trm.file"

    private const val HOST = "co.dolarapi.com"

    /** Sets the https handler; a JVM takes one factory only, so a second call leaves the first in place. */
    @JvmStatic
    fun install() {
        try {
            URL.setURLStreamHandlerFactory { protocol -> if (protocol == "https") Handler else null }
        } catch (e: Error) {
            // Already set.
        }
    }

    private object Handler : URLStreamHandler() {
        override fun openConnection(url: URL): URLConnection {
            if (url.host != HOST) throw IOException("No network: $url")
            return object : URLConnection(url) {
                override fun connect() {}

                override fun getInputStream(): InputStream {
                    if (url.path != "/v1/trm") throw FileNotFoundException(url.toString())
                    val fileName = System.getProperty(FILE_PROPERTY) ?: throw IOException("No network: $url")
                    val properties = Properties()
                    File(fileName).reader(Charsets.UTF_8).use { properties.load(it) }
                    val valor = properties.getProperty("valor") ?: throw IOException("No rate in $fileName")
                    return "{\"valor\": ${valor.trim().toDouble()}}".byteInputStream()
                }
            }
        }
    }
}
