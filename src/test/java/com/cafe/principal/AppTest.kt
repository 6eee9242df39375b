package com.cafe.principal

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dolarapi.TrmApi
import com.google.firebase.FirebaseApp
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Base of the app's tests: each test runs on a new FirebaseApp, so its database starts empty. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    /**
     * A device creates the manifest's providers when the process starts; Robolectric leaves it to the test.
     * The TRM web API's stand-in is the host's part too: its https handler is set once for the JVM.
     */
    @Before
    fun startFirebase() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.cafe.principal.firebaseinitprovider")
        TrmApi.install()
    }

    @After
    fun clearFirebase() {
        FirebaseApp.clearInstancesForTest()
    }

    /** Runs what is waiting on the main thread: database callbacks, task listeners, posts. */
    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main thread's work until [done], while a background thread (a web read, Glide) posts its own; 10 s at most. */
    protected fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            idle()
        }
    }

    /** The stored file behind a Storage download URL: its path is firebase-storage/<storage path>. */
    protected fun storedFile(url: String) = File(RuntimeEnvironment.getApplication().filesDir, Uri.parse(url).path!!)

    protected fun db(path: String): DatabaseReference = FirebaseDatabase.getInstance().getReference(path)

    protected fun <T : Activity> open(screen: Class<T>, intent: Intent? = null): T = started(screen, intent).get()

    /** A screen opened as [open] does, kept by its controller so that a test can close it as Back does. */
    protected fun <T : Activity> started(screen: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(screen, intent).setup().also { idle() }

    /** Closes [screen] as Back does (paused, stopped, destroyed), then writes [value] at [path]. */
    protected fun <T : Activity> closeThenWrite(screen: ActivityController<T>, path: String, value: Any): T {
        screen.pause().stop().destroy()
        db(path).setValue(value)
        idle()
        return screen.get()
    }

    /** Opens the screen behind a tile of the menu, as the user does. */
    protected fun <T : Activity> fromMenu(tile: Int): T {
        val menu = open(coffy2::class.java)
        menu.findViewById<View>(tile).performClick()
        return follow(menu)
    }

    /** Types [code] into the latest dialog's field and presses its positive button, as at a PIN prompt. */
    protected fun typePin(code: String) {
        val dialog = ShadowDialog.getLatestDialog()
        fun field(v: View): EditText? =
            v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { field(g.getChildAt(it)) } }
        field(dialog.window!!.decorView)!!.setText(code)
        dialog.findViewById<Button>(android.R.id.button1).performClick()
        idle()
    }

    /** Five taps on [secret], the way into each hidden admin, then [code] typed at the PIN prompt. */
    protected fun tapFiveTimesAndTypePin(secret: View, code: String) {
        repeat(5) { secret.performClick() }
        typePin(code)
    }

    /** Every text that [v] and the views inside it show. */
    protected fun texts(v: View): List<String> = (v as? TextView)?.let { listOf(it.text.toString()) }
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()

    /** The rows a list of [screen] shows, laid out on a tall screen so that every row is there. */
    protected fun rows(screen: Activity, list: Int): List<View> {
        idle()
        val rv = screen.findViewById<RecyclerView>(list)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 6000)
        idle()
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /** Opens the screen that [from] last started, with the intent it was started with. */
    @Suppress("UNCHECKED_CAST")
    protected fun <T : Activity> follow(from: Activity): T {
        val intent = shadowOf(from).nextStartedActivity
        return open(Class.forName(intent.component!!.className) as Class<T>, intent)
    }
}
