/*
 * Reads the logConfiguration object of an experiment template and its two optional sub-objects,
 * one for CloudWatch Logs and one for S3. The top reader walks fields with findNextFieldIndex and
 * hands each sub-object to its own reader, which uses the same deserializer and so continues from
 * the current stream position. Unknown fields are skipped, and a null index ends each object.
 */
package aws.sdk.kotlin.services.fis.transform

import aws.sdk.kotlin.services.fis.model.ExperimentTemplateCloudWatchLogsLogConfiguration
import aws.sdk.kotlin.services.fis.model.ExperimentTemplateLogConfiguration
import aws.sdk.kotlin.services.fis.model.ExperimentTemplateS3LogConfiguration
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

public fun deserializeExperimentTemplateLogConfigurationDocument(deserializer: Deserializer): ExperimentTemplateLogConfiguration {
    val builder = ExperimentTemplateLogConfiguration.Builder()
    val CLOUDWATCHLOGSCONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("cloudWatchLogsConfiguration"))
    // The schema version is the only numeric field in these objects and is read with
    // deserializeInt, not as a string.
    val LOGSCHEMAVERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("logSchemaVersion"))
    val S3CONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("s3Configuration"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CLOUDWATCHLOGSCONFIGURATION_DESCRIPTOR)
        field(LOGSCHEMAVERSION_DESCRIPTOR)
        field(S3CONFIGURATION_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The helper consumes the entire nested object, so the outer loop resumes at the
                // following key.
                CLOUDWATCHLOGSCONFIGURATION_DESCRIPTOR.index -> builder.cloudWatchLogsConfiguration = deserializeExperimentTemplateCloudWatchLogsLogConfigurationDocument(deserializer)
                LOGSCHEMAVERSION_DESCRIPTOR.index -> builder.logSchemaVersion = deserializeInt()
                // Both sub-configurations may appear together; each goes into its own builder
                // property.
                S3CONFIGURATION_DESCRIPTOR.index -> builder.s3Configuration = deserializeExperimentTemplateS3LogConfigurationDocument(deserializer)
                // Reaching the end of the object is the only way out of the loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.build()
}

/**
 * Reads the CloudWatch Logs sub-object and keeps only logGroupArn.
 */
internal fun deserializeExperimentTemplateCloudWatchLogsLogConfigurationDocument(deserializer: Deserializer): ExperimentTemplateCloudWatchLogsLogConfiguration {
    val builder = ExperimentTemplateCloudWatchLogsLogConfiguration.Builder()
    val LOGGROUPARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("logGroupArn"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(LOGGROUPARN_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                LOGGROUPARN_DESCRIPTOR.index -> builder.logGroupArn = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.build()
}

/**
 * Reads the S3 sub-object and keeps only bucketName.
 */
internal fun deserializeExperimentTemplateS3LogConfigurationDocument(deserializer: Deserializer): ExperimentTemplateS3LogConfiguration {
    val builder = ExperimentTemplateS3LogConfiguration.Builder()
    val BUCKETNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("bucketName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(BUCKETNAME_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                BUCKETNAME_DESCRIPTOR.index -> builder.bucketName = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.build()
}
