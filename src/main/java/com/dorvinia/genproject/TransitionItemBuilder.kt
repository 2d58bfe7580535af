/*
 * Collects one transition's settings and turns them into a KMProto timeline item of clip type
 * TRANSITION.
 */
package com.dorvinia.genproject

import com.lanlaza.dorvinia.wire.KMProto
import java.util.UUID

class TransitionItemBuilder {
    /**
     * Fixed at construction, so every item built from one builder carries the same id, split into
     * two 64-bit halves.
     */
    val uniqueId: UUID = UUID.randomUUID()
    var effectKind: Int = 0
    var effectName: String = "none"
    var durationMs: Int = 1500
    var offsetPercent: Int = 0
    var overlapPercent: Int = 0
    /**
     * The effect id joins kind and name with a slash, so the defaults give 0/none. durationMs sets
     * both durations, while the 100 to 30000 limits and the flags stay fixed.
     */
    fun buildTimelineItem(): KMProto.KMProject.TimelineItem {
        val uuid = uniqueId
        return KMProto.KMProject.TimelineItem.Builder()
            .clip_type(KMProto.KMProject.ClipType.TRANSITION)
            .unique_id_lsb(uuid.leastSignificantBits)
            .unique_id_msb(uuid.mostSignificantBits)
            .transition(
                KMProto.KMProject.Transition.Builder()
                    .transition_effect_id("$effectKind/$effectName")
                    .transition_duration(durationMs)
                    .transition_engine_duration(durationMs)
                    .transition_offset_percent(offsetPercent)
                    .transition_overlap_percent(overlapPercent)
                    .captureFilename(null)
                    .disabled(false)
                    .minimum_duration(100)
                    .maximum_duration(30000)
                    .effect_options(strHashMapOf())
                    .duration_limit(Int.MAX_VALUE)
                    .allow_overlap(false)
                    .build())
            .build()
    }
}
