/*
 * Empty abstract base for the bookmark DAO; declares no queries.
 */
package com.quavario.tokuplay.data.source.local.dao

abstract class BookmarkDao
