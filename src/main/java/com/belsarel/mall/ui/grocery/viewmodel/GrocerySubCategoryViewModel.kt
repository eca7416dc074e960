/*
 * Loads grocery categories and their subcategories from GroceryProductRepository and exposes each
 * load as a LiveData stream of Resource states. Both loaders follow the same path: emit loading,
 * call the repository under a 30-second timeout, copy each result row into a GroceryCategoryModel
 * with ids turned into strings, then emit success with the list or error with the caught
 * exception. Only the top-level category load attaches a local drawable, chosen by matching the
 * numeric category id against AislesCategoryType values. No state is kept between calls, and each
 * call builds a fresh LiveData.
 */
package com.belsarel.mall.ui.grocery.viewmodel

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.belsarel.mall.R
import com.belsarel.mall.model.GroceryCategoryModel
import com.belsarel.mall.repository.GroceryProductRepository
import com.belsarel.mall.util.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withTimeout

@Suppress("ClassName")
class GrocerySubCategoryViewModel : ViewModel() {

    /**
     * Each call returns a new LiveData whose block runs on the IO dispatcher once an observer
     * makes it active, which keeps the repository call off the main thread. Observers see loading
     * first, then either success or error.
     */
    fun getSubCategories(id: String): LiveData<Resource<List<GroceryCategoryModel>>> = liveData(Dispatchers.IO) {

        emit(Resource.loading(null))
        try {
            // After 30000 ms withTimeout throws TimeoutCancellationException, which is an
            // Exception and so reaches the catch below as an error result instead of leaving
            // observers on loading.
            withTimeout(30000) {

                val subCategories = mutableListOf<GroceryCategoryModel>()
                subCategories.clear()

                val response =
                        GroceryProductRepository.getSubCategories(id = id)

                // A null result skips the loop and still emits success with an empty list, so a
                // null result and an empty one look the same to observers.
                response.result?.let {
                    for ((index, i) in it.withIndex()) {

                        // Inserting at the loop index keeps the response order, because the index
                        // always equals the current list size. For example, the third row has
                        // index 2 when two items are already in, so each add is an append.
                        subCategories.add(
                                index,
                                GroceryCategoryModel(
                                        categoryId = i.id.toString(),
                                        categoryName = i.categoryName,
                                        parentId = i.parentId.toString(),
                                        imageUrl = i.imageUrl
                                )
                        )
                    }
                }

                emit(Resource.success(subCategories))
            }
        } catch (exception: Exception) {
            // Any failure, whether thrown by the repository or by the timeout, is reported as an
            // error with no data, and nothing is retried.
            emit(Resource.error(null, exception))
        }

    }

    /**
     * Same flow as getSubCategories, but it takes a Context because each row also resolves an icon
     * drawable, and that lookup happens here on the IO thread.
     */
    fun getCategories(ctx: Context): LiveData<Resource<List<GroceryCategoryModel>>> = liveData(Dispatchers.IO) {

        emit(Resource.loading(null))
        try {
            withTimeout(30000) {

                val categories = mutableListOf<GroceryCategoryModel>()
                categories.clear()

                val response = GroceryProductRepository.getCategories()

                response.result?.let {
                    for ((index, i) in it.withIndex()) {

                        // A missing id is looked up as 0, which matches no AislesCategoryType
                        // value and so gets the fallback icon.
                        categories.add(
                                index,
                                GroceryCategoryModel(
                                        categoryId = i.id.toString(),
                                        categoryName = i.categoryName,
                                        parentId = i.parentId.toString(),
                                        imageUrl = i.imageUrl,
                                        drawable = getCategoryIcon(ctx, i.id ?: 0L)
                                )
                        )
                    }
                }

                emit(Resource.success(categories))
            }
        } catch (exception: Exception) {
            emit(Resource.error(null, exception))
        }

    }

