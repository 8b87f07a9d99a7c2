/*
 * Exposes the dark-mode token interface as an instantiable class that can be subclassed.
 */
package com.lanrofen.kite.compose

import com.lanrofen.kite.tokens.KiteTokensModeDark

/**
 * The class body is empty, so it uses the interface's defaults.
 */
open class KiteTokensDark : KiteTokensModeDark
