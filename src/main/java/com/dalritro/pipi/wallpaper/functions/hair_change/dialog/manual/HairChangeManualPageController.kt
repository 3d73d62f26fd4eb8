package com.dalritro.pipi.wallpaper.functions.hair_change.dialog.manual

/**
 * 手动选款弹窗的分页：按页（从 1 起）向 fetcher 要数据；一页不满 pageSize 即是最后一页。
 */
class HairChangeManualPageController<T>(
    private val pageSize: Int,
    private val fetcher: suspend (page: Int) -> List<T>
) {
    private var page = 1
    private var lastPageSize = 0

    fun hasPrev(): Boolean = page > 1

    fun hasNext(): Boolean = lastPageSize >= pageSize

    suspend fun loadFirst(): List<T> = load(1)

    suspend fun nextPage(): List<T> = load(page + 1)

    suspend fun prevPage(): List<T> = load(page - 1)

    private suspend fun load(target: Int): List<T> {
        val list = fetcher(target)
        page = target
        lastPageSize = list.size
        return list
    }
}
