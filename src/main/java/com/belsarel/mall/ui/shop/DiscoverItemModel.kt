/*
 * One row of the discover grid, with up to two products; a null product leaves that card hidden.
 */
package com.belsarel.mall.ui.shop

import com.belsarel.mall.model.Product

class DiscoverItemModel(val firstProduct: Product?,
                        val secondProduct: Product?)
