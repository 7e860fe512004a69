/*
 * Small inline helpers that add up size figures from external encoders, build strings, create view
 * models, call a named function on a scope object, and register an algorithm name with a
 * BouncyCastle provider. None of the helpers keeps any state. Only invokeFunction calls another
 * helper, using concat to build its error message. In every size helper, only the first argument
 * passes through the external call, and the remaining arguments are added or multiplied unchanged.
 */
package app.callbacks

import androidx.datastore.preferences.protobuf.CodedOutputStream
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.TrackOutput

import com.google.ads.interactivemedia.v3.internal.zzadf
import com.google.android.gms.internal.atv_ads_framework.zzcv
import com.google.android.gms.internal.measurement.zzai
import com.google.android.gms.internal.measurement.zzak
import com.google.android.gms.internal.measurement.zzao
import com.google.android.gms.internal.measurement.zzas
import com.google.android.gms.internal.measurement.zzg
import com.google.android.gms.internal.measurement.zzh
import com.google.android.gms.internal.measurement.zzlm
import com.google.android.gms.internal.pal.zzach

import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection

import okio.Path

import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.jce.provider.BouncyCastleProvider

/**
 * Only first goes through zzlm.r. second, third and fourth are added as given, so a result of 5
 * from zzlm.r with 1, 2 and 3 gives 11.
 */
inline fun sizeOf4(first: Int, second: Int, third: Int, fourth: Int): Int =
    zzlm.r(first) + second + third + fourth

inline fun sizeOf3(first: Int, second: Int, third: Int): Int =
    zzlm.r(first) + second + third

/**
 * The same sum as sizeOf4, but the first term comes from zzach.a instead of zzlm.r.
 */
inline fun sizeOfTagged4(first: Int, second: Int, third: Int, fourth: Int): Int =
    zzach.a(first) + second + third + fourth

inline fun sizeOfTagged3(first: Int, second: Int, third: Int): Int =
    zzach.a(first) + second + third

/**
 * The zzach.q result is multiplied before extra is added. For example, a result of 2 with scale 4
 * and extra 1 gives 9.
 */
inline fun scaledSize(value: Int, scale: Int, extra: Int): Int =
    zzach.q(value) * scale + extra

/**
 * Looks up call.c in scope first. A found name must be a zzai or an IllegalArgumentException is
 * thrown. A missing name is accepted only when it is "hasOwnProperty", and any other missing name
 * also throws.
 */
inline fun invokeFunction(scope: zzak, call: zzas, context: zzg, args: ArrayList<*>): zzao {
    val name = call.c
    if (scope.e(name)) {
        val function = scope.a(name)
        if (function is zzai) return function.b(context, args)
        throw IllegalArgumentException(kotlin.collections.c.t(name, " is not a function"))
    } else if ("hasOwnProperty" != name) {
        throw IllegalArgumentException(concat("Object has no function ", name))
    } else {
        zzh.a(1, "hasOwnProperty", args)
        val key = args[0] as zzao
        // The single argument is evaluated through context.b.b and converted with zzc. The
        // resulting key is tested with scope.e, giving zzao.o when present and zzao.p when absent.
        return if (scope.e(context.b.b(context, key).zzc())) zzao.o else zzao.p
    }
}

/**
 * Uses the one-argument create overload. createViewModelFromKClass converts the KClass with .java
 * and calls the two-argument overload instead.
 */
inline fun createViewModel(factory: ViewModelProvider.Factory, modelClass: Class<ViewModel>, extras: MutableCreationExtras): ViewModel =
    factory.create(modelClass)

inline fun createViewModelFromKClass(factory: ViewModelProvider.Factory, modelClass: KClass<ViewModel>, extras: MutableCreationExtras): ViewModel =
    factory.create(modelClass.java, extras)

/**
 * Throws on every call, so callers must go through a factory that overrides the create method
 * named in the message.
 */
inline fun unsupportedCreate(modelClass: Class<ViewModel>) {
    throw UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.")
}

inline fun requireOwner(owner: LifecycleOwner) {
    // Only the non-null check on owner is performed.
}

/**
 * A third argument of 0 selects the main sample data part in media3's TrackOutput.sampleData.
 */
inline fun writeSample(output: TrackOutput, array: ParsableByteArray, size: Int) {
    output.sampleData(array, size, 0)
}

inline fun sizeWithTag3(first: Int, second: Int, third: Int): Int =
    CodedOutputStream.i(first) + second + third

