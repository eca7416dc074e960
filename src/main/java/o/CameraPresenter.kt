package o

import androidx.fragment.app.Fragment

/**
 * The moment camera's set-up (CameraActivity) is the AR camera's presenter: set-up done shows the AR camera, a failure the
 * normal one (as in this build, whose AR engine is a stand-in with no camera).
 */
typealias CameraPresenter = MomentArPresenter

/** The camera CameraActivity shows once set-up is done: the AR camera. */
object FragmentFactory {
    fun create(presenter: CameraPresenter): Fragment = MomentArCameraFragment.create(presenter)
}

/** The camera shown when the AR set-up fails: the normal moment camera. */
typealias FallbackCameraFragment = MomentDefaultCameraFragment

/** Adds [disposable] to [disposables], which disposes it when cleared. */
object DisposableUtils {
    fun addTo(disposable: io.reactivex.disposables.Disposable, disposables: io.reactivex.disposables.CompositeDisposable) {
        disposables.add(disposable)
    }
}
