/*
 * Loads unfinished sample entries from the local ObjectBox store into undoneSampleList, and
 * deletes one entry by tube number. Deletion runs on the IO dispatcher and then reloads the whole
 * list, so the state follows the store.
 */
package com.alsania.detection.nucleic.acid.sd.viewmodel

import com.alsania.detection.nucleic.acid.sd.base.BaseViewModel
import com.alsania.detection.nucleic.acid.sd.database.ObjectBox
import com.alsania.detection.nucleic.acid.sd.database.SampleInfoTemp
import com.alsania.detection.nucleic.acid.sd.database.SampleInfoTemp_
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// 录入未完成 状态
class SampleUnregisterViewModel constructor(
    initialState: SampleUnregisterState
) : BaseViewModel<SampleUnregisterState>(initialState) {

    /**
     * 本地采样录入未完成数据
     */
    fun loadUndoneSample() {
        // execute reads every stored SampleInfoTemp record and puts the async result into
        // undoneSampleList.
        suspend {
            ObjectBox.boxStore.boxFor(SampleInfoTemp::class.java).all
        }.execute { copy(undoneSampleList = it) }
    }

    /**
     *  删除一个已录入的未完成的采样信息
     */
    fun removeTempSampleInfo(sampleTube: String){
        viewModelScope.launch(Dispatchers.IO) {
            val box = ObjectBox.boxStore.boxFor(SampleInfoTemp::class.java)
            // equal matches the given tube number itself, and only the first match is removed.
            val list = box.query().equal(SampleInfoTemp_.sampleTube,sampleTube).build().find()
            if (list.isNotEmpty()) {
                box.remove(list.first())
            }
            // The reload runs even when no entry matched, so the list is refreshed either way.
            loadUndoneSample() // 刷新列表
        }
    }
}
