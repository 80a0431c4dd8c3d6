/*
 * Body of an update call with six optional fields; the writer emits only the non-null ones, so
 * passing just an empty action map gives a body with only actions.
 */
package aws.sdk.kotlin.services.fis.model

class UpdateExperimentTemplateRequest(
    val actions: Map<String, UpdateExperimentTemplateActionInputItem>? = null,
    val description: String? = null,
    val logConfiguration: UpdateExperimentTemplateLogConfigurationInput? = null,
    val roleArn: String? = null,
    val stopConditions: List<UpdateExperimentTemplateStopConditionInput>? = null,
    val targets: Map<String, UpdateExperimentTemplateTargetInput>? = null,
)
