/*
 * Supplies two fixed eight-entry lists of brand tiles. One list has real entries whose image URLs
 * come from string resources. The other has placeholder entries that carry only ids. Both lists
 * use ids "0" to "7" in the same order, so a placeholder and the real entry at the same position
 * share an id.
 */
package com.belsarel.mall.ui.shop

import android.content.Context
import com.belsarel.mall.R

class FeatureBrandsUtils {
    companion object{
        /**
         * Needs a Context because every image URL is read from string resources when this is
         * called. listOf builds a new list on each call, and each id matches its list position.
         */
        fun getBrands(context: Context) = listOf(
            FeatureBrandsBravoTorData(
                "0",
                "Playboy",
                context.getString(R.string.lykashop_playboy_img_url)
            ),
            FeatureBrandsBravoTorData(
                "1",
                "Girbaud",
                context.getString(R.string.lykashop_girbaud_img_url)
            ),
            FeatureBrandsBravoTorData(
                "2",
                "Aeropostale",
                context.getString(R.string.lykashop_aeropostale_img_url)
            ),
            FeatureBrandsBravoTorData(
                "3",
                "Nike",
                context.getString(R.string.lykashop_nike_img_url)
            ),

            FeatureBrandsBravoTorData(
                "4",
                "Starter",
                context.getString(R.string.lykashop_starter_img_url)
            ),
            FeatureBrandsBravoTorData(
                "5",
                "Gap",
                context.getString(R.string.lykashop_gap_img_url)
            ),
            FeatureBrandsBravoTorData(
                "6",
                "Kendall+Kylie",
                context.getString(R.string.lykashop_kendall_kylie_img_url)
            ),
            FeatureBrandsBravoTorData(
                "7",
                "Adidas",
                context.getString(R.string.lykashop_adidas_img_url)
            )
        )

        /**
         * Uses the same eight ids as getBrands, but leaves name and imageUrl null through the data
         * class defaults, so no Context is needed.
         */
        fun getPlaceHolders() = listOf(
            FeatureBrandsBravoTorData(
                "0"
            ),
            FeatureBrandsBravoTorData(
                "1"
            ),
            FeatureBrandsBravoTorData(
                "2"
            ),
            FeatureBrandsBravoTorData(
                "3"
            ),
            FeatureBrandsBravoTorData(
                "4"
            ),
            FeatureBrandsBravoTorData(
                "5"
            ),
            FeatureBrandsBravoTorData(
                "6"
            ),
            FeatureBrandsBravoTorData(
                "7"
            )
        )
    }
}
