/*
 * A golden gem tab built with the Pending status.
 */
package o

import com.belsarel.campaigns.datamodel.GoldenGemTabStatus

class PendingGemTab (
) : GoldenGemTabBase(
    status = GoldenGemTabStatus.Pending
)
