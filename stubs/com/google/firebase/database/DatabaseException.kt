// Stand-in for DatabaseException from Firebase Realtime Database (com.google.firebase:firebase-database),
// because no Maven registry reachable here serves that library. Written from this app's calls only.
package com.google.firebase.database

/** Thrown for invalid paths and for values that can't be stored or converted. */
class DatabaseException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)
