/*
 * Update-request stop condition; a null value is omitted when written.
 */
package aws.sdk.kotlin.services.fis.model

class UpdateExperimentTemplateStopConditionInput(
    val source: String? = null,
    val value: String? = null,
)
