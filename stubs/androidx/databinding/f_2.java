// Hands on to the served library: androidx.databinding.DataBindingComponent under its obfuscated name f_2.
package androidx.databinding;

public interface f_2 extends DataBindingComponent {
}
