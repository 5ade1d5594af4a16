/*
 * Builds a JSON login request body from credentials saved in MMKV. createLocalRequestBody reads
 * the stored values, wraps them in LoginRequestInfo, serializes that through toJsonObject and
 * sends it as application/json; without a stored username or password it returns null.
 */
package com.alsania.detection.nucleic.acid.sd.model

import android.text.TextUtils
import com.alsania.detection.nucleic.acid.sd.util.ConstUtils
import com.alsania.detection.nucleic.acid.sd.util.toJsonObject
import com.tencent.mmkv.MMKV
import okhttp3.MediaType
import okhttp3.RequestBody

data class LoginRequestInfo(
    val username: String,
    val password: String,
    val captcha: String,
    val checkKey: Long,
    private val secretId: String = "YOUR_SECRET_ID",
    private val secretKey: String = "YOUR_SECRET_KEY"
) {
    companion object {
        fun createLocalRequestBody(): RequestBody? {
            val mmkv = MMKV.defaultMMKV()
            // A missing MMKV instance or key becomes an empty string here and 0 for checkKey.
            val username = mmkv?.getString(ConstUtils.GlobalUserNameKey, "").orEmpty()
            val password = mmkv?.getString(ConstUtils.GlobalPasswordKey, "").orEmpty()
            val captcha = mmkv?.getString(ConstUtils.GlobalCaptchaKey, "").orEmpty()
            val checkKey = mmkv?.getLong(ConstUtils.GlobalCaptchaCheckKey, 0L) ?: 0L
            // Only username and password are required; an empty captcha still produces a body.
            return if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                LoginRequestInfo(
                    username,
                    password,
                    captcha,
                    checkKey
                ).toJsonObject().toString().let {
                    RequestBody.create(
                        MediaType.get("application/json"),
                        it
                    )
                }
            } else {
                null
            }
        }
    }
}
