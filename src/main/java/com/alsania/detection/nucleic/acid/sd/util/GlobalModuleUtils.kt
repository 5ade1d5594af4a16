/*
 * Defines Koin modules that build Retrofit clients for two servers, one for uploads and one for
 * the other APIs, and expose ApiService and ApiServiceUpload made from them. Retrofit instances
 * are registered under string qualifiers. In most modules, the services pick their qualifier from
 * ApiSource's two name values at the moment they are resolved. The demo and default sets give only
 * the Retrofit instances and rely on apiServiceCreateModule for the services.
 */
package com.alsania.detection.nucleic.acid.sd.util

import com.alsania.detection.nucleic.acid.sd.network.ApiService
import com.alsania.detection.nucleic.acid.sd.network.ApiServiceUpload
import com.alsania.detection.nucleic.acid.sd.network.ApiSource
import com.alsania.detection.nucleic.acid.sd.network.TokenInterceptor
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 *
 * 基本地址
 */
private fun getBaseRetrofitBuilder(): Retrofit.Builder {
    //设置超时时间
    val client = OkHttpClient().newBuilder()
        .addInterceptor(TokenInterceptor())
        .addInterceptor(ApiSource.ServerSettingInterceptor)
        .connectTimeout(20, TimeUnit.SECONDS)
        .callTimeout(20, TimeUnit.SECONDS)
        .build()

    // Returned without a base URL so each registration sets its own before build. Each call builds
    // a separate OkHttpClient; TokenInterceptor runs before ServerSettingInterceptor because
    // interceptors run in the order added, and callTimeout caps the whole call at 20 s.
    return Retrofit.Builder()
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
}

internal val apiServiceModule = module {
    // factory: every lookup of this name builds a fresh Retrofit and client; the IP, IP2 and HOST
    // names differ only in scheme or host.
    factory<Retrofit>(named("IP_UPLOAD")) {
        return@factory getBaseRetrofitBuilder().baseUrl("https://203.0.113.10:8888")
            .build()
    }
    factory<Retrofit>(named("IP2_UPLOAD")) {
        return@factory getBaseRetrofitBuilder().baseUrl("http://203.0.113.10:8888")
            .build()
    }
    factory<Retrofit>(named("HOST_UPLOAD")) {
        return@factory getBaseRetrofitBuilder().baseUrl("https://service.example:8888")
            .build()
    }

    factory<Retrofit>(named("IP_OTHER")) {
        return@factory getBaseRetrofitBuilder().baseUrl("https://203.0.113.10:9080")
            .build()
    }
    factory<Retrofit>(named("IP2_OTHER")) {
        return@factory getBaseRetrofitBuilder().baseUrl("http://203.0.113.10:9080")
            .build()
    }
    factory<Retrofit>(named("HOST_OTHER")) {
        return@factory getBaseRetrofitBuilder().baseUrl("https://service.example:9080")
            .build()
    }
    /**
     * 其他接口
     */
    single {
        // single: created once on first injection, so the ApiSource name in force then stays for
        // the app's life, and a later change to it doesn't reach this service.
        val retrofit: Retrofit = get(named(ApiSource.networkServiceNameOther))
        retrofit.create(ApiService::class.java)
    }

    /**
     * 上传文件
     */
    single {
        val retrofit: Retrofit = get(named(ApiSource.networkServiceNameUpload))
        retrofit.create(ApiServiceUpload::class.java)
    }
}

/**
 * 其他接口与上传文件 from the Retrofit instances that ApiSource names, for the module sets that
 * give only those instances (demo, default).
 */
internal val apiServiceCreateModule = module {
    // Resolves only names that the loaded modules define; with the demo or default set,
    // ApiSource's names must be IP_UPLOAD and IP_OTHER, or the lookup fails.
    single {
        val retrofit: Retrofit = get(named(ApiSource.networkServiceNameOther))
        retrofit.create(ApiService::class.java)
    }
    single {
        val retrofit: Retrofit = get(named(ApiSource.networkServiceNameUpload))
        retrofit.create(ApiServiceUpload::class.java)
    }
}

internal val apiServiceDemoModule = module {
    // Here single, unlike in apiServiceModule, so each Retrofit and its client are built once and
    // shared.
    single<Retrofit>(named("IP_UPLOAD")) {
        return@single getBaseRetrofitBuilder().baseUrl("http://203.0.113.20:8081")
            .build()
    }
    single<Retrofit>(named("IP_OTHER")) {
        return@single getBaseRetrofitBuilder().baseUrl("http://203.0.113.20:9080")
            .build()
    }
}

internal val apiServiceBinzhouModule = module {
    /**
     * 滨州
     */
    factory<Retrofit>(named("IP_OTHER")) {
        return@factory getBaseRetrofitBuilder().baseUrl("http://203.0.113.30:9080")
            .build()
    }

    factory<Retrofit>(named("IP_UPLOAD")) {
        return@factory getBaseRetrofitBuilder().baseUrl("http://203.0.113.30:8081")
            .build()
    }

    /**
     * 其他接口
     */
    single {
        // Fixed qualifiers, so ApiSource's names have no effect with this module.
        val retrofit: Retrofit = get(named("IP_OTHER"))
        retrofit.create(ApiService::class.java)
    }

    /**
     * 上传文件
     */
    single {
        val retrofit: Retrofit = get(named("IP_UPLOAD"))
        retrofit.create(ApiServiceUpload::class.java)
    }
}

internal val apiServiceDefaultModule = module {
    single<Retrofit>(named("IP_UPLOAD")) {
        return@single getBaseRetrofitBuilder().baseUrl("http://203.0.113.20:8081")
            .build()
    }
    single<Retrofit>(named("IP_OTHER")) {
        return@single getBaseRetrofitBuilder().baseUrl("http://203.0.113.20:9080")
            .build()
    }
}

internal val apiServiceJiNingModule = module {
    /**
     * 济宁
     */
    single<Retrofit>(named("IP_OTHER")) {
        return@single getBaseRetrofitBuilder().baseUrl("http://203.0.113.40:9080")
            .build()
    }
    single<Retrofit>(named("IP_UPLOAD")) {
        return@single getBaseRetrofitBuilder().baseUrl("http://203.0.113.40:8081")
            .build()
    }
    /**
     * 其他接口
     */
    factory {
        // factory: each injection creates a new service and reads ApiSource's names again, so a
        // changed name applies from the next injection on.
        val retrofit: Retrofit = get(named(ApiSource.networkServiceNameOther))
        retrofit.create(ApiService::class.java)
    }

    /**
     * 上传文件
     */
    factory {
        val retrofit: Retrofit = get(named(ApiSource.networkServiceNameUpload))
        retrofit.create(ApiServiceUpload::class.java)
    }
}

internal val apiServiceLinYiModule = module {
    /**
     * 临沂
     */
    single<Retrofit>(named("IP_OTHER")) {
        return@single getBaseRetrofitBuilder().baseUrl("http://203.0.113.20:9080")
            .build()
    }
    single<Retrofit>(named("IP_UPLOAD")) {
        return@single getBaseRetrofitBuilder().baseUrl("http://203.0.113.20:8081")
            .build()
    }
    /**
     * 其他接口
     */
    factory {
        // As in apiServiceJiNingModule, each injection gets a fresh service that follows the
        // current ApiSource name.
        val retrofit: Retrofit = get(named(ApiSource.networkServiceNameOther))
        retrofit.create(ApiService::class.java)
    }

    /**
     * 上传文件
     */
    factory {
        val retrofit: Retrofit = get(named(ApiSource.networkServiceNameUpload))
        retrofit.create(ApiServiceUpload::class.java)
    }
}
