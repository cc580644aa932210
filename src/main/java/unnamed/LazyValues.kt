/*
 * A Lazy that already holds its value, and a marker object for an unset value.
 */
package unnamed

import java.io.Serializable

internal object UNINITIALIZED_VALUE

internal class SerializedLazy<T>(override val value: T) : Lazy<T>, Serializable {
    override fun isInitialized(): Boolean = true

    override fun toString(): String = value.toString()
}
