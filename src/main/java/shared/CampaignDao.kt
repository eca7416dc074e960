package shared

/**
 * The locally stored campaign posts (table `campaignPostTable`); app.CampaignPostDaoImpl is its Room
 * implementation. A campaign's posts are cleared when its type changes or another campaign is loaded.
 */
interface CampaignDao {
    fun deleteAll()
}
