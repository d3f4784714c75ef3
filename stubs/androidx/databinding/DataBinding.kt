// Stand-in for databinding-runtime (not served): inflates a layout and makes the binding named after it.
package androidx.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class ViewDataBinding(val root: View)

object DataBindingUtil {

    fun <T : ViewDataBinding> inflate(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?, attachToParent: Boolean): T {
        val view = inflater.inflate(layoutId, parent, false)
        if (attachToParent) parent?.addView(view)
        // Finds the binding class by name through reflection; the library uses its generated
        // mapper instead.
        val name = inflater.context.resources.getResourceEntryName(layoutId).split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) }
        @Suppress("UNCHECKED_CAST")
        return Class.forName("${inflater.context.packageName}.databinding.${name}Binding").getConstructor(View::class.java).newInstance(view) as T
    }
}
