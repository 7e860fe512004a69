package com.quavario.tokuplay.data.source.network.util

import org.json.JSONObject

/**
 * Extension functions for the [JSONObject] class to simplify value extraction.
 *
 * [getFlag] Extracts a boolean value from JSON where the true state is represented by the integer 1.
 * The value is read as a string and parsed as an integer.
 *
 * [getStringOrDefault] Returns the string stored under the key, or the provided default string if the
 * specified key is missing from the JSON object.
 */
fun JSONObject.getFlag(key: String): Boolean =
    has(key) && getString(key).toInt() == 1

/**
 * Only a missing key yields the default; a present key always goes through getString, even when
 * its stored value is empty.
 */
fun JSONObject.getStringOrDefault(key: String, string: String): String =
    if (has(key)) getString(key) else string
