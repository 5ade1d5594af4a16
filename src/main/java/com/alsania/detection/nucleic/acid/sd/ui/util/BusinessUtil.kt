/*
 * Holds stateless helpers that mask ID card numbers, pick a sample's type from its stored value or
 * its people count, and choose the app name string for the current product flavor.
 */
package com.alsania.detection.nucleic.acid.sd.ui.util

import android.content.Context
import android.util.Range
import com.alsania.detection.nucleic.acid.sd.MeshApplication
import com.alsania.detection.nucleic.acid.sd.R
import com.alsania.detection.nucleic.acid.sd.database.SampleInfo
import com.alsania.detection.nucleic.acid.sd.util.ProductFlavorKey

object BusinessUtil {

    // 不显示时隐藏18位证件号的中间数字
    fun getCardNumString(cardNo: String, isShow: Boolean): String {
        var resultStr = cardNo
        if (!isShow && cardNo.length == 18) {
            // Indices 6 to 13 become eight asterisks, so the length stays 18; for example,
            // 123456789012345678 becomes 123456********5678.
            resultStr = resultStr.replaceRange(6, 14, "********")
        }
        return resultStr
    }

    fun getSampleType(sample: SampleInfo): Int {
        // A null or 0 stored type is treated as unset and is derived from the people count
        // instead. android.util.Range includes both bounds, so 11–20 people give 20, 6–10 give 10
        // and 2–5 give 5. Anything else, including 0 or 25 people, gives 1.
        return if (sample.sampleType == null || sample.sampleType == 0) {
            val personListSize = sample.people.size

            if (Range(11, 20).contains(personListSize)) { // 20
                20
            } else if (Range(6, 10).contains(personListSize)) { // 10
                10
            } else if (Range(2, 5).contains(personListSize)) { // 5
                5
            } else { // 1
                1
            }
        } else {
            sample.sampleType!!
        }
    }

    /**
     * Returns null when context is null, and any flavor not listed falls back to app_name.
     */
    fun getAppName(context: Context?) = when (MeshApplication.productFlavor) {
        ProductFlavorKey.PRODUCT_ALL -> context?.getString(R.string.app_name)
        ProductFlavorKey.PRODUCT_ALL_DEMO -> context?.getString(R.string.app_name_demo)
        ProductFlavorKey.PRODUCT_JI_NING -> context?.getString(R.string.app_name_jining)
        ProductFlavorKey.PRODUCT_LIN_YI -> context?.getString(R.string.app_name_linyi)
        ProductFlavorKey.PRODUCT_BINZHOU -> context?.getString(R.string.app_name_binzhou)
        ProductFlavorKey.PRODUCT_DEFAULT -> context?.getString(R.string.app_name_default)
        else -> context?.getString(R.string.app_name)
    }
}
