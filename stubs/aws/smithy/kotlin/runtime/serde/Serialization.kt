// Stand-in for the serde runtime: struct and field writers over the JSON serializer.
package aws.smithy.kotlin.runtime.serde

import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

typealias SdkSerializable = (JsonSerializer) -> Unit

fun <T> asSdkSerializable(value: T, fn: (JsonSerializer, T) -> Unit): SdkSerializable = { fn(it, value) }

fun JsonSerializer.serializeStruct(descriptor: SdkObjectDescriptor, block: JsonSerializer.() -> Unit) {
    generator.writeStartObject()
    block()
    generator.writeEndObject()
}

fun JsonSerializer.field(descriptor: SdkFieldDescriptor, value: String): Unit = generator.writeStringField(descriptor.serialName.name, value)

fun JsonSerializer.field(descriptor: SdkFieldDescriptor, value: Int): Unit = generator.writeNumberField(descriptor.serialName.name, value)

fun <T> JsonSerializer.field(descriptor: SdkFieldDescriptor, value: T, fn: (JsonSerializer, T) -> Unit): Unit =
    entry(descriptor.serialName.name, asSdkSerializable(value, fn))
