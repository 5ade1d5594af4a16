package com.alsania.detection.nucleic.acid.sd.database

import android.content.Context

import io.objectbox.BoxStore
import io.objectbox.exception.DbException

object ObjectBox {

    /**
     * Throws if read before init.
     */
    lateinit var boxStore: BoxStore
        private set

    fun init(context: Context) {
        boxStore = try {
            // Uses the application context so no passed-in Activity is retained.
            MyObjectBox.builder().androidContext(context.applicationContext).build()
        } catch (e: DbException) {
            throw e
        }
    }

}
