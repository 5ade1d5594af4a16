/*
 * Checks under Robolectric what the app does once the backend stops accepting its token: with
 * credentials stored, a request still returns the people types and a new token is saved in MMKV;
 * without the password, confirming the dialog must finish MainActivity, start LoginActivity and
 * clear the stored token.
 */
package com.alsania.detection.nucleic.acid.sd

import com.alsania.detection.nucleic.acid.sd.ui.activity.LoginActivity
import com.alsania.detection.nucleic.acid.sd.ui.activity.MainActivity
import com.alsania.detection.nucleic.acid.sd.util.ConstUtils
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TokenTest : AppTestSupport() {

    private val mmkv get() = MMKV.defaultMMKV()!!

    @Test
    fun anExpiredTokenIsRenewedFromTheStoredCredentials() {
        val first = logIn()
        assertTrue(runBlocking { api.getSamplePeopleTypeList() }.success)
        backend.expireTokens()
        val types = runBlocking { api.getSamplePeopleTypeList() }
        assertEquals(listOf("16", "3"), types.result.map { it.categoryCode })
        // first holds what logIn returned, so a different stored value shows that the expired
        // token was replaced, not only that the call succeeded.
        assertNotEquals(first, mmkv.getString(ConstUtils.GlobalUserTokenKey, null))
    }

    @Test
    fun withoutStoredCredentialsTheDialogLogsOutToTheLoginScreen() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        logIn()
        // Only the password is removed, so a token is still sent and refused, and there are no
        // full credentials left for a fresh login.
        mmkv.removeValueForKey(ConstUtils.GlobalPasswordKey)
        backend.expireTokens()
        // runCatching keeps the failing request from ending the test before the dialog is checked.
        runCatching { runBlocking { api.getDeptPeopleList() } }
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, "确定")
        assertTrue(main.isFinishing)
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertEquals(null, mmkv.getString(ConstUtils.GlobalUserTokenKey, null))
    }
}
