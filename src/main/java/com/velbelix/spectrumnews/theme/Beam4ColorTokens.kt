package com.velbelix.spectrumnews.theme

import androidx.compose.ui.graphics.Color
import com.lanrofen.kite.tokens.KiteTokens

/**
 * Beam 4 overrides of the Kite blue color tokens; every other token keeps its Kite default.
 */
interface Beam4ColorTokens : KiteTokens {
  /**
   * Higher numbers are darker within each family; the leading FF alpha byte keeps every shade
   * opaque.
   */
  override val colorDarkBlue30: Color
    get() = Color(0xFF001221)

  override val colorDarkBlue20: Color
    get() = Color(0xFF002747)

  override val colorDarkBlue10: Color
    get() = Color(0xFF003561)

  override val colorBlue30: Color
    get() = Color(0xFF0062B2)

  override val colorBlue20: Color
    get() = Color(0xFF0073D1)

  override val colorBlue10: Color
    get() = Color(0xFF31A2FF)

  override val colorLightBlue20: Color
    get() = Color(0xFF5DB8FC)

  /**
   * As default getters, an implementing theme may still override any single shade.
   */
  override val colorLightBlue10: Color
    get() = Color(0xFFB7CEE5)
}
