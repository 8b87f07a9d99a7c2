package androidx.navigation.ui

import kotlin.jvm.internal.FunctionAdapter

/** Wraps a Kotlin lambda as an [AppBarConfiguration.OnNavigateUpListener] */
public class `AppBarConfigurationKt$4`(
  private val function: () -> Boolean
) : AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
  override fun onNavigateUp(): Boolean {
    return function.invoke()
  }

  override fun getFunctionDelegate(): Function<*> = function

  // Two adapters are equal when they wrap the same lambda
  override fun equals(other: Any?): Boolean {
    if (other is AppBarConfiguration.OnNavigateUpListener && other is FunctionAdapter) {
      // Compares the wrapped lambdas, so two separate adapter instances holding one lambda count
      // as equal.
      return functionDelegate == other.functionDelegate
    }
    return false
  }

  override fun hashCode(): Int {
    // Hashes the same lambda that equals compares, keeping equal adapters' hashes equal.
    return functionDelegate.hashCode()
  }
}
