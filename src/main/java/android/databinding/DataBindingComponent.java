package android.databinding;

/**
 * Written by hand in place of the data-binding build's generated interface; no binding adapters
 * are used, so it has no members.
 */
public interface DataBindingComponent {
}
