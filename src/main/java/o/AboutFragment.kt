/*
 * Shows the settings "about" screen inside SettingsActivity. Once onViewReady runs, it sets the
 * host title, hides the toolbar action, records an analytics screen, wires three rows to dialogs
 * and fills in the version text. Each row opens a WebViewDialog for its own page on the child
 * fragment manager and records a dialog screen under the same tag.
 */
package o

import android.os.Build
import android.widget.LinearLayout
import android.widget.TextView
import com.belsarel.R

class AboutFragment : BaseFragment() {
    /**
     * The cast runs only on first access, in onViewReady, so the fragment is attached by then; any
     * host other than SettingsActivity throws ClassCastException.
     */
    private val settingsActivity by lazy {
        requireActivity() as SettingsActivity
    }

    override fun onViewReady() {
        settingsActivity.title = getString(R.string.settings_about_title)
        settingsActivity.setToolbarActionVisible(false)
        trackScreen(this, AnalyticsScreen.ABOUT_LYKA)
        initClickListeners()
        setData()
    }

    private fun initClickListeners() {
        val termsBTN = requireView().findViewById<LinearLayout>(R.id.termsBTN)
        termsBTN.setSafeClickListener {
            showTermsDialog()
        }
        val privacyBTN = requireView().findViewById<LinearLayout>(R.id.privacyBTN)
        privacyBTN.setSafeClickListener {
            showPrivacyDialog()
        }
        val informationBTN = requireView().findViewById<LinearLayout>(R.id.informationBTN)
        informationBTN.setSafeClickListener {
            showInformationDialog()
        }
    }

    private fun setData() {
        val packageInfo =
            requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
        // longVersionCode exists only from API 28; toInt keeps just its low 32 bits, and older
        // versions read the plain int versionCode.
        val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo.longVersionCode.toInt()
        } else {
            packageInfo.versionCode
        }
        // For versionName "1.2" and code 34 this gives "1.2 ( 34 )"; a null versionName becomes
        // the text "null".
        val version = packageInfo.versionName + " ( $versionCode )"
        requireView().findViewById<TextView>(R.id.versionTXT).text = version
    }

    private fun showTermsDialog() {
        trackDialogScreen(this, AnalyticsScreen.TERMS_AND_CONDITIONS, WebViewDialog.TAG)
        val dialog = WebViewDialog.newInstance("https://www.app-company.example/terms-of-use")
        dialog.show(
            childFragmentManager,
            WebViewDialog.TAG
        )
    }

    private fun showPrivacyDialog() {
        trackDialogScreen(this, AnalyticsScreen.PRIVACY_POLICY, WebViewDialog.TAG)
        val dialog = WebViewDialog.newInstance("https://www.app-company.example/privacy-policy")
        dialog.show(
            childFragmentManager,
            WebViewDialog.TAG
        )
    }

    private fun showInformationDialog() {
        val dialog = WebViewDialog.newInstance("https://www.app-company.example/general-info")
        dialog.show(
            childFragmentManager,
            WebViewDialog.TAG
        )
        // The dialog screen is recorded after show here, while the terms and privacy handlers
        // record it before show.
        trackDialogScreen(this, AnalyticsScreen.GENERAL_INFO, WebViewDialog.TAG)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_about
    }
}
