/*
 * Sort settings for grocery product listings. SortBy and OrderBy carry the string value for each
 * direction and field, and the companion ints number the sort choices.
 */
package com.belsarel.mall.util

class GroceryProductUtils{


    enum class SortBy(val value: String) {
        ASC("asc"),
        DESC("desc");
    }

    enum class OrderBy(val value: String){
        PRICE("max_lyka_price"),
        DATE_ADDED("date_created"),
        NAME("productName");
    }

    companion object{

        /**
         * Sort choice codes run from 0 to 5. BEST_MATCH has no matching OrderBy field.
         */
        const val BEST_MATCH = 0;
        const val PRICE_ASC = 1;
        const val PRICE_DESC = 2;
        const val DATE_ADDED_DESC = 3;
        const val NAME_ASC = 4;
        const val NAME_DESC = 5;
    }
}
