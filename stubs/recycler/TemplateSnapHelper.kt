// Hands on to the served library: androidx.recyclerview LinearSnapHelper under the name recycler.TemplateSnapHelper.
package recycler

import androidx.recyclerview.widget.LinearSnapHelper

open class TemplateSnapHelper : LinearSnapHelper()
