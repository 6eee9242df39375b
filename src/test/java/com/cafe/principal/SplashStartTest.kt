package com.cafe.principal

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The app's start: the launcher screen waits 3 s, checks the version and hands over to MainActivity. */
class SplashStartTest : AppTest() {

    @Test
    fun splashOpensMainActivityAndFinishes() {
        val splash = Robolectric.buildActivity(splash_cafe::class.java).setup().get()

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        idle()

        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(splash.isFinishing)
    }
}
