package androidx.databinding;

/**
 * The generated bindings still name this interface, which databinding-runtime 9 no longer has.
 */
public interface DataBindingComponent {
}
