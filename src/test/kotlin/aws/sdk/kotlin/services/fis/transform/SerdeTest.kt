/*
 * Checks the template reader and the update-body writer against literal JSON. read and readLog
 * pass bytes to the deserializers, and write serializes a request with a fresh ExecutionContext,
 * then decodes the bytes as a string. The shared LOG text is used both as input and as expected
 * output, so reading and writing the log configuration must round-trip it exactly, key order
 * included.
 */
package aws.sdk.kotlin.services.fis.transform

import aws.sdk.kotlin.services.fis.model.*
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.serde.Deserializer
import kotlin.test.Test
import kotlin.test.assertEquals

private const val LOG = """{"cloudWatchLogsConfiguration":{"logGroupArn":"lg"},"logSchemaVersion":2,"s3Configuration":{"bucketName":"b"}}"""

class SerdeTest {
    private fun read(json: String) = deserializeExperimentTemplateDocument(Deserializer(json.toByteArray()))

    private fun readLog() = deserializeExperimentTemplateLogConfigurationDocument(Deserializer(LOG.toByteArray()))

    private fun write(request: UpdateExperimentTemplateRequest) = String(serializeUpdateExperimentTemplateOperationBody(ExecutionContext(), request))

    @Test
    fun readsTemplate() {
        // The input includes an unknown key with nested arrays and objects, null map entries, a
        // null list element, keys in a different order, and timestamps given as epoch-second
        // strings.
        val t = read("""{"creationTime":"1700000000","lastUpdateTime":"1700000000.25","tags":{"k":"v","n":null},"unknown":[{"id":[{}]},"x"],
            "actions":{"a":{"actionId":"stop","x":{"y":[1]}},"n":null,"b":{"actionId":"wait"}},"id":"E1","description":"d","roleArn":"r",
            "targets":{"t":{"resourceType":"ec2"}},"stopConditions":[{"source":"s"},null,{"source":"alarm","value":"arn"}],"logConfiguration":$LOG}""")
        // The fraction .25 second shows up as 250 milliseconds in lastUpdateTime's ISO text.
        assertEquals(listOf("E1", "d", "r", "2023-11-14T22:13:20Z", "2023-11-14T22:13:20.250Z", "b"), listOf(t.id, t.description, t.roleArn,
            t.creationTime.toString(), t.lastUpdateTime.toString(), t.logConfiguration?.s3Configuration?.bucketName))
        // The null tag "n" is dropped rather than kept as a null value; the null action and the
        // null stop-condition element are dropped the same way.
        assertEquals(mapOf("k" to "v"), t.tags)
        assertEquals(mapOf("a" to "stop", "b" to "wait"), t.actions?.mapValues { it.value.actionId })
        assertEquals(mapOf("t" to "ec2"), t.targets?.mapValues { it.value.resourceType })
        assertEquals(listOf("s" to null, "alarm" to "arn"), t.stopConditions?.map { it.source to it.value })
    }

    @Test
    fun readsLogConfiguration() = with(readLog()) {
        assertEquals(listOf(2, "lg", "b"), listOf(logSchemaVersion, cloudWatchLogsConfiguration?.logGroupArn, s3Configuration?.bucketName))
    }

    @Test
    fun emptyAbsentAndRepeatedKeys() = with(read("""{"tags":{"a":"1","b":"2"},"actions":{},"tags":{"c":"3"}}""")) {
        assertEquals(listOf(emptyMap(), null, mapOf("c" to "3")), listOf(actions, targets, tags))
    }

    @Test
    fun writesBody() {
        val log = readLog().let { UpdateExperimentTemplateLogConfigurationInput(it.cloudWatchLogsConfiguration, 2, it.s3Configuration) }
        val body = write(UpdateExperimentTemplateRequest(
            mapOf("a" to UpdateExperimentTemplateActionInputItem("stop"), "b" to UpdateExperimentTemplateActionInputItem("wait")), "d", log, "r",
            listOf(UpdateExperimentTemplateStopConditionInput("alarm", "arn"), UpdateExperimentTemplateStopConditionInput("s")),
            mapOf("t" to UpdateExperimentTemplateTargetInput("ec2"))))
        // Expected keys come in declaration order, and the second stop condition has no value key
        // because its value is null.
        assertEquals("""{"actions":{"a":{"actionId":"stop"},"b":{"actionId":"wait"}},"description":"d","logConfiguration":$LOG,"roleArn":"r",""" +
            """"stopConditions":[{"source":"alarm","value":"arn"},{"source":"s"}],"targets":{"t":{"resourceType":"ec2"}}}""", body)
    }

    @Test
    fun bodyLeavesOutNullFieldsAndWritesEmptyMap() = assertEquals("""{"actions":{}}""", write(UpdateExperimentTemplateRequest(actions = emptyMap())))
}
