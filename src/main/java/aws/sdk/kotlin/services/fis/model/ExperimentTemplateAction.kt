/*
 * Read-only action entry whose only field, actionId, is set through Builder and may stay null.
 */
package aws.sdk.kotlin.services.fis.model

class ExperimentTemplateAction private constructor(builder: Builder) {
    val actionId = builder.actionId

    class Builder {
        var actionId: String? = null

        fun build() = ExperimentTemplateAction(this)
    }
}
