/*
 * Handles the choice from the user options menu by comparing the chosen option's label with the
 * localized action strings. Mute or unmute toggles the user in the view model, and report opens
 * the report dialog with the user's id as a Long. Block asks for confirmation first and only then
 * runs BlockUserAction.
 */
package o

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.belsarel.commons.model.UserInfo
import com.belsarel.live.R
import app.OptionsMenuDialog
import com.belsarel.live.ui.menus.ReportMenuDialog
import common.showConfirmDialog

internal class UserMenuCallback(
    private val context: Context,
    private val viewModel: StreamHostViewModel,
    private val userInfo: UserInfo,
    private val fragmentManager: FragmentManager
) : (OptionsMenuDialog.MenuOption) -> Unit {
    /**
     * Matching is done on display text, so the action strings must stay distinct. If two of them
     * resolved to the same text, the first matching branch would win, and an unknown label does
     * nothing.
     */
    override fun invoke(it: OptionsMenuDialog.MenuOption) {
        when (it.optionName) {
            context.getString(R.string.action_mute), context.getString(R.string.action_unmute) ->
                viewModel.toggleMute(userInfo.id)
            context.getString(R.string.action_report) ->
                ReportMenuDialog.show(
                    fragmentManager,
                    context.getString(R.string.title_report_user),
                    LiveStreamManager.decodeUserId(userInfo.id).toLong(),
                    context.resources.getStringArray(R.array.report_user_reasons).toList()
                )
            context.getString(R.string.action_block) ->
                context.showConfirmDialog(
                    context.getString(R.string.block_user_title),
                    context.getString(R.string.block_user_message),
                    actionText = context.getString(R.string.action_block),
                    onConfirm = BlockUserAction(viewModel, userInfo)
                )
        }
    }
}
