// stand-in for an action queue (marker)
package manager;

public interface ActionQueue {
}
