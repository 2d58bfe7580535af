package app.common

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.text.InputFilter
import android.text.method.TransformationMethod
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.b0
import androidx.room.B_2
import app.fennovel.callbacks.ErrorHandlerFunction
import util.AudioUtil
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import com.google.common.util.concurrent.AbstractFuture
import com.google.common.util.concurrent.d_2
import com.google.common.util.concurrent.o_2
import dialogs.DialogBase
import fontfamily.FontFamilyEntry
import fontquery.FontResult
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.stream.Collectors
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import navigation.NavigationController
import navigation.NavigationGraph
import navigation.NavigationNode
import recycler.ScrollLayoutManager
import recycler.ScrollState
import sequences.SequenceUtils
import util.StreamCopyUtils
import wrapper.Feature
import wrapper.FeatureFlag
import wrapper.isEnabled
import wrapper.isOverridden
import wrapper.name

/**
 * Utility methods for working with [View]s.
 */
abstract class ViewUtils {
    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    constructor(i: Int)

    abstract fun getFieldNames(resourcesContextWrapper: Class<*>): Array<String?>?
    abstract fun applyFontName( resourcesContextWrapper: String)
    abstract fun createPath(startX: Float, startY: Float, controlX: Float, controlY: Float): Path?
    abstract fun applyInputFilters( filters: Array<InputFilter>): Array<InputFilter?>?
    abstract fun setRippleEnabled( rippleAlwaysEnabled: Boolean)
    abstract fun wrapTransformation( transformationMethod: TransformationMethod): TransformationMethod?
    abstract fun isSupported(): Boolean
    abstract fun isSupportedType(boolean: Class<*>): Boolean
    abstract fun setSelectedState( item: Boolean)
    abstract fun setWaiterThread( future: o_2, defaultDispatchStore: Thread)
    abstract fun casListeners(
        abstractFuture: AbstractFuture<*>,
        listener: d_2?,
        listeners: d_2?
    ): Boolean

    abstract fun setWaiterNext(waiter: o_2, next: o_2?)

    abstract fun compareAndSetValue(future: AbstractFuture<*>, expect: Any?, update: Any?): Boolean

    abstract fun casWaiters(future: AbstractFuture<*>, expect: o_2?, update: o_2?): Boolean

    abstract fun takeListeners(future: AbstractFuture<*>): d_2?

    abstract fun takeWaiters(future: AbstractFuture<*>): o_2?

    abstract fun findAccessorMethod(type: Class<*>, field: Field): Method?

    abstract fun findConstructor(type: Class<*>): Constructor<*>?

    abstract fun createFromResourceEntry(
        context: Context,
        entry: FontFamilyEntry,
        resources: Resources,
        style: Int
    ): Typeface?

    abstract fun createFromFontResults(context: Context, fonts: Array<FontResult>, style: Int): Typeface?

