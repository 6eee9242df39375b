/*
 * Drives the tips list, the admin publish screen and the media detail screen through Robolectric,
 * then reads the results back from the database and the stored files. The publish helper goes
 * list, PIN, AdminTipsActivity, picker result, save, and the first test calls it twice to get two
 * tips in a known order. cards() lays out the list so that every card can be read. Toasts, dialogs
 * and started activities are read from Robolectric shadows after idle() lets posted callbacks run.
 */
package com.cafe.principal

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVideoView

/** Jobs 18, 19 and 17: the tips list, the tip publish screen and the media detail screen they open. */
class TipsTest : AppTest() {

    private fun openTips(): tips = fromMenu(R.id.t_tips)

    private fun cards(screen: Activity): List<tips.TipsAdapter.ViewHolder> {
        val list = screen.findViewById<RecyclerView>(R.id.recyclerTips)
        // The RecyclerView only binds holders for rows it lays out. An exact 20000-pixel height
        // leaves room for every card, so findViewHolderForAdapterPosition returns a holder for
        // each position rather than null, which the cast would reject.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it) as tips.TipsAdapter.ViewHolder }
    }

    private fun publish(list: tips, titulo: String, texto: String, picked: String) {
        // 1606 is the PIN these tests expect the admin icon to accept; the second test shows other
        // PINs refused.
        tapFiveTimesAndTypePin(list.findViewById<View>(R.id.imgPinAdmin), "1606")
        val admin = follow<AdminTipsActivity>(list)
        admin.findViewById<EditText>(R.id.edtTituloTip).setText(titulo)
        admin.findViewById<EditText>(R.id.edtDescripcionTip).setText(texto)
        admin.findViewById<View>(R.id.cardSeleccionarImagenTip).performClick()
        val uri = Uri.parse(picked)
        // This is registered before the result arrives, so reading the picked URI through the
        // content resolver returns these few bytes instead of failing.
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(uri) { "bytes".byteInputStream() }
        val request = shadowOf(admin).nextStartedActivityForResult
        shadowOf(admin).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        // Drops the picker intent, so the next follow() or nextStartedActivity check sees only
        // what later clicks start.
        shadowOf(admin).clearNextStartedActivities()
        admin.findViewById<Button>(R.id.btnGuardarTip).performClick()
        // Lets posted work run, database listener callbacks included, before the toast and the
        // finish are checked.
        idle()
        assertEquals("¡Consejo publicado con éxito! ☕", ShadowToast.getTextOfLatestToast())
        assertTrue(admin.isFinishing)
    }

    @Test
    fun publishedTipsShowNewestFirstAndOpenTheirDetail() {
        // Registers a provider for the test.gallery authority, so the second URI resolves through
        // it. The stored tipo comes out VIDEO for that URI and IMAGEN for the unregistered
        // test.images one.
        Robolectric.setupContentProvider(ClasificadosTest.VideoGallery::class.java, "test.gallery")
        val list = openTips()
        publish(list, "Abonar", "En luna menguante", "content://test.images/1")
        publish(list, "Podar", "Después de cosecha", "content://test.gallery/clip")

        // Entries keep the map's key order, and the tipo assertion shows that this order matches
        // publish order. Each entry's id must equal its key.
        val stored = (db("TipsCafeteros").get().result.value as Map<*, *>).entries.map { (key, v) -> key to (v as Map<*, *>) }
        assertEquals(listOf("IMAGEN", "VIDEO"), stored.map { it.second["tipo"] })
        assertEquals(stored.map { it.first }, stored.map { it.second["id"] })
        // Each urlImagen must name a real file in an imagenes_tips folder. Its extension follows
        // the picked media: jpg for the image, mp4 for the clip.
        assertEquals(listOf("jpg", "mp4"), stored.map { storedFile(it.second["urlImagen"] as String).let { f -> assertTrue(f.isFile && f.parentFile!!.name == "imagenes_tips"); f.extension } })

        // Cards run newest first, so the later Podar tip comes first.
        val (podar, abonar) = cards(list)
        assertEquals(listOf("Podar", "Abonar"), listOf(podar.titulo.text.toString(), abonar.titulo.text.toString()))
        assertEquals(View.VISIBLE, podar.videoView.visibility)
        assertEquals(View.VISIBLE, abonar.imagen.visibility)

        // An image tip shows its title and text in a dialog, and no activity may start.
        abonar.itemView.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(texts(dialog.window!!.decorView).containsAll(listOf("Abonar", "En luna menguante")))
        dialog.dismiss()
        assertNull(shadowOf(list).nextStartedActivity)

        // A video tip opens DetalleMediaActivity instead. It hides the image and description views
        // and points a VideoView at the stored URL.
        podar.itemView.performClick()
        val detalle = follow<DetalleMediaActivity>(list)
        val titulo = detalle.findViewById<TextView>(R.id.txtTituloMediaGrande)
        assertEquals(View.VISIBLE, titulo.visibility)
        assertEquals("Podar", titulo.text.toString())
        assertEquals(View.GONE, detalle.findViewById<View>(R.id.imgTipGrande).visibility)
        assertEquals(View.GONE, detalle.findViewById<View>(R.id.scrollDescGrande).visibility)
        val contenedor = detalle.findViewById<FrameLayout>(R.id.contenedorVideoGrande)
        val video = contenedor.getChildAt(0) as VideoView
        assertEquals(stored[1].second["urlImagen"], shadowOf(video).videoURIString)

        // A 16:9 video in the container: full width, height by its aspect, then playing.
        contenedor.layout(0, 0, 1000, 1500)
        // Worked example: container width 1000 and video 1600×900 give 1000 × 900 / 1600 = 562.5,
        // kept as 562.
        shadowOf(video).onPreparedListener.onPrepared(object : MediaPlayer() {
            override fun getVideoWidth() = 1600
            override fun getVideoHeight() = 900
        })
        idle()
        assertEquals(1000, video.layoutParams.width)
        assertEquals(562, video.layoutParams.height)
        assertEquals(ShadowVideoView.START, shadowOf(video).currentVideoState)

        detalle.findViewById<View>(R.id.btnCerrarMedia).performClick()
        assertTrue(detalle.isFinishing)
    }

