package com.alsania.detection.nucleic.acid.sd

import com.alsania.detection.nucleic.acid.sd.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest : AppTestSupport() {

    @Test
    fun homeShowsTheActionGrid() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = layOut(activity)
        assertEquals(
            listOf("采样登记", "采样登记", "登记记录", "导出记录", "未封管采样", "上传记录", "删除记录",
                "我单位应检尽检人员", "人员名单", "未检人员", "下载我单位人员信息",
                "待采样人员", "待采样人员", "未检人员", "下载待采样人员信息"),
            texts(screen).filter { it.isNotEmpty() }
        )
        writePng(screen, "home-screen.png")
    }
}
