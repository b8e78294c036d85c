package com.android.losanna

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.work.Configuration
import androidx.work.WorkManager
import com.android.losanna.stubs.StubServers
import com.zalririx.sdkbackend.ZalririxSdkBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.net.BindException
import java.time.Duration

/**
 * The start command (README): the launcher under Robolectric, with the real Application and the stand-in
 * servers, as on a first install; the splash leads on to the screen it opens, whose texts are printed and whose
 * picture is saved to target/start-screen.png, drawn as a phone shows it (1080 x 2280 pixels at 420 dpi). With
 * -Dstart.onboarded=true the onboarding counts as done, as for a returning user, and the splash leads on to the
 * home screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h868dp-420dpi")
class AppStartTest {

    @Test
    fun launcherLeadsOnToItsFirstScreen() {
        // In a run of all tests, the stand-ins of another sandbox of this JVM (other graphics mode) may already
        // listen; those started here stop at the end, so that the other sandboxes can start theirs.
        val servers = try { StubServers().start() } catch (e: BindException) { null }
        val backend = try { ZalririxSdkBackend().start() } catch (e: BindException) { null }
        try {
            launcherLeadsOn()
        } finally {
            // Each server closes its port first; shutdown may then give up waiting for the app's open connections.
            listOfNotNull(servers?.gateway, servers?.login, backend?.api, backend?.sts)
                .forEach { runCatching { it.shutdown() } }
        }
    }

    private fun launcherLeadsOn() {
        val app = RuntimeEnvironment.getApplication()
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        val returning = System.getProperty("start.onboarded") == "true"
        if (returning) {
            app.getSharedPreferences("com.android.losanna", 0).edit()
                .putBoolean("LosannaAPPTL_onBoardingFinished", true).commit()
        }

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // The onboarding also asks for the notification permission (an activity of the system): look for MainActivity.
        val next: Intent? = generateSequence { shadowOf(app).nextStartedActivity }
            .firstOrNull { it.component?.className == MainActivity::class.java.name }
        val screen: AppCompatActivity =
            if (next != null) Robolectric.buildActivity(MainActivity::class.java, next).setup().get() else splash
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }

        val root = screen.window.decorView
        val texts = visibleTexts(root)
        println("Screen: ${screen.javaClass.simpleName}")
        texts.forEach { println("  $it") }
        val png = File("target/start-screen.png")
        png.parentFile.mkdirs()
        png.outputStream().use { picture(root).compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: ${png.absolutePath}")

        assertEquals(returning, next != null)
        assertTrue(texts.isNotEmpty())
    }

    private fun visibleTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun picture(root: View): Bitmap {
        val width = 1080
        val height = 2280
        root.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, width, height)
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
    }
}
