package com.alsania.detection.nucleic.acid.sd.util

import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * The object as a JSON object, its fields by name.
 */
fun Any.toJsonObject(): JsonObject = Gson().toJsonTree(this).asJsonObject

/**
 * A new list with element put at index.
 */
fun <T> List<T>.insert(index: Int, element: T): List<T> = toMutableList().apply { add(index, element) }
