/*
 * Turns an UpdateExperimentTemplateRequest into a JSON request body. The top-level function
 * declares a descriptor for each field, then writes every non-null field into one JsonSerializer.
 * Nested structures (action items, log configuration with its CloudWatch Logs and S3 parts, stop
 * conditions and targets) go to document helpers, which write into that same serializer at the
 * current position. Null fields are skipped, so they are absent from the JSON rather than written
 * as null.
 */
package aws.sdk.kotlin.services.fis.transform

import aws.sdk.kotlin.services.fis.model.ExperimentTemplateCloudWatchLogsLogConfiguration
import aws.sdk.kotlin.services.fis.model.ExperimentTemplateS3LogConfiguration
import aws.sdk.kotlin.services.fis.model.UpdateExperimentTemplateActionInputItem
import aws.sdk.kotlin.services.fis.model.UpdateExperimentTemplateLogConfigurationInput
import aws.sdk.kotlin.services.fis.model.UpdateExperimentTemplateRequest
import aws.sdk.kotlin.services.fis.model.UpdateExperimentTemplateStopConditionInput
import aws.sdk.kotlin.services.fis.model.UpdateExperimentTemplateTargetInput
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

/**
 * Returns the bytes of the finished JSON object; a request whose fields are all null still yields
 * an object, just one with no members.
 */
internal fun serializeUpdateExperimentTemplateOperationBody(context: ExecutionContext, input: UpdateExperimentTemplateRequest): ByteArray {
    val serializer = JsonSerializer()
    val actionsDescriptor = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("actions"))
    val descriptionDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val logConfigurationDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("logConfiguration"))
    val roleArnDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("roleArn"))
    val stopConditionsDescriptor = SdkFieldDescriptor(SerialKind.List, JsonSerialName("stopConditions"))
    val targetsDescriptor = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("targets"))

    // The object descriptor registers the fields this struct may hold, and each JsonSerialName
    // supplies the JSON key used when that field is written.
    val objDescriptor = SdkObjectDescriptor.build {
        field(actionsDescriptor)
        field(descriptionDescriptor)
        field(logConfigurationDescriptor)
        field(roleArnDescriptor)
        field(stopConditionsDescriptor)
        field(targetsDescriptor)
    }

    serializer.serializeStruct(objDescriptor) {
        // A null map omits the "actions" key entirely, while an empty map still writes "actions"
        // as an empty JSON object.
        if (input.actions != null) {
            mapField(actionsDescriptor) {
                for ((key, value) in input.actions) {
                    // asSdkSerializable pairs the value with its helper, so each entry's value is
                    // written as a nested object under its key, e.g. key "a1" becomes "a1":
                    // {"actionId": ...}.
                    entry(key, asSdkSerializable(value, ::serializeUpdateExperimentTemplateActionInputItemDocument))
                }
            }
        }
        // Each let block runs only for a non-null value, so an unset description or roleArn leaves
        // its key out.
        input.description?.let { field(descriptionDescriptor, it) }
        // The nested log configuration is written through its own helper, which skips that
        // structure's null members in the same way.
        input.logConfiguration?.let { field(logConfigurationDescriptor, it, ::serializeUpdateExperimentTemplateLogConfigurationInputDocument) }
        input.roleArn?.let { field(roleArnDescriptor, it) }
        // Elements keep their list order: element i of stopConditions becomes element i of the
        // JSON array, and an empty list still writes an empty array.
        if (input.stopConditions != null) {
            listField(stopConditionsDescriptor) {
                for (el in input.stopConditions) {
                    serializeSdkSerializable(asSdkSerializable(el, ::serializeUpdateExperimentTemplateStopConditionInputDocument))
                }
            }
        }
        // Targets follow the same rule as actions; entries are written in the map's iteration
        // order.
        if (input.targets != null) {
            mapField(targetsDescriptor) {
                for ((key, value) in input.targets) {
                    entry(key, asSdkSerializable(value, ::serializeUpdateExperimentTemplateTargetInputDocument))
                }
            }
        }
    }
    // The buffer is read only after the struct block has closed, so the output includes the
    // object's closing brace.
    return serializer.toByteArray()
}

