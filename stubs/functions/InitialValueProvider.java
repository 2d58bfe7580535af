// Hands on to the served Kotlin stdlib: functions.InitialValueProvider is kotlin.jvm.functions.Function0 (a lazy
// value's initializer, invoke()) under its obfuscated name.
package functions;

public interface InitialValueProvider extends kotlin.jvm.functions.Function0<Object> {
}
