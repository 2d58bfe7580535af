/*
 * Holds a beat template's data, namely beat positions, BPM settings and a list of effect entries,
 * and turns each entry into millisecond times and durations. Public lookups by list index wrap the
 * entry-based methods, catch any exception, log it and return 0. An entry's time comes from
 * getBeatIndex, which remaps its beat index for the current tempo, then getBeatTimeInner, which
 * reads or extrapolates a position and adds the entry's scaled start offset. Effect and transition
 * durations are percentages of a clip length measured between raw beat times of entries.
 */
package com.lanlaza.kminternal.json;

import android.util.Log;

import com.lanlaza.nexeditorsdk.nexBeatTemplateManager;

import java.util.ArrayList;

public class TemplateMetaData {

    /**
     * Tag for every error log written by the Beat methods.
     */
    static String TAG= TemplateMetaData.class.getSimpleName();

    /**
     * Only the nested types are used, and the holder cannot be created from outside.
     */
    private TemplateMetaData() {}

    /**
     * One effect cue: the beat it sits on, a start offset, and effect and transition ids, with the
     * three float durations read as percentages of the clip length.
     */
    static public   class  EffectEntry{
        public int   beatIndex;
        public int   startTime;
        public float clipEffectStartTime;
        public float clipEffectEndTime;
        public String colorFilterId;
        public String clipEffectId;
        public boolean sourceChange;
        public String transitionEffectId;
        public float transitionEffectDuration;

        public String internalClipId;
        public int   priority;
        /**
         * Copies every field except internalClipId and priority, which keep their defaults of null
         * and 0.
         */
        public  EffectEntry( EffectEntry effectEntry){
            this.beatIndex      =effectEntry.beatIndex;
            this.startTime     =effectEntry.startTime;
            this.clipEffectStartTime =effectEntry.clipEffectStartTime;
            this.clipEffectEndTime   =effectEntry.clipEffectEndTime;
            this.colorFilterId   =effectEntry.colorFilterId;
            this.clipEffectId   =effectEntry.clipEffectId;
            this.sourceChange   =effectEntry.sourceChange;
            this.transitionEffectId =effectEntry.transitionEffectId;
            this.transitionEffectDuration   =effectEntry.transitionEffectDuration;

        }
    }


    static public   class  Beat{
        public int version;
        public String title;
        /**
         * When the BPM in use equals 1, time units and start-offset scaling fall back to baseBpm.
         */
        public int userBPM = 1;
        public nexBeatTemplateManager.MyMusicTempo tempo = nexBeatTemplateManager.MyMusicTempo.Medium;//fast,slow
        public int   baseBpm;
        public String audioId;
        /**
         * Beat times in milliseconds, indexed by remapped beat index; past the last one, times are
         * extrapolated one time unit per beat.
         */
        public int [] positions;
        public ArrayList<EffectEntry> effectEntries;

        //up beat, fast , equal intervals
        public boolean upBeat = false;
        public boolean equalInterval = false;
        /**
         * Multiplier used only when estimating the length of the last clips, which have no later
         * entry to measure against.
         */
        public int beatIndexInterval = 2;
        public ArrayList<String> beatType;


        //====================================================
        //   Use Inner Function
        //====================================================
        private  int  getBPMTimeUnit(boolean useRawBPM){
            int unit =1;

            // Gives milliseconds per beat, for example 60 / 120 BPM = 0.5 s, so 500; a BPM of 0
            // makes an infinite float, which the cast turns into Integer.MAX_VALUE.
            int bpm = getCurrentBPM(useRawBPM) ==1? this.baseBpm :getCurrentBPM(useRawBPM);
            float bpm_c = 60f /(float)(bpm) ;
            unit = (int)(bpm_c*1000);

            return  unit;
        }

        private  int getCurrentBPM(boolean useRawBPM){
            if(useRawBPM){
                return  this.userBPM ;
            }

            // Non-raw BPM is the user BPM divided by the tempo's factor and truncated to an int.
            return (int)(this.userBPM / this.tempo.getTempo());
        }


        private int getBPMTimeUnit() {
            int timeu = getBPMTimeUnit(false);

            return timeu;
        }

        public  int getBeatTime(int entryIndex){
            return  getBeatTime(entryIndex,false);
        }

        private int getCurrentBPM() {
            return getCurrentBPM(false);
        }

