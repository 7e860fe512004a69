package com.quavario.tokuplay.domain.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding succeeds when keys are missing; trn alone defaults to
 * null rather than empty, so readers must handle null.
 */
@Serializable
data class Require(
    val vsn: String = "",
    val ver: String = "",
    val lnk: String = "",
    val url: String = "",
    val cbx: String = "",
    val els: String = "",
    val stc: Boolean = true,
    val rfs: Int = 0,
    val dec: Boolean = false,
    val slo: Boolean = true,
    val ols: Boolean = true,
    val ltu: List<String> = emptyList(),
    val dnt: List<String> = emptyList(),
    val svo: List<String> = emptyList(),
    val trn: HashMap<String, String>? = null,
    val tgs: List<String> = emptyList(),
    val grc: String = "",
    val rpu: String = "",
    val rpt: String = "",
    val rpi: String = "",
    val fbu: String = "",
    val fbi: String = "",
    val atp: Int = 0,
    val atb: String = "",
    val apr: Int = 0,
    val ant: Int = 60,
    val cat: List<String> = emptyList(),
    val pop: List<String> = emptyList(),
    val kec: String = "",
)
