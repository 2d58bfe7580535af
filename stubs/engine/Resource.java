// stand-in for Glide's engine Resource: the held object
package engine;

public interface Resource {
    Object get();
}
