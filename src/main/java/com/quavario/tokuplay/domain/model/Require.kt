package com.quavario.tokuplay.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys are the short names; the properties carry the names their readers use.
 * Every property has a default, so decoding succeeds when keys are missing; trn alone defaults to
 * null rather than empty, so readers must handle null.
 */
@Serializable
data class Require(
    @SerialName("vsn") val version: String = "",
    val ver: String = "",
    @SerialName("lnk") val link: String = "",
    val url: String = "",
    val cbx: String = "",
    @SerialName("els") val fallbackValue: String = "",
    @SerialName("stc") val staticFlag: Boolean = true,
    @SerialName("rfs") val retryCount: Int = 0,
    val dec: Boolean = false,
    @SerialName("slo") val slowLoad: Boolean = true,
    @SerialName("ols") val offlineSupport: Boolean = true,
    @SerialName("ltu") val lookupTargets: List<String> = emptyList(),
    @SerialName("dnt") val excludedNames: List<String> = emptyList(),
    @SerialName("svo") val serverOptions: List<String> = emptyList(),
    @SerialName("trn") val translations: HashMap<String, String>? = null,
    @SerialName("tgs") val tags: List<String> = emptyList(),
    @SerialName("grc") val greeting: String = "",
    @SerialName("rpu") val repoUrl: String = "",
    @SerialName("rpt") val repoPath: String = "",
    @SerialName("rpi") val repoId: String = "",
    @SerialName("fbu") val fallbackUrl: String = "",
    @SerialName("fbi") val fallbackId: String = "",
    @SerialName("atp") val adType: Int = 0,
    @SerialName("atb") val assetBase: String = "",
    @SerialName("apr") val priority: Int = 0,
    @SerialName("ant") val interval: Int = 60,
    @SerialName("cat") val categories: List<Category> = emptyList(),
    @SerialName("pop") val popularItems: List<String> = emptyList(),
    @SerialName("kec") val extraCode: String = "",
)
