package com.quavario.tokuplay.ui.screen.history

import com.quavario.tokuplay.domain.model.Content

/**
 * Modelo que representa el estado actual del Historial de Reproduccion
 * @param isLoading Indica si está en modo cargando
 * @param contents Lista de elementos reproducidos mas recientemente
 * @param isInSelectionMode Indica si se encuentra en el modo para seleccionar elementos del historial
 * @param contentSelectedIds Lista con IDs de los elementos seleccionados
 */
data class HistoryUiState(
    val isLoading: Boolean,
    val contents: List<Content>,
    val isInSelectionMode: Boolean,
    val contentSelectedIds: Set<String>
)