        public int getBeatTime(int entryIndex,boolean useRawBPM){
            int  targetTime =0;

            try {
                // An out-of-range index, a null list or any failure below is logged and yields 0,
                // which callers cannot tell apart from a real time of 0.
                EffectEntry entry=this.effectEntries.get(entryIndex);

                targetTime = getBeatTime(entry,useRawBPM);
            }catch (Exception e){

                Log.e(TAG, "getBeatTime() -> " + e.toString());
            }

            return  targetTime;
        }

         public  int getEffectInDuration(int entryIndex){
            int duration =0;
            try {
                EffectEntry effectEntry =this.effectEntries.get(entryIndex);
                duration =getEffectInDuration(effectEntry);
            }catch (Exception e){
                Log.e(TAG, "getEffectOutDuration()->"+e.toString());
            }
            return duration;
        }

        public  int getEffectOutDuration(int entryIndex){
            int duration =0;
            try {
                EffectEntry effectEntry =this.effectEntries.get(entryIndex);
                duration =getEffectOutDuration(effectEntry);
            }catch (Exception e){
                Log.e(TAG, "getEffectOutDuration() -> " + e.toString());
            }
            return duration;
        }

        public int getEffectInDuration(EffectEntry effectEntry){

            // Clip length times a percentage, so a 2000 ms clip with clipEffectStartTime 25 gives
            // 500 ms.
            return (int)(getClipDuration(effectEntry) * effectEntry.clipEffectStartTime * 0.01f);
        }

        public int getEffectOutDuration(EffectEntry effectEntry){
            return (int)(getClipDuration(effectEntry) * effectEntry.clipEffectEndTime * 0.01f);
        }


        public  int getBeatTime(EffectEntry effectEntry){
            return  getBeatTime(effectEntry,false);
        }

        public int getBeatTime(EffectEntry effectEntry, boolean useRawBPM){
            // The entry's beat index is remapped for the tempo first, then turned into a time.
            return getBeatTimeInner(effectEntry, getBeatIndex(effectEntry.beatIndex, useRawBPM), useRawBPM);
        }

        public int  getNextBeatTime(int entryIndex, boolean useRawBPM){
            int time=0;
            try {
                EffectEntry entry=this.effectEntries.get(entryIndex);
                time = getNextBeatTime(entry,useRawBPM);
            }catch (Exception e){
                Log.e(TAG, "getNextBeatTime(entryIndex) -> " + e.toString());
            }
            return time;

        }

        public int  getNextBeatTime(EffectEntry effectEntry, boolean useRawBPM){
            // indexOf relies on equals, which EffectEntry does not override, so only the same
            // object held in the list is found, not a copy.
            int idx = this.effectEntries.indexOf(effectEntry);
            int time =0;
            int nextPos;
            if (idx < 0) {
                Log.e(TAG, "getNextBeatTime(Entry) -> invalid entry.");
            }else{
                try {
                    // For the last entry this get throws, and the catch below leaves the time at
                    // 0.
                    EffectEntry nextEntry =  this.effectEntries.get(idx + 1);

                    nextPos = getBeatIndex(nextEntry.beatIndex, false);
                    if (useRawBPM) {
                        // Raw mode keeps the gap in raw beat indexes but anchors it at the current
                        // entry's remapped index, so current 3 remapped to 6 and next 5 give 8.
                        nextPos = (nextEntry.beatIndex - effectEntry.beatIndex) +  getBeatIndex(effectEntry.beatIndex, false);
                    }
                    time = getBeatTimeInner(nextEntry, nextPos, useRawBPM);

                } catch (Exception e) {
                    Log.e(TAG, "getNextBeatTime(Entry) -> " + e.toString());
                }
            }

            return time;
        }


        public  int getTransitionEffectDuration(int entryIndex){
            int duration =0;
            try {
                EffectEntry entry=this.effectEntries.get(entryIndex);

                duration = getTransitionEffectDuration(entry );
            }catch (Exception e){
                Log.e(TAG, "getTransitionEffectDuration()-> " + e.toString());
            }

            return duration;
        }

        public  int getTransitionEffectDuration(EffectEntry effectEntry){
            int duration =0;
            // Also a percentage of the clip length, so 10 on a 3000 ms clip gives 300 ms.
            duration =   (int)( getClipDuration(effectEntry) * effectEntry.transitionEffectDuration * 0.01f );
            return duration;
        }



