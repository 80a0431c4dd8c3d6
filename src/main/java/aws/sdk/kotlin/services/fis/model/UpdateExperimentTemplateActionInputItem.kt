/*
 * Update-request form of an action, carrying only an optional actionId.
 */
package aws.sdk.kotlin.services.fis.model

class UpdateExperimentTemplateActionInputItem(val actionId: String? = null)
