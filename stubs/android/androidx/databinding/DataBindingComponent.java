// Stand-in for androidx.databinding.DataBindingComponent, which the data-binding compiler generates to hand
// instance binding adapters to bindings. The layouts of this tree use only static adapters, so it has no getters.
package androidx.databinding;

public interface DataBindingComponent {
}
