package unnamed

object NumericLimits
{
	/**
	 * The number of bits used to represent a [Byte] value in two's complement binary form.
	 */
	const val BYTE_SIZE_BITS: Int = 8

	/**
	 * The number of bits used to represent a [Long] value in two's complement binary form.
	 */
	const val LONG_SIZE_BITS: Int = 64

	/**
	 * A constant holding the maximum value an instance of [Long] can have.
	 */
	const val LONG_MAX_VALUE: Long = 0x7fffffffffffffffL

	/**
	 * A constant holding the minimum value an instance of [Long] can have.
	 */
	const val LONG_MIN_VALUE: Long = -0x7fffffffffffffffL - 1

	@SinceKotlin("1.3")
	@JvmStatic
	fun reserveBytes() {}

	@SinceKotlin("1.3")
	@JvmStatic
	fun reserveLongs() {}
}
