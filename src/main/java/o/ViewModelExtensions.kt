package o

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Resolves a ViewModel of type [T] for the given [owner] from this container's registry.
 *
 * @param T The type of the ViewModel to get.
 * @param clazz The class of the ViewModel to resolve.
 */
fun <T : ViewModel> ModuleContainer.getViewModel(
    owner: ViewModelStoreOwner,
    clazz: applyConstraints<T>,
    key: getBlue?,
    params: Spread<withTranslation>?

): T = `createBitmap$default`.value(
    registry.value(),
    owner,
    clazz,
    key,
    params
)
