/*
 * Drives the launcher screen against the backend: it reads the captcha the screen asked for, fills
 * the form, and checks what a successful or refused login leaves in MMKV, in the store and among
 * the started activities.
 */
package com.alsania.detection.nucleic.acid.sd

import android.widget.EditText
import com.alsania.detection.nucleic.acid.sd.database.LoginUser
import com.alsania.detection.nucleic.acid.sd.database.ObjectBox
import com.alsania.detection.nucleic.acid.sd.ui.activity.LoginActivity
import com.alsania.detection.nucleic.acid.sd.ui.activity.MainActivity
import com.alsania.detection.nucleic.acid.sd.util.ConstUtils
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest : AppTestSupport() {

    /** Starts the app as Android does: its launcher activity, from the manifest. */
    private fun launch(): LoginActivity {
        val context = RuntimeEnvironment.getApplication()
        // Taken from the package manager, so the test also fails when the manifest declares no
        // launcher activity.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        return Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
    }

    /**
     * Sets all three fields and clicks without idling; callers wait for the outcome themselves.
     */
    private fun LoginActivity.fill(user: String, password: String, captcha: String) {
        findViewById<EditText>(R.id.et_user_name).setText(user)
        findViewById<EditText>(R.id.et_password).setText(password)
        findViewById<EditText>(R.id.et_captcha).setText(captcha)
        findViewById<android.view.View>(R.id.btn_login).performClick()
    }

    /** The text of the captcha the screen shows, read from the backend by the screen's check key. */
    private fun LoginActivity.shownCaptcha(): String {
        // checkKey is private, so reflection reads the key the screen sent with its captcha
        // request; the wait covers that request still being under way.
        val key = LoginActivity::class.java.getDeclaredField("checkKey").apply { isAccessible = true }
        waitFor { backend.captchaFor(key.getLong(this)) != null }
        return backend.captchaFor(key.getLong(this))!!
    }

    @Test
    fun rightAccountAndCaptchaOpenHomeWithTheUserStored() {
        val activity = launch()
        val captcha = activity.shownCaptcha()
        writePng(layOut(activity), "first-screen.png")
        // Typed in lowercase: the captcha is accepted anyway, and MMKV keeps the text as typed, as
        // the assertions below check.
        activity.fill("admin", "123456", captcha.lowercase())
        waitFor { activity.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val mmkv = MMKV.defaultMMKV()!!
        assertEquals("admin", mmkv.getString(ConstUtils.GlobalUserNameKey, null))
        assertEquals(captcha.lowercase(), mmkv.getString(ConstUtils.GlobalCaptchaKey, null))
        assertEquals(36, mmkv.getString(ConstUtils.GlobalUserTokenKey, null)!!.length)
        // single throws unless exactly one user was stored.
        val stored = ObjectBox.boxStore.boxFor(LoginUser::class.java).all.single()
        assertEquals("admin", stored.username)
        // The stored entity also becomes the application's current user.
        assertEquals(stored, MeshApplication.loginUser)
    }

    @Test
    fun emptyFieldsWrongCaptchaAndWrongPasswordAreRefused() {
        val activity = launch()
        val captcha = activity.shownCaptcha()
        // This refusal is checked at once without waiting, as it shows on the click itself.
        activity.fill("admin", "", captcha)
        assertEquals("请填写账号、密码和验证码", ShadowToast.getTextOfLatestToast())

        activity.fill("admin", "123456", "XXXXX")
        waitFor { ShadowToast.getTextOfLatestToast() == "验证码错误" }

        // The captcha is read again, as the screen may hold a new check key after the refusal.
        activity.fill("admin", "wrong", activity.shownCaptcha())
        waitFor { ShadowToast.getTextOfLatestToast() == "用户名或密码错误" }
        // A refused login stores no token and starts no activity.
        assertNull(MMKV.defaultMMKV()!!.getString(ConstUtils.GlobalUserTokenKey, null))
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
