// Stand-in for DatabaseError from Firebase Realtime Database (com.google.firebase:firebase-database),
// because no Maven registry reachable here serves that library. Written from this app's calls only.
//
// The in-process database never cancels a listener, so nothing here raises one; the class exists
// for the app's onCancelled callbacks.
package com.google.firebase.database

class DatabaseError(val message: String) {
    override fun toString(): String = "DatabaseError: $message"
}
