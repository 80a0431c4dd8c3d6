/*
 * Update-request target holding only an optional resource type.
 */
package aws.sdk.kotlin.services.fis.model

class UpdateExperimentTemplateTargetInput(val resourceType: String? = null)
