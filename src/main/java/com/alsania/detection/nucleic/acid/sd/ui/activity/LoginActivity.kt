/*
 * Shows a login form filled from MMKV and loads a captcha tied to a time-based check key. On
 * success it stores the credentials, captcha, key and token in MMKV, saves the user in ObjectBox,
 * sets it as the app's login user and opens MainActivity. Each server call runs in lifecycleScope,
 * so it is cancelled when the activity is destroyed, and any failure ends in a toast.
 */
package com.alsania.detection.nucleic.acid.sd.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.alsania.detection.nucleic.acid.sd.MeshApplication
import com.alsania.detection.nucleic.acid.sd.R
import com.alsania.detection.nucleic.acid.sd.database.LoginUser
import com.alsania.detection.nucleic.acid.sd.database.ObjectBox
import com.alsania.detection.nucleic.acid.sd.model.LoginRequestInfo
import com.alsania.detection.nucleic.acid.sd.network.ApiService
import com.alsania.detection.nucleic.acid.sd.ui.util.BusinessUtil
import com.alsania.detection.nucleic.acid.sd.util.ConstUtils
import com.alsania.detection.nucleic.acid.sd.util.ToastUtils
import com.alsania.detection.nucleic.acid.sd.util.toJsonObject
import com.qmuiteam.qmui.widget.QMUITopBar
import com.tencent.mmkv.MMKV
import io.objectbox.kotlin.boxFor
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.RequestBody
import org.koin.android.ext.android.inject

/**
 * 登录：user name, password and the captcha the server makes for a check key.
 */
class LoginActivity : AppCompatActivity() {

    private val apiService by inject<ApiService>()

    private val etUserName by lazy { findViewById<EditText>(R.id.et_user_name) }
    private val etPassword by lazy { findViewById<EditText>(R.id.et_password) }
    private val etCaptcha by lazy { findViewById<EditText>(R.id.et_captcha) }
    private val ivCaptcha by lazy { findViewById<ImageView>(R.id.iv_captcha) }

    /**
     * Set to the clock time of the last captcha request; login sends whatever value is here, so it
     * has to belong to the picture on screen.
     */
    private var checkKey = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_login)
        findViewById<QMUITopBar>(R.id.topbar).setTitle(BusinessUtil.getAppName(this))
        // The password is kept at logout, so the last account is filled in again.
        val mmkv = MMKV.defaultMMKV()
        etUserName.setText(mmkv?.getString(ConstUtils.GlobalUserNameKey, ""))
        etPassword.setText(mmkv?.getString(ConstUtils.GlobalPasswordKey, ""))
        ivCaptcha.setOnClickListener { loadCaptcha() }
        findViewById<android.view.View>(R.id.btn_login).setOnClickListener { login() }
        loadCaptcha()
    }

    /**
     * Asks the server for a new captcha picture under a new check key.
     */
    private fun loadCaptcha() {
        checkKey = System.currentTimeMillis()
        // The local copy keeps this request's key fixed even if a tap starts another loadCaptcha
        // before this one answers.
        val key = checkKey
        lifecycleScope.launch {
            try {
                val model = apiService.getCaptcha(key)
                if (model.success) {
                    // The result is a data URL; for "data:image/png;base64,<data>" only <data> is
                    // decoded, and a result with no comma is decoded whole.
                    val bytes = Base64.decode(model.result.substringAfter(","), Base64.DEFAULT)
                    ivCaptcha.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
                } else {
                    ToastUtils.showToast(model.message ?: getString(R.string.login_failed))
                }
            } catch (e: Exception) {
                ToastUtils.showToast(e.message ?: getString(R.string.login_failed))
            }
        }
    }

    private fun login() {
        val username = etUserName.text.toString().trim()
        // The password is not trimmed, so leading or trailing spaces are part of it.
        val password = etPassword.text.toString()
        val captcha = etCaptcha.text.toString().trim()
        if (username.isEmpty() || password.isEmpty() || captcha.isEmpty()) {
            ToastUtils.showToast(R.string.login_empty_tip)
            return
        }
        // Read at tap time, pairing the typed captcha with the picture currently shown.
        val key = checkKey
        val body = RequestBody.create(
            MediaType.get("application/json"),
            LoginRequestInfo(username, password, captcha, key).toJsonObject().toString()
        )
        lifecycleScope.launch {
            try {
                val model = apiService.login(body)
                if (!model.success) {
                    ToastUtils.showToast(model.message ?: getString(R.string.login_failed))
                    // A refused login gets a new picture and check key, so the next try sends a
                    // new pair.
                    loadCaptcha()
                    return@launch
                }
                // Saved only after success; the token under GlobalUserTokenKey is the one
                // TokenInterceptor adds to later requests.
                MMKV.defaultMMKV()?.run {
                    encode(ConstUtils.GlobalUserNameKey, username)
                    encode(ConstUtils.GlobalPasswordKey, password)
                    encode(ConstUtils.GlobalCaptchaKey, captcha)
                    encode(ConstUtils.GlobalCaptchaCheckKey, key)
                    encode(ConstUtils.GlobalUserTokenKey, model.result.token)
                }
                val user = model.result.userInfo
                // The user is stored and set on MeshApplication before MainActivity starts, and
                // finish keeps the login screen out of the back stack.
                ObjectBox.boxStore.boxFor<LoginUser>().put(user)
                MeshApplication.loginUser = user
                startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                finish()
            } catch (e: Exception) {
                // A thrown error, unlike a refused login, keeps the current captcha.
                ToastUtils.showToast(e.message ?: getString(R.string.login_failed))
            }
        }
    }

    companion object {
        /**
         * Starts the screen without flags, so the calling activity stays below it.
         */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, LoginActivity::class.java))
        }
    }
}
