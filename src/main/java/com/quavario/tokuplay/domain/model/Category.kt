/*
 * Every field has a default, so JSON may omit either key.
 */
package com.quavario.tokuplay.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Category(
    val title: String = "",
    val groups: List<Group> = emptyList()
)
