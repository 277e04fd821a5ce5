/* Stand-in for the data-binding runtime (androidx.databinding), which no registry serves: the members that the code calls. */
package androidx.databinding;

/** Holds the binding adapters of a layout; the app's layouts bind no adapters, so it has no members. */
public interface DataBindingComponent {
}
