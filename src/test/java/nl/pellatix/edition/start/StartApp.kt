package nl.pellatix.edition.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import nl.pellatix.edition.testing.PlayServicesInstalled
import nl.pellatix.edition.testing.StandInServer
import org.junit.AfterClass
import org.junit.Assume.assumeTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runner.notification.RunNotifier
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (tools/start.sh runs it): boots the application of the manifest under
 * Robolectric, launches the launcher activity (optionally with a deep-link URL as the intent's data), lets
 * it settle, follows the activities it starts, and writes what the screen shows: the visible texts
 * (screen.txt, also printed) and a PNG of the window (screen.png), in -Dstart.out (default target/start).
 *
 * Skipped unless -Dstart=true, so `mvn test` does not run it. Properties: start.url (deep link),
 * start.activity (default nl.pellatix.edition.ui.main.MainActivity), start.out, start.seconds (settle
 * time, default 5), start.onboarded=true (a later start: the onboarding is marked done first),
 * standin.port (default 8765, the port the host strings name).
 */
@RunWith(StartApp.Runner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w411dp-h891dp-xxhdpi",
    shadows = [PlayServicesInstalled::class],
    instrumentedPackages = [PlayServicesInstalled.PACKAGE],
)
class StartApp {

    @Test
    fun start() {
        assumeTrue(System.getProperty("start") == "true")
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        server!!.pointAppAt(context)
        if (System.getProperty("start.onboarded") == "true") {
            // A later start: the onboarding-shown flag where the app's preferences store migrates it from.
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("PREF_ONBOARDING_SHOWN", true).commit()
        }
        println("start: application ${context.javaClass.name}, stand-in server ${server!!.baseUrl}")

        val activityClass = Class.forName(
            System.getProperty("start.activity") ?: "nl.pellatix.edition.ui.main.MainActivity",
        ).asSubclass(Activity::class.java)
        val url = System.getProperty("start.url")?.takeIf { it.isNotBlank() }
        var intent = if (url != null) {
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).setClass(context, activityClass)
        } else {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(context, activityClass)
        }

        var activity: Activity = Robolectric.buildActivity(activityClass, intent).setup().get()
        settle(activity)
        // Follow what the screen starts (onboarding, a deep link's screen), as the system would.
        repeat(3) {
            val next = shadowOf(activity).nextStartedActivity ?: return@repeat
            val component = next.component ?: return@repeat
            println("start: ${activity.javaClass.simpleName} started ${component.className}")
            val cls = Class.forName(component.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(cls, next).setup().get()
            settle(activity)
        }

        val out = File(System.getProperty("start.out") ?: "target/start").apply { mkdirs() }
        val texts = visibleTexts(activity.window.decorView)
        File(out, "screen.txt").writeText(
            "activity: ${activity.javaClass.name}\n" + texts.joinToString("\n", postfix = "\n"),
        )
        println("start: ${activity.javaClass.name} shows:")
        texts.forEach { println("  $it") }
        writePng(activity.window.decorView, File(out, "screen.png"))
        println("start: wrote ${File(out, "screen.txt").absolutePath} and screen.png")
    }

    private fun settle(activity: Activity) {
        val seconds = (System.getProperty("start.seconds") ?: "5").toDouble()
        val until = System.currentTimeMillis() + (seconds * 1000).toLong()
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            layOut(activity.window.decorView)
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
        layOut(activity.window.decorView)
    }

    /** Lays out the Compose roots as a drawn frame would (Robolectric draws none), so pagers and lazy lists compose their items. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun layOut(view: View) {
        if (view is RootForTest) view.measureAndLayoutForTest()
        if (view is ViewGroup) for (i in 0 until view.childCount) layOut(view.getChildAt(i))
    }

    private fun visibleTexts(root: View): List<String> {
        val texts = mutableListOf<String>()
        fun semantics(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { texts += it.text }
            node.children.forEach(::semantics)
        }
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is RootForTest) semantics(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is TextView && !view.text.isNullOrBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return texts
    }

    private fun writePng(view: View, file: File) {
        val width = view.width.takeIf { it > 0 } ?: 1080
        val height = view.height.takeIf { it > 0 } ?: 2340
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Robolectric's runner, which reports the class as ignored (without starting Android) unless -Dstart=true. */
    class Runner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
        override fun run(notifier: RunNotifier) {
            if (System.getProperty("start") == "true") super.run(notifier) else notifier.fireTestIgnored(description)
        }
    }

    companion object {
        private var server: StandInServer? = null

        @BeforeClass
        @JvmStatic
        fun startServer() {
            if (System.getProperty("start") == "true") {
                server = StandInServer.start(Integer.getInteger("standin.port", 8765))
            }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server?.stop()
        }
    }
}
