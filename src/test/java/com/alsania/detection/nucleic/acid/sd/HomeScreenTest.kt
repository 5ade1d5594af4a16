/*
 * Checks the home screen: the visible texts in layout order, a screenshot, and that each tile
 * opens its screen and Back returns home.
 */
package com.alsania.detection.nucleic.acid.sd

import com.alsania.detection.nucleic.acid.sd.ui.fragment.ExportRecordsFragment
import com.alsania.detection.nucleic.acid.sd.ui.fragment.HomeFragment
import com.alsania.detection.nucleic.acid.sd.ui.fragment.PeopleListFragment
import com.alsania.detection.nucleic.acid.sd.ui.fragment.SampleRecordsFragment
import com.alsania.detection.nucleic.acid.sd.ui.fragment.SampleRegisterFragment
import com.alsania.detection.nucleic.acid.sd.ui.fragment.SampleUnregisterFragment
import com.alsania.detection.nucleic.acid.sd.ui.fragment.SettingFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest : AppTestSupport() {

    @Test
    fun homeShowsTheActionGridAndEveryActionOpensItsScreen() {
        val main = startMain()
        val screen = layOut(main)
        // Empty texts are dropped; repeated labels stay, since several appear twice on the screen.
        assertEquals(
            listOf("设置", "采样登记", "采样登记", "登记记录", "导出记录", "未封管采样", "上传记录", "删除记录",
                "我单位应检尽检人员", "人员名单", "未检人员", "下载我单位人员信息",
                "待采样人员", "待采样人员", "未检人员", "下载待采样人员信息"),
            texts(screen).filter { it.isNotEmpty() }
        )
        writePng(screen, "home-screen.png")

        // A map keeps one entry per label, so a repeated label is tried once, through its first
        // clickable match.
        mapOf(
            "设置" to SettingFragment::class, "采样登记" to SampleRegisterFragment::class,
            "登记记录" to SampleRecordsFragment::class, "导出记录" to ExportRecordsFragment::class,
            "未封管采样" to SampleUnregisterFragment::class, "上传记录" to SampleRecordsFragment::class,
            "删除记录" to SampleRecordsFragment::class, "人员名单" to PeopleListFragment::class,
            "待采样人员" to PeopleListFragment::class
        ).forEach { (action, screenClass) ->
            clickText(layOut(main), action)
            // The label is the failure message, naming the tile that opened the wrong screen.
            assertEquals(action, screenClass, main.current()::class)
            // Back goes through the dispatcher, and the idle lets navigation finish before home is
            // checked.
            main.onBackPressedDispatcher.onBackPressed()
            idle()
            assertEquals(HomeFragment::class, main.current()::class)
        }
        // This tile opens no screen; its click only shows a toast.
        clickText(layOut(main), "未检人员")
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast())
    }
}
