package androidx.databinding;

/**
 * The component bindings receive from DataBindingUtil. Every binding adapter of the app is a
 * static function, so the component hands out no adapter instances.
 */
public interface DataBindingComponent {
}
