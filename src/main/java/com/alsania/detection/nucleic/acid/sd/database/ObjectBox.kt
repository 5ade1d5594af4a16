package com.alsania.detection.nucleic.acid.sd.database

import android.content.Context

import io.objectbox.BoxStore
import io.objectbox.exception.DbException

object ObjectBox {

    private lateinit var boxStore: BoxStore

    fun init(context: Context) {
        boxStore = try {
            // Uses the application context so no passed-in Activity is retained.
            MyObjectBox.builder().androidContext(context.applicationContext).build()
        } catch (e: DbException) {
            throw e
        }
    }

    /**
     * Throws if called before init.
     */
    fun getBoxStore() = boxStore

}
