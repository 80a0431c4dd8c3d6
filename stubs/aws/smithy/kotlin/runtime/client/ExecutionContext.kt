// Stand-in for the client runtime's execution context.
package aws.smithy.kotlin.runtime.client

class ExecutionContext