/**
 * Writes one action map value as an object whose only possible member is actionId.
 */
internal fun serializeUpdateExperimentTemplateActionInputItemDocument(serializer: JsonSerializer, input: UpdateExperimentTemplateActionInputItem) {
    val actionIdDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("actionId"))
    val objDescriptor = SdkObjectDescriptor.build {
        field(actionIdDescriptor)
    }

    serializer.serializeStruct(objDescriptor) {
        input.actionId?.let { field(actionIdDescriptor, it) }
    }
}

/**
 * Either nested log destination, both or neither may be present; each non-null one is written by
 * its own helper.
 */
internal fun serializeUpdateExperimentTemplateLogConfigurationInputDocument(serializer: JsonSerializer, input: UpdateExperimentTemplateLogConfigurationInput) {
    val cloudWatchLogsConfigurationDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("cloudWatchLogsConfiguration"))
    val logSchemaVersionDescriptor = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("logSchemaVersion"))
    val s3ConfigurationDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("s3Configuration"))
    val objDescriptor = SdkObjectDescriptor.build {
        field(cloudWatchLogsConfigurationDescriptor)
        field(logSchemaVersionDescriptor)
        field(s3ConfigurationDescriptor)
    }

    serializer.serializeStruct(objDescriptor) {
        input.cloudWatchLogsConfiguration?.let { field(cloudWatchLogsConfigurationDescriptor, it, ::serializeExperimentTemplateCloudWatchLogsLogConfigurationDocument) }
        // logSchemaVersion is declared with the Integer kind, so it is written as a JSON number
        // rather than a string.
        input.logSchemaVersion?.let { field(logSchemaVersionDescriptor, it) }
        input.s3Configuration?.let { field(s3ConfigurationDescriptor, it, ::serializeExperimentTemplateS3LogConfigurationDocument) }
    }
}

/**
 * Writes the CloudWatch Logs destination as an object with an optional logGroupArn.
 */
internal fun serializeExperimentTemplateCloudWatchLogsLogConfigurationDocument(serializer: JsonSerializer, input: ExperimentTemplateCloudWatchLogsLogConfiguration) {
    val logGroupArnDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("logGroupArn"))
    val objDescriptor = SdkObjectDescriptor.build {
        field(logGroupArnDescriptor)
    }

    serializer.serializeStruct(objDescriptor) {
        input.logGroupArn?.let { field(logGroupArnDescriptor, it) }
    }
}

/**
 * Writes the S3 destination as an object with an optional bucketName.
 */
internal fun serializeExperimentTemplateS3LogConfigurationDocument(serializer: JsonSerializer, input: ExperimentTemplateS3LogConfiguration) {
    val bucketNameDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("bucketName"))
    val objDescriptor = SdkObjectDescriptor.build {
        field(bucketNameDescriptor)
    }

    serializer.serializeStruct(objDescriptor) {
        input.bucketName?.let { field(bucketNameDescriptor, it) }
    }
}

/**
 * source and value are independent: with only source set, the element is written as an object
 * containing just "source".
 */
internal fun serializeUpdateExperimentTemplateStopConditionInputDocument(serializer: JsonSerializer, input: UpdateExperimentTemplateStopConditionInput) {
    val sourceDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("source"))
    val valueDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("value"))
    val objDescriptor = SdkObjectDescriptor.build {
        field(sourceDescriptor)
        field(valueDescriptor)
    }

    serializer.serializeStruct(objDescriptor) {
        input.source?.let { field(sourceDescriptor, it) }
        input.value?.let { field(valueDescriptor, it) }
    }
}

/**
 * Writes one target map value as an object whose only possible member is resourceType.
 */
internal fun serializeUpdateExperimentTemplateTargetInputDocument(serializer: JsonSerializer, input: UpdateExperimentTemplateTargetInput) {
    val resourceTypeDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("resourceType"))
    val objDescriptor = SdkObjectDescriptor.build {
        field(resourceTypeDescriptor)
    }

    serializer.serializeStruct(objDescriptor) {
        input.resourceType?.let { field(resourceTypeDescriptor, it) }
    }
}
