/*
 * Two layout choices for showing items: GRID or LIST.
 */
package com.belsarel.mall.ui.grocery.adapter

enum class ViewMode {
   GRID,
   LIST
}