    open fun createFromFontResultsWithFallback(context: Context, fonts: List<*>, style: Int): Typeface? {
        // This base version always throws. Only subclasses that override it can load fonts with
        // fallback.
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    /**
     * Copies the font resource [id] into a temporary file and loads a [Typeface] from it.
     * The temporary file is always deleted afterwards.
     *
     * @return the loaded typeface, or null if the file could not be created, copied or loaded
     */
    open fun createFromResourceFile(
        context: Context,
        resources: Resources,
        id: Int,
        path: String?,
        style: Int
    ): Typeface? {
        // A missing temp file returns null before the try block, so the finally block never has a
        // null file to delete.
        val file = StreamCopyUtils.createTempFile(context) ?: return null
        try {
            if (!StreamCopyUtils.copyResourceToFile(file, resources, id)) {
                return null
            }
            // This is reached only after the copy succeeded. A RuntimeException thrown while
            // loading the typeface also yields null.
            return Typeface.createFromFile(file.path)
        } catch (e: RuntimeException) {
            return null
        } finally {
            // This runs on every path, including the early return after a failed copy, so no
            // temporary file is left behind.
            file.delete()
        }
    }

    /**
     * Picks the font closest to the requested style: bit 1 asks for bold (weight 700 instead
     * of 400), bit 2 for italic. A weight difference counts twice as much as an italic mismatch.
     */
    open fun findBestFont(fonts: Array<FontResult>, style: Int): FontResult? {
        // Example: style 3 asks for weight 700 and italic. A font with weight 400 that is italic
        // scores 300*2+0=600. A font with weight 700 that is not italic scores 0+1=1, so the
        // second font wins.
        val weight = if ((style and 1) == 0) 400 else 700
        val italic = (style and 2) != 0
        var best: FontResult? = null
        var bestScore = Int.MAX_VALUE
        for (font in fonts) {
            val score = abs(font.weight - weight) * 2 + if (font.italic == italic) 0 else 1
            // The strict comparison keeps the earliest font on a tie. An empty array returns null.
            if (best == null || bestScore > score) {
                best = font
                bestScore = score
            }
        }
        return best
    }

    companion object {
        /**
         * Checks if a feature is enabled or overridden.
         *
         * @param enabled The name of the feature to check.
         * @return True if the feature is enabled or overridden, false otherwise.
         * @throws RuntimeException if no feature has that name.
         */
        @JvmStatic
        fun isFeatureEnabled(enabled: String): Boolean {
            // Several flags may share one name. The result is true if any of them is enabled or
            // overridden.
            val features = Collections.unmodifiableSet(
                FeatureFlag.values()
            ).stream()
                .filter { c: Feature? -> (c as FeatureFlag).name == enabled }
                .collect(Collectors.toSet<Feature?>())
            // An unknown name is an error rather than false, so a misspelled feature name fails
            // loudly.
            if (features.isEmpty()) {
                throw RuntimeException("Unknown feature $enabled")
            }
            return features.stream()
                .anyMatch { c: Feature? -> (c as FeatureFlag).isEnabled || (c as FeatureFlag).isOverridden }
        }

        @JvmStatic
        fun throwMissingSavedState(key: String) {
            throw IllegalArgumentException(
                "No valid saved state was found for the key '$key'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."
            )
        }

        /**
         * When an [InputConnection] is present and [outAttrs] has no hint text, walks up the
         * view hierarchy starting from the parent of [tmp]. The walk has no further effect.
         *
         * @param outAttrs the [EditorInfo] whose hint text is checked
         * @param ic the current [InputConnection] (can be null)
         * @param tmp the [TextView] whose hierarchy is walked
         */
        @JvmStatic
        fun findFocusableParent(outAttrs: EditorInfo, ic: InputConnection?, tmp: TextView) {
            if (ic != null && outAttrs.hintText == null) {
                var parent = tmp.parent
                while (parent is View) {
                    parent = parent.parent
                }
            }
        }

        /**
         * Builds the privacy policy URL for the current system language and app package.
         *
         * @param context used to get the app package name
         * @return the privacy policy URL
         */
        @JvmStatic
        fun privacyPolicyUrl(context: Context): String {
            // Only the language code of the default locale is used, without the country. The
            // package name comes from the application context.
            return LogHelpers.ErrorMessages.joinFour(
                "https://redirect.example/privacy/android/?lang=",
                Locale.getDefault().language,
                "&application=",
                context.applicationContext.packageName
            )
        }

        /**
         * Re-tints the icon of [view] for the combined drawable state of [root] and [view].
         *
         * @param root root text input layout
         * @param view view that has the icon
         * @param csl color state list used for the tint
         */
        @JvmStatic
        fun tintEndIcon(
            root: TextInputLayout?,
            view: CheckableImageButton,
            csl: ColorStateList?,
        ) {
            val icon = view.getDrawable()
            // A null or non-stateful list leaves the icon untouched. When the list is stateful,
            // root must be non-null or the !! throws.
            if (view.getDrawable() != null && csl != null) {
                if (csl.isStateful()) {
                    val colorDrawable = root!!.getDrawableState()
                    val viewState = view.getDrawableState()
                    // Root states come first, then the button's, so the list sees both. For
                    // example, 3 root states and 2 button states give a 5-entry array.
                    val states = IntArray(colorDrawable.size + viewState.size)
                    System.arraycopy(colorDrawable, 0, states, 0, colorDrawable.size)
                    System.arraycopy(viewState, 0, states, colorDrawable.size, viewState.size)
                    val state =
                        csl.getColorForState(states, csl.defaultColor)
                    // mutate() keeps the tint from reaching other drawables that share this one's
                    // constant state.
                    val wrapped = icon.mutate()
                    wrapped.setTintList(ColorStateList.valueOf(state))
                    view.setImageDrawable(wrapped)
                }
            }
        }

        /**
         * Update the clickable state of a [CheckableImageButton].
         *
         * @param button the button to update
         * @param onLongClickListener the on long click listener for the button, if it has one
         */
        @JvmStatic
        fun updateClickableState(
            button: CheckableImageButton,
            onLongClickListener: View.OnLongClickListener?,
        ) {
            val isClickable = button.hasOnClickListeners()
            val longClickable = onLongClickListener != null
            // The button stays focusable if it reacts to either a click or a long click. Pressable
            // follows click listeners only.
            val isFocusable = isClickable || longClickable

            button.setFocusable(isFocusable)
            button.setClickable(isClickable)
            button.setPressable(isClickable)
            button.setLongClickable(longClickable)

            // Not important for accessibility unless the button reacts to clicks or long clicks.
            val importantForAccessibility =
                if (isFocusable) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO

            button.setImportantForAccessibility(importantForAccessibility)
        }

        /**
         * Builds the terms of service URL for the current system language and app package.
         *
         * @param context used to get the app package name
         * @return the terms of service URL
         */
        @JvmStatic
        fun termsOfServiceUrl(context: Context): String {
            return LogHelpers.ErrorMessages.joinFour(
                "https://redirect.example/tos/android/?lang=",
                Locale.getDefault().language,
                "&application=",
                context.applicationContext.packageName
            )
        }

        /**
         * Reads a 16-bit little-endian value from a byte array.
         *
         * In the Little Endian format, the least significant byte (LSB) is stored at the
         * lower memory address (offset), and the most significant byte (MSB) is stored
         * at the higher memory address (offset + 1).
         *
         * For a byte array `[0x12, 0x34]`, this method will return `0x3412`.
         *
         * @param data   The byte array to read from
         * @param offset The starting offset in the array
         * @return The unsigned 16-bit value (0 to 65535)
         */
        @JvmStatic
        fun readShortLe(offset: Int, data: ByteArray): Int {
            // Convert bytes to unsigned integers (0-255)
            // and shift the second byte (high byte) to the upper 8 bits.
            return (data[offset].toInt() and 0xFF) or
                    ((data[offset + 1].toInt() and 0xFF) shl 8)
        }

        /**
         * Resolves a string resource reference: `@string/name` is looked up as `kedl_name`,
         * `@name` as `name`. Anything else, or a reference that is not found, is returned as is.
         *
         * @param context the context used to look up the string resource
         * @param value the value or the reference to a string resource
         * @return the resolved string value
         */
        @JvmStatic
        fun resolveStringRes(
            context: Context?,
            value: String?
        ): String? {
            // A null value or a null context returns the value unchanged.
            if (value == null || context == null) return value
            if (value.startsWith("@string/")) {
                val name = value.substring("@string/".length)
                // For example, "@string/title" is looked up as "kedl_title". An id of 0 means the
                // resource does not exist.
                val id = context.resources.getIdentifier(
                    "string/kedl_$name",
                    "string",
                    context.packageName
                )
                if (id != 0) return context.resources.getString(id)
            } else if (value.startsWith("@")) {
                val name = value.substring("@".length)
                val id =
                    context.resources.getIdentifier(name, "string", context.packageName)
                if (id != 0) return context.resources.getString(id)
            }
            // This is reached for values without a leading "@" and for references whose id was 0.
            return value
        }

        /**
         * Applies the `color` and `mode` to `button`, using the `root`'s drawable state
         * to enable/disable colors.
         */
        @JvmStatic
        fun applyIconTint(
            root: TextInputLayout,
            button: CheckableImageButton,
            color: ColorStateList?,
            mode: PorterDuff.Mode?,
        ) {
            var icon = button.getDrawable()
            if (icon != null) {
                // The icon is mutated once, before tinting, so both tint branches and the tint
                // mode act on the same private copy.
                icon = icon.mutate()

                if (color != null && color.isStateful()) {
                    val colorDrawable = root.getDrawableState()
                    val viewState = button.getDrawableState()
                    val states = IntArray(colorDrawable.size + viewState.size)
                    System.arraycopy(colorDrawable, 0, states, 0, colorDrawable.size)
                    System.arraycopy(viewState, 0, states, colorDrawable.size, viewState.size)
                    val state =
                        color.getColorForState(states, color.defaultColor)
                    icon.setTintList(ColorStateList.valueOf(state))
                } else {
                    // A null or non-stateful list is applied directly. A null list clears any tint
                    // already set.
                    icon.setTintList(color)
                }
                if (mode != null) {
                    icon.setTintMode(mode)
                }
            }
            // The drawable is set again only when mutate() returned a different instance, which
            // avoids a redundant reset.
            if (button.getDrawable() !== icon) {
                button.setImageDrawable(icon)
            }
        }

        /**
         * Compares two byte arrays for binary equality.
         *
         * @param a The first byte array.
         * @param aOffset The starting offset in the first byte array.
         * @param b The second byte array.
         * @param bOffset The starting offset in the second byte array.
         * @param byteCount The number of bytes to compare.
         * @return True if the byte arrays match, false otherwise.
         */
        @JvmStatic
        fun regionMatches(
            a: ByteArray,
            aOffset: Int,
            b: ByteArray,
            bOffset: Int,
            byteCount: Int
        ): Boolean {
            var aOffset = aOffset
            var bOffset = bOffset
            var i = 0
            while (i < byteCount) {
                // There is no bounds check here. Offsets plus byteCount must fit in both arrays,
                // otherwise ArrayIndexOutOfBoundsException is thrown. A byteCount of 0 or less
                // returns true.
                if (a[aOffset + i] != b[bOffset + i]) {
                    return false
                }
                i++
            }
            return true
        }

        /**
         * Picks the localized string from a group based on current locale.
         *
         * Tries the full locale tag, then the language, then `""`, `"en"` and `"en-us"`.
         *
         * @param context current context to read the locale
         * @param fallback fallback text when no entry matches
         * @param group map from lowercase locale tags to localized strings
         * @return resolved localized string, or null if [group] is null
         */
        @JvmStatic
        fun resolveLocalizedValue(
            context: Context?,
            fallback: String?,
            group: Map<String, String>?
        ): String? {
            // Without a context, or without a locale, English is used.
            val locale = context?.getResources()?.getConfiguration()?.locale
            // A null group returns null even when a fallback is given.
            if (group == null) return null
            var match = locale?: Locale.ENGLISH
            var language = match.language.lowercase(Locale.ENGLISH)
            val country = match.country.lowercase(Locale.ENGLISH)
            val variant = match.variant.lowercase(Locale.ENGLISH)
            // Example: locale en_US gives "en-us", and de_DE gives "de-de". For de_DE the lookup
            // order is "de-de", "de", "", "en", "en-us", then the fallback. Map keys must be
            // lowercase and joined with "-" to match.
            val lang = if (variant.isEmpty() && country.isEmpty()) {
                language
            } else if (variant.isEmpty()) {
                LogHelpers.ErrorMessages.joinThree(language, "-", country)
            } else if (country.isEmpty()) {
                LogHelpers.ErrorMessages.joinThree(language, "-", variant)
            } else {
                "$language-$country-$variant"
            }

            return (group[lang] ?:
            (group[language] ?:
            (group[""] ?:
            (group["en"] ?:
            (group["en-us"] ?:
            (fallback))))))
        }

        /**
         * Checks if the range of indices defined by `offset` and `byteCount` is within
         * the valid bounds of a collection of size `size`.
         *
         * @param size      The total size (length) of the underlying data object.
         * @param offset    The start index of the range to check.
         * @param byteCount The length of the range to check.
         * @throws ArrayIndexOutOfBoundsException if:
         * - [offset] is negative.
         * - [byteCount] is negative.
         * - [offset] is greater than [size]
         * - the sum of [offset] and [byteCount] is greater than [size].
         */
        @JvmStatic
        fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            // The OR of two values is negative if either one is, because the sign bit survives.
            // Comparing size - offset avoids overflowing offset + byteCount. Example: size 10,
            // offset 8 and count 3 throw because 2 < 3. Offset 10 with count 0 passes.
            if ((offset or byteCount) < 0 || offset > size || size - offset < byteCount) {
                throw java.lang.ArrayIndexOutOfBoundsException(
                    "size=" + size  + " offset=" + offset + " byteCount=" + byteCount
                )
            }
        }

        /**
         * Returns negative number if [a] is less than [b], zero if they're equal, or positive number
         * if [a] is greater than [b].
         * Null sorts before any non-null value.
         */
        @JvmStatic
        fun compareNullable(a: Comparable<Any?>?, b: Comparable<Any?>?): Int {
            // This covers both arguments being null and the same instance being passed twice.
            if (a === b) {
                return 0
            }
            if (a == null) {
                return -1
            }
            if (b == null) {
                return 1
            }
            return a.compareTo(b)
        }

        /**
         * Calculates the extent covered by the visible items, either in pixels or in items.
         *
         * @param state The current scroll state.
         * @param orientationHelper The helper to query view bounds.
         * @param startChild The first visible child view.
         * @param endChild The last visible child view.
         * @param gridLayoutManager The layout manager.
         * @param forward True to measure in pixels, false to count items.
         * @return The estimated extent.
         */
        @JvmStatic
        fun calculateItemDistance(
            state: ScrollState,
            orientationHelper: B_2,
            startChild: View?,
            endChild: View?,
            gridLayoutManager: ScrollLayoutManager,
            forward: Boolean
        ): Int {
            // Nothing to measure without children, items or both views
            if (gridLayoutManager.childCount() == 0 || state.itemCount() == 0 ||
                startChild == null || endChild == null
            ) {
                return 0
            }

            // The count includes both ends, and abs() makes the order of the two children
            // irrelevant. For example, positions 4 and 9 give 6 items.
            if (!forward) {
                val diff = abs(ScrollLayoutManager.positionOf(startChild) - ScrollLayoutManager.positionOf(endChild))
                return 1 + diff
            }

            // The pixel span between the two children is capped by orientationHelper.n().
            return min(
                orientationHelper.n(),
                orientationHelper.d(endChild) - orientationHelper.g(startChild)
            )
        }


        /**
         * Calculates the estimated scroll offset of the visible items, either as a number of
         * items before them or in pixels.
         *
         * @param state The current scroll state.
         * @param orientationHelper The helper to query view bounds.
         * @param startChild The first visible child view.
         * @param endChild The last visible child view.
         * @param gridLayoutManager The layout manager.
         * @param forward True to measure in pixels, false to count items.
         * @param reverseLayout True if the layout is reversed.
         * @return The estimated scroll offset.
         */
        @JvmStatic
        fun calculateScrollOffset(
            state: ScrollState,
            orientationHelper: B_2,
            startChild: View?,
            endChild: View?,
            gridLayoutManager: ScrollLayoutManager,
            forward: Boolean,
            reverseLayout: Boolean
        ): Int {
            // Nothing to measure without children, items or both views
            if (gridLayoutManager.childCount() == 0 || state.itemCount() == 0 ||
                startChild == null || endChild == null
            ) {
                return 0
            }

            val minPosition = min(ScrollLayoutManager.positionOf(startChild), ScrollLayoutManager.positionOf(endChild))
            val maxPosition = max(ScrollLayoutManager.positionOf(startChild), ScrollLayoutManager.positionOf(endChild))
            // A reversed layout counts the items after the highest visible position. For example,
            // 20 items with a maximum position of 14 give 5. Otherwise the lowest visible position
            // is the count, so position 3 gives 3.
            val itemsBefore = if (reverseLayout) {
                max(0, (state.itemCount() - maxPosition - 1))
            } else {
                max(0, minPosition)
            }
            // In item mode only the count is returned, with no pixel conversion.
            if (!forward) {
                return itemsBefore
            }

            // This is the average extent per visible item. For example, a span of 300 over 6 items
            // is 50, so 3 items before add 150 plus the m() minus g(startChild) term, rounded to
            // the nearest int.
            val laidOutArea = abs(orientationHelper.d(endChild) - orientationHelper.g(startChild))
            val laidOutRange = 1 + abs(ScrollLayoutManager.positionOf(startChild) - ScrollLayoutManager.positionOf(endChild))
            return Math.round(
                itemsBefore * (laidOutArea.toFloat() / laidOutRange) +
                        (orientationHelper.m() - orientationHelper.g(startChild))
            )
        }

        /**
         * Calculate the estimated total scroll range, either in pixels or in items.
         *
         * @param state The current scroll state.
         * @param orientationHelper The helper to query view bounds.
         * @param startChild The first visible child view.
         * @param endChild The last visible child view.
         * @param gridLayoutManager The layout manager.
         * @param forward True to measure in pixels, false to count items.
         * @return The estimated total scroll range.
         */
        @JvmStatic
        fun calculateTotalSpace(
            state: ScrollState,
            orientationHelper: B_2,
            startChild: View?,
            endChild: View?,
            gridLayoutManager: ScrollLayoutManager,
            forward: Boolean
        ): Int {

            // Nothing to measure without children, items or both views
            if (gridLayoutManager.childCount() == 0 || state.itemCount() == 0 ||
                startChild == null || endChild == null
            ) {
                return 0
            }

            // In item mode the range is the full item count.
            if (!forward) {
                return state.itemCount()
            }
            // The average visible item extent is scaled to all items. For example, 300 over 6
            // items is 50, so 20 items give 1000. toInt() truncates toward zero.
            return (((
                    orientationHelper.d(endChild) - orientationHelper.g(startChild)
                    ).toFloat() / (1 +
                        abs(ScrollLayoutManager.positionOf(startChild) -
                                ScrollLayoutManager.positionOf(endChild))
                        )
                    ) * (state.itemCount())
                    ).toInt()
        }

        /**
         * Converts a scale mode constant to the matching [ImageView.ScaleType].
         *
         * Supported constants:
         * - `0`  → [ImageView.ScaleType.FIT_XY]
         * - `1`  → [ImageView.ScaleType.FIT_START]
         * - `2`  → [ImageView.ScaleType.FIT_CENTER]
         * - `3`  → [ImageView.ScaleType.FIT_END]
         * - `5`  → [ImageView.ScaleType.CENTER_CROP]
         * - `6`  → [ImageView.ScaleType.CENTER_INSIDE]
         *
         * Any other value falls back to [ImageView.ScaleType.CENTER].
         *
         * @param scaleMode The scale mode constant.
         * @return The resolved [ImageView.ScaleType] value.
         */
        @JvmStatic
        fun toScaleType(scaleMode: Int): ImageView.ScaleType {
            // 4 and every unlisted value fall through to CENTER.
            return when (scaleMode) {
                0 -> ImageView.ScaleType.FIT_XY
                1 -> ImageView.ScaleType.FIT_START
                2 -> ImageView.ScaleType.FIT_CENTER
                3 -> ImageView.ScaleType.FIT_END
                5 -> ImageView.ScaleType.CENTER_CROP
                6 -> ImageView.ScaleType.CENTER_INSIDE
                else -> ImageView.ScaleType.CENTER
            }
        }
        /**
         * Finds the navigation controller from this fragment or one of its parents, then from
         * its view, then from the window of its dialog.
         */
        @JvmStatic
        fun androidx.fragment.app.b_2.findNavController(): NavigationController {
            // The fragment chain is searched first, then the view, then the dialog window. At each
            // level the fragment itself is checked before s().A.
            var current: androidx.fragment.app.b_2? = this
            while (current != null) {
                if (current is NavHostFragment) {
                    return current.b0()
                }

                val primaryNav = current.s().A
                if (primaryNav is NavHostFragment) {
                    return primaryNav.b0()
                }

                current = current.M
            }

            // Try to get the controller from the view
            Y?.let {
                return AudioUtil.navigationControllerFor(it)
            }

            // Try to get the controller from the dialog window
            if (this is DialogBase) {
                this.dialog?.window?.decorView?.let {
                    return AudioUtil.navigationControllerFor(it)
                }
            }

            // This is thrown only when no fragment, view or dialog window yielded a controller.
            throw IllegalStateException("Fragment $this does not have a NavController set")
        }

        /**
         * Returns the last node of the sequence generated from this graph.
         *
         * @throws NoSuchElementException if the sequence is empty.
         */
        @JvmStatic
        fun NavigationGraph.lastElement(): NavigationNode {

            // last() consumes the whole generated sequence, so that sequence must be finite for
            // this call to return.
            return SequenceUtils.generate(
                this,
                ErrorHandlerFunction(24)
            ).last()
        }

        /**
         * Creates a [GalleryViewModel] from the id and the path of this entry.
         */
        @JvmStatic
        fun GalleryEntry.toRecord(): GalleryViewModel {
            return GalleryViewModel(
                this.id,
                this.absolutePath
            )
        }
    }
}
