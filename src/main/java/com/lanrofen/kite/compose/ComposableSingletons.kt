/*
 * Holds shared Compose preview content: fixed text slots, a checkbox gallery and dropdown
 * galleries built from Kite components. Outer lambdas wrap inner ones in a Surface, so a call runs
 * from an entry such as lambda172154230 or lambda_372150999 down to the component rows and then to
 * the text slots they pass on. The only mutable state is the expanded flag and the selected option
 * remembered inside the interactive dropdown preview. The other previews pass fixed values and
 * empty callbacks.
 */
package com.lanrofen.kite.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The opt-in covers ExposedDropdownMenuBoxScope from Material 3, which types the receiver of
 * lambda_neg1224991826. Text, Icon and Surface here come from the older Material package.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal object ComposableSingletons {

  /**
   * Checkbox previews: lambda172154230 shows the labelled set and lambdaN1233988615 the unlabelled
   * set, each on a Surface.
   */
  internal object KiteCheckboxKt {

    /**
     * The four label slots hold the same text, and each one is passed to exactly one KiteCheckbox
     * in lambda787300786, in declaration order.
     */
    internal val lambdaN2118975752: @Composable () -> Unit = {
      androidx.compose.material.Text("Label")
    }

    internal val lambda1550625185: @Composable () -> Unit =
      @Composable {
        androidx.compose.material.Text("Label")
      }

    internal val lambdaN53378688: @Composable () -> Unit =
      @Composable {
        androidx.compose.material.Text("Label")
      }

    internal val lambdaN1657382561: @Composable () -> Unit =
      @Composable {
        androidx.compose.material.Text("Label")
      }

    /**
     * This slot is paired with Modifier.width(120.dp) in the fifth checkbox row, so this longer
     * label has to fit within that width.
     */
    internal val lambda1033580862: (@Composable () -> Unit) =
      @Composable {
        androidx.compose.material.Text("Label with wrapping text")
      }

    /**
     * lambda787300786 is declared further down. That works because the reference is read only when
     * this lambda runs, after the object has finished initializing. Reading it during
     * initialization, outside a lambda body, would see null.
     */
    internal val lambda172154230: (@Composable () -> Unit) =
      @Composable {
        Surface(content = lambda787300786)
      }

    internal val lambdaN1233988615: (@Composable () -> Unit) =
      @Composable {
        Surface(content = lambda1695348797)
      }

    internal val lambda787300786: (@Composable () -> Unit) =
      @Composable {
        // Rows go unchecked, checked, the same two disabled, then the narrow row, with 8.dp
        // between them.
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
          KiteCheckbox(checked = false, onCheckedChange = {}, label = lambdaN2118975752)
          KiteCheckbox(checked = true, onCheckedChange = {}, label = lambda1550625185)
          KiteCheckbox(checked = false, onCheckedChange = {}, enabled = false, label = lambdaN53378688)
          KiteCheckbox(checked = true, onCheckedChange = {}, enabled = false, label = lambdaN1657382561)
          KiteCheckbox(
            checked = false,
            onCheckedChange = {},
            modifier = Modifier.width(120.dp),
            label = lambda1033580862
          )
        }
      }

    /**
     * These are the same four checked and enabled combinations as lambda787300786, but with no
     * label argument, so KiteCheckbox falls back to its declared default for label.
     */
    internal val lambda1695348797: (@Composable () -> Unit) =
      @Composable {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
          KiteCheckbox(checked = false, onCheckedChange = {})
          KiteCheckbox(checked = true, onCheckedChange = {})
          KiteCheckbox(checked = false, onCheckedChange = {}, enabled = false)
          KiteCheckbox(checked = true, onCheckedChange = {}, enabled = false)
        }
      }
  }

    // ─── Trailing icon ────────────────────────────────────────────────────────

    /**
     * Trailing icon provided by [KiteExposedDropdownMenuDefaults].
     */
    val lambda_953575797: @Composable () -> Unit = {
        KiteExposedDropdownMenuDefaults.trailingIcon.invoke()
    }

    // ─── Trigger icon ─────────────────────────────────────────────────────────

    /**
     * Dropdown trigger icon built from the [KiteTheme] tokens; nothing is drawn
     * when the icon name does not resolve to an icon.
     */
    val lambda_neg573639746: @Composable () -> Unit = {
        val iconName = with(KiteTheme.tokens) { dropdownMenuTriggerIconName }
        val icon = getKiteIcon(iconName)
        if (icon != null) {
            // Width and height come from separate tokens, so the icon need not be square. The null
            // contentDescription leaves it without accessibility text.
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(
                    KiteTheme.tokens.dropdownMenuTriggerIconWidth,
                    KiteTheme.tokens.dropdownMenuTriggerIconHeight,
                ),
            )
        }
    }

    // ─── Label slot ───────────────────────────────────────────────────────────

    /**
     * Label for the interactive preview field.
     */
    val lambda_neg423101652: @Composable () -> Unit = {
        androidx.compose.material.Text("Label")
    }

    // ─── Preview ─────────────────────────────────────────────────────────────

    val lambda_1131999395: @Composable () -> Unit = {
        androidx.compose.foundation.layout.Column(
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(8.dp),
        ) {
            // The list is rebuilt on each recomposition, but the remembered state below keeps its
            // values across recompositions. The selection starts at previewOptions[0], "Option 1".
            val previewOptions = listOf("Option 1", "Option 2", "Option 3", "Option 4", "Option 5")
            val expanded = remember { mutableStateOf(false) }
            val selected = remember { mutableStateOf(previewOptions[0]) }
            // onExpandedChange stores whatever value the box reports, so deciding when to open or
            // close is left to KiteExposedDropdownMenuBox.
            KiteExposedDropdownMenuBox(
                expanded = expanded.value,
                onExpandedChange = { expanded.value = it },
            ) {
                KiteExposedDropdownMenuField(
                    value = selected.value,
                    label = lambda_neg423101652,
                    modifier = Modifier.fillMaxWidth(),
                )
                // Dismissal only collapses the menu and leaves the current selection unchanged.
                KiteExposedDropdownMenu(
                    expanded = expanded.value,
                    onDismissRequest = { expanded.value = false },
                ) {
                    // A click stores the item's text and collapses the menu in one callback.
                    previewOptions.forEachIndexed { index, option ->
                        KiteDropdownMenuItem(
                            onClick = { selected.value = option; expanded.value = false },
                        ) {
                            androidx.compose.material.Text(option)
                        }
                        // Dividers go only between items. With five options, indices 0 to 3 each
                        // get one, which gives four dividers and none after "Option 5".
                        if (index < previewOptions.lastIndex) {
                            KiteMenuItemDivider()
                        }
                    }
                }
            }
        }
    }

    /**
     * Entry point for the interactive dropdown preview, shown on a default Surface.
     */
    val lambda_neg1199057825: @Composable () -> Unit = {
        Surface { lambda_1131999395() }
    }

    /** Helper text for the empty field preview. */
    val lambda_neg520089201: @Composable () -> Unit = { androidx.compose.material.Text("Helper text") }

    /** Error message for the error-state field preview. */
    val lambda_neg993350313: @Composable () -> Unit = { androidx.compose.material.Text("Error message") }

    // ── Field preview label slots ─────────────────────────────────────────────
    val lambda_neg483517014: @Composable () -> Unit = { androidx.compose.material.Text("Label") }
    /**
     * Together with the slot above, these label slots each serve one field in
     * lambda_neg1224991826, in declaration order.
     */
    val lambda_712560979: @Composable () -> Unit = { androidx.compose.material.Text("Label") }
    val lambda_neg207216974: @Composable () -> Unit = { androidx.compose.material.Text("Label") }
    val lambda_neg1126994927: @Composable () -> Unit = { androidx.compose.material.Text("Label") }
    val lambda_neg2046772880: @Composable () -> Unit = { androidx.compose.material.Text("Label") }

    /**
     * Five fields cover the empty, selected, error, disabled-empty and disabled-with-value cases.
     * Helper text goes on the empty, error and disabled-empty fields. lambda_neg1913128266 is
     * declared below, which is fine because it is read only when this lambda runs.
     */
    val lambda_neg1224991826: @Composable ExposedDropdownMenuBoxScope.() -> Unit = {
        androidx.compose.foundation.layout.Column(
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(8.dp),
            modifier = Modifier.padding(8.dp),
        ) {
            // Empty state
            KiteExposedDropdownMenuField(
                value = "",
                label = lambda_neg483517014,
                helperText = lambda_neg520089201,
            )

            // Value selected
            KiteExposedDropdownMenuField(
                value = "Input",
                label = lambda_712560979,
            )

            // Error state
            KiteExposedDropdownMenuField(
                value = "Wrong input",
                label = lambda_neg207216974,
                isError = true,
                helperText = lambda_neg993350313,
            )

            // Disabled empty
            KiteExposedDropdownMenuField(
                value = "",
                label = lambda_neg1126994927,
                enabled = false,
                helperText = lambda_neg1913128266,
            )

            // Disabled with value
            KiteExposedDropdownMenuField(
                value = "Input",
                label = lambda_neg2046772880,
                enabled = false,
            )
        }
    }

    /** Helper text for the disabled empty field preview. */
    val lambda_neg1913128266: @Composable () -> Unit = { androidx.compose.material.Text("Helper text") }

    /**
     * The box is fixed as collapsed and has a no-op change callback, so this gallery shows field
     * states only and never opens a menu.
     */
    val lambda_neg174554861: @Composable () -> Unit = {
        KiteExposedDropdownMenuBox(
            expanded = false,
            onExpandedChange = {},
        ) {
            // The box content's receiver supplies the ExposedDropdownMenuBoxScope this lambda
            // needs, so it can be called only inside such a scope.
            lambda_neg1224991826()
        }
    }

    /**
     * Outermost entry for the field-state gallery. Unlike lambda_neg1199057825, it takes its
     * surface colour from the colorBackground token.
     */
    val lambda_372150999: @Composable () -> Unit = {
        Surface(color = KiteTheme.tokens.colorBackground) {
            lambda_neg174554861()
        }
    }
}
