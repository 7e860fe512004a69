/*
 * Adds a Context extension that exposes a DataStore kept in the file req_store, serialized by
 * RequireSerializer.
 */
package com.quavario.tokuplay.data.local

import android.content.Context

import androidx.datastore.dataStore

import com.quavario.tokuplay.data.serialization.RequireSerializer

internal val Context.reqStore by dataStore(fileName = "req_store", serializer = RequireSerializer)
