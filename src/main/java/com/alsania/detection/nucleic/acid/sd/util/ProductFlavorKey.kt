/*
 * Names the flavor values KoinAppConfigurer compares with MeshApplication.productFlavor to choose
 * its modules.
 */
package com.alsania.detection.nucleic.acid.sd.util

object ProductFlavorKey {

    const val PRODUCT_JI_NING = "jining"

    const val PRODUCT_BINZHOU = "binzhou"

    const val PRODUCT_ALL = "all"

    const val PRODUCT_DEFAULT = "default"

    const val PRODUCT_ALL_DEMO = "all_demo"

    const val PRODUCT_LIN_YI = "linyi"

}
