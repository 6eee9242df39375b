package com.cafe.principal

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.google.firebase.FirebaseApp
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Base of the app's tests: each test runs on a new FirebaseApp, so its database starts empty. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    /** A device creates the manifest's providers when the process starts; Robolectric leaves it to the test. */
    @Before
    fun startFirebase() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.cafe.principal.firebaseinitprovider")
    }

    @After
    fun clearFirebase() {
        FirebaseApp.clearInstancesForTest()
    }

    /** Runs what is waiting on the main thread: database callbacks, task listeners, posts. */
    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    protected fun db(path: String): DatabaseReference = FirebaseDatabase.getInstance().getReference(path)

    protected fun <T : Activity> open(screen: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(screen, intent).setup().get().also { idle() }

    /** Opens the screen that [from] last started, with the intent it was started with. */
    @Suppress("UNCHECKED_CAST")
    protected fun <T : Activity> follow(from: Activity): T {
        val intent = shadowOf(from).nextStartedActivity
        return open(Class.forName(intent.component!!.className) as Class<T>, intent)
    }
}
