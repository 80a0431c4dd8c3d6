/*
 * Read-only stop condition pairing a source with a value; either may be null when its key is
 * missing.
 */
package aws.sdk.kotlin.services.fis.model

class ExperimentTemplateStopCondition private constructor(builder: Builder) {
    val source = builder.source
    val value = builder.value

    class Builder {
        var source: String? = null
        var value: String? = null

        fun build() = ExperimentTemplateStopCondition(this)
    }
}
