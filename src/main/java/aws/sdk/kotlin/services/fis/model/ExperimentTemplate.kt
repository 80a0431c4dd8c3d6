/*
 * Holds one experiment template as read from JSON. A mutable Builder collects the fields, and
 * build() hands it to the private constructor, which copies each field into a read-only property,
 * so only the builder can create a template.
 */
package aws.sdk.kotlin.services.fis.model

import aws.smithy.kotlin.runtime.time.Instant

class ExperimentTemplate private constructor(builder: Builder) {
    val actions = builder.actions
    val creationTime = builder.creationTime
    val description = builder.description
    val id = builder.id
    val lastUpdateTime = builder.lastUpdateTime
    val logConfiguration = builder.logConfiguration
    val roleArn = builder.roleArn
    val stopConditions = builder.stopConditions
    val tags = builder.tags
    val targets = builder.targets

    class Builder {
        /**
         * Null means the key was absent from the document, while an empty JSON object gives an
         * empty map, as the tests show.
         */
        var actions: Map<String, ExperimentTemplateAction>? = null
        var creationTime: Instant? = null
        var description: String? = null
        var id: String? = null
        var lastUpdateTime: Instant? = null
        var logConfiguration: ExperimentTemplateLogConfiguration? = null
        var roleArn: String? = null
        var stopConditions: List<ExperimentTemplateStopCondition>? = null
        var tags: Map<String, String>? = null
        var targets: Map<String, ExperimentTemplateTarget>? = null

        fun build() = ExperimentTemplate(this)
    }
}
