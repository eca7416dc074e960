/*
 * Gson model of a product with a regular and a promotional price, both Float; no field has a
 * default, so every constructor argument must be passed.
 */
package sg.galreno.lib.core.model

import com.google.gson.annotations.SerializedName

data class ProductModel(
    @SerializedName("description")
    val description: String,

    @SerializedName("promoCode")
    val promoCode: String,

    @SerializedName("price")
    val price: Float,

    @SerializedName("imageUrl")
    val imageUrl: String,

    @SerializedName("id")
    val id: Int,

    @SerializedName("url")
    val url: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("promotionPrice")
    val promotionPrice: Float,
)
