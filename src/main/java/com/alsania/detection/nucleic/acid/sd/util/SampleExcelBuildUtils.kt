/*
 * Turns one sample and its person into an ordered list of cell strings, one list per spreadsheet
 * row, in four column layouts for different import templates. Positions matter: empty strings hold
 * places for columns the app leaves blank, and nullable fields become empty strings rather than
 * shifting later cells. Card types appear as localized names through a shared helper, except in
 * the package-code layout, which writes the raw code.
 */
package com.alsania.detection.nucleic.acid.sd.util

import com.alsania.detection.nucleic.acid.sd.MeshApplication
import com.alsania.detection.nucleic.acid.sd.R
import com.alsania.detection.nucleic.acid.sd.database.SampleInfo
import com.alsania.detection.nucleic.acid.sd.database.SamplePeople
import com.tencent.mmkv.MMKV

object SampleExcelBuildUtils {

    /**
     * Ten columns: tube, category, the two zddq fields, the person's details, then the sample
     * date.
     */
    fun buildSampleExcelCol(sample: SampleInfo, people: SamplePeople): List<String> {
        val sampleInfoList = arrayListOf<String>()
        sampleInfoList.add(sample.sampleTube)
        sampleInfoList.add(sample.categoryCode)
        sampleInfoList.add(sample.zddqCat ?: "")
        sampleInfoList.add(sample.zddqType ?: "")
        sampleInfoList.add(people.name)
        sampleInfoList.add(getCardTypeString(people.cardType))
        sampleInfoList.add(people.cardNo)
        sampleInfoList.add(people.address ?: "")
        sampleInfoList.add(people.telephone ?: "")
        sampleInfoList.add(sample.sampleDate ?: "")
        return sampleInfoList
    }

    /**
     * Nineteen columns; indexes 7 to 13 and 16 to 17 stay empty, the zddq fields sit at 14 and 15,
     * and the telephone is last at 18.
     */
    fun buildSampleExcelColNew(sample: SampleInfo, people: SamplePeople)
            : List<String> {
        val sampleInfoList = arrayListOf<String>()
        sampleInfoList.add(sample.sampleTube) //样本编号
        sampleInfoList.add(sample.categoryCode)
        sampleInfoList.add(people.name) //采样人姓名
        sampleInfoList.add(getCardTypeString(people.cardType)) //采样人证件类型
        sampleInfoList.add(people.cardNo)  //采样人证件号
        sampleInfoList.add(people.address ?: "")
        sampleInfoList.add(sample.sampleDate ?: "") //采样时间
        sampleInfoList.add("")
        sampleInfoList.add("")
        sampleInfoList.add("")
        sampleInfoList.add("")
        sampleInfoList.add("")
        sampleInfoList.add("")
        sampleInfoList.add("")
        sampleInfoList.add(sample.zddqCat ?: "")
        sampleInfoList.add(sample.zddqType ?: "")
        sampleInfoList.add("")
        sampleInfoList.add("")
        sampleInfoList.add(people.telephone ?: "") // 采样用户手机号码
        return sampleInfoList
    }

    /**
     * Person-first layout of eight columns, ending with the user name stored in MMKV, or an empty
     * string if none is stored.
     */
    fun buildSampleExcelColSdcdc(sample: SampleInfo, people: SamplePeople): List<String> {
        val sampleInfoList = arrayListOf<String>()
        sampleInfoList.add(people.name)
        sampleInfoList.add(getCardTypeString(people.cardType))
        sampleInfoList.add(people.cardNo)
        sampleInfoList.add(people.telephone ?: "")
        sampleInfoList.add(people.address ?: "")
        sampleInfoList.add(sample.sampleTube)
        sampleInfoList.add(sample.sampleDate ?: "")
        val userName = MMKV.defaultMMKV()?.getString(ConstUtils.GlobalUserNameKey, "")
        sampleInfoList.add(userName ?: "")
        return sampleInfoList
    }

    // 带套餐码版本
    fun buildSampleExcelColSdcdcAll(packageNo: String, sample: SampleInfo, people: SamplePeople): List<String> {
        val sampleInfoList = arrayListOf<String>()
        sampleInfoList.add("")
        sampleInfoList.add("")
        sampleInfoList.add("")
        sampleInfoList.add(people.name)
        sampleInfoList.add(people.cardType)
        sampleInfoList.add(people.cardNo)
        sampleInfoList.add(people.address ?: "")
        sampleInfoList.add(sample.sampleDate ?: "")
        sampleInfoList.add("")
        sampleInfoList.add("")
        sampleInfoList.add(sample.sampleTube)
        sampleInfoList.add(packageNo)
        sampleInfoList.add("")
        sampleInfoList.add("")
        sampleInfoList.add(people.telephone ?: "")
        return sampleInfoList
    }

    /**
     * Maps "1" and "2" to the first two entries of card_type_name and anything else, null
     * included, to the third. If the array cannot be loaded, it returns "1", "2" or "3" instead.
     */
    private fun getCardTypeString(cardType: String?): String {
        val context = MeshApplication.appContext
        val typeArray: Array<String>? = context?.resources?.getStringArray(R.array.card_type_name)
        when (cardType) {
            "1" -> {
                return typeArray?.get(0) ?: "1"
            }
            "2" -> {
                return typeArray?.get(1) ?: "2"
            }
            else -> {
                return typeArray?.get(2) ?: "3"
            }
        }
    }

}
