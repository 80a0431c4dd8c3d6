/*
 * Reads a JSON experiment template from a smithy Deserializer into an ExperimentTemplate through
 * its Builder, and descends into helper readers for the nested action, stop condition and target
 * objects and into the log configuration reader. Each reader lists its known fields as
 * descriptors, opens the object with deserializeStruct, and loops over findNextFieldIndex, setting
 * one builder property per matched field until the index is null. Unknown fields are skipped.
 * Every nested call reuses the same deserializer, so each helper consumes exactly the value at the
 * stream's current position before the outer loop resumes.
 */
package aws.sdk.kotlin.services.fis.transform

import aws.sdk.kotlin.services.fis.model.ExperimentTemplate
import aws.sdk.kotlin.services.fis.model.ExperimentTemplateAction
import aws.sdk.kotlin.services.fis.model.ExperimentTemplateStopCondition
import aws.sdk.kotlin.services.fis.model.ExperimentTemplateTarget
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.Instant

/**
 * Fields missing from the input are never assigned, so the builder keeps whatever default it has
 * for them.
 */
public fun deserializeExperimentTemplateDocument(deserializer: Deserializer): ExperimentTemplate {
    val builder = ExperimentTemplate.Builder()
    // Each descriptor pairs a JSON key with the kind of value expected there; these are rebuilt on
    // every call rather than shared.
    val ACTIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("actions"))
    val CREATIONTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("creationTime"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("id"))
    val LASTUPDATETIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("lastUpdateTime"))
    val LOGCONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("logConfiguration"))
    val ROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("roleArn"))
    val STOPCONDITIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("stopConditions"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("tags"))
    val TARGETS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("targets"))
    // The when branches below compare against each descriptor's index, so a field handled in the
    // loop must also be registered here.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACTIONS_DESCRIPTOR)
        field(CREATIONTIME_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(ID_DESCRIPTOR)
        field(LASTUPDATETIME_DESCRIPTOR)
        field(LOGCONFIGURATION_DESCRIPTOR)
        field(ROLEARN_DESCRIPTOR)
        field(STOPCONDITIONS_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
        field(TARGETS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Returns the index of the next recognised key, null once the object ends, or some
            // other value for a key that is not registered here.
            when (findNextFieldIndex()) {
                ACTIONS_DESCRIPTOR.index -> {
                    // A fresh map per occurrence means a repeated "actions" key replaces the
                    // earlier map rather than merging into it.
                    val col0 = mutableMapOf<String, ExperimentTemplateAction>()
                    deserializer.deserializeMap(ACTIONS_DESCRIPTOR) {
                        while (hasNextEntry()) {
                            val key0 = key()
                            // When the value is JSON null, deserializeNull consumes that token so
                            // the stream stays aligned for the next entry.
                            val value0 = if (nextHasValue()) {
                                deserializeExperimentTemplateActionDocument(deserializer)
                            } else {
                                deserializeNull()
                                null
                            }
                            // Null values are dropped, so {"a": {...}, "b": null} yields a map
                            // with only key "a"; a repeated key keeps the last value.
                            if (value0 != null) col0[key0] = value0
                        }
                    }
                    builder.actions = col0
                }
                // The timestamp is read as a string token and converted to an Instant as seconds
                // since the epoch.
                CREATIONTIME_DESCRIPTOR.index -> builder.creationTime = Instant.fromEpochSeconds(deserializeString())
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                LASTUPDATETIME_DESCRIPTOR.index -> builder.lastUpdateTime = Instant.fromEpochSeconds(deserializeString())
                // The nested reader consumes the whole logConfiguration object before control
                // returns to this loop.
                LOGCONFIGURATION_DESCRIPTOR.index -> builder.logConfiguration = deserializeExperimentTemplateLogConfigurationDocument(deserializer)
                ROLEARN_DESCRIPTOR.index -> builder.roleArn = deserializeString()
                STOPCONDITIONS_DESCRIPTOR.index -> {
                    val col0 = mutableListOf<ExperimentTemplateStopCondition>()
                    deserializer.deserializeList(STOPCONDITIONS_DESCRIPTOR) {
                        while (hasNextElement()) {
                            val el0 = if (nextHasValue()) {
                                deserializeExperimentTemplateStopConditionDocument(deserializer)
                            } else {
                                deserializeNull()
                                null
                            }
                            // Null elements are left out, so [x, null, y] becomes a two-element
                            // list.
                            if (el0 != null) col0.add(el0)
                        }
                    }
                    builder.stopConditions = col0
                }
                TAGS_DESCRIPTOR.index -> {
                    val col0 = mutableMapOf<String, String>()
                    deserializer.deserializeMap(TAGS_DESCRIPTOR) {
                        while (hasNextEntry()) {
                            val key0 = key()
                            val value0 = if (nextHasValue()) {
                                // Tag values are plain strings; null tag values are dropped the
                                // same way as null actions.
                                deserializeString()
                            } else {
                                deserializeNull()
                                null
                            }
                            if (value0 != null) col0[key0] = value0
                        }
                    }
                    builder.tags = col0
                }
                TARGETS_DESCRIPTOR.index -> {
                    val col0 = mutableMapOf<String, ExperimentTemplateTarget>()
                    deserializer.deserializeMap(TARGETS_DESCRIPTOR) {
                        while (hasNextEntry()) {
                            val key0 = key()
                            val value0 = if (nextHasValue()) {
                                deserializeExperimentTemplateTargetDocument(deserializer)
                            } else {
                                deserializeNull()
                                null
                            }
                            if (value0 != null) col0[key0] = value0
                        }
                    }
                    builder.targets = col0
                }
                // A null index marks the end of this object, the only exit from the loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // Build runs only after the whole object has been consumed.
    return builder.build()
}

/**
 * Reads one action object, which is a value in the actions map; only actionId is kept.
 */
internal fun deserializeExperimentTemplateActionDocument(deserializer: Deserializer): ExperimentTemplateAction {
    val builder = ExperimentTemplateAction.Builder()
    val ACTIONID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("actionId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACTIONID_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                ACTIONID_DESCRIPTOR.index -> builder.actionId = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.build()
}

/**
 * Reads one element of stopConditions, taking its source and value strings.
 */
internal fun deserializeExperimentTemplateStopConditionDocument(deserializer: Deserializer): ExperimentTemplateStopCondition {
    val builder = ExperimentTemplateStopCondition.Builder()
    val SOURCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("source"))
    val VALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("value"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(SOURCE_DESCRIPTOR)
        field(VALUE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                SOURCE_DESCRIPTOR.index -> builder.source = deserializeString()
                VALUE_DESCRIPTOR.index -> builder.value = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.build()
}

/**
 * Reads one value of the targets map; only resourceType is kept.
 */
internal fun deserializeExperimentTemplateTargetDocument(deserializer: Deserializer): ExperimentTemplateTarget {
    val builder = ExperimentTemplateTarget.Builder()
    val RESOURCETYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("resourceType"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(RESOURCETYPE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                RESOURCETYPE_DESCRIPTOR.index -> builder.resourceType = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.build()
}
