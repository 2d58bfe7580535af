// Stand-in for a library callback interface that DelegatingWrapper implements; the tree shows none
// of its members, so it has none.
package callbacks;

public interface Callback {
}
