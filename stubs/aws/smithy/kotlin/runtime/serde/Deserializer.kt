// Stand-in for the serde runtime: a JSON reader over jackson-core's streaming parser.
package aws.smithy.kotlin.runtime.serde

import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonToken

class Deserializer(payload: ByteArray) {
    private val parser = JsonFactory().createParser(payload)
    private var fields = emptyList<SdkFieldDescriptor>()

    // Set when the current token is looked at but not yet read.
    private var peeked = false

    private fun next(): JsonToken = if (peeked) parser.currentToken().also { peeked = false } else parser.nextToken()

    fun deserializeStruct(descriptor: SdkObjectDescriptor, block: Deserializer.() -> Unit) {
        val outer = fields
        fields = descriptor.fields
        next()
        block()
        fields = outer
    }

    fun deserializeMap(descriptor: SdkFieldDescriptor, block: Deserializer.() -> Unit) {
        next()
        block()
    }

    fun deserializeList(descriptor: SdkFieldDescriptor, block: Deserializer.() -> Unit): Unit = deserializeMap(descriptor, block)

    // -1 for an unknown key, null at the end of the object.
    fun findNextFieldIndex(): Int? =
        if (next() == JsonToken.END_OBJECT) null else fields.indexOfFirst { it.serialName.name == parser.currentName() }

    fun hasNextEntry(): Boolean = next() != JsonToken.END_OBJECT

    fun key(): String = parser.currentName()

    fun hasNextElement(): Boolean {
        peeked = next() != JsonToken.END_ARRAY
        return peeked
    }

    fun nextHasValue(): Boolean {
        val token = next()
        peeked = true
        return token != JsonToken.VALUE_NULL
    }

    fun deserializeNull() {
        next()
    }

    fun deserializeString(): String = next().let { parser.text }

    fun deserializeInt(): Int = next().let { parser.intValue }

    fun skipValue() {
        next()
        parser.skipChildren()
    }
}
