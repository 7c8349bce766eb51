// Stand-in for the data binding runtime (androidx.databinding:databinding-runtime, not served): the component
// interface that generated bindings pass through. The app declares no binding adapters of its own, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
