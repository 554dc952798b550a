package androidx.databinding;

/**
 * The app's data binding component. The data binding compiler writes this interface into each app,
 * with a getter for every binding adapter that is an instance method; the binding adapters of this
 * app are all static, so it has no members.
 */
public interface DataBindingComponent {
}
