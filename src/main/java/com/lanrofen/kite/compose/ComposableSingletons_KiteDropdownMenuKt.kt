/*
 * Defines shared composable lambdas as properties of a singleton object, so each Text or Icon slot
 * is built once and then reused. The last property lays out a Column with the theme's menu list
 * background and feeds these lambdas into KiteDropdownMenuItem as content, leadingIcon and
 * trailingIcon. A KiteMenuItemDivider sits between each pair of items. Each item combines enabled,
 * disabled, icon, long-text or destructive settings.
 */
package com.lanrofen.kite.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanrofen.kite.icons.EmojiFrowning
import com.lanrofen.kite.icons.EmojiGrinning
import com.lanrofen.kite.icons.KiteIcons
import com.lanrofen.kite.icons.Trash

/**
 * As a Kotlin object, its properties are initialized once, on first access, and then shared by
 * every caller.
 */
object ComposableSingletons_KiteDropdownMenuKt {
  val `lambda_940184973`: @Composable () -> Unit = {
    Text("Item")
  }

  val `lambda_163175652`: @Composable () -> Unit = {
    Text("Disabled Item")
  }

  /**
   * Icons pass a null contentDescription, so accessibility services treat them as decorative; the
   * Text label carries the meaning.
   */
  val `lambda_867871037`: @Composable () -> Unit = {
    Icon(KiteIcons.EmojiGrinning, contentDescription = null)
  }

  val `lambda_733288348`: @Composable () -> Unit = {
    Icon(KiteIcons.EmojiFrowning, contentDescription = null)
  }

  val `lambda_598705659`: @Composable () -> Unit = {
    Text("Item")
  }

  val `lambda_1629752348`: @Composable () -> Unit = {
    Icon(KiteIcons.EmojiGrinning, contentDescription = null)
  }

  val `lambda_1495169659`: @Composable () -> Unit = {
    Icon(KiteIcons.EmojiFrowning, contentDescription = null)
  }

  val `lambda_1360586970`: @Composable () -> Unit = {
    Text("Disabled Item")
  }

  val `lambda_1903333637`: @Composable () -> Unit = {
    Icon(KiteIcons.EmojiGrinning, contentDescription = null)
  }

  val `lambda_2037916326`: @Composable () -> Unit = {
    Icon(KiteIcons.EmojiFrowning, contentDescription = null)
  }

  /**
   * Long enough to force wrapping while both icons are present.
   */
  val `lambda_2122468281`: @Composable () -> Unit = {
    Text("Item with so much text that it will wrap to the next line.")
  }

  val `lambda_1141452326`: @Composable () -> Unit = {
    Icon(KiteIcons.Trash, contentDescription = null)
  }

  val `lambda_1276035015`: @Composable () -> Unit = {
    Icon(KiteIcons.EmojiFrowning, contentDescription = null)
  }

  val `lambda_1410617704`: @Composable () -> Unit = {
    Text("Delete")
  }

  // Sample menu showing each item variant, separated by dividers.
  val `lambda_762712271`: @Composable () -> Unit = {
    Column(
      modifier = Modifier.background(KiteTheme.tokens.menuListBackgroundColor)
    ) {
      // Every item uses an empty onClick, so tapping does nothing here.
      KiteDropdownMenuItem(
        onClick = {},
        content = `lambda_940184973`
      )
      KiteMenuItemDivider()
      // Same as the first item apart from enabled = false, giving a plain enabled/disabled pair.
      KiteDropdownMenuItem(
        onClick = {},
        enabled = false,
        content = `lambda_163175652`
      )
      KiteMenuItemDivider()
      KiteDropdownMenuItem(
        onClick = {},
        leadingIcon = `lambda_867871037`,
        trailingIcon = `lambda_733288348`,
        content = `lambda_598705659`
      )
      KiteMenuItemDivider()
      // Repeats the previous icon layout with enabled = false, so both states of an item with
      // icons can be compared.
      KiteDropdownMenuItem(
        onClick = {},
        enabled = false,
        leadingIcon = `lambda_1629752348`,
        trailingIcon = `lambda_1495169659`,
        content = `lambda_1360586970`
      )
      KiteMenuItemDivider()
      KiteDropdownMenuItem(
        onClick = {},
        leadingIcon = `lambda_1903333637`,
        trailingIcon = `lambda_2037916326`,
        content = `lambda_2122468281`
      )
      KiteMenuItemDivider()
      // Only this item sets destructive = true, and it pairs that setting with the Trash icon and
      // the "Delete" label.
      KiteDropdownMenuItem(
        onClick = {},
        destructive = true,
        leadingIcon = `lambda_1141452326`,
        trailingIcon = `lambda_1276035015`,
        content = `lambda_1410617704`
      )
    }
  }
}
