/*
 * Clears every error field in the UI state and, when flag asks for a retry and isConnected() is
 * true, stores getPosition() as the resume position, zeroes retryCount and calls Retry(). Each
 * compare-and-set loop rebuilds its copy from a fresh read on every attempt.
 */
package com.quavario.tokuplay.ui.screen.player

suspend fun resetErrorState(user: PlayerViewModel, flag: Boolean) {
    while (true) {
        val state = user.uiState.value
        // Set when a retry is requested while isConnected() is false, otherwise kept as it was
        val retryable = if (flag && !user.isConnected()) true else user.uiState.value.isWaitingForConnection
        
        val copy = state.copy(
            isError = false,
            isErrorDialogVisible = false,
            errorMessage = "",
            isErrorOverlayVisible = false,
            isWaitingForConnection = retryable
        )
        if (user.uiState.compareAndSet(state, copy)) {
            break
        }
    }
    
    // Reset the playback state before retrying
    if (flag && user.isConnected()) {
        while (true) {
            val state = user.uiState.value
            val copy = state.copy(
                resumePosition = user.getPosition(),
                retryCount = 0,
                playbackError = null,
                isWaitingForConnection = false
            )
            if (user.uiState.compareAndSet(state, copy)) {
                break
            }
        }
        
        // retryCount was just set to 0, so Retry runs unless another write changed it between the
        // swap and this read.
        if (user.uiState.value.retryCount == 0) {
            user.Retry()
        }
    }
}
