package androidx.databinding;

/**
 * The binding component DataBindingUtil and the bindings take; the app's binding adapters are all
 * static, so it declares nothing.
 */
public interface DataBindingComponent {
}
