// stand-in for Glide request-manager tree node (marker)
package manager;

public interface RequestNode {
}
