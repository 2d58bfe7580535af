// stand-in for the navigation-fragment library's internal FragmentNavigator and its ViewModel a_2 (created by a factory)
package r0

import androidx.lifecycle.ViewModel

class f_2 {
    class a_2 : ViewModel()
}
