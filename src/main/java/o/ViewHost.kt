package o

import androidx.lifecycle.ViewModelStoreOwner

/**
 * The screen a web page or a click is handled for: it owns the view models and looks up its views.
 */
interface ViewHost : ViewModelStoreOwner
