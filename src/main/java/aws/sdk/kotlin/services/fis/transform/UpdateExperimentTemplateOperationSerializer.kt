package aws.sdk.kotlin.services.fis.transform

import aws.sdk.kotlin.services.fis.model.UpdateExperimentTemplateRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal fun serializeUpdateExperimentTemplateOperationBody(context: ExecutionContext, input: UpdateExperimentTemplateRequest): ByteArray {
    val serializer = JsonSerializer()
    val actionsDescriptor = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("actions"))
    val descriptionDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val logConfigurationDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("logConfiguration"))
    val roleArnDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("roleArn"))
    val stopConditionsDescriptor = SdkFieldDescriptor(SerialKind.List, JsonSerialName("stopConditions"))
    val targetsDescriptor = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("targets"))

    // Every descriptor used inside serializeStruct below must be registered here.
    val objDescriptor = SdkObjectDescriptor.build {
        field(actionsDescriptor)
        field(descriptionDescriptor)
        field(logConfigurationDescriptor)
        field(roleArnDescriptor)
        field(stopConditionsDescriptor)
        field(targetsDescriptor)
    }

    serializer.serializeStruct(objDescriptor) {
        // A null map is left out of the body entirely rather than written as JSON null, while an
        // empty map still produces an empty object under "actions".
        if (input.actions != null) {
            mapField(actionsDescriptor) {
                for ((key, value) in input.actions) {
                    entry(key, asSdkSerializable(value, ::serializeUpdateExperimentTemplateActionInputItemDocument))
                }
            }
        }
        // Optional scalar fields follow the same rule: omitted when null, so the request only
        // carries values the caller set.
        input.description?.let { field(descriptionDescriptor, it) }
        input.logConfiguration?.let { field(logConfigurationDescriptor, it, ::serializeUpdateExperimentTemplateLogConfigurationInputDocument) }
        input.roleArn?.let { field(roleArnDescriptor, it) }
        // Stop conditions are written in list order, each as its own nested object through its
        // document serializer.
        if (input.stopConditions != null) {
            listField(stopConditionsDescriptor) {
                for (el in input.stopConditions) {
                    serializeSdkSerializable(asSdkSerializable(el, ::serializeUpdateExperimentTemplateStopConditionInputDocument))
                }
            }
        }
        if (input.targets != null) {
            mapField(targetsDescriptor) {
                for ((key, value) in input.targets) {
                    entry(key, asSdkSerializable(value, ::serializeUpdateExperimentTemplateTargetInputDocument))
                }
            }
        }
    }
    // Read the bytes only after serializeStruct returns, once the enclosing JSON object is closed.
    return serializer.toByteArray()
}
