/*
 * Bundles many small callbacks into one class, with kind picking the behaviour. Kinds 0 and 1 look
 * up a serializer for a KClass. Kind 2 wraps a Context, kind 3 builds animated-content
 * transitions, and kind 4 does nothing. Kinds 5 to 8 set up navigation options that pop back to
 * Route.Splash. Kind 9 lists the element descriptors of a JsonElement class descriptor, and any
 * other kind renders one map entry as text. Kinds 5 and 6 build instances of kinds 8 and 7, so the
 * class also feeds itself its inner callbacks.
 */
package ui.navigation

import android.content.Context
import androidx.compose.animation.AnimatedContentKt
import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.animation.core.AnimationSpecKt
import androidx.compose.animation.core.EasingKt
import androidx.compose.foundation.text.contextmenu.ProcessTextApi23Impl
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.quavario.tokuplay.ui.screen.main.Route
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SerializersKt
import kotlinx.serialization.builtins.BuiltinSerializersKt
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.internal.PlatformKt
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.`JsonElementSerializersKt$defer$1`
import kotlinx.serialization.json.a_2
import kotlinx.serialization.json.internal.StringOpsKt
import kotlin.reflect.KClass
import app.ui2.SerialDescriptorFactory

class NavigationLambda(
    val kind: Int,

    ) : (Any?) -> Any?{

    @Suppress("UNCHECKED_CAST")
    override fun invoke(payload: Any?): Any? {

        return when (kind) {
            0 -> {
                val kc = payload as KClass<Any>
                // When no serializer is found, a PolymorphicSerializer is used only if
                // PlatformKt.c accepts the class. Otherwise the result is null, and the caller
                // must handle that.
                val serializer: KSerializer<Any>? = SerializersKt.c(kc)
                if (serializer == null) {
                    if (PlatformKt.c(kc)) PolymorphicSerializer(kc) else null
                } else {
                    serializer
                }
            }
            1 -> {
                val kc = payload as KClass<Any>
                var serializer: KSerializer<Any>? = SerializersKt.c(kc)
                if (serializer == null) {
                    serializer = if (PlatformKt.c(kc)) PolymorphicSerializer(kc) else null
                }
                // Same lookup as kind 0, but a found serializer is wrapped by
                // BuiltinSerializersKt.a, while null stays null.
                if (serializer != null) BuiltinSerializersKt.a(serializer) else null
            }

            2 -> ProcessTextApi23Impl.a(payload as Context)
            3 -> {
                // The enter spec lasts (250 * 0.3f).toInt() = 75 and the exit spec 125. Both use
                // no delay and the same easing.
                val easing = EasingKt.d
                // enter and exit transitions of the animated content
                AnimatedContentKt.c(
                    EnterExitTransitionKt.a(AnimationSpecKt.d((250 * 0.3f).toInt(), 0, easing, 2), 2),
                    EnterExitTransitionKt.b(AnimationSpecKt.d(125, 0, easing, 2), 2)
                )
            }
            // Kind 4 ignores its argument and returns Unit.
            4 -> Unit
            5 -> {
                val builder = payload as NavOptionsBuilder
                // The popUpTo options come from kind 8, which sets flag a on the PopUpToBuilder.
                // Kind 6 uses kind 7, which does the same, so the two kinds behave identically.
                builder.a(Route.Splash, NavigationLambda(8))
                Unit
            }
            6 -> {
                val builder = payload as NavOptionsBuilder
                builder.a(Route.Splash, NavigationLambda(7))
                Unit
            }
            7 -> {
                (payload as PopUpToBuilder).a = true
                Unit
            }
            8 -> {
                (payload as PopUpToBuilder).a = true
                Unit
            }
            9 -> {
                val builder = payload as ClassSerialDescriptorBuilder
                // Adds five elements in a fixed order, and the order decides each element's index
                // in the descriptor. Each descriptor is deferred, so it is created only when first
                // used. JsonLiteral takes its descriptor from a_2 rather than from
                // SerialDescriptorFactory.
                builder.element("JsonPrimitive", `JsonElementSerializersKt$defer$1`(SerialDescriptorFactory(11)))
                builder.element("JsonNull", `JsonElementSerializersKt$defer$1`(SerialDescriptorFactory(12)))
                builder.element("JsonLiteral", `JsonElementSerializersKt$defer$1`(a_2()))
                builder.element("JsonObject", `JsonElementSerializersKt$defer$1`(SerialDescriptorFactory(13)))
                builder.element("JsonArray", `JsonElementSerializersKt$defer$1`(SerialDescriptorFactory(14)))
                Unit
            }
            else -> {
                // The casts throw if the key is not a String or the value is not a JsonElement.
                val entry = payload as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value as JsonElement
                val builder = StringBuilder()
                // The key is written through StringOpsKt.a, then a ':' and the value's toString().
                // An entry with key k and value v thus becomes k's written form followed by ":"
                // and v's text.
                StringOpsKt.a(builder, key)
                builder.append(':').append(value).toString()
            }
        }
    }
}
