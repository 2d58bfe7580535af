// Stand-in for core's FontsContractCompat.FontInfo (its constructor is internal to the served core): a fetched font,
// its weight and whether it is italic.
package fontquery

import android.net.Uri

class FontResult(val uri: Uri, val weight: Int, val italic: Boolean)
