/*
 * Builds each composable block once and stores it in a field of this object, so callers reuse one
 * instance instead of creating a new lambda on every recomposition. Each block is wrapped by
 * composableLambdaInstance with a fixed integer key and tracked set to false, then cast to the
 * function type its callers expect. Two blocks call KiteButtonsList. The rest are RowScope
 * contents that pair an Apple ButtonIcon, at a given alignment, with a Text label.
 */
package com.lanrofen.kite.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import com.lanrofen.kite.icons.KiteIcons
import com.lanrofen.kite.icons.Apple

// Row-scoped blocks take the RowScope as an explicit parameter so that they are invoked
// with (RowScope, Composer, Int), the same shape as the function type they are cast to.
object ComposableSingletonsKiteButtonKt {
  /**
   * Calls KiteButtonsList with all defaults; the next block differs only by passing isError =
   * false explicitly.
   */
  internal val lambda353777924: @Composable () -> Unit =
      composableLambdaInstance(
          -353777924,
          false,
      ) @Composable {
    KiteButtonsList()
  } as @Composable () -> Unit

  internal val lambda1379401696: @Composable () -> Unit =
      composableLambdaInstance(
          1379401696,
          false,
      ) @Composable {
    KiteButtonsList(
        isError = false,
    )
  } as @Composable () -> Unit

  /**
   * The Text-only blocks never use the RowScope, so it is bound to an underscore; these four
   * differ only in their label string.
   */
  internal val lambda255432345: @Composable RowScope.() -> Unit =
      composableLambdaInstance(
          255432345,
          false,
      ) @Composable { _: RowScope ->
    Text(
        text = "Base",
    )
  } as @Composable RowScope.() -> Unit

  internal val lambda507233640: @Composable RowScope.() -> Unit =
      composableLambdaInstance(
          507233640,
          false,
      ) @Composable { _: RowScope ->
    Text(
        text = "Primary",
    )
  } as @Composable RowScope.() -> Unit

  internal val lambda314107126: @Composable RowScope.() -> Unit =
      composableLambdaInstance(
          314107126,
          false,
      ) @Composable { _: RowScope ->
    Text(
        text = "Secondary",
    )
  } as @Composable RowScope.() -> Unit

  internal val lambda1186258313: @Composable RowScope.() -> Unit =
      composableLambdaInstance(
          -1186258313,
          false,
      ) @Composable { _: RowScope ->
    Text(
        text = "Borderless",
    )
  } as @Composable RowScope.() -> Unit

  /**
   * ButtonIcon is an extension on RowScope, so the scope must be named here and used as the
   * explicit receiver; no alignment is passed, leaving ButtonIcon's default.
   */
  internal val lambda1667453700: @Composable RowScope.() -> Unit =
      composableLambdaInstance(
          1667453700,
          false,
      ) @Composable { row: RowScope ->
    row.ButtonIcon(
        icon = KiteIcons.Apple,
    )
    // Emitted after the icon, so within the row the label follows it.
    Text(
        text = "Primary",
    )
  } as @Composable RowScope.() -> Unit

  /**
   * The two "\n" breaks make a three-line label, giving a taller Text to set beside the same icon
   * as the block above.
   */
  internal val lambda1889327099: @Composable RowScope.() -> Unit =
      composableLambdaInstance(
          1889327099,
          false,
      ) @Composable { row: RowScope ->
    row.ButtonIcon(
        icon = KiteIcons.Apple,
    )
    Text(
        text = "Primary\nMultiple\nLines",
    )
  } as @Composable RowScope.() -> Unit

  /**
   * From here the blocks come in single-line and three-line pairs, each pair passing one explicit
   * alignment, so every alignment is tried against both label heights.
   */
  internal val lambda1924151036: @Composable RowScope.() -> Unit =
      composableLambdaInstance(
          1924151036,
          false,
      ) @Composable { row: RowScope ->
    row.ButtonIcon(
        icon = KiteIcons.Apple,
        alignment = Alignment.CenterVertically,
    )
    Text(
        text = "Primary",
    )
  } as @Composable RowScope.() -> Unit

  internal val lambda1958974973: @Composable RowScope.() -> Unit =
      composableLambdaInstance(
          1958974973,
          false,
      ) @Composable { row: RowScope ->
    row.ButtonIcon(
        icon = KiteIcons.Apple,
        alignment = Alignment.CenterVertically,
    )
    Text(
        text = "Primary\nMultiple\nLines",
    )
  } as @Composable RowScope.() -> Unit

  /**
   * Same pair as above, but with Alignment.Bottom instead of CenterVertically.
   */
  internal val lambda1993798910: @Composable RowScope.() -> Unit =
      composableLambdaInstance(
          1993798910,
          false,
      ) @Composable { row: RowScope ->
    row.ButtonIcon(
        icon = KiteIcons.Apple,
        alignment = Alignment.Bottom,
    )
    Text(
        text = "Primary",
    )
  } as @Composable RowScope.() -> Unit

  /**
   * The last block, Alignment.Bottom with the three-line label, completes the final pair.
   */
  internal val lambda2028622847: @Composable RowScope.() -> Unit =
      composableLambdaInstance(
          2028622847,
          false,
      ) @Composable { row: RowScope ->
    row.ButtonIcon(
        icon = KiteIcons.Apple,
        alignment = Alignment.Bottom,
    )
    Text(
        text = "Primary\nMultiple\nLines",
    )
  } as @Composable RowScope.() -> Unit
}
