package androidx.databinding;

/**
 * Stands for the interface the data-binding compiler writes into an app. It lists one getter per
 * class holding instance binding adapters; this app has none, so it is empty.
 */
public interface DataBindingComponent {
}
