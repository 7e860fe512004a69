/*
 * DataStore serializer for Require: reads the whole stored file as UTF-8 JSON and writes it back
 * the same way.
 */
package com.quavario.tokuplay.data.serialization

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.quavario.tokuplay.domain.model.Require
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import java.io.InputStream
import java.io.OutputStream

/**
 * Stores the last config as JSON in the require DataStore; an empty store reads as Require().
 */
object RequireSerializer : Serializer<Require> {
    /**
     * Unknown keys are ignored, so a file holding fields that Require does not declare still
     * loads.
     */
    private val json = Json { ignoreUnknownKeys = true }

    override val defaultValue: Require = Require()

    override suspend fun readFrom(input: InputStream): Require = try {
        json.decodeFromString(Require.serializer(), input.readBytes().decodeToString())
    } catch (e: SerializationException) {
        // Turning bad JSON into CorruptionException tells DataStore the file is corrupt; other
        // exceptions pass through unchanged.
        throw CorruptionException("Cannot read the stored require", e)
    }

    override suspend fun writeTo(t: Require, output: OutputStream) =
        output.write(json.encodeToString(Require.serializer(), t).encodeToByteArray())
}
