// Stand-in for the interface that the data binding compiler generates in each app: it would list the app's
// binding adapters, and this app declares none.
package androidx.databinding;

public interface DataBindingComponent {
}
