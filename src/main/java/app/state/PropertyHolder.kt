/*
 * Abstract base whose single value field takes a different type per constructor and kind, with
 * each method casting value to the type it needs. Kind 1 holds a HashSet of Types, kind 5 an
 * identity set, kind 6 a bounded ArrayDeque, kind 3 an EffectOperation and kind 7 a zzib. setValue
 * swaps the value and reports old and new to onChanged, and updateMembership calls onFirstAdded
 * and onLastRemoved when the set becomes non-empty or empty. collectTypes walks reflection types
 * once each through the visit hooks, while the registration, spec and string methods read value as
 * a list or a spec source.
 */
package app.state

import androidx.fragment.app.SpecialEffectsController

import binding.BindTarget

import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.measurement.internal.zzib

import delegates.ValueDelegate

import effects.EffectOperation
import effects.StateResolver

import entries.RegistrationEntry

import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.util.ArrayDeque
import java.util.Collections
import java.util.HashSet
import java.util.IdentityHashMap

import loading.SourceSpec
import loading.Spec
import loading.SpecContext
import loading.SpecFactory
import loading.SpecSource

import measurement.MeasurementScope

import pooling.PooledItem

import reflection.PropertyRef

import registry.RegistrationSource

abstract class PropertyHolder(
    var value: Any?,
    val kind: Int,
) : ValueDelegate, RegistrationSource, MeasurementScope, SpecFactory {
    /**
     * Stores the operation with kind 3, the form isVisibilityChanged expects.
     */
    constructor(operation: EffectOperation) : this(operation, 3)

    /**
     * Builds an empty container for kinds 1, 5 and 6 and a null value for any other kind, so kind
     * 2 starts with null.
     */
    constructor(kind: Int) : this(
        when (kind) {
            1 -> HashSet<Type>()
            // Members are compared by identity, so two equal but distinct objects are tracked
            // separately.
            5 -> Collections.newSetFromMap(IdentityHashMap<Any?, Boolean>())
            // Initial capacity 20; enqueue caps the size at the same number.
            6 -> ArrayDeque<PooledItem>(20)
            else -> null
        },
        kind
    )

    constructor(service: zzib) : this(service, 7) {
        Preconditions.h(service)
    }

    abstract fun onChanged(property: PropertyRef, oldValue: Any?, newValue: Any?)

    abstract fun describe(): String

    abstract fun bind(holder: BindTarget)

    abstract fun onFirstAdded()

    abstract fun onLastRemoved()

    override fun getRegistrations() = value as List<*>

    override fun isSingleEnabled(): Boolean {
        val registrations = value as List<*>
        // An empty list counts as single-enabled here, while a one-entry list with a disabled
        // entry does not.
        return registrations.isEmpty() || registrations.size == 1 && (registrations[0] as RegistrationEntry).isEnabled()
    }

    override fun createSpec(context: SpecContext): Spec = SourceSpec(value as SpecSource, 2)

    // True unless the operation makes the fragment's view appear or disappear.
    fun isVisibilityChanged(): Boolean {
        val operation = value as EffectOperation
        val fragment = operation.fragment

        // A fragment with no view gives a null state, which differs from any final state. Example:
        // no view and a VISIBLE final state returns false.
        val state = fragment.view?.let { StateResolver.fromView(it) }
        val state1 = operation.finalState

        return !(state != state1 && (state == SpecialEffectsController.Operation.State.VISIBLE || state1 == SpecialEffectsController.Operation.State.VISIBLE))
    }

    fun dispatchStart() {
        val scheduler = (value as zzib).u
        zzib.k(scheduler)
        scheduler.y()
    }

    /**
     * These measurement accessors always throw NullPointerException.
     */
    override fun zzaY() = throw NullPointerException()
    override fun log() = throw NullPointerException()
    override fun scheduler() = throw NullPointerException()
    override fun config() = throw NullPointerException()
    override fun clock() = throw NullPointerException()

    /**
     * Once 20 tasks are queued, further tasks are dropped silently.
     */
    fun enqueue(task: PooledItem) {
        val queue = value as ArrayDeque<PooledItem>
        if (queue.size < 20) {
            queue.offer(task)
        }
    }

    /**
     * value is replaced before onChanged runs, so the callback already sees the new value stored.
     */
    fun setValue(property: PropertyRef, newValue: Any?) {
        val oldValue = value
        value = newValue

        onChanged(property, oldValue, newValue)
    }

    fun updateMembership(item: Any?, added: Boolean) {
        val members = value as MutableSet<Any?>
        // Emptiness is read before the add, so onFirstAdded fires only on the change from empty to
        // one member, and adding a duplicate to a non-empty set does nothing more.
        val wasEmpty = members.isEmpty()

        if (added) {
            members.add(item)

            if (wasEmpty) {
                onFirstAdded()
            }

        } else {
            // onLastRemoved fires only when an item was actually removed and the set is left
            // empty; removing an absent item never calls it.
            if (members.remove(item) && members.isEmpty()) {
                onLastRemoved()
            }
        }
    }

    abstract fun visitTypeVariable(type: TypeVariable<*>?)

    /**
     * Skips null entries and visits each Type at most once per set, so a visitor that calls back
     * in with an already visited type returns at once. If a visitor throws, the type is removed
     * from the set before rethrowing, so a later call can visit it again.
     */
    fun collectTypes(vararg types: Type?) {
        for (type in types) {
            if (type == null) {
                continue
            }

            val seenTypes: HashSet<Type> = value as HashSet<Type>
            if (seenTypes.add(type)) {
                try {
                    when (type) {
                        is TypeVariable<*> -> visitTypeVariable(type)
                        is WildcardType -> visitWildcard(type)
                        is ParameterizedType -> visitParameterized(type)
                        is Class<*> -> visitClass(type)
                        is GenericArrayType -> visitGenericArray(type)
                        else -> throw AssertionError("Unknown type: $type")
                    }
                } catch (e: Throwable) {
                    seenTypes.remove(type)
                    throw e
                }
            }
        }
    }

    abstract fun visitWildcard(type: WildcardType)

    open fun visitGenericArray(type: GenericArrayType?) {}

    open fun visitParameterized(type: ParameterizedType?) {}

    open fun visitClass(c: Class<*>?) {}

    /**
     * Kind 2 prints the value, and kind 4 prints the list contents, or an empty string for an
     * empty list ([a, b] gives values=[a, b]). Other kinds fall back to the default Object form.
     */
    override fun toString() = when (kind) {
        2 -> "ObservableProperty(value=$value)"
        4 -> when {
            (value as List<*>).isEmpty() -> ""
            else -> "values=${(value as List<*>).toTypedArray().contentToString()}"
        }

        else -> super.toString()
    }
}
