package com.belsarel.mall.ui.shop

import android.content.Intent
import android.os.Bundle
import android.widget.GridView
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.mall.R
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.ui.search.SearchActivity
import com.belsarel.mall.ui.search.SearchFragment
import com.belsarel.mall.ui.shop.adapter.CategoryViewHolderData
import com.belsarel.mall.ui.shop.adapter.SeeMoreCategoriesAdapter
import com.belsarel.mall.ui.shop.di.CategoriesModule
import com.belsarel.mall.ui.shop.di.DaggerSeeMoreCategoriesComponent
import com.belsarel.mall.ui.shop.di.SeeMoreCategoryModule
import com.belsarel.mall.ui.shop.viewmodel.ProductType
import com.belsarel.mall.ui.shop.viewmodel.SeeMoreCategoriesModelFactory
import com.belsarel.mall.ui.shop.viewmodel.SeeMoreCategoriesViewModel
import com.belsarel.mall.util.network.Outcome

/**
 * All shop categories on the left and the selected one's sub-categories in a grid; a sub-category
 * opens the search results for it. Starts on the CATEGORY_ID extra, or the PARENT_ID of a featured
 * sub-category, else on the first category.
 */
class SeeMoreCategoriesActivity : AppCompatActivity(), SeeMoreCategoriesAdapter.OnCategoryClickListener,
    SubCategoriesAdapter.OnClickSubCategoryListener {

    lateinit var seeMoreCategoriesModelFactory: SeeMoreCategoriesModelFactory

    private lateinit var viewModel: SeeMoreCategoriesViewModel
    private val categoriesAdapter = SeeMoreCategoriesAdapter(this)
    private val subCategoriesAdapter = SubCategoriesAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        setContentView(R.layout.activity_see_more_categories)

        DaggerSeeMoreCategoriesComponent.builder()
            .seeMoreCategoryModule(SeeMoreCategoryModule())
            .categoriesModule(CategoriesModule())
            .productsCoreComponent(ShopModuleApp.productsCoreComponent)
            .build()
            .inject(this)
        viewModel = ViewModelProvider(this, seeMoreCategoriesModelFactory).get(SeeMoreCategoriesViewModel::class.java)

        findViewById<ImageView>(R.id.iv_close).setOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.rv_categories).apply {
            layoutManager = LinearLayoutManager(this@SeeMoreCategoriesActivity)
            adapter = categoriesAdapter
        }
        findViewById<GridView>(R.id.gv_sub_categories).adapter = subCategoriesAdapter

        val selectedId = intent?.getIntExtra(EXTRA_PARENT_ID, 0)?.takeIf { it != 0 }
            ?: intent?.getIntExtra(EXTRA_CATEGORY_ID, 0) ?: 0

        viewModel.featuredCategoriesOutcome.observe(this) { outcome ->
            if (outcome is Outcome.Success) {
                val categories = outcome.data
                val selected = categories.firstOrNull { it.id == selectedId } ?: categories.firstOrNull()
                categoriesAdapter.categoriesList = categories.map {
                    CategoryViewHolderData(it.id, it.imageUrl.orEmpty(), it.name.orEmpty(), it == selected)
                }
                selected?.let { viewModel.getSubCategories(it.id) }
            }
        }
        viewModel.featureSubCategoriesOutcome.observe(this) { outcome ->
            if (outcome is Outcome.Success) {
                subCategoriesAdapter.subCategoriesList = outcome.data
            }
        }
        viewModel.getCategories()
    }

    override fun onCategoryClick(data: CategoryViewHolderData) {
        viewModel.getSubCategories(data.id)
    }

    override fun onClickSubCategory(categoryId: Int, subCategoryName: String) {
        startActivity(Intent(this, SearchActivity::class.java).apply {
            putExtra(SearchFragment.EXTRA_CATEGORY_ID, categoryId.toString())
            putExtra("EXTRA_CATEGORY_NAME", subCategoryName)
            putExtra(SearchFragment.EXTRA_SEARCH_KEYWORD, subCategoryName)
            putExtra(SearchFragment.EXTRA_PRODUCT_TYPE, ProductType.SEE_MORE_CATEGORY.value)
        })
    }

    companion object {
        const val EXTRA_CATEGORY_ID = "CATEGORY_ID"
        const val EXTRA_PARENT_ID = "PARENT_ID"
    }
}
