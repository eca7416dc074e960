/*
 * Supplies the base fragment with the default core layout to inflate.
 */
package app

import com.belsarel.R

class DefaultFragment : BaseFragment() {

    override fun getLayoutId() =
            R.layout.core_fragment_default
}
