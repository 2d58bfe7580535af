// stand-in for a fragment host handed to MediaCallbacks' kind-10 constructor (ignored there)
package host;

public class FragmentHost {
}
