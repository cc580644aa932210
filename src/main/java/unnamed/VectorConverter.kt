/*
 * Declares a converter that reads a value of type V from a target of type T, given an
 * AnimationState.
 */
package unnamed

interface VectorConverter<T, V> {
    fun read(target: T, animationState: AnimationState<*>): V
}

class AnimationState<T>