    @Test
    fun longPressPinAndConfirmDeletesTipAndWrongPinsRefuse() {
        // Seeds two tips before the screen opens. The list then shows Podar (t2) at index 0 and
        // Abonar (t1) at index 1, so the deletes below target t1.
        db("TipsCafeteros").child("t1").setValue(TipModelo("t1", "Abonar", "En luna menguante", "", "IMAGEN"))
        db("TipsCafeteros").child("t2").setValue(TipModelo("t2", "Podar", "Después de cosecha", "", "IMAGEN"))
        idle()
        val list = openTips()

        // A wrong PIN on the hidden admin icon shows a toast and starts nothing.
        tapFiveTimesAndTypePin(list.findViewById<View>(R.id.imgPinAdmin), "0000")
        assertEquals("Clave incorrecta ❌", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(list).nextStartedActivity)

        // Long-pressing a card asks for a PIN. A wrong PIN refuses the delete and both cards stay.
        cards(list)[1].itemView.performLongClick()
        typePin("1234")
        assertEquals("Clave incorrecta. No puedes borrar ❌", ShadowToast.getTextOfLatestToast())
        assertEquals(2, cards(list).size)

        cards(list)[1].itemView.performLongClick()
        typePin("1606")
        // The right PIN only opens a confirmation dialog. Nothing is deleted until its positive
        // button, android.R.id.button1, is clicked.
        val confirm: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(texts(confirm.window!!.decorView).contains("¿Eliminar este Consejo?"))
        confirm.findViewById<Button>(android.R.id.button1).performClick()
        idle()
        assertEquals("Eliminado exitosamente", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Podar"), cards(list).map { it.titulo.text.toString() })
        // The removal must reach the database too, not only the adapter.
        assertFalse((db("TipsCafeteros").get().result.value as Map<*, *>).containsKey("t1"))
    }

    @Test
    fun tipPublishNeedsTitleTextAndFile() {
        // Opened directly, without the PIN step, so that only the validation is checked.
        val admin = open(AdminTipsActivity::class.java)
        val guardar = admin.findViewById<Button>(R.id.btnGuardarTip)
        admin.findViewById<EditText>(R.id.edtTituloTip).setText("Abonar")
        // A title alone fails the first check. Once the description is filled in, the missing file
        // is reported, so the text fields are checked before the file.
        guardar.performClick()
        assertEquals("Completa el título y la descripción", ShadowToast.getTextOfLatestToast())
        admin.findViewById<EditText>(R.id.edtDescripcionTip).setText("En luna menguante")
        guardar.performClick()
        assertEquals("Por favor, selecciona una foto o un video", ShadowToast.getTextOfLatestToast())
        // Neither rejected save writes to the database or closes the screen.
        assertNull(db("TipsCafeteros").get().result.value)
        assertFalse(admin.isFinishing)
    }
}
