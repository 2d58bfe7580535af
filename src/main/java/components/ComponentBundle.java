/*
 * Holds one Component together with two mutable sets that list the components it depends on and
 * the ones that depend on it.
 */
package components;

import com.google.firebase.components.Component;

import java.util.HashSet;

public final class ComponentBundle {
    public final HashSet dependencies = new HashSet<>();

    public final HashSet dependents = new HashSet<>();

    public final Component component;

    public ComponentBundle(Component component) {
        this.component = component;
    }
}
