/*
 * Two provider kinds, Single and Factory. The enum holds no behavior.
 */
package o

enum class ProviderType {
    Single,
    Factory
}
