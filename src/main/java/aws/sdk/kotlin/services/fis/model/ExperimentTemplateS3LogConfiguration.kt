/*
 * Read-only holder of an S3 bucket name, set through Builder and null if never assigned.
 */
package aws.sdk.kotlin.services.fis.model

class ExperimentTemplateS3LogConfiguration private constructor(builder: Builder) {
    val bucketName = builder.bucketName

    class Builder {
        var bucketName: String? = null

        fun build() = ExperimentTemplateS3LogConfiguration(this)
    }
}
