/*
 * Extends VectorConverter with a write that stores a value into a target.
 */
package unnamed

interface ValueAccessor<T, V> : VectorConverter<T, V> {
    override fun read(target: T, animationState: AnimationState<*>): V

    fun write(target: T, animationState: AnimationState<*>, value: V)
}
