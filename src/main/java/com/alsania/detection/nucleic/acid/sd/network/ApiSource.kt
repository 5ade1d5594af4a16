/*
 * LOGIN_PATH and CAPTCHA_PATH are shared by ApiService and TokenInterceptor, which matches the
 * login path both to skip retrying it and to post a fresh login.
 */
package com.alsania.detection.nucleic.acid.sd.network

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Which of the named Retrofit instances the services use, and the setting that points every
 * request at another server: the system property "sd.server.url" (as http://127.0.0.1:8090).
 */
object ApiSource {

    const val LOGIN_PATH = "sys/login"

    const val CAPTCHA_PATH = "sys/randomImage/"

    var networkServiceNameOther = "IP_OTHER"

    var networkServiceNameUpload = "IP_UPLOAD"

    /**
     * Sends a request to the server that "sd.server.url" names, where it is set.
     */
    object ServerSettingInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            // When unset, the request passes unchanged; when set, only scheme, host and port
            // change, so a call to sample/upload keeps its path on the new server.
            val server = System.getProperty("sd.server.url")?.let { HttpUrl.get(it) }
                ?: return chain.proceed(chain.request())
            val url = chain.request().url().newBuilder()
                .scheme(server.scheme()).host(server.host()).port(server.port()).build()
            return chain.proceed(chain.request().newBuilder().url(url).build())
        }
    }
}
