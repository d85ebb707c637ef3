/*
 * Top-level helpers send info and error messages to Android's log under one shared tag.
 */
package com.obvara.util

import android.util.Log

private const val TAG = "MTJ"

fun Lgi(msg: String) {
    Log.i(TAG, msg)
}

fun Lge(msg: String) {
    Log.e(TAG, msg)
}
