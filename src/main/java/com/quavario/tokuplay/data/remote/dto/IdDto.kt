/*
 * Wraps the id text stored under the literal JSON key $t.
 */
package com.quavario.tokuplay.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("id")
data class IdDto(@SerialName("\$t") val t: String)
