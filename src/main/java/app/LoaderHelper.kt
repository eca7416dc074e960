/*
 * Takes an Activity at construction and offers a dismissLoader method with no arguments or result.
 */
package app

import android.app.Activity

class LoaderHelper(activity: Activity) {

    fun dismissLoader() {
    }

}