    // Unknown category ids fall back to the hardware icon
    private fun getCategoryIcon(ctx: Context, id: Long): Drawable = when (id) {

        // Each branch compares the id with one enum value. The values are all distinct, so at most
        // one branch matches and branch order does not affect the result. The trailing !! applies
        // to whichever branch ran: if getDrawable returns null it throws, and inside getCategories
        // that ends in the error emission.
        AislesCategoryType.BABY_CARE.value -> ContextCompat.getDrawable(
                ctx, R.drawable.lykamall_grocery_baby_care_black
        )

        AislesCategoryType.KIDS_AND_TOYS.value -> ContextCompat.getDrawable(
                ctx, R.drawable.lykamall_grocery_baby_kids_toys_black
        )

        AislesCategoryType.BAKERY.value -> ContextCompat.getDrawable(
                ctx, R.drawable.lykamall_grocery_bakery_black
        )

        AislesCategoryType.BEVERAGES.value -> ContextCompat.getDrawable(
                ctx, R.drawable.lykamall_grocery_beverages_black
        )

        AislesCategoryType.CANNED_GOODS.value -> ContextCompat.getDrawable(
                ctx, R.drawable.lykamall_grocery_canned_goods_black
        )

        AislesCategoryType.CIGAR.value -> ContextCompat.getDrawable(
                ctx, R.drawable.lykamall_grocery_cigar_black
        )

        AislesCategoryType.CONDIMENTS_AND_SAUCE.value -> ContextCompat.getDrawable(
                ctx, R.drawable.lykamall_grocery_condiments_sauces_black
        )

        AislesCategoryType.DAIRY_AND_DELI.value -> ContextCompat.getDrawable(
                ctx, R.drawable.lykamall_grocery_dairy_and_deli_black
        )

        AislesCategoryType.FRUITS_AND_VEGES.value -> ContextCompat.getDrawable(
                ctx, R.drawable.lykamall_grocery_fruts_and_vegetables_black
        )

        AislesCategoryType.GROCERY_STAPLES.value -> ContextCompat.getDrawable(
                ctx, R.drawable.lykamall_grocery_grocery_staples_black
        )

        AislesCategoryType.HARDWARE.value -> ContextCompat.getDrawable(
                ctx, R.drawable.lykamall_grocery_hardware_black
        )

        AislesCategoryType.HEALTH_BEAUTY_CARE.value -> ContextCompat.getDrawable(
                ctx, R.drawable.lykamall_grocery_health_and_beauty_care_black
        )

        AislesCategoryType.FURNISHING.value -> ContextCompat.getDrawable(
                ctx, R.drawable.lykamall_grocery_home_furnishing_black
        )

        AislesCategoryType.HOUSEHOLD_MAINTENANCE.value -> ContextCompat.getDrawable(
                ctx, R.drawable.lykamall_grocery_household_maintenance_black
        )

        AislesCategoryType.HOUSEWARE.value -> ContextCompat.getDrawable(
                ctx, R.drawable.lykamall_grocery_houseware_black
        )

        AislesCategoryType.INFANTS.value -> ContextCompat.getDrawable(
                ctx, R.drawable.lykamall_grocery_infants_black
        )

        AislesCategoryType.MEAT.value -> ContextCompat.getDrawable(
                ctx, R.drawable.lykamall_grocery_meat_black
        )

        AislesCategoryType.MILK_PRODUCTS.value -> ContextCompat.getDrawable(
                ctx, R.drawable.lykamall_grocery_milk_products_black
        )

        AislesCategoryType.POULTRY.value -> ContextCompat.getDrawable(
                ctx, R.drawable.lykamall_grocery_poultry_black
        )

        AislesCategoryType.RICE_AND_SUGAR.value -> ContextCompat.getDrawable(
                ctx, R.drawable.lykamall_grocery_rice_and_sugar_black
        )

        AislesCategoryType.SCHOOL_OFFICE_SUPPLY.value -> ContextCompat.getDrawable(
                ctx, R.drawable.lykamall_grocery_office_supplies_black
        )

        AislesCategoryType.SEAFOODS.value -> ContextCompat.getDrawable(
                ctx, R.drawable.lykamall_grocery_seafoods_black
        )

        AislesCategoryType.SNACKS.value -> ContextCompat.getDrawable(
                ctx, R.drawable.lykamall_grocery_snacks_black
        )

        AislesCategoryType.TOYS.value -> ContextCompat.getDrawable(
                ctx, R.drawable.lykamall_grocery_toys_black
        )

        AislesCategoryType.WINE_AND_LIQUORS.value -> ContextCompat.getDrawable(
                ctx, R.drawable.lykamall_grocery_wine_and_liquors_black
        )

        else -> ContextCompat.getDrawable(ctx, R.drawable.lykamall_grocery_hardware_black)
    }!!

    companion object {

        /**
         * Each constant holds the numeric category id that getCategoryIcon compares against. A new
         * category needs both a constant here and a branch there, or its rows get the default
         * icon.
         */
        enum class AislesCategoryType(val value: Long) {

            BABY_CARE(1993),
            KIDS_AND_TOYS(23183),
            BAKERY(20420),
            BEVERAGES(20451),
            CANNED_GOODS(20487),
            CIGAR(15503),
            CONDIMENTS_AND_SAUCE(1995),
            DAIRY_AND_DELI(22609),
            FRUITS_AND_VEGES(1994),
            GROCERY_STAPLES(1997),
            HARDWARE(1998),
            HEALTH_BEAUTY_CARE(2000),
            FURNISHING(2003),
            HOUSEHOLD_MAINTENANCE(2004),
            HOUSEWARE(2006),
            INFANTS(2014),
            MEAT(2254),
            MILK_PRODUCTS(2422),
            POULTRY(2920),
            RICE_AND_SUGAR(3604),
            SCHOOL_OFFICE_SUPPLY(4646),
            SEAFOODS(17660),
            SNACKS(17400),
            TOYS(17471),
            /**
             * Values must stay unique across constants, since a repeated value would make its
             * later when branch unreachable.
             */
            WINE_AND_LIQUORS(17707)
        }
    }
}
