/*
 * Holds typographic characters as compile-time Char constants, so each use is inlined at its call
 * site and reading one does no lookup at runtime. Two deprecated names sit beside their
 * replacements and carry the same values.
 */
package unnamed

/**
 * Typographic character constants.
 */
object TypographyChars {

  const val BULLET: Char = '•'
  const val ONE_HALF: Char = '½'
  const val ELLIPSIS: Char = '…'
  const val DEGREE: Char = '°'
  const val LESS_OR_EQUAL: Char = '≤'
  const val GREATER_OR_EQUAL: Char = '≥'
  const val NOT_EQUAL: Char = '≠'
  const val ALMOST_EQUAL: Char = '≈'
  const val PLUS_MINUS: Char = '±'
  const val DOUBLE_PRIME: Char = '″'
  const val MULTIPLICATION: Char = '×'
  const val PRIME: Char = '′'
  const val MIDDLE_DOT: Char = '·'
  const val DOLLAR: Char = '$'
  const val CENT: Char = '¢'
  const val POUND: Char = '£'

  const val COPYRIGHT: Char = '©'
  const val REGISTERED_SIGN: Char = '®'
  const val TRADE_MARK: Char = '™'
  const val EM_DASH: Char = '—'
  const val EN_DASH: Char = '–'

  const val EURO: Char = '€'

  /**
   * Plain ASCII quotation mark. The curly and low quotes after it are written as Unicode escapes.
   */
  const val DOUBLE_QUOTE: Char = '"'
  const val LEFT_SINGLE_QUOTE: Char = '\u2018'
  const val DOUBLE_LOW_QUOTE: Char = '\u201E'
  const val LEFT_DOUBLE_QUOTE: Char = '\u201C'
  const val RIGHT_DOUBLE_QUOTE: Char = '\u201D'
  const val RIGHT_SINGLE_QUOTE: Char = '\u2019'
  const val SINGLE_LOW_QUOTE: Char = '\u201A'

  @SinceKotlin("1.6")
  const val LEFT_GUILLEMET: Char = '\u00AB'

  @SinceKotlin("1.6")
  const val RIGHT_GUILLEMET: Char = '\u00BB'

  @Deprecated(
    message = "This constant has a typo in the name. Use leftGuillemet instead.",
    replaceWith = ReplaceWith("Typography.leftGuillemet")
  )
  /**
   * Same code point as LEFT_GUILLEMET, so moving to the replacement leaves output unchanged. The
   * annotation gives callers a warning and a suggested replacement.
   */
  const val LEFT_ANGLE_QUOTE: Char = '\u00AB'

  @Deprecated(
    message = "This constant has a typo in the name. Use rightGuillemet instead.",
    replaceWith = ReplaceWith("Typography.rightGuillemet")
  )
  /**
   * Mirrors LEFT_ANGLE_QUOTE for the closing guillemet, U+00BB.
   */
  const val RIGHT_ANGLE_QUOTE: Char = '\u00BB'

  const val LESS_THAN: Char = '<'
  const val GREATER_THAN: Char = '>'

  /**
   * Looks like a space but keeps a line from breaking between the characters on either side of it.
   */
  const val NO_BREAK_SPACE: Char = '\u00A0'
  const val SECTION: Char = '§'
  const val AMPERSAND: Char = '&'

  const val PILCROW: Char = '¶'

  const val DOUBLE_DAGGER: Char = '‡'
  const val DAGGER: Char = '†'

}
