/*
 * Declares a lookup of one content row by id, returning null when absent.
 */
package com.quavario.tokuplay.data.source.local.dao

import com.quavario.tokuplay.data.source.local.entity.ContentEntity

abstract class ContentDao {

    abstract fun findByContentId(contentId: String): ContentEntity?

}
