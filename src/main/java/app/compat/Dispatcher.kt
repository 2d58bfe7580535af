/*
 * Collects many small interface implementations in one open class, where a kind number fixed at
 * construction changes behaviour only in apply and toString. The media, database and
 * request-manager hooks each wrap or forward their arguments into a new object. The fit and fade
 * evaluators compute geometry and alpha values for a transition between two sizes. The companion
 * object holds stateless helpers: a binary search of a sorted, newline-separated byte table for a
 * dotted label sequence, protocol-name encoding, path conversion and a VM check.
 */
package app.compat

import video.ByteBufferDataSource
import video.MediaInitializer

import bytes.Buffer
import bytes.FilePath

import manager.ManagerCallback
import manager.ManagerLifecycle
import manager.ManagerTreeNode
import manager.RequestManagerFactory

import state.StateCallback

import installations.InstallationCombiner
import installations.InstallationInfo

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.RectF
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.view.View

import androidx.core.view.t_2
import androidx.databinding.b_2
import androidx.databinding.d_2
import androidx.databinding.o_2
import androidx.databinding.p_2

import transition.FadeEvaluator
import transition.FadeResult
import transition.FitEvaluator
import transition.TransitionMath

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import overlay.ViewOverlayImpl
import com.google.common.base.Function
import com.google.firebase.installations.InstallationTokenResult

import events.EventCallback
import layout.LayoutCallback
import listeners.ValueListener
import loaders.StreamUrlLoader
import menu.MenuModel
import scaling.FitResult
import sqlite.OpenHelper
import sqlite.OpenHelperConfiguration
import sqlite.OpenHelperFactory
import sqliteframework.FrameworkOpenHelper
import text.SpanText

import java.io.EOFException
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.lang.ref.ReferenceQueue
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets

import okhttp3.Protocol

import model.ModelLoader
import model.ModelLoaderFactory
import model.MultiModelLoaderFactory
import model.RemoteUrl

/**
 * kind is read only by apply and toString: 7 makes apply build an InstallationInfo, 8 gives
 * toString a fixed name, and any other value leaves both at their pass-through defaults.
 */
open class Dispatcher(val kind: Int) : ModelLoaderFactory, MediaInitializer, OpenHelperFactory, EventCallback, ManagerCallback, RequestManagerFactory, ViewOverlayImpl, ValueListener, t_2, d_2, LayoutCallback, StateCallback, FadeEvaluator, FitEvaluator, Function<Any?, Any?> {

    /**
     * Selects kind 13, which apply and toString treat like any value without a special case.
     */
    constructor(view:View):this(13) {
        view.overlay
    }

    /**
     * Selects kind 7 so apply converts its input into InstallationInfo; the combiner is not
     * stored.
     */
    constructor(combiner: InstallationCombiner):this(7)

    @Throws(IOException::class)
    override fun setExtractorSource(extractor : MediaExtractor,value:Any){
        // The cast throws ClassCastException unless value is a ByteBuffer; the same holds for the
        // retriever below.
        extractor.setDataSource(ByteBufferDataSource(value as ByteBuffer))
    }

    override fun setRetrieverSource(retriever:MediaMetadataRetriever,value:Any){
        retriever.setDataSource(
            ByteBufferDataSource(
                value as ByteBuffer
            )
        )
    }

    /**
     * Passes every configuration field through unchanged, so a new helper is built on each call.
     */
    override fun createFactory(configuration: OpenHelperConfiguration): OpenHelper=
        FrameworkOpenHelper(configuration.context, configuration.name, configuration.callback, configuration.useNoBackupDirectory, configuration.allowDataLossOnRecovery)


    override fun createLoader(glide: Glide, lifecycle: ManagerLifecycle, treeNode: ManagerTreeNode, context:Context): RequestManager=
        RequestManager(glide, lifecycle, treeNode, context)

    /**
     * Like the other empty callbacks in this class, this ignores its arguments.
     */
    override fun onRecycle(input:Any){}

    override fun isReversed(result: FitResult)=
        result.startWidth > result.endWidth

