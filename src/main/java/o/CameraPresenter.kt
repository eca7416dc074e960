package o

import android.app.Activity
import androidx.fragment.app.Fragment

/**
 * The moment camera's set-up (CameraActivity): set-up done shows the AR camera, a failure the normal one. The AR camera
 * (o.MomentArCameraFragment, on a MomentArPresenter in no file) is not in this build, so set-up reports a failure.
 */
class CameraPresenter(activity: Activity) {

    fun attach(callback: SetupCallback) {
        callback.onError(UnsupportedOperationException("the AR camera is not in this build"))
    }
}

/** The camera CameraActivity shows once set-up is done: the AR camera is not in this build, so the normal one. */
object FragmentFactory {
    fun create(presenter: CameraPresenter): Fragment = FallbackCameraFragment.newInstance()
}

/** The camera shown when the AR set-up fails: the normal moment camera. */
typealias FallbackCameraFragment = MomentDefaultCameraFragment

/** Adds [disposable] to [disposables], which disposes it when cleared. */
object DisposableUtils {
    fun addTo(disposable: io.reactivex.disposables.Disposable, disposables: io.reactivex.disposables.CompositeDisposable) {
        disposables.add(disposable)
    }
}
