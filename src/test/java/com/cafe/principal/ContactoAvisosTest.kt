/*
 * Checks the contact screen's speed dial, the Street View screen and the push-notification
 * service. tap finds a speed-dial action among the dial's child views by its item id, clicks its
 * inner fab, and runs pending main-thread work. Each test then reads the intent the screen started
 * from its shadow. The fallback test makes unresolvable intents fail and then adds an https
 * browser to reach the second fallback. The push test hands RemoteMessages straight to
 * onMessageReceived and reads the NotificationManager's shadow.
 */
package com.cafe.principal

import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import com.google.android.gms.maps.SupportStreetViewPanoramaFragment
import com.google.firebase.messaging.RemoteMessage
import com.leinardi.android.speeddial.FabWithLabelView
import com.leinardi.android.speeddial.SpeedDialView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Jobs 20–22: the contact speed dial, the Street View screen and the push notification. */
class ContactoAvisosTest : AppTest() {

    private fun openContact(): contactenos = fromMenu(R.id.contactenos)

    /**
     * The actions are FabWithLabelView children of the dial, and single fails if no action, or
     * more than one, has the id.
     */
    private fun tap(screen: contactenos, id: Int) {
        val dial = screen.findViewById<SpeedDialView>(R.id.speedDial)
        (0 until dial.childCount).map { dial.getChildAt(it) }.filterIsInstance<FabWithLabelView>()
            .single { it.speedDialActionItem.id == id }.fab.performClick()
        idle()
    }

    @Test
    fun speedDialOpensAtStartAndEachActionSendsItsIntent() {
        val screen = openContact()
        val dial = screen.findViewById<SpeedDialView>(R.id.speedDial)
        // The dial is already open right after setup, so its actions can be tapped without opening
        // it.
        assertTrue(dial.isOpen)
        // The labels are compared in order, so this also fixes the order of the actions.
        assertEquals(listOf("WhatsApp", "Email", "Web", "Ubicación"), dial.actionItems.map { it.getLabel(screen) })

        tap(screen, R.id.fabWhatsapp)
        assertEquals("https://wa.me/570000000000", shadowOf(screen).nextStartedActivity.dataString)

        tap(screen, R.id.fabEmail)
        val mail = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:contacto@tienda.example", mail.dataString)
        assertEquals("Consulta desde la App", mail.getStringExtra(Intent.EXTRA_SUBJECT))

        tap(screen, R.id.fabWeb)
        assertEquals("http://www.tienda.example", shadowOf(screen).nextStartedActivity.dataString)

        tap(screen, R.id.fabUbicacion)
        val maps = shadowOf(screen).nextStartedActivity
        assertEquals("com.google.android.apps.maps", maps.`package`)
        // The location action targets the Google Maps package with a google.streetview Uri at the
        // shop's coordinates.
        assertTrue(maps.dataString!!.startsWith("google.streetview:cbll=4.0000000,-74.000000"))
    }

    @Test
    fun locationFallsBackToBrowserThenToToast() {
        val screen = openContact()
        // With activity checking on, starting an intent that nothing resolves fails; the screen
        // answers with a toast instead of a started intent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)

        tap(screen, R.id.fabEmail)
        assertEquals("No se encontró aplicación de correo", ShadowToast.getTextOfLatestToast())
        tap(screen, R.id.fabUbicacion)
        // With neither Maps nor any browser installed, Street View ends in this toast.
        assertEquals("No se pudo abrir Street View", ShadowToast.getTextOfLatestToast())

        val browser = ComponentName("org.browser", "org.browser.Browser")
        // Adds an activity that handles VIEW for https in the default category, so the web
        // fallback can now resolve.
        shadowOf(screen.packageManager).addActivityIfNotPresent(browser)
        shadowOf(screen.packageManager).addIntentFilterForActivity(browser,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        tap(screen, R.id.fabUbicacion)
        val web = shadowOf(screen).nextStartedActivity
        // The fallback names no package, so any browser may take it, and it opens a Maps panorama
        // URL at the same viewpoint.
        assertEquals(null, web.`package`)
        assertTrue(web.dataString!!.startsWith("https://www.google.com/maps/@?api=1&map_action=pano&viewpoint=4.0000000,-74.000000"))
    }

    @Test
    fun streetViewScreenOpensWithItsPanoramaFragment() {
        // AquiEstoy is built directly rather than from the menu.
        val screen = Robolectric.buildActivity(AquiEstoy::class.java).setup().get()
        idle()
        assertTrue(screen.supportFragmentManager.findFragmentById(R.id.street_view_panorama) is SupportStreetViewPanoramaFragment)
        assertFalse(screen.isFinishing)
    }

    @Test
    fun pushPostsNotificationOnCafeChannelWithItsTextsOrDefaults() {
        // setupService creates the service and runs its onCreate before the messages are sent.
        val service = Robolectric.setupService(FirebaseMessageService::class.java)
        val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        // The gcm.notification keys give the message a notification part with this title and body.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.notification.e", "1")
            putString("gcm.notification.title", "Precio del café")
            putString("gcm.notification.body", "Subió a $ 2.900.000")
        }))
        // The notification is posted under id 1 on canal_cafe, and exactly one channel exists.
        var posted = manager.getNotification(1)
        assertEquals("canal_cafe", posted.channelId)
        assertEquals("Precio del café", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Subió a $ 2.900.000", posted.extras.getString(Notification.EXTRA_TEXT))
        assertEquals("canal_cafe", manager.notificationChannels.single().id)

        // This message has data only and no notification part.
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("precio", "1") }))
        posted = manager.getNotification(1)
        // It reuses id 1, so it replaces the first notification, and the default title and text
        // are used.
        assertEquals(1, manager.allNotifications.size)
        assertEquals("Café", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Nueva notificación", posted.extras.getString(Notification.EXTRA_TEXT))
    }
}