    override fun applyInset(bounds: RectF, fraction:Float, result: FitResult){
        // Half the width difference, scaled by fraction, is taken from each side. Example: widths
        // 100 and 60 at fraction 0.5 give 10, so the bounds narrow by 20. Because the difference
        // is taken as an absolute value, the bounds always shrink, whichever width is larger.
        val abs=Math.abs(result.endWidth - result.startWidth)/2.0f*fraction
        bounds.left += abs
        bounds.right -= abs

    }

    override fun createSpring(progress:Float, rangeStart:Float, rangeEnd:Float, startWidth:Float, startHeight:Float, endWidth:Float, endHeight:Float): FitResult{
        // Both sides are then scaled to this common height, and their widths scale in proportion.
        // Example: heights 100 and 200 with an interpolated 150 give scales 1.5 and 0.75. Widths
        // 80 and 160 then both become 120. A zero height makes a scale infinite or NaN rather than
        // throwing.
        val scaledHeight: Float = TransitionMath.interpolate(startHeight, endHeight, rangeStart, rangeEnd, progress, true)
        return FitResult(scaledHeight / startHeight, scaledHeight / endHeight, startWidth * (scaledHeight / startHeight), scaledHeight, endWidth * (scaledHeight / endHeight), scaledHeight)
    }

    override fun createColors(progress:Float, rangeStart:Float, rangeEnd:Float): FadeResult
    {
        // The two alphas move in opposite directions across the same range, so one side fades out
        // while the other fades in.
        val startAlpha: Int = TransitionMath.lerp(255, 0, rangeStart, rangeEnd, progress)
        val endAlpha: Int = TransitionMath.lerp(0, 255, rangeStart, rangeEnd, progress)
        return FadeResult(startAlpha, endAlpha, false)
    }

    override fun onLayoutChanged(changed:Boolean, left:Int, top:Int, right:Int){}

    override fun onAttach(menu: MenuModel){}

    override fun onMeasured(left:Int, top:Int, right:Int, bottom:Int){}

    override fun apply(input:Any?)=
        when(kind){
            7->{
                val inputArray = input as Array<Any?>
                // A wrong element type fails later, with a ClassCastException from the casts
                // below.
                if (inputArray.size != 2)
                    throw IllegalArgumentException("Array of size 2 expected but got ${inputArray.size}")
                InstallationInfo(
                    inputArray[0] as String,
                    inputArray[1] as InstallationTokenResult
                )
            }
            else -> input
        }

    override fun getTargetClass():Class<*>{
        try {
            // A missing class becomes an AssertionError, so callers never see a checked
            // ClassNotFoundException.
            return Class.forName("com.google.common.base.internal.Finalizer")
        } catch (e: ClassNotFoundException) {
            throw AssertionError(e);
        }

    }

    override fun createDecoder(factory: MultiModelLoaderFactory): ModelLoader =
        StreamUrlLoader(factory.build(RemoteUrl::class.java, InputStream::class.java),0)

