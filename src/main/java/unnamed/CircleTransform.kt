package unnamed

import com.bumptech.glide.load.resource.bitmap.CircleCrop

/**
 * 把图片裁成圆形的 Glide 变换：Glide 自带的 [CircleCrop]
 */
typealias CircleTransform = CircleCrop
