/*
 * Turns each received push message into a local system notification that uses the message's
 * notification title and body. Fixed Spanish texts fill in whenever the message has no
 * notification payload or lacks either field.
 */
package com.cafe.principal

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class FirebaseMessageService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        // Data-only messages have no notification part, so both defaults are used.
        val titulo = message.notification?.title ?: "Café"
        val mensaje = message.notification?.body ?: "Nueva notificación"

        mostrarNotificacion(titulo, mensaje)
    }

    private fun mostrarNotificacion(titulo: String, mensaje: String) {

        val channelId = "canal_cafe"
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Crear canal (NECESARIO PARA ANDROID 8+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                "Notificaciones Café",
                NotificationManager.IMPORTANCE_HIGH
            )
            // This runs on every message, but re-creating an existing channel ID does not add a
            // second channel.
            manager.createNotificationChannel(channel)
        }

        val notification = NotificationCompat.Builder(this, channelId)
            .setContentTitle(titulo)
            .setContentText(mensaje)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setAutoCancel(true)
            .build()

        // The fixed ID 1 makes each new notification replace the previous one instead of stacking.
        manager.notify(1, notification)
    }
}
