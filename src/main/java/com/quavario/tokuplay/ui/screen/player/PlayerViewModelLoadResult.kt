/*
 * Fetches one content item's detail by passing contentId and the Require fields to
 * contentRepository and returning its Result unchanged.
 */
package com.quavario.tokuplay.ui.screen.player

import com.quavario.tokuplay.domain.model.Require
import com.quavario.tokuplay.domain.model.Result

suspend fun PlayerViewModel.loadResult(
    contentId: String,
    require: Require,
): Result<*> {
    val kec = require.extraCode
    val staticFlag = require.staticFlag
    val showSchedule = require.serverOptions
    // translations must not be null, because !! throws a NullPointerException before the
    // repository is called.
    val trn = require.translations!!
    return contentRepository.getSingleContentDetail(contentId, kec, staticFlag, showSchedule, trn)
}
