/*
 * Row data for one category; isSelected is a var so a tap can flip it in place.
 */
package com.belsarel.mall.ui.shop.adapter

data class CategoryViewHolderData(val id: Int,
                                  val imageUrl: String,
                                  val name: String,
                                  var isSelected: Boolean)
