/*
 * Operation state: loading with progress, success carrying data, or failure carrying an error id.
 */
package com.quavario.tokuplay.domain.model

sealed class Result<out T> {
    data class Loading(val progress: Int = 0) : Result<Nothing>()
    data class Success<out T>(val data: T) : Result<T>()
    data class Failure(val errorId: Int) : Result<Nothing>()
}
