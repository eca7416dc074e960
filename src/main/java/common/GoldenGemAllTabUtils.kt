/*
 * Binds the imported golden gem tab base to the All status.
 */
package common

import com.belsarel.campaigns.datamodel.GoldenGemTabStatus
import o.GoldenGemTabBase as GoldenGemTabUtils

class GoldenGemAllTabUtils  : GoldenGemTabUtils(GoldenGemTabStatus.All)
