package com.lanrofen.kite.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Lambdas are held as object-level vals, so every use receives the same instance.
 */
internal object ComposableSingletons {

  internal object KiteCheckboxKt {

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

    internal val lambda1033580862: (@Composable () -> Unit) =
      @Composable {
        androidx.compose.material.Text("Label with wrapping text")
      }

    internal val lambda172154230: (@Composable () -> Unit) =
      @Composable {
        // Reading lambda787300786 inside the body, not at initialization, is what allows it to be
        // declared further down: it is only read when the content runs, after the whole object is
        // initialized.
        Surface(content = lambda787300786)
      }

    internal val lambdaN1233988615: (@Composable () -> Unit) =
      @Composable {
        Surface(content = lambda1695348797)
      }

    internal val lambda787300786: (@Composable () -> Unit) =
      @Composable {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
          // Covers each checked and enabled combination, followed by a narrow-width case.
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

    internal val lambda1695348797: (@Composable () -> Unit) =
      @Composable {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
          // The same four states, with no label argument.
          KiteCheckbox(checked = false, onCheckedChange = {})
          KiteCheckbox(checked = true, onCheckedChange = {})
          KiteCheckbox(checked = false, onCheckedChange = {}, enabled = false)
          KiteCheckbox(checked = true, onCheckedChange = {}, enabled = false)
        }
      }
  }
}
