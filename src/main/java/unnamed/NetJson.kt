package unnamed

import kotlin.reflect.KType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer
import okhttp3.Request

/** Net 请求所要的 Kotlin 类型（Get/Post 记在请求上） */
typealias TargetType = KType

/** kotlinx 的 Json 编解码 */
object JsonCodec {
    val Default: Json get() = Json.Default
}

/** 按 builderAction 的设置做一个 Json */
fun createJson(builderAction: JsonBuilder.() -> Unit): Json = Json(builderAction = builderAction)

/** module 中 type 的序列化器 */
fun serializerFor(module: SerializersModule, type: TargetType): KSerializer<Any?> = module.serializer(type)

/** 这个请求所要的类型；不是 Get/Post 发出的请求为 null */
fun Request.targetType(): TargetType? = tag(KType::class.java)
