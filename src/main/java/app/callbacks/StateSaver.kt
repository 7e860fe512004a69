/*
 * Builds the Bundle a saved-state registry asks for, with kind choosing the source: a
 * ComponentActivity, a SaveableStateRegistry, an AppCompatActivity, a FragmentManager, or, for any
 * other kind, a SavedStateHandleImpl. value is cast to the matching type only when saveState runs.
 */
package app.callbacks

import android.os.Bundle
import android.os.Parcelable

import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.internal.SavedStateHandleImpl
import androidx.savedstate.SavedStateRegistry

import kotlinx.coroutines.flow.MutableStateFlow

class StateSaver(
    val value: Any,
    val kind: Int
) : SavedStateRegistry.SavedStateProvider {

    override fun saveState(): Bundle {
        return when (kind) {
            0 -> {
                ComponentActivity.d(value as ComponentActivity)
            }
            1 -> {
                val map = (value as SaveableStateRegistry).d()
                val entries = map.entries
                val bundle = Bundle()
                for (entry in entries) {
                    val key = entry.key as String
                    val values = entry.value as List<Parcelable?>
                    // putParcelableArrayList needs an ArrayList, so other List types are copied
                    // and an ArrayList is passed as is. Null elements are kept either way.
                    val arrayList = if (values is ArrayList) values else ArrayList(values)
                    bundle.putParcelableArrayList(key, arrayList)
                }
                bundle
            }
            2 -> {
                val activity = value as AppCompatActivity
                // The manager is re-read on every pass, and the loop stops at the first false from
                // FragmentActivity.e. ON_STOP is sent to activity.t only after that.
                do {
                    val manager: FragmentManager = activity.i.a.u
                } while (FragmentActivity.e(manager))
                activity.t.f(Lifecycle.Event.ON_STOP)
                Bundle()
            }
            3 -> {
                (value as FragmentManager).S()
            }
            else -> {
                val handle = value as SavedStateHandleImpl
                // toMap() takes snapshots of handle.d and handle.b, so these loops walk copies
                // rather than the live maps that handle.a may touch.
                for (flow in handle.d.toMap().entries) {
                    handle.a((flow.value as MutableStateFlow<*>).value, flow.key as String)
                }
                // Flow values are written first, so for a key present in both maps the nested
                // provider's saveState result is written last.
                for (provider in handle.b.toMap().entries) {
                    handle.a((provider.value as SavedStateRegistry.SavedStateProvider).saveState(), provider.key as String)
                }
                val saved = handle.a
                // An empty map gives bundleOf no pairs, which yields an empty Bundle. Otherwise
                // the list is presized to the entry count, and each entry, with its key cast to
                // String, goes to kotlin.collections.c.D along with the list.
                val pairs = if (saved.isEmpty()) emptyArray<Pair<String, Any?>>()
                else {
                    val list = ArrayList<Pair<String, Any?>>(saved.size)
                    for (entry in saved.entries) {
                        kotlin.collections.c.D(entry, entry.key as String, list)
                    }
                    list.toTypedArray()
                }
                bundleOf(*pairs)
            }
        }
    }
}
