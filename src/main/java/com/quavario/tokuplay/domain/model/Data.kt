/*
 * Sealed outcome of a request: a Success carrying a Require, or one of the payload-free failure
 * cases.
 */
package com.quavario.tokuplay.domain.model

/**
 * Because the class is sealed, a when over Data can cover every case without an else branch.
 */
sealed class Data {
    data class Success(val require: Require) : Data()
    data object InvalidKey : Data()
    data object InvalidData : Data()
    data object InvalidApi : Data()
    data object ServerError : Data()
    data object ResourceError : Data()
    data object ServerOff : Data()
    data object NetworkError : Data()
    data object InvalidNetwork : Data()
    data object InternetError : Data()
}
