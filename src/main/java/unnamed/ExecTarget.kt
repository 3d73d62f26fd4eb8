package unnamed

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 多类型列表中的一项素材
 */
interface ExecTarget : MultiItemEntity, PayOrder
