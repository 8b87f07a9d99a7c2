/*
 * Declares an open class that implements KiteTokens and adds or overrides no members, so
 * subclasses may extend it.
 */
package com.lanrofen.kite.compose

import com.lanrofen.kite.tokens.KiteTokens

open class KiteTokensLight : KiteTokens
