package com.belsarel.explore.common

import android.os.Handler
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Drops a list submission's pending timeout when its owner is destroyed. */
class PageListTimeoutHandlerLifecycleObserver(private val handler: Handler) : DefaultLifecycleObserver {
  override fun onDestroy(owner: LifecycleOwner) {
    handler.removeCallbacksAndMessages(null)
    owner.lifecycle.removeObserver(this)
  }
}
