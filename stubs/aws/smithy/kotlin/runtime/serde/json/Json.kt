// Stand-in for the serde runtime's JSON names and writer, over jackson-core's generator.
package aws.smithy.kotlin.runtime.serde.json

import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkSerializable
import com.fasterxml.jackson.core.JsonFactory
import java.io.ByteArrayOutputStream

class JsonSerialName(val name: String)

class JsonSerializer {
    private val out = ByteArrayOutputStream()
    internal val generator = JsonFactory().createGenerator(out)

    fun mapField(descriptor: SdkFieldDescriptor, block: JsonSerializer.() -> Unit) {
        generator.writeObjectFieldStart(descriptor.serialName.name)
        block()
        generator.writeEndObject()
    }

    fun entry(key: String, value: SdkSerializable) {
        generator.writeFieldName(key)
        value(this)
    }

    fun listField(descriptor: SdkFieldDescriptor, block: JsonSerializer.() -> Unit) {
        generator.writeArrayFieldStart(descriptor.serialName.name)
        block()
        generator.writeEndArray()
    }

    fun serializeSdkSerializable(value: SdkSerializable): Unit = value(this)

    fun toByteArray(): ByteArray {
        generator.flush()
        return out.toByteArray()
    }
}
