package common

import com.belsarel.campaigns.datamodel.GoldenGemTabStatus

class GoldenGemAllTabUtils  : GoldenGemTabUtils(GoldenGemTabStatus.All)
