/*
 * Registration step where the user picks one of two gender icons, at most one selected at a time,
 * then goes on to the birthday step. The ImageViews' isSelected flags hold the live choice. Next
 * reads those flags through selectedGender, saves the result to the activity's registration data
 * and advances. The gender field keeps the last saved choice, so onViewReady can redraw the icons
 * when the view is rebuilt. All view lookups go through a per-view cache that onDestroyView
 * clears.
 */
package o

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.belsarel.R

/**
 * Registration step for selecting the gender
 * */
class RegisterGenderFragment : BaseFragment() {

    /**
     * Casts the host context on first use, so the fragment must be attached to a
     * NewRegistrationActivity before this is read.
     */
    private val activity by lazy { context as NewRegistrationActivity }
    /**
     * Set only by Next to "male", "female" or empty; it starts empty, so the first show hits the
     * else branch.
     */
    private var gender: String? = ""

    companion object {
        private val TAG = RegisterGenderFragment::class.java.simpleName
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_registration_gender
    }

    override fun onViewReady() {
        super.onViewReady()

        trackScreen(this, OnboardingScreen.SELECT_GENDER.name)
        when(gender) {
            "male" -> {
                setMaleSelected(true)
                setFemaleSelected(false)
            }
            "female" -> {
                setMaleSelected(false)
                setFemaleSelected(true)
            }
            else -> {
                setMaleSelected(false)
                setFemaleSelected(false)
            }
        }
        bindButtons()
    }

    private fun bindButtons() {
        val nextButton = findView(R.id.nextBTN) as TextView
        ClickUtils.setOnClick(nextButton) {
            // If maleIV is selected this gives "male"; if neither icon is selected it gives "".
            gender = selectedGender()

            // non-merchants are reminded to pick a gender
            if(gender.isNullOrEmpty() && activity.getRegistrationData().isMerchant().not()) {
                ToastMessage.show(activity, getString(R.string.onboarding_select_gender), ToastMessage.Type.FAILED)
            }
            // This runs even after the toast, so an empty gender is still stored and the birthday
            // step still opens.
            activity.getRegistrationData().setGender(gender)
            activity.showBirthdayStep()
        }

        val maleBtn = findView(R.id.maleBTN) as LinearLayout
        // Tapping the row or its icon toggles male and always clears female, which keeps at most
        // one icon selected.
        ClickUtils.setOnClick(maleBtn) {
            setMaleSelected((findView(R.id.maleIV) as ImageView).isSelected.not())
            setFemaleSelected(false)
        }

        val maleImg = findView(R.id.maleIV) as ImageView
        ClickUtils.setOnClick(maleImg) {
            setMaleSelected((findView(R.id.maleIV) as ImageView).isSelected.not())
            setFemaleSelected(false)
        }

        val femaleBtn = findView(R.id.femaleBTN) as LinearLayout
        ClickUtils.setOnClick(femaleBtn) {
            setMaleSelected(false)
            setFemaleSelected((findView(R.id.femaleIV) as ImageView).isSelected.not())
        }

        val femaleImg = findView(R.id.femaleIV) as ImageView
        ClickUtils.setOnClick(femaleImg) {
            setMaleSelected(false)
            setFemaleSelected((findView(R.id.femaleIV) as ImageView).isSelected.not())
        }

        val backButton = findView(R.id.backBTN) as TextView
        ClickUtils.setOnClick(backButton) {
            activity.finish()
        }
    }

    /**
     * isSelected is the state that selectedGender reads, so it changes together with the drawable.
     */
    private fun setMaleSelected(isSelected: Boolean) {
        (findView(R.id.maleIV) as ImageView).isSelected = isSelected
        (findView(R.id.maleIV) as ImageView).setImageResource(if(isSelected) R.drawable.male_selected else R.drawable.male_unselected)
    }

    private fun setFemaleSelected(isSelected: Boolean) {
        (findView(R.id.femaleIV) as ImageView).isSelected = isSelected
        (findView(R.id.femaleIV) as ImageView).setImageResource(if(isSelected) R.drawable.female_selected else R.drawable.female_unselected)
    }

    private fun selectedGender(): String? {
        return if ((findView(R.id.maleIV) as ImageView).isSelected) {
            "male"
        } else if ((findView(R.id.femaleIV) as ImageView).isSelected) {
            "female"
        } else {
            ""
        }
    }

    /*****************************************************************
     * Helper methods for view lookup
     ****************************************************************/

    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * Only successful lookups are cached, so a null result is looked up again on the next call.
     */
    protected fun findView(id: Int): View? {
        var cached = viewCache[id]
        if (cached == null) {
            cached = view?.findViewById(id)
            if (cached != null) {
                viewCache[id] = cached
            }
        }
        return cached
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed view, so they are dropped and a rebuilt view is
        // looked up afresh.
        viewCache.clear()
    }
}
