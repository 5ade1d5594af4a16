/*
 * Shows uploaded samples read from ObjectBox, keeps a per-package fold map with an all-folded
 * flag, and uploads selected records through ApiServiceUpload. Toggling one package updates its
 * entry and then recomputes isAllFold from the whole map. Toggling all packages flips isAllFold
 * and writes that value into every key already in the map. The upload result comes back as
 * success, code and message through a callback. The factory takes the service from Koin.
 */
package com.alsania.detection.nucleic.acid.sd.viewmodel

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.alsania.detection.nucleic.acid.sd.base.BaseViewModel
import com.alsania.detection.nucleic.acid.sd.database.ObjectBox
import com.alsania.detection.nucleic.acid.sd.database.SampleInfo
import com.alsania.detection.nucleic.acid.sd.network.ApiServiceUpload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SampleUploadedViewModel constructor(
    initialState: SampleUploadedState,
    private val service: ApiServiceUpload,
) : BaseViewModel<SampleUploadedState>(initialState) {

    fun loadUploadedSample() = withState {state->
        suspend {
            ObjectBox.boxStore.boxFor(SampleInfo::class.java).all
        }.execute { copy(uploadedSampleList = it) }
    }

    /**
     *  changePackageFoldStatus
     * 折叠展开 状态改变
     * @param packageNo 采样包 编号
     */
    fun changePackageFoldStatus(packageNo:String?) = withState { state->
        val key = packageNo ?: return@withState
        val newGroup = state.packageFoldGroup.toMutableMap()
        // A package missing from the map counts as unfolded, so its first toggle stores true. For
        // example, {A=true} toggled with B becomes {A=true, B=true}.
        newGroup[key] = !(newGroup[key] ?: false)
        setState { copy(packageFoldGroup = newGroup) }
        // isAllFold is recomputed here because the map has just changed.
        checkFoldStatus()
    }

    /**
     * 改变全部的采用包的展开或折叠状态
     */
    fun changeAllPackageFoldStatus() = withState { state->
        val newStatus = !state.isAllFold
        val newGroup = state.packageFoldGroup.toMutableMap()// 直接赋值给不可变的修饰的类  直接set会抛出错误
        // Only keys already present are changed, and no new packages are added. For example, with
        // isAllFold false, {A=false, B=true} becomes {A=true, B=true}.
        newGroup.forEach {
            newGroup[it.key] = newStatus
        }
        setState { copy(packageFoldGroup = newGroup, isAllFold = newStatus) }
    }

    /**
     * 检查是否全部已展开
     */
    private fun checkFoldStatus() = withState { state->
        var isAllFold = true
        // If the map is empty the loop never runs and isAllFold stays true.
        for (isFold in state.packageFoldGroup.values) {
            if (!isFold){
                isAllFold = false // 只要有一个不为true 结果即为false 结束循环判断
                break
            }
        }
        setState { copy(isAllFold = isAllFold) }
    }


    /**
     *  上传数据
     * @param uploadUuid 上传凭证
     * @param selectedList 要上传的数据（选中状态的数据）
     * @param callback 上传结果回调
     */
    fun uploadSampleInfo(uploadUuid: String,selectedList: List<SampleInfo>,callback: ((Boolean,Int,String)-> Unit)?) = withState {
        // The callback is invoked on the IO dispatcher, so any UI work inside it must switch to
        // the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val response = service.uploadSampleInfo(uploadUuid, selectedList)
            callback?.invoke(response.success, response.code, response.msg)
        }
    }

    /**
     * 实例化即依赖注入
     */
    companion object : MavericksViewModelFactory<SampleUploadedViewModel, SampleUploadedState> {

        override fun create(
            viewModelContext: ViewModelContext,
            state: SampleUploadedState
        ): SampleUploadedViewModel {
            // The Koin delegate resolves the service when it is read on the next line.
            val service: ApiServiceUpload by injectKoin(viewModelContext = viewModelContext)
            return SampleUploadedViewModel(state, service)
        }
    }
}
