package androidx.databinding;

/**
 * Holds the instances of non-static binding adapters. The app declares none, so it is empty.
 */
public interface DataBindingComponent {
}
