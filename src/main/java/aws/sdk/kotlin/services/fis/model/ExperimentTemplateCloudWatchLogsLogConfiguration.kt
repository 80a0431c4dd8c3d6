/*
 * Read-only holder of a log group ARN, filled through its Builder; the ARN is null when never set.
 */
package aws.sdk.kotlin.services.fis.model

class ExperimentTemplateCloudWatchLogsLogConfiguration private constructor(builder: Builder) {
    val logGroupArn = builder.logGroupArn

    class Builder {
        var logGroupArn: String? = null

        fun build() = ExperimentTemplateCloudWatchLogsLogConfiguration(this)
    }
}
