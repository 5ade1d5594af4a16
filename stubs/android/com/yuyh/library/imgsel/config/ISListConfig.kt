/*
 * The library's builder records each setting, but these setters ignore their arguments.
 */
package com.yuyh.library.imgsel.config

/**
 * Stand-in for the image selector's list settings (the library is not served): the builder calls
 * the app makes. The stand-in's picker always picks one picture through the system's picker, so
 * none of the settings is kept.
 */
class ISListConfig private constructor() {

    class Builder {
        fun multiSelect(multiSelect: Boolean) = this
        fun rememberSelected(rememberSelected: Boolean) = this
        fun btnBgColor(color: Int) = this
        fun btnTextColor(color: Int) = this
        fun statusBarColor(color: Int) = this
        fun title(title: String) = this
        fun titleColor(color: Int) = this
        fun titleBgColor(color: Int) = this
        fun needCamera(needCamera: Boolean) = this
        fun maxNum(maxNum: Int) = this
        fun build() = ISListConfig()
    }
}
