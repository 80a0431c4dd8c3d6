/*
 * Read-only target with one resource type, set through Builder and null when unset.
 */
package aws.sdk.kotlin.services.fis.model

class ExperimentTemplateTarget private constructor(builder: Builder) {
    val resourceType = builder.resourceType

    class Builder {
        var resourceType: String? = null

        fun build() = ExperimentTemplateTarget(this)
    }
}
