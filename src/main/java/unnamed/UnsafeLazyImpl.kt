/*
 * Holds a lazily computed value that is produced on the first read of value, without any
 * synchronization. After that first read the initializer reference is cleared. Serialization
 * replaces this object with SerializedLazy holding the computed value.
 */
package unnamed

import java.io.Serializable

/**
 * Concrete implementation of [Lazy] value.
 *
 * @param initializer an initializer function.
 */
class UnsafeLazyImpl<T>(initializer: () -> T) : Lazy<T>, Serializable {
    @JvmField
    var _value: Any? = UNINITIALIZED_VALUE
    @JvmField
    var initializer: (() -> T)? = initializer


    override val value: T
        get() {
            if (_value === UNINITIALIZED_VALUE) {
                // Clearing the initializer after its single run releases whatever it captured.
                _value = initializer!!()
                initializer = null
            }
            @Suppress("UNCHECKED_CAST")
            return _value as T
        }

    override fun isInitialized(): Boolean = _value !== UNINITIALIZED_VALUE

    override fun toString(): String =
        if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    /**
     * Reading value here forces initialization before serialization.
     */
    private fun writeReplace(): Any = SerializedLazy(value)


}
