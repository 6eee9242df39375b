/*
 * Covers the app's start and menu: the splash's version gate, fed from a remote config file, the
 * main screen's database version check, and the launch made by each menu tile. Each gate test
 * writes a temporary properties file and puts its path in a system property before the splash
 * opens. The test then advances the main looper three seconds for the splash timer and reads which
 * activity or store page was started. The store and Maps tests register resolvable handlers with
 * the shadow package manager, so the screen's choice between an app and a web address can be seen.
 */
package com.cafe.principal

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** Jobs 1–3: the version gate of the splash, the main screen and the menu's tiles. */
class StartMenuTest : AppTest() {

    @After
    fun dropRemoteConfig() {
        // Clears the config path so the next test does not see this test's remote values.
        System.clearProperty("firebase.remoteconfig.file")
    }

    private fun remoteConfig(text: String?) {
        val file = File.createTempFile("remoteconfig", ".properties")
        // A null text leaves the property pointing at a deleted file, which makes the fetch fail.
        if (text == null) file.delete() else file.writeText(text)
        System.setProperty("firebase.remoteconfig.file", file.path)
    }

    private fun splashAfterTimer(): splash_cafe {
        val splash = open(splash_cafe::class.java)
        // Advancing three seconds fires the splash's delayed check; idle() then runs whatever that
        // check posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        idle()
        return splash
    }

    /** Lets an installed app answer [intent], as the Maps or store app would on a device. */
    private fun installHandler(intent: Intent, pkg: String) {
        // The package and class names only need to form a resolvable component for the shadow to
        // match the intent to.
        val info = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main" } }
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(intent, info)
    }

    @Test
    fun minimumAboveInstalledVersionShowsUpdateDialogWhoseButtonOpensStore() {
        // A minimum of 1.1 is above the installed version, so entry is blocked by a dialog that
        // cannot be cancelled, and no activity starts.
        remoteConfig("version_minima_permitida=1.1\n")
        val splash = splashAfterTimer()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertFalse(shadowOf(dialog).isCancelable)
        assertEquals(null, shadowOf(splash).nextStartedActivity)

        // The update button opens the market: store address and finishes the splash.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val store = shadowOf(splash).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.cafe.principal", store.dataString)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun updateButtonFallsBackToWebStoreWithoutStoreApp() {
        remoteConfig("version_minima_permitida=2.0\n")
        val splash = splashAfterTimer()
        // checkActivities(true) makes starting an intent with no handler throw, so the market:
        // intent fails and the screen falls back to the https store page, the only address given a
        // handler.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        installHandler(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.cafe.principal")), "browser")

        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("https://play.google.com/store/apps/details?id=com.cafe.principal",
            shadowOf(splash).nextStartedActivity.dataString)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun failedFetchChecksDefaultAndLetsUserIn() {
        // An unreadable config file fails the fetch: the default "1.0" is checked.
        remoteConfig(null)
        val splash = splashAfterTimer()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun minimumEqualToInstalledVersionInMorePartsLetsUserIn() {
        // 1.0.0 counts as equal to the installed 1.0, so the extra zero part does not block entry.
        remoteConfig("version_minima_permitida=1.0.0\n")
        val splash = splashAfterTimer()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }

    @Test
    fun mainScreenOpensMenuAndNoStoreWhileVersionCurrent() {
        // A versionApp of 1 counts as current, so the main screen starts nothing on its own.
        db("versionApp").setValue(1)
        val splash = splashAfterTimer()
        val main = follow<MainActivity>(splash)
        assertEquals(null, shadowOf(main).nextStartedActivity)

        main.findViewById<View>(R.id.btnVerPrecios).performClick()
        val menu = follow<coffy2>(main)
        assertTrue(menu.findViewById<View>(R.id.prec2).isShown)
    }

    @Test
    fun newerVersionInDatabaseOpensStoreFromMainScreen() {
        // A higher versionApp sends the main screen straight to the store when it opens.
        db("versionApp").setValue(2)
        val main = open(MainActivity::class.java)
        val store = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.cafe.principal", store.dataString)
    }

    @Test
    fun eachMenuTileOpensItsScreen() {
        val menu = open(coffy2::class.java)
        val tiles = mapOf(
            R.id.prec2 to coffe3::class.java,
            R.id.MercadoCoffeeNY to MercadoCoffeeNY::class.java,
            R.id.abonos to abo_cafe::class.java,
            R.id.historial to HistorialActivity::class.java,
            R.id.calculadora to CalculadoraActivity::class.java,
            R.id.convierte to ConversorActivity::class.java,
            R.id.notificaciones to NotificacionesActivity::class.java,
            R.id.MarketCoffee to MarketCoffee::class.java,
            R.id.t_tips to tips::class.java,
            R.id.contactenos to contactenos::class.java
        )
        // nextStartedActivity removes the intent it returns, so each tile is matched against its
        // own launch.
        for ((tile, screen) in tiles) {
            menu.findViewById<View>(tile).performClick()
            assertEquals(screen.name, shadowOf(menu).nextStartedActivity.component?.className)
        }
    }

    @Test
    fun cafeImageOpensStreetViewInMapsElseBrowser() {
        val menu = open(coffy2::class.java)

        // Without a Maps handler the tap opens a web maps address with no package set.
        menu.findViewById<View>(R.id.cafe).performClick()
        val web = shadowOf(menu).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertTrue(web.dataString!!.startsWith("https://www.google.com/maps/@6.5551343,-73.142127"))
        assertEquals(null, web.`package`)

        // Once the Maps package can answer the street-view intent, the same tap sends that intent
        // to the package instead.
        val streetView = Intent(Intent.ACTION_VIEW, Uri.parse("google.streetview:cbll=6.5551343,-73.142127&cbp=0,165,0,0,1"))
            .setPackage("com.google.android.apps.maps")
        installHandler(streetView, "com.google.android.apps.maps")
        menu.findViewById<View>(R.id.cafe).performClick()
        val maps = shadowOf(menu).nextStartedActivity
        assertEquals("google.streetview:cbll=6.5551343,-73.142127&cbp=0,165,0,0,1", maps.dataString)
        assertEquals("com.google.android.apps.maps", maps.`package`)
    }
}
