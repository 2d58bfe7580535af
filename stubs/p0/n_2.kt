// stand-in for a navigation library ViewModel that a factory lambda creates with no arguments
package p0

import androidx.lifecycle.ViewModel

class n_2 : ViewModel()
