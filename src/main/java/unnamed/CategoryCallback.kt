package unnamed

import com.dalritro.pipi.wallpaper.home.bean.CategoryBean

interface CategoryCallback : LoadListener {
    fun onCategoriesLoaded(categories: ArrayList<CategoryBean>)
}