inline fun sizeWithTag4(first: Int, second: Int, third: Int, fourth: Int): Int =
    CodedOutputStream.j(first) + second + third + fourth

/**
 * Integer division happens after multiplying, and the result is then raised to at least max. For
 * example, value 10, min 3, scale 4 and extra 1 give 30/4 = 7, plus 1 = 8. A max of 5 leaves 8,
 * while a max of 12 yields 12.
 */
inline fun scaledMax(value: Int, min: Int, scale: Int, extra: Int, max: Int): Int =
    java.lang.Math.max(value * min / scale + extra, max)

/**
 * All arithmetic wraps on Int overflow. For example, "a" hashes to 97, so seed 3 and scale 31 give
 * 100 * 31 = 3100.
 */
inline fun hashCombine(seed: Int, scale: Int, text: String): Int =
    (text.hashCode() + seed) * scale

inline fun newClassCastException(index: Int, args: ArrayList<*>): ClassCastException {
    // Fails with a NullPointerException when the element is null.
    args[index]!!
    // The exception is returned without a message rather than thrown, so the caller decides
    // whether to throw it.
    return java.lang.ClassCastException()
}

/**
 * Appends to the caller's builder, so the builder still holds the added text after the String is
 * returned.
 */
inline fun appendLongAndString(value: Long, text: String, builder: StringBuilder): String {
    return builder.append(value).append(text).toString()
}

inline fun concatLong(text: String, value: Long): String =
    StringBuilder(text).append(value).toString()

inline fun concat(text: String, message: String): String =
    StringBuilder(text).append(message).toString()

inline fun appendIntAndChar(builder: StringBuilder, value: Int, char: Char): String {
    return builder.append(value).append(char).toString()
}

inline fun appendThree(builder: StringBuilder, first: String, second: String, third: String): String {
    return builder.append(first).append(second).append(third).toString()
}

/**
 * The property text comes before the path, the reverse of the parameter order. For example,
 * property "root:" with path a/b gives "root:a/b".
 */
inline fun concatPath(path: Path, property: String): String =
    StringBuilder(property).append(path).toString()

/**
 * Returns the builder rather than a String, so the caller can keep appending before converting.
 */
inline fun buildString(left: String, size: String, message: String): StringBuilder =
    StringBuilder(left).append(size).append(message)

/**
 * Builds a property reference from owner, name, signature and flags, then passes it through
 * Kotlin's Reflection.mutableProperty1 hook.
 */
inline fun mutablePropertyOf(owner: Class<*>, name: String, signature: String, flags: Int): KMutableProperty1<*, *> =
    Reflection.mutableProperty1(
        MutablePropertyReference1Impl(owner, name, signature, flags)
    )

/**
 * Passes only for null. Any non-null value, whatever its type, throws a ClassCastException without
 * a message.
 */
inline fun requireNull(value: Any?) {
    if (value != null) {
        throw java.lang.ClassCastException()
    }
}

/**
 * Returns nothing, so the joined text exists only in the caller's builder.
 */
inline fun appendAll(builder: StringBuilder, first: String, second: String, third: String, fourth: String) {
    builder.append(first).append(second).append(third).append(fourth)
}

/**
 * The identifier's dotted string is appended after whatever the builder already holds, and that
 * combined text becomes the provider key. The builder keeps the appended identifier afterwards.
 */
inline fun registerAlgorithm(builder: StringBuilder, identifier: ASN1ObjectIdentifier, provider: BouncyCastleProvider, value: String) {
    builder.append(identifier)
    provider.put(builder.toString(), value)
}

inline fun sizeOfVarint3(first: Int, second: Int, third: Int): Int =
    zzadf.zzz(first) + second + third

/**
 * Uses integer division, so value 7, scale 3, divisor 2 and offset 1 give 21/2 = 10, plus 1 = 11.
 * A divisor of 0 throws ArithmeticException.
 */
inline fun scaleAndAdd(value: Int, scale: Int, divisor: Int, offset: Int): Int =
    value * scale / divisor + offset

inline fun sizeOfTag3(first: Int, second: Int, third: Int): Int =
    zzcv.o(first) + second + third

inline fun sizeOfTag4Sum(first: Int, second: Int, third: Int, fourth: Int): Int =
    zzcv.o(first) + second + third + fourth

/**
 * Unlike sizeOfTag3, the zzcv.o result is multiplied by second before third is added.
 */
inline fun scaledTagSize(first: Int, second: Int, third: Int): Int =
    zzcv.o(first) * second + third
