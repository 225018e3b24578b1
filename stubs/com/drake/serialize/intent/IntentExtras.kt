// Stand-in for Drake Serialize's intent/argument helpers (com.drake.serialize.intent).
package com.drake.serialize.intent

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

/** Reads the intent extra named like the property (or [name]); [defValue] when it is absent. */
fun <T> Activity.bundle(defValue: T? = null, name: String? = null): ReadOnlyProperty<Activity, T> =
    ReadOnlyProperty { thisRef, property -> extra(thisRef.intent?.extras, name ?: property.name, defValue) }

/** Reads the argument named like the property (or [name]); [defValue] when it is absent. */
fun <T> Fragment.bundle(defValue: T? = null, name: String? = null): ReadOnlyProperty<Fragment, T> =
    ReadOnlyProperty { thisRef, property -> extra(thisRef.arguments, name ?: property.name, defValue) }

@Suppress("UNCHECKED_CAST", "DEPRECATION")
private fun <T> extra(bundle: Bundle?, key: String, defValue: T?): T = (bundle?.get(key) ?: defValue) as T

/** Puts [params] into the extras. */
fun Intent.withArguments(vararg params: Pair<String, Any?>): Intent = putExtras(bundleOf(*params))

/** Adds [params] to the fragment's arguments. */
fun <T : Fragment> T.withArguments(vararg params: Pair<String, Any?>): T {
    arguments = (arguments ?: Bundle()).apply { putAll(bundleOf(*params)) }
    return this
}

fun Intent.newTask(): Intent = addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
