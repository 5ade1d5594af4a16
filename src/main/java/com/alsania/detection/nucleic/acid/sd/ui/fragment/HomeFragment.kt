/*
 * Builds the home screen: a top bar with a settings button and an Epoxy list of action tiles that
 * open sampling, record, export and people-list screens. The first tile group is always built. The
 * second is built only when MeshApplication.isProductDefault() returns true. Its two download
 * tiles show a loading indicator, launch a coroutine on the fragment's lifecycle scope, fetch a
 * list through the Koin-injected ApiService on the IO dispatcher, and replace a local ObjectBox
 * box with the result before dismissing the indicator. Server-reported failures and thrown
 * exceptions are shown as toasts on the main thread.
 */
package com.alsania.detection.nucleic.acid.sd.ui.fragment

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.group
import com.alsania.detection.nucleic.acid.sd.MeshApplication
import com.alsania.detection.nucleic.acid.sd.R
import com.alsania.detection.nucleic.acid.sd.base.BaseFragment
import com.alsania.detection.nucleic.acid.sd.database.DataUser
import com.alsania.detection.nucleic.acid.sd.database.ObjectBox
import com.alsania.detection.nucleic.acid.sd.database.ToSamplePeople
import com.alsania.detection.nucleic.acid.sd.ext.navigateTo
import com.alsania.detection.nucleic.acid.sd.ext.showToast
import com.alsania.detection.nucleic.acid.sd.network.ApiService
import com.alsania.detection.nucleic.acid.sd.ui.view.HomeActionHeaderViewModel_
import com.alsania.detection.nucleic.acid.sd.ui.view.HomeActionViewModel_
import com.qmuiteam.qmui.widget.QMUITopBar
import io.objectbox.kotlin.boxFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class HomeFragment : BaseFragment() {

    /**
     * Both views are found lazily from the fragment's current view. If first read while view is
     * null, the lazy keeps that null for good, so the first access must come after the view
     * exists.
     */
    private val topbar by lazy { view?.findViewById<QMUITopBar>(R.id.topbar) }
    private val ervHome by lazy { view?.findViewById<EpoxyRecyclerView>(R.id.erv_home) }

    //Koin
    private val apiService by inject<ApiService>()

    override fun getLayoutId() = R.layout.frg_home

    override fun initViews() {
        topbar?.setTitle(R.string.home_title)
        // addRightTextButton returns the new button, so the click listener is attached straight to
        // it and opens the settings destination.
        topbar?.addRightTextButton(R.string.setting_title, R.id.topbar_right_setting)
            ?.setOnClickListener { navigateTo(R.id.action_nav_fragment_setting) }
        // withModels rebuilds the whole model list each time Epoxy asks for models. Every id below
        // must stay unique and unchanged across rebuilds so Epoxy can diff and keep the right
        // views.
        ervHome?.withModels {
            //动作组
            group {
                id("group_all")
                layout(R.layout.view_home_group_all)
                //采样登记
                add(HomeActionHeaderViewModel_()
                    .id("group_all_header_1")
                    .headerName("采样登记")
                    .headerLogo(R.mipmap.ic_sample))
                // Each action tile carries its own click lambda that calls navigateTo with a
                // navigation action id. Tiles differ only in id, label, logo, position and
                // destination.
                add(HomeActionViewModel_()
                    .id("group_all_action_a")
                    .actionName("采样登记")
                    .actionLogo(R.mipmap.ic_register)
                    .actionClickListener { _ ->
                        navigateTo(R.id.action_nav_fragment_sampleRegister)
                    })
                add(HomeActionViewModel_()
                    .id("group_all_action_b")
                    .actionName("登记记录")
                    .position(1)
                    .actionLogo(R.mipmap.ic_record)
                    .actionClickListener { _ ->
                        navigateTo(R.id.action_nav_fragment_sampleRecords)
                    })
                add(HomeActionViewModel_()
                    .id("group_all_action_c")
                    .actionName("导出记录")
                    .position(2)
                    .actionLogo(R.mipmap.ic_export)
                    .actionClickListener { _ ->
                        navigateTo(R.id.action_nav_fragment_exportRecords)
                    })
                add(HomeActionViewModel_()
                    .id("group_all_action_d")
                    .actionName("未封管采样")
                    .position(0)
                    .actionLogo(R.mipmap.ic_register)
                    .actionClickListener { _ ->
                        navigateTo(R.id.action_nav_fragment_sampleUnregister)
                    })
                add(HomeActionViewModel_()
                    .id("group_all_action_e")
                    .actionName("上传记录")
                    .position(1)
                    .actionLogo(R.mipmap.ic_uploaded)
                    .actionClickListener { _ ->
                        navigateTo(R.id.action_nav_fragment_sampleUploaded)
                    })
                add(HomeActionViewModel_()
                    .id("group_all_action_f")
                    .actionName("删除记录")
                    .position(2)
                    .actionLogo(R.mipmap.ic_deleted)
                    .actionClickListener { _ ->
                        navigateTo(R.id.action_nav_fragment_sampleDeleted)
                    })
            }
            //动作组
            if (MeshApplication.isProductDefault())
                // The if has no braces, so it guards only this one group call. When
                // isProductDefault() is false, the list holds only the first group.
                group {
                    id("group_normal")
                    layout(R.layout.view_home_group_normal)
                    //我单位应检尽检人员
                    add(HomeActionHeaderViewModel_()
                        .id("group_normal_header_1")
                        .headerName("我单位应检尽检人员")
                        .headerLogo(R.mipmap.ic_yjjj))
                    add(HomeActionViewModel_()
                        .id("group_normal_action_a")
                        .actionName("人员名单")
                        .actionLogo(R.mipmap.ic_data_list)
                        .actionClickListener { _ ->
                            navigateTo(R.id.action_nav_fragment_dept_people_list)
                        })
                    // A placeholder tile that shows the common_come_soon toast and navigates
                    // nowhere. The tile with id group_normal_action_e does the same.
                    add(HomeActionViewModel_()
                        .id("group_normal_action_b")
                        .actionName("未检人员")
                        .actionLogo(R.mipmap.ic_wait_test)
                        .position(1)
                        .actionClickListener { _ ->
                            showToast(R.string.common_come_soon)
                        })
                    // showLoading runs on the click thread before the coroutine starts.
                    // dismissLoading runs once downloadPeopleList returns, including on error
                    // paths, because that function catches its own exceptions.
                    add(HomeActionViewModel_().id("group_normal_action_c")
                        .actionName("下载我单位人员信息")
                        .position(2)
                        .actionLogo(R.mipmap.ic_download)
                        .actionClickListener { _ ->
                            showLoading()
                            // lifecycleScope cancels this coroutine when the fragment's lifecycle
                            // is destroyed, so a download still running at that point never
                            // reaches dismissLoading.
                            lifecycleScope.launch {
                                downloadPeopleList()
                                dismissLoading()
                            }
                        })

                    //待采样人员
                    add(HomeActionHeaderViewModel_()
                        .id("group_normal_header_2")
                        .headerName("待采样人员")
                        .headerLogo(R.mipmap.ic_yjjj))
                    add(HomeActionViewModel_()
                        .id("group_normal_action_d")
                        .actionName("待采样人员")
                        .actionLogo(R.mipmap.ic_data_list)
                        .actionClickListener { _ ->
                            navigateTo(R.id.action_nav_fragment_to_sample_people_list)
                        })
                    add(HomeActionViewModel_()
                        .id("group_normal_action_e")
                        .actionName("未检人员")
                        .actionLogo(R.mipmap.ic_wait_test)
                        .position(1)
                        .actionClickListener { _ ->
                            showToast(R.string.common_come_soon)
                        })
                    // Same loading/launch/dismiss sequence as the people-list download, but it
                    // fills the ToSamplePeople box instead.
                    add(HomeActionViewModel_().id("group_normal_action_f")
                        .actionName("下载待采样人员信息")
                        .actionLogo(R.mipmap.ic_download)
                        .position(2)
                        .actionClickListener { _ ->
                            showLoading()
                            lifecycleScope.launch {
                                downloadToSamplePeopleList()
                                dismissLoading()
                            }
                        })
                }
        }
    }

    /**
     * Runs the request and the database writes on Dispatchers.IO. On success with records, the
     * DataUser box is cleared and refilled, so it ends up holding exactly the downloaded list. For
     * example, 3 stored rows and 5 downloaded rows leave 5 rows. A failed or empty response leaves
     * the box as it was.
     */
    private suspend fun downloadPeopleList() = withContext(Dispatchers.IO) {
        try {
            val baseModel = apiService.getDeptPeopleList()
            if (baseModel.success) {
                val records = baseModel.result.records
                // The return comes before removeAll, so a successful response with a null or empty
                // record list never wipes the local data.
                if (records.isNullOrEmpty()) return@withContext
                val dataUserBox = ObjectBox.boxStore.boxFor<DataUser>()
                dataUserBox.removeAll()
                records.forEach {
                    // Every record is stamped with the logged-in user's uuid before saving. If
                    // loginUser is null, ofUuid is set to null.
                    it.ofUuid = MeshApplication.loginUser?.uuid
                }
                dataUserBox.put(records)
            } else {
                // A null server message falls back to a fixed network/server connection error
                // text.
                val messageText = baseModel.message ?: "网络或服务器连接异常"
                withContext(Dispatchers.Main) {
                    // Toasts must be shown from the main thread, hence the switch back from IO.
                    // requireContext throws if the fragment is no longer attached by this point.
                    Toast.makeText(requireContext(), messageText, Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: Exception) {
            // The catch covers exceptions from the API call and from the ObjectBox writes. A
            // thrown exception with no message gets the same fallback text.
            val messageText = e.message ?: "网络或服务器连接异常"
            withContext(Dispatchers.Main) {
                Toast.makeText(requireContext(), messageText, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Works like downloadPeopleList, but targets the ToSamplePeople box. Clear-then-put happens
     * only when the response succeeds with a non-empty record list.
     */
    private suspend fun downloadToSamplePeopleList() = withContext(Dispatchers.IO) {
        try {
            val baseModel = apiService.getToSamplePeopleList()
            if (baseModel.success) {
                val records = baseModel.result.records
                // The early return keeps existing ToSamplePeople rows when the server sends no
                // records.
                if (records.isNullOrEmpty()) return@withContext
                val toSamplePeopleBox = ObjectBox.boxStore.boxFor<ToSamplePeople>()
                toSamplePeopleBox.removeAll()
                records.forEach {
                    // Records are tagged with the current user's uuid, or null when no user is
                    // logged in, before put stores them all in one call.
                    it.ofUuid = MeshApplication.loginUser?.uuid
                }
                toSamplePeopleBox.put(records)
            } else {
                val messageText = baseModel.message ?: "网络或服务器连接异常"
                withContext(Dispatchers.Main) {
                    Toast.makeText(requireContext(), messageText, Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: Exception) {
            val messageText = e.message ?: "网络或服务器连接异常"
            withContext(Dispatchers.Main) {
                Toast.makeText(requireContext(), messageText, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
