/*
 * Declares the two child elements of a class serial descriptor for a two-part value: kind 0 names
 * them key and value, and any other kind names them first and second. Each element takes its
 * descriptor from the matching serializer.
 */
package app.serial

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

class MapEntryDescriptor(
    val keySerializer: KSerializer<*>,
    val valueSerializer: KSerializer<*>,
    val kind: Int
) : Function1<ClassSerialDescriptorBuilder, Unit> {

    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        if (kind == 0) {
            builder.element("key", keySerializer.descriptor)
            builder.element("value", valueSerializer.descriptor)
        } else {
            builder.element("first", keySerializer.descriptor)
            builder.element("second", valueSerializer.descriptor)
        }
    }
}
