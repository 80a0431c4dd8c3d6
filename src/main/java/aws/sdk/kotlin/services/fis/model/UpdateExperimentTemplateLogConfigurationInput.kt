/*
 * Update-request log settings that reuse the read-side CloudWatch and S3 types directly.
 */
package aws.sdk.kotlin.services.fis.model

class UpdateExperimentTemplateLogConfigurationInput(
    val cloudWatchLogsConfiguration: ExperimentTemplateCloudWatchLogsLogConfiguration? = null,
    val logSchemaVersion: Int? = null,
    val s3Configuration: ExperimentTemplateS3LogConfiguration? = null,
)
