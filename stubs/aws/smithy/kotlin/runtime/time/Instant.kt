// Stand-in for the time runtime: an instant read from epoch seconds, printed as ISO-8601.
package aws.smithy.kotlin.runtime.time

import java.math.BigDecimal

class Instant private constructor(private val value: java.time.Instant) {
    override fun toString(): String = value.toString()

    companion object {
        fun fromEpochSeconds(seconds: String): Instant = BigDecimal(seconds).let {
            Instant(java.time.Instant.ofEpochSecond(it.toLong(), it.remainder(BigDecimal.ONE).movePointRight(9).toLong()))
        }
    }
}
