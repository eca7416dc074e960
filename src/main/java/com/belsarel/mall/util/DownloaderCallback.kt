/*
 * Callback for a download's progress percentage, success or failure.
 */
package com.belsarel.mall.util

interface DownloaderCallback {
  fun progress(prog: Int)
  fun onComplete()
  fun onError()
}
