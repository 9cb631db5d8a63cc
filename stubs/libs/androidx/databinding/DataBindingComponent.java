// Stand-in for the component interface the data binding compiler generates for an app (no
// annotation processor runs here): the app's binding adapters are all static, so the generated
// interface would declare no getters either.
package androidx.databinding;

public interface DataBindingComponent {
}
