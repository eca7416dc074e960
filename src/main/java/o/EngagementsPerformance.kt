/*
 * A PerformanceBase subclass fixed to the Engagements performance type.
 */
package o

import com.belsarel.campaigns.datamodel.GoldenGemPerformanceType

class EngagementsPerformance: PerformanceBase(GoldenGemPerformanceType.Engagements) {
}
