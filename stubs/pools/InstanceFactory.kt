// Stand-in for Glide's FactoryPools.Factory (internal to the served Glide) under its obfuscated name: b = create.
package pools

interface InstanceFactory {
    fun b(): Any
}
