// Stand-in for FirebaseRemoteConfigSettings from Firebase Remote Config (com.google.firebase:firebase-config),
// because no Maven registry reachable here serves that library. Written from this app's calls only.
//
// The settings are kept but change nothing: every fetch() reads the local file.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {

    class Builder {
        private var minimumFetchIntervalInSeconds = 12 * 60 * 60L

        fun setMinimumFetchIntervalInSeconds(duration: Long): Builder {
            require(duration >= 0) { "The minimum fetch interval can't be negative: $duration" }
            minimumFetchIntervalInSeconds = duration
            return this
        }

        fun build(): FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}
