/*
 * Each call first goes out with the token read from MMKV at that moment. A 401 on any path but
 * login triggers one login through the same chain; its token is saved to MMKV and used for a
 * single retry. The retried answer is returned as it comes, even another 401. When no token is
 * had, the kept copy of the first 401 goes back to the caller.
 */
package com.alsania.detection.nucleic.acid.sd.network

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.alsania.detection.nucleic.acid.sd.MeshApplication
import com.alsania.detection.nucleic.acid.sd.model.LoginModel
import com.alsania.detection.nucleic.acid.sd.model.LoginRequestInfo
import com.alsania.detection.nucleic.acid.sd.util.ConstUtils
import com.alsania.detection.nucleic.acid.sd.util.GlobalActionUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Puts the stored token on every request. When the server answers 401 (the token is no longer
 * valid), it logs in again from the stored credentials and repeats the request with the new
 * token; where that can't be had or fails, the token-invalid dialog shows on the activity in front.
 */
class TokenInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(withToken(request))
        if (response.code() != 401 || request.url().encodedPath().endsWith(ApiSource.LOGIN_PATH)) {
            return response
        }
        // peekBody copies the whole body, so the 401 can still be returned after the original is
        // closed to free it before the login call.
        val refused = response.newBuilder().body(response.peekBody(Long.MAX_VALUE)).build()
        response.close()
        val token = LoginRequestInfo.createLocalRequestBody()?.let { body ->
            val loginUrl = request.url().newBuilder().encodedPath("/" + ApiSource.LOGIN_PATH).query(null).build()
            chain.proceed(request.newBuilder().url(loginUrl).post(body).build()).use { login ->
                val type = object : TypeToken<BaseModel<LoginModel>>() {}.type
                val model: BaseModel<LoginModel>? = login.body()?.string()?.let { Gson().fromJson(it, type) }
                // A login answer with success false, a null result or a null token yields null,
                // which leads to the dialog.
                model?.takeIf { it.success }?.result?.token
            }
        }
        if (token == null) {
            Handler(Looper.getMainLooper()).post {
                GlobalActionUtils.showTokenInvalidTipDialog(MeshApplication.frontActivity as? FragmentActivity)
            }
            return refused
        }
        MMKV.defaultMMKV()?.encode(ConstUtils.GlobalUserTokenKey, token)
        return chain.proceed(withToken(request))
    }

    private fun withToken(request: okhttp3.Request) =
        MMKV.defaultMMKV()?.getString(ConstUtils.GlobalUserTokenKey, null)
            ?.let { request.newBuilder().header(TOKEN_HEADER, it).build() } ?: request

    companion object {
        const val TOKEN_HEADER = "X-Access-Token"
    }
}
