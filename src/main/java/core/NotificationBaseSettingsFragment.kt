/*
 * Base fragment for a notification settings screen with an edit/done toggle in the toolbar menu.
 * Creating the view injects the subclass's view model, loads settings, clears editing and keeps
 * the menu title in step with the editing state. It also catches back presses so that, while
 * editing, a discard dialog appears. Leaving editing saves data and restores up navigation.
 * Entering editing makes the current destination top-level, which hides the up arrow.
 */
package core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.belsarel.R
import com.belsarel.android.notification.settings.NotificationBaseSettingsViewModel
import o.MainActivity as NotificationSettingsActivity

abstract class NotificationBaseSettingsFragment : Fragment() {

    private var editMenuItem: MenuItem? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        (requireActivity() as NotificationSettingsActivity).component().inject(viewModel())
        viewModel().loadSettings()
        viewModel().setEditing(false)

        // Until the menu exists editMenuItem is null and this does nothing; onCreateOptionsMenu
        // sets the title once the item is found.
        viewModel().editingData().observe(getViewLifecycleOwner()) { editing ->
            setEditTitle(editing)
        }
        requireActivity().getOnBackPressedDispatcher().addCallback(
            getViewLifecycleOwner(),
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (viewModel().isEditing()) {
                        showDiscardDialog()
                    } else {
                        // The callback is disabled first so the activity's back handling skips it,
                        // instead of routing back here in a loop.
                        setEnabled(false)
                        activity?.onBackPressed()
                    }
                }
            })
        return createContentView(inflater, container, savedInstanceState)
    }

    abstract fun viewModel(): NotificationBaseSettingsViewModel
    abstract fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.notification_settings_menu, menu)
        editMenuItem = menu.findItem(R.id.edit_menu_item)
        setEditTitle(viewModel().isEditing())
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.edit_menu_item) {
            // Taps are ignored while a save is running; a null saving state counts as not saving.
            if (viewModel().savingState().value != true) {
                if (viewModel().isEditing()) {
                    viewModel().setEditing(false)
                    viewModel().saveData()
                    setupToolbarNavigation(true)
                } else {
                    viewModel().setEditing(true)
                    setupToolbarNavigation(false)
                }
            }
        }
        // Returning false leaves the event unconsumed, so other menu handlers still see it.
        return false
    }

    private fun setEditTitle(editing: Boolean) {
        editMenuItem?.setTitle(if (editing) R.string.menu_done else R.string.menu_edit)
    }

    private fun showDiscardDialog() {
        val builder = AlertDialog.Builder(requireContext(), R.style.NotificationAlertDialog)
        builder.setTitle(R.string.notification_settings_discard_title)
        builder.setMessage(R.string.notification_settings_discard_message)
        builder.setPositiveButton(R.string.notification_settings_discard_button) { _, _ ->
            setupToolbarNavigation(true)
            findNavController().navigateUp()
        }
        builder.setNegativeButton(R.string.cancel) { _, _ -> }
        builder.show()
    }

    fun setupToolbarNavigation(isTitleEdit: Boolean) {
        val activity = activity
        if (activity != null) {
            val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
            // With no toolbar in the activity, navigation setup is skipped.
            if (toolbar != null) {
                val navController = findNavController()
                // true makes only the start destination top-level, so deeper screens show an up
                // arrow. false makes the current destination top-level, hiding the arrow while
                // editing, and falls back to the start destination when there is no current one.
                var navigationId = if (isTitleEdit) NotificationSettingsActivity.startDestinationId() else navController.currentDestination?.id ?: NotificationSettingsActivity.startDestinationId()

                val appBarConfiguration =
                    AppBarConfiguration.Builder(navigationId).build()
                NavigationUI.setupWithNavController(toolbar, navController, appBarConfiguration)
            }
        }
    }
}
