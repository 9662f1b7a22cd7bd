/*
 * Returns the fragment's current host activity as a ViewModelStoreOwner each time it is invoked.
 */
package app.ui.media

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class FragmentActivityProvider(
    private val kind: Int,
    private val fragment: Fragment
) : () -> Any {

    override fun invoke(): Any {
        return fragment.activity as ViewModelStoreOwner
    }
}
