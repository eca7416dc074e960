package o

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) :
    () -> Fragment {

    fun getFragment(): Fragment {
        return fragment
    }

    override fun invoke(): Fragment {
        return getFragment()
    }

}
