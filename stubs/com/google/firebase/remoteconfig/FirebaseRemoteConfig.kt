// Stand-in for FirebaseRemoteConfig from Firebase Remote Config (com.google.firebase:firebase-config),
// because no Maven registry reachable here serves that library. Written from this app's calls only.
//
// fetch() reads the values the console would hand out from a Java properties file named by the
// system property "firebase.remoteconfig.file". With no such property the fetch succeeds with no
// values; a file that can't be read fails it. Task listeners are called on the main thread.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.io.File
import java.util.Properties
import java.util.WeakHashMap

class FirebaseRemoteConfig private constructor() {

    private val lock = Any()
    private var settings = FirebaseRemoteConfigSettings.Builder().build()
    private var defaults: Map<String, String> = emptyMap()
    private var fetched: Map<String, String>? = null
    private var active: Map<String, String> = emptyMap()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        synchronized(lock) { this.settings = settings }
        return Tasks.forResult(null)
    }

    /** Replaces the defaults; each value is kept as its text. */
    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void> {
        synchronized(lock) { this.defaults = defaults.mapValues { it.value.toString() } }
        return Tasks.forResult(null)
    }

    fun fetch(minimumFetchIntervalInSeconds: Long): Task<Void> {
        val fileName = System.getProperty(FILE_PROPERTY)
        val values = try {
            if (fileName == null) emptyMap() else readProperties(File(fileName))
        } catch (e: Exception) {
            return Tasks.forException(e)
        }
        synchronized(lock) { fetched = values }
        return Tasks.forResult(null)
    }

    /** Makes the last fetched values active; true when there were fetched values to activate. */
    fun activate(): Task<Boolean> {
        val activated = synchronized(lock) {
            val values = fetched
            if (values != null) {
                active = values
                fetched = null
            }
            values != null
        }
        return Tasks.forResult(activated)
    }

    /** The active value, else the default, else "". */
    fun getString(key: String): String = synchronized(lock) { active[key] ?: defaults[key] ?: "" }

    private fun readProperties(file: File): Map<String, String> {
        val properties = Properties()
        file.reader(Charsets.UTF_8).use { properties.load(it) }
        return properties.stringPropertyNames().associateWith { properties.getProperty(it) }
    }

    companion object {
        /** The system property naming the properties file that fetch() reads. */
        const val FILE_PROPERTY = "firebase.remoteconfig.file"

        private val instances = WeakHashMap<FirebaseApp, FirebaseRemoteConfig>()

        /**
         * One instance for each FirebaseApp, as the SDK keeps it. FirebaseApp equals any app of the
         * same name, so an app made after the last was cleared gets a new instance, not the old one.
         */
        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig {
            val app = FirebaseApp.getInstance()
            return synchronized(instances) {
                if (instances.keys.none { it === app }) {
                    instances.remove(app)
                    instances[app] = FirebaseRemoteConfig()
                }
                instances.getValue(app)
            }
        }
    }
}
