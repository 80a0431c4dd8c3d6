/*
 * Read-only log configuration that nests optional CloudWatch Logs and S3 destinations beside a
 * schema version. Builder collects the three fields, and build() copies them into the object; any
 * field left unset stays null.
 */
package aws.sdk.kotlin.services.fis.model

class ExperimentTemplateLogConfiguration private constructor(builder: Builder) {
    val cloudWatchLogsConfiguration = builder.cloudWatchLogsConfiguration
    val logSchemaVersion = builder.logSchemaVersion
    val s3Configuration = builder.s3Configuration

    class Builder {
        var cloudWatchLogsConfiguration: ExperimentTemplateCloudWatchLogsLogConfiguration? = null
        var logSchemaVersion: Int? = null
        var s3Configuration: ExperimentTemplateS3LogConfiguration? = null

        fun build() = ExperimentTemplateLogConfiguration(this)
    }
}
