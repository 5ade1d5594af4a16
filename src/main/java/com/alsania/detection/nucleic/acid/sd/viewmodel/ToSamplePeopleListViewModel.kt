/*
 * Keeps a list of people waiting to be sampled, read from the local ObjectBox store. The full list
 * is loaded as soon as the view model is constructed. A search with a blank key reloads
 * everything. Any other key replaces the list with people whose name or card number contains that
 * key. The search key is stored separately from the search itself, and the API service is supplied
 * through Koin.
 */
package com.alsania.detection.nucleic.acid.sd.viewmodel

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.alsania.detection.nucleic.acid.sd.base.BaseViewModel
import com.alsania.detection.nucleic.acid.sd.database.ObjectBox
import com.alsania.detection.nucleic.acid.sd.database.ToSamplePeople
import com.alsania.detection.nucleic.acid.sd.database.ToSamplePeople_
import com.alsania.detection.nucleic.acid.sd.network.ApiService

class ToSamplePeopleListViewModel constructor(
    initialState: ToSamplePeopleListState,
    private val apiService: ApiService,
) : BaseViewModel<ToSamplePeopleListState>(initialState) {

    /**
     *  inital  1加载 待检列表
     */
    init {
        loadToSamplePeopleList()
    }

    /**
     *  请求
     */
    private fun loadToSamplePeopleList() {
        suspend {
            ObjectBox.boxStore.boxFor(ToSamplePeople::class.java).all
        }.execute { copy(toSamplePeopleList = it) }
    }

    /**
     *  更新查找key
     */
    fun setSearchKey(searchKey: String?) {
        // This only stores the key in state, and the list does not change until
        // searchToSamplePeople is called.
        setState { copy(searchKey = searchKey) }
    }


    /**
     * 搜索在样本个人信息
     */
    fun searchToSamplePeople(searchKey: String?) {
        // A null, empty or whitespace-only key returns the full list instead of running a query.
        if (searchKey.isNullOrBlank()) {
            loadToSamplePeopleList()
            return
        }
        suspend {
            findToSamplePeople(searchKey)
        }.execute { copy(toSamplePeopleList = it) }
    }

    /**
     *  读库
     */
    private fun findToSamplePeople(searchKey: String): List<ToSamplePeople> {
        // Either field matching is enough. For example, key "12" finds a person whose card number
        // contains "12" even if the name does not.
        return ObjectBox.boxStore.boxFor(ToSamplePeople::class.java).query()
            .contains(ToSamplePeople_.name, searchKey)
            .or().contains(ToSamplePeople_.cardNo, searchKey)
            .build().find()
    }


    /**
     * 实例化即依赖注入
     */
    companion object : MavericksViewModelFactory<ToSamplePeopleListViewModel, ToSamplePeopleListState> {

        override fun create(
            viewModelContext: ViewModelContext,
            state: ToSamplePeopleListState
        ): ToSamplePeopleListViewModel {
            // The Koin delegate resolves ApiService when it is read on the next line.
            val apiService: ApiService by injectKoin(viewModelContext = viewModelContext)
            return ToSamplePeopleListViewModel(state, apiService)
        }
    }

}