    override fun k(binding:o_2, id: Int, queue:ReferenceQueue<o_2>):p_2{
        // Builds a new b_2 for each call and returns its b field cast to p_2.
        return b_2(binding,id,queue).b as p_2
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(manager:PackageManager, packageName:String):Array<Signature>?{
        @Suppress("DEPRECATION") val packageInfo: PackageInfo
        = manager.getPackageInfo(packageName, PackageManager .GET_SIGNATURES)
        return packageInfo.signatures
    }

    fun isIdentity(function:CharSequence):Boolean{
        // Returns true only for SpanText instances; other CharSequence types give false.
        return function is SpanText
    }

    companion object{

        /**
         * Binary search over newline-separated entries of [trieBytes] for the entry equal to the
         * labels of [reversedDomainBytes] from [domainLabelIndexFirst] on, joined by dots.
         */
        @JvmStatic
        fun findMatchingRule(trieBytes:ByteArray, reversedDomainBytes:Array<ByteArray>, domainLabelIndexFirst:Int):String? {
            // low and high are byte offsets, not entry indices. Entries must be sorted in unsigned
            // byte order, and every entry, including the last, must end with a newline for the
            // forward scan to stop.
            var low = 0
            var high = trieBytes.size
            while (low < high) {
                // Step back from the midpoint to the newline before its entry.
                var newline = (low + high) / 2
                // Stopping at -1 means the midpoint fell in the first entry, so entryStart becomes
                // 0.
                while (newline > -1 && trieBytes[newline] != '\n'.code.toByte()) {
                    newline--
                }
                val entryStart = newline + 1

                // Find the newline that ends the entry.
                var entryLength = 1
                while (trieBytes[entryStart + entryLength] != '\n'.code.toByte()) {
                    entryLength++
                }
                val entryEnd = entryStart + entryLength

                // Compare the dot-joined labels with the entry byte by byte.
                var labelIndex = domainLabelIndexFirst
                var expectDot = false
                var labelByteIndex = 0
                var entryByteIndex = 0
                var compareResult: Int
                while (true) {
                    val labelByte: Int
                    if (expectDot) {
                        labelByte = '.'.code
                        expectDot = false
                    } else {
                        // Masking with 0xff compares bytes as unsigned values from 0 to 255, the
                        // order the table must be sorted in.
                        labelByte = reversedDomainBytes[labelIndex][labelByteIndex].toInt() and 0xff
                    }
                    val entryByte = trieBytes[entryStart + entryByteIndex].toInt() and 0xff
                    compareResult = labelByte - entryByte
                    if (compareResult != 0) break
                    entryByteIndex++
                    labelByteIndex++
                    if (entryByteIndex == entryLength) break
                    // While the current label has bytes left, keep reading it. When it runs out,
                    // either stop at the last label or move to the next label behind a dot.
                    if (reversedDomainBytes[labelIndex].size != labelByteIndex) continue
                    if (labelIndex == reversedDomainBytes.size - 1) break
                    labelIndex++
                    expectDot = true
                    // The -1 cancels the increment that follows the dot's comparison, so the next
                    // label is read from its byte 0.
                    labelByteIndex = -1
                }

                if (compareResult < 0) {
                    // The labels sort before this entry, so the search continues in the bytes
                    // before its leading newline.
                    high = newline
                } else if (compareResult > 0) {
                    // The labels sort after this entry, so the search skips past its trailing
                    // newline.
                    low = entryEnd + 1
                } else {
                    // Equal so far: the shorter side sorts first.
                    val entryRemaining = entryLength - entryByteIndex
                    // Dots between the remaining labels are not counted. That is harmless, because
                    // the loop stopped when one side ran out, so only zero versus nonzero matters.
                    var labelRemaining = reversedDomainBytes[labelIndex].size - labelByteIndex
                    for (index in labelIndex + 1 until reversedDomainBytes.size) {
                        labelRemaining += reversedDomainBytes[index].size
                    }
                    if (labelRemaining < entryRemaining) {
                        high = newline
                    } else if (labelRemaining > entryRemaining) {
                        low = entryEnd + 1
                    } else {
                        // Example: labels a and b read as a.b. An entry a matches its first byte
                        // and then runs out, so it sorts first and the search moves right; only an
                        // entry exactly equal to a.b is returned.
                        return String(trieBytes, entryStart, entryLength, StandardCharsets.UTF_8)
                    }
                }
            }

            // No entry equals the joined labels.
            return null
        }


        @JvmStatic
        fun protocolNames(protocols: List<Protocol>): List<String> =
            protocols.filter { it != Protocol.HTTP_1_0 }.map { it.toString() }

        /**
         * Encodes each protocol name as its length byte followed by the name.
         */
        @JvmStatic
        @Throws(EOFException::class)
        fun encodeProtocols(protocols: List<Protocol>): ByteArray =
            Buffer().apply {
                // Example: a two-character name such as h2 becomes the byte 2 followed by its two
                // characters.
                for (protocol in protocolNames(protocols)) {
                    val length = protocol.length
                    writeByte(length)
                    writeUtf8(protocol)
                }
            }.run { readByteArray(size) }

        @JvmStatic
        fun fileSource(file: File): FilePath = sourceOf(file.toString(), false)

        @JvmStatic
        fun sourceOf(path:String,isAppAssetsRelative:Boolean): FilePath =
            okio.internal.c_2.d(Buffer().apply { writeUtf8(path) }, isAppAssetsRelative)

        @JvmStatic
        fun isDalvik():Boolean="Dalvik" == System.getProperty("java.vm.name")


    }


    override fun toString()=
        when (kind) {
            // Only kind 8 has a fixed name; the other kinds use the inherited toString.
            8 -> {
                "IdentityFunction"
            }else->{
                super.toString()
            }
        }


}
