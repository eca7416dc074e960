/*
 * A golden gem tab built with the Completed status.
 */
package o

import com.belsarel.campaigns.datamodel.GoldenGemTabStatus

class CompletedGemTab (
) : GoldenGemTabBase(
    status = GoldenGemTabStatus.Completed
)
