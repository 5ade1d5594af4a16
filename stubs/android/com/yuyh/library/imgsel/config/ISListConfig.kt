package com.yuyh.library.imgsel.config

import java.io.Serializable

/**
 * Stand-in for the image selector's list settings (the library is not served): the builder calls
 * the app makes. The stand-in's picker uses title and maxNum; the colours are kept as given.
 */
class ISListConfig private constructor(val title: String?, val maxNum: Int) : Serializable {

    class Builder {
        private var title: String? = null
        private var maxNum = 9

        fun multiSelect(multiSelect: Boolean) = this
        fun rememberSelected(rememberSelected: Boolean) = this
        fun btnBgColor(color: Int) = this
        fun btnTextColor(color: Int) = this
        fun statusBarColor(color: Int) = this
        fun title(title: String) = apply { this.title = title }
        fun titleColor(color: Int) = this
        fun titleBgColor(color: Int) = this
        fun needCamera(needCamera: Boolean) = this
        fun maxNum(maxNum: Int) = apply { this.maxNum = maxNum }
        fun build() = ISListConfig(title, maxNum)
    }
}