        /**
         * The new tempo affects every non-raw BPM, remapped index and clip length computed
         * afterwards.
         */
        public  void setTempo(nexBeatTemplateManager.MyMusicTempo  tempo_){
            this.tempo =tempo_;
        }


        // 입력으로 들어온 beatIndex 를 중간값 기준으로 변경해준다.
        private int getBeatIndex(int beatIndex, boolean isRawBPM) {
            int result = 0;
            if (isRawBPM) return beatIndex;
            if (this.equalInterval && beatIndex != 0) {
                // hbIndex is half the index rounded up, so 5 gives 3 and 4 gives 2.
                int hbIndex = (beatIndex + beatIndex % 2) / 2;
                int pos = 0;
                if (this.upBeat) {
                    // With upBeat, even indexes move back one and odd ones forward one.
                    pos = beatIndex % 2 == 0 ? -1 : 1;
                }
                switch (this.tempo) {
                    case Fast:
                        result = hbIndex;

                        break;
                    case Medium:
                        result = beatIndex + pos;
                        break;
                    case Slow:
                        // Index 5 gives 3 * 4 - 3 = 9 and index 4 gives 2 * 4 - 2 = 6, before the
                        // upBeat shift.
                        result = (hbIndex * 4) - (beatIndex % 2 == 0 ? 2 : 3) + pos;
                        break;
                }
            } else {
                // Without equal intervals, or for index 0, the index is scaled by the tempo factor
                // and truncated.
                result = (int) (beatIndex * this.tempo.getTempo());
            }

            return result;
        }

        // beatIndex 에 해당하는 beatTime 값을 찾아서 반환해준다. (useRawBPM 에 따라 beatTime 값이 정해진다)
        private int getBeatTimeInner(EffectEntry effectEntry, int index, boolean isRawBPM) {
            int result = 0;
            // Start offsets are scaled by baseBpm / bpm, so with baseBpm 120 and bpm 60 a
            // startTime of 100 becomes 200.
            int bpm = getCurrentBPM(isRawBPM) == 1 ? this.baseBpm : getCurrentBPM(isRawBPM);
            if (index < positions.length) {
                result = (this.positions[index] + (int) ((this.baseBpm / (float) bpm) * effectEntry.startTime));
            } else {

                // Past the last position, time grows by one raw time unit per extra index, so with
                // four positions index 6 lies three units after the last one; an empty positions
                // array makes the read below throw.
                int pos = index - (this.positions.length - 1);
                int msec = (getBPMTimeUnit(true) * pos);
                result = msec + this.positions[this.positions.length - 1] + (int) ((this.baseBpm / (float) bpm) * effectEntry.startTime);
            }
            // An up-beat at Fast tempo lands half a raw time unit after the beat.
            if (this.upBeat && nexBeatTemplateManager.MyMusicTempo.Fast == this.tempo) {
                result += getBPMTimeUnit(true) / 2;
            }

            return result;
        }

        // effect clip 의 길이를 계산해 (ms) 으로 반환한다. (이 길이는 로우 비트타임으로 계산할것)
        private float getClipDuration(EffectEntry effectEntry) {
            float duration = 0f;
            int btIndex = getBeatTime(effectEntry, true);
            int idx = this.effectEntries.indexOf(effectEntry);
            // Entries are compared in steps of two when intervals are equal and the tempo is not
            // Fast, otherwise in steps of one.
            int tempoValue = this.equalInterval && this.tempo != nexBeatTemplateManager.MyMusicTempo.Fast ? 2 : 1;

            if (idx < this.effectEntries.size() - tempoValue) {
                // The length is the gap between this entry's raw beat time and that of the entry
                // one step ahead.
                int nextBtIndex = getBeatTime(idx + tempoValue, true);
                duration = nextBtIndex - btIndex;
            } else {

                // With no entry one step ahead, the length is estimated in raw time units: with
                // five entries and a step of 2, index 3 gives 2 units and index 4 gives 3, each
                // then multiplied by beatIndexInterval.
                duration = (idx - (this.effectEntries.size() - tempoValue) + tempoValue) * getBPMTimeUnit(true) * this.beatIndexInterval;
            }

            return duration;
        }

    }






}
