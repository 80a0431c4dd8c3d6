/*
 * Reads an experiment template from the JSON file named by the first argument, prints its fields,
 * then copies the editable ones into an update request and prints that request's JSON body. The
 * id, timestamps and tags are printed but not carried over, since the request has no fields for
 * them.
 */
package aws.sdk.kotlin.services.fis.example

import aws.sdk.kotlin.services.fis.model.*
import aws.sdk.kotlin.services.fis.transform.*
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.serde.Deserializer
import java.io.File

/**
 * with makes the template's properties usable as bare names in the block; with no argument,
 * args[0] throws before anything is read.
 */
fun main(args: Array<String>) = with(deserializeExperimentTemplateDocument(Deserializer(File(args[0]).readBytes()))) {
    println("id: $id\ndescription: $description\nroleArn: $roleArn\ncreationTime: $creationTime\nlastUpdateTime: $lastUpdateTime\ntags: $tags")
    actions?.forEach { (key, action) -> println("action $key: ${action.actionId}") }
    targets?.forEach { (key, target) -> println("target $key: ${target.resourceType}") }
    stopConditions?.forEach { println("stop condition: ${it.source} ${it.value}") }
    val log = logConfiguration
    println("log schema version: ${log?.logSchemaVersion}\nlog group: ${log?.cloudWatchLogsConfiguration?.logGroupArn}\nlog bucket: ${log?.s3Configuration?.bucketName}")
    // Arguments are positional, in the constructor's order; a field absent from the template stays
    // null through the safe calls, and null fields are left out of the body.
    val request = UpdateExperimentTemplateRequest(
        actions?.mapValues { UpdateExperimentTemplateActionInputItem(it.value.actionId) },
        description,
        log?.let { UpdateExperimentTemplateLogConfigurationInput(it.cloudWatchLogsConfiguration, it.logSchemaVersion, it.s3Configuration) },
        roleArn,
        stopConditions?.map { UpdateExperimentTemplateStopConditionInput(it.source, it.value) },
        targets?.mapValues { UpdateExperimentTemplateTargetInput(it.value.resourceType) },
    )
    println(String(serializeUpdateExperimentTemplateOperationBody(ExecutionContext(), request)))
}
