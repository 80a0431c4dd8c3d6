// Stand-in for the serde runtime: field and object descriptors.
package aws.smithy.kotlin.runtime.serde

import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

enum class SerialKind { Map, List, Struct, String, Integer, Timestamp }

/**
 * This stub drops kind, which the runtime's descriptor keeps.
 */
class SdkFieldDescriptor(kind: SerialKind, val serialName: JsonSerialName) {
    var index: Int = 0
}

class SdkObjectDescriptor private constructor() {
    val fields = mutableListOf<SdkFieldDescriptor>()

    fun field(descriptor: SdkFieldDescriptor) {
        descriptor.index = fields.size
        fields += descriptor
    }

    companion object {
        fun build(block: SdkObjectDescriptor.() -> Unit): SdkObjectDescriptor = SdkObjectDescriptor().apply(block)
    }
}
