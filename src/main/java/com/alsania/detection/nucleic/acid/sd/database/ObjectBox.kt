/*
 * Holds one process-wide ObjectBox store, built by init, then read through boxStore.
 */
package com.alsania.detection.nucleic.acid.sd.database

import android.content.Context

import io.objectbox.BoxStore

object ObjectBox {

    /**
     * Throws if read before init.
     */
    lateinit var boxStore: BoxStore
        private set

    fun init(context: Context) {
        // The application context keeps the store from retaining an Activity.
        boxStore = MyObjectBox.builder().androidContext(context.applicationContext).build()
    }

}
