/*
 * Supplies the block used to start Koin: it hands Koin the application context and then loads the
 * API-service modules that match the build's product flavor. As a function type, an instance can
 * be passed anywhere a (KoinApplication) -> Unit is expected.
 */
package com.alsania.detection.nucleic.acid.sd.util

import android.content.Context
import com.alsania.detection.nucleic.acid.sd.MeshApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

internal class KoinAppConfigurer internal constructor(private val applicationContext: Context) :
    ((KoinApplication) -> Unit) {

    override fun invoke(koinApplication: KoinApplication) {
        koinApplication.androidContext(applicationContext)
        // The demo and default flavors also load apiServiceCreateModule; "all" and any flavor not
        // listed both get apiServiceModule.
        when (MeshApplication.productFlavor) {
            ProductFlavorKey.PRODUCT_JI_NING -> {
                koinApplication.modules(apiServiceJiNingModule)
            }
            ProductFlavorKey.PRODUCT_BINZHOU -> {
                koinApplication.modules(apiServiceBinzhouModule)
            }
            ProductFlavorKey.PRODUCT_ALL_DEMO -> {
                koinApplication.modules(apiServiceDemoModule, apiServiceCreateModule)
            }
            ProductFlavorKey.PRODUCT_ALL -> {
                koinApplication.modules(apiServiceModule)
            }
            ProductFlavorKey.PRODUCT_LIN_YI -> {
                koinApplication.modules(apiServiceLinYiModule)
            }
            ProductFlavorKey.PRODUCT_DEFAULT -> {
                koinApplication.modules(apiServiceDefaultModule, apiServiceCreateModule)
            }
            else -> {
                koinApplication.modules(apiServiceModule)
            }
        }
    }

}
