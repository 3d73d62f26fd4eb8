package unnamed

import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRenderer
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

abstract class FlexibleType(val lowerBound: KotlinType, val upperBound: KotlinType) : UnwrappedType(), FlexibleTypeMarker {
   // the type whose annotations, arguments, constructor, scope and nullability are forwarded
   abstract val delegate: KotlinType

   override val annotations: Annotations
      get() {
         return this.delegate.annotations;
      }

   override fun toString(): String {
      return DescriptorRenderer.曓曓渆渆曓嚫曓.垜垜嚫渆曓渆垜嚫嚫曓(this);
   }

   abstract fun render(renderer: DescriptorRenderer, options: RendererOptions): String

   override val arguments: List<TypeProjection>
      get() {
         return this.delegate.arguments;
      }

   override val constructor: TypeConstructor
      get() {
         return this.delegate.constructor;
      }

   override val memberScope: MemberScope
      get() {
         return this.delegate.memberScope;
      }

   override val isMarkedNullable: Boolean
      get() {
         return this.delegate.isMarkedNullable;
      }
}
