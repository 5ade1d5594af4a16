/*
 * A base for Robolectric tests that drive the whole app through its screens. Constructing a test
 * starts the backend and publishes its URL as the sd.server.url system property, so the app
 * started for that test sends its requests there. stopApp undoes all of this after each test. The
 * helpers run the paused main looper, give views a fixed size, and read or click views by the text
 * they show, so tests reach buttons without knowing their ids.
 */
package com.alsania.detection.nucleic.acid.sd

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import com.alsania.detection.nucleic.acid.sd.database.ObjectBox
import androidx.fragment.app.Fragment
import com.alsania.detection.nucleic.acid.sd.ui.activity.MainActivity
import com.alsania.detection.nucleic.acid.sd.model.LoginRequestInfo
import com.alsania.detection.nucleic.acid.sd.network.ApiService
import com.alsania.detection.nucleic.acid.sd.util.ConstUtils
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import stub.backend.StubBackend
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * What every app test shares: the app that Robolectric starts afresh for each test is stopped
 * after it (Koin, the store), and the screen is laid out at a phone's size to be read or drawn.
 * All run in one Robolectric sandbox (one graphics mode), as the store's native library loads once.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class AppTestSupport {

    /**
     * The stand-in backend, to which every request of the app goes: no test reaches the
     * addresses that the code names.
     */
    protected val backend = StubBackend().start().also { System.setProperty("sd.server.url", it.url) }

    /**
     * A getter rather than a stored value, so every use asks the Koin context running at that
     * moment, which exists only while a test's app runs.
     */
    protected val api get() = GlobalContext.get().get<ApiService>()

    /** Logs in as the login screen does, and keeps the credentials and the token. */
    protected fun logIn(): String = runBlocking {
        // Captcha 7 is requested first, so the backend has a text under that key for captchaFor to
        // return below.
        api.getCaptcha(7L)
        MMKV.defaultMMKV()!!.encode(ConstUtils.GlobalUserNameKey, "admin")
        MMKV.defaultMMKV()!!.encode(ConstUtils.GlobalPasswordKey, "123456")
        MMKV.defaultMMKV()!!.encode(ConstUtils.GlobalCaptchaKey, backend.captchaFor(7L))
        MMKV.defaultMMKV()!!.encode(ConstUtils.GlobalCaptchaCheckKey, 7L)
        // The request body is built with no arguments, after the four values above are written;
        // the token from the reply is stored and also returned.
        api.login(LoginRequestInfo.createLocalRequestBody()!!).result.token
            .also { MMKV.defaultMMKV()!!.encode(ConstUtils.GlobalUserTokenKey, it) }
    }

    @After
    fun stopApp() {
        // Koin stops before the store and the backend close, and the property is cleared, so the
        // next test starts its own app against its own backend.
        stopKoin()
        ObjectBox.boxStore.close()
        backend.stop()
        System.clearProperty("sd.server.url")
    }

    /**
     * Runs the main thread until the condition holds, for at most ten seconds.
     */
    protected fun waitFor(condition: () -> Boolean) {
        // The condition is checked before each round, so one already true returns at once without
        // idling; one never true throws "timed out" after about ten seconds of 10 ms sleeps.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            // Idling after each sleep runs on the main thread whatever other threads posted to it
            // meanwhile.
            idle()
        }
    }

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Lays the activity's window out at 1080 x 1920 and runs what waits on the main thread.
     */
    protected fun layOut(activity: Activity): View = layOut(activity.window.decorView)

    protected fun layOut(decor: View): View {
        // The first idle applies pending view changes before measuring; the second runs whatever
        // the layout pass posted.
        idle()
        decor.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        decor.layout(0, 0, 1080, 1920)
        idle()
        return decor
    }

    /**
     * Every text view shown under the view, in order.
     */
    private fun textViews(view: View): List<TextView> = when {
        // An INVISIBLE or GONE view hides its whole subtree, and the walk is depth-first by child
        // index; EditTexts and Buttons are TextViews and so count too.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Every text shown under the view, in order.
     */
    protected fun texts(view: View): List<String> = textViews(view).map { it.text.toString() }

    /**
     * Clicks, as a finger would, the first view under root that shows the text and reacts to a
     * click (the view itself or the nearest parent with a click listener).
     */
    protected fun clickText(root: View, text: String) {
        // Matches are tried in tree order; for each, the walk climbs parents until one has a click
        // listener or is a CompoundButton, stopping at the root, whose parent is no View.
        val target = textViews(root).filter { it.text.toString() == text }.firstNotNullOfOrNull { match ->
            generateSequence<View>(match) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() || it is CompoundButton }
        }
        // Throws when no match reacts to clicks; the idle afterwards runs what the click posted.
        checkNotNull(target) { "nothing to click shows $text" }.performClick()
        idle()
    }

    /** Starts the home screen, laid out. */
    protected fun startMain(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also { layOut(it) }

    /** The screen shown in the main navigation host. */
    protected fun MainActivity.current(): Fragment =
        supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!.childFragmentManager.fragments.last()

    protected fun <T : View> MainActivity.find(id: Int): T = current().requireView().findViewById(id)

    protected fun writePng(view: View, name: String): File {
        // Needs a laid-out view, since a width or height of 0 makes createBitmap throw; the file
        // goes under target, relative to the working directory.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return File("target", name).apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }
}
