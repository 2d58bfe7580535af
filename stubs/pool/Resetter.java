// stand-in for a pooled-object resetter (FactoryPools.Resetter)
package pool;

public interface Resetter {
    void reset(Object object);
}
