/*
 * Walks the launched main screen's view tree depth-first and writes its texts to a file, one per
 * line in tree order.
 */
package onscreen.realtime.fpsmeterforgames

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import onscreen.realtime.fpsmeterforgames.ui.activities.main.MainActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The README's start command, not part of the test run: Robolectric builds App from the manifest,
 * then MainActivity as the launcher starts it, and the main screen's visible texts go to the file
 * named by -Dscreen.out (target/main-screen.txt by default).
 */
@RunWith(RobolectricTestRunner::class)
class ShowMainScreen {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun start() {
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        // Idling the main looper lets posted layout and fragment work finish before the texts are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val texts = ArrayList<String>()
        fun collect(view: View) {
            // isShown is false when the view or any ancestor is not visible, so hidden subtrees
            // are skipped whole.
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(activity.window.decorView)
        // A relative path resolves against the test process's working directory.
        val out = File(System.getProperty("screen.out", "target/main-screen.txt"))
        // The postfix ends the file with a newline, and with no texts the file holds just that
        // newline.
        out.writeText(texts.joinToString("\n", postfix = "\n"))
        println("Main screen of ${activity.javaClass.simpleName} written to ${out.absolutePath}")
    }
}
