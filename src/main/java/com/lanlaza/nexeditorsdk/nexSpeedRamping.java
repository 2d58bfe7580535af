package com.lanlaza.nexeditorsdk;

import com.lanlaza.nexeditorsdk.exception.InvalidRangeException;

import java.util.ArrayList;

/**<p>
 *Class to configure the speed of the video
 *</p> */
public final class nexSpeedRamping implements Cloneable {

    /**
     *Max index to set for speed
     */
    static private final int maxIndex = 65536;
    /**
     * This starts true so that the first list request builds the cached arrays.
     */
    private boolean m_modify = true;

    /**
     * The four lists stay parallel: entry i of each one describes the same ramp, so every change
     * must touch all four at the same index.
     */
    private ArrayList<Float> m_SpeedRampingSpeed;
    private ArrayList<Integer> m_SpeedRampingSTime, m_SpeedRampingETime, m_SpeedRampingIplay;

    /**
     * These arrays are valid only while m_modify is false and are rebuilt lazily on the next list
     * request.
     */
    private int[] m_cachedSTimeList;
    private int[] m_cachedETimeList;
    private float[] m_cachedSpeedList;
    private int[] m_cachedIplayList;

    /**
     * Initialize the list to set the speed
     */
    public nexSpeedRamping(nexClip clip) {
        if(m_SpeedRampingSpeed == null) {
            m_SpeedRampingSpeed = new ArrayList<Float>();
        }

        if (m_SpeedRampingSTime == null) {
            m_SpeedRampingSTime = new ArrayList<Integer>();
        }

        if (m_SpeedRampingETime == null) {
            m_SpeedRampingETime = new ArrayList<Integer>();
        }

        if (m_SpeedRampingIplay == null) {
            m_SpeedRampingIplay = new ArrayList<Integer>();
        }
    }
    // The clone gets its own copies of the lists and starts from the target's caches
    public static nexSpeedRamping clone(nexSpeedRamping target) {
        nexSpeedRamping ramping = null;
        try {
            // m_modify is copied rather than shared, so each object only tracks changes made
            // through itself; that holds because neither sees the other's lists.
            ramping = (nexSpeedRamping)target.clone();
            ramping.m_SpeedRampingSTime = new ArrayList<Integer>(target.m_SpeedRampingSTime);
            ramping.m_SpeedRampingETime = new ArrayList<Integer>(target.m_SpeedRampingETime);
            ramping.m_SpeedRampingSpeed = new ArrayList<Float>(target.m_SpeedRampingSpeed);
            ramping.m_SpeedRampingIplay = new ArrayList<Integer>(target.m_SpeedRampingIplay);
            ramping.m_cachedSTimeList = target.m_cachedSTimeList;
            ramping.m_cachedETimeList = target.m_cachedETimeList;
            ramping.m_cachedSpeedList = target.m_cachedSpeedList;
            ramping.m_cachedIplayList = target.m_cachedIplayList;
        } catch (CloneNotSupportedException e) {
            // Since the class implements Cloneable this is not expected to happen; if it did, null
            // would be returned.
            e.printStackTrace();
        }
        return ramping;
    }
    private nexSpeedRamping() {

    }
    /**
     * nType 0 gives start times and 1 gives end times, while any value other than 0, 1 or 2 gives
     * frame counts. Speeds come from the float overload.
     */
    private int[] getSpeedRampingList(int nType) {
        // The same cached array is returned until the next change, so every caller shares it and a
        // write into it is seen by later callers.
        setCacheSpeedRampingList();
        if (nType == 0) {
            return m_cachedSTimeList;
        } else if (nType == 1) {
            return m_cachedETimeList;
        } else if (nType == 2) {
            return null;
        }
        return m_cachedIplayList;
    }
    private float[] getSpeedRampingList() {
        setCacheSpeedRampingList();
        return m_cachedSpeedList;
    }

    // Rebuilds the cached arrays only when the lists changed since the last call
    private void setCacheSpeedRampingList() {
        int cnt = 0;
        // If nothing changed, the arrays built last time are kept.
        if (m_modify == false) return;
        m_modify = false;
        // The lists are null only on an object made by the private constructor.
        if (m_SpeedRampingSpeed != null) {
            m_cachedSTimeList = com.bumptech.glide.d_2.c(m_SpeedRampingSTime);
            m_cachedETimeList = com.bumptech.glide.d_2.c(m_SpeedRampingETime);
            ArrayList<Float> SpeedList = m_SpeedRampingSpeed;
            float[] speedRampingSpeedList;
            if(SpeedList == null)
                speedRampingSpeedList = new float[0];
            else {
                speedRampingSpeedList = new float[SpeedList.size()];
                cnt = 0;
                for (Float i : SpeedList)
                    speedRampingSpeedList[cnt++] = (i == null ? 0 : i);
            }
            m_cachedSpeedList = speedRampingSpeedList;
            m_cachedIplayList = com.bumptech.glide.d_2.c(m_SpeedRampingIplay);
        } else {
            m_cachedSTimeList = null;
            m_cachedETimeList = null;
            m_cachedSpeedList = null;
            m_cachedIplayList = null;
        }
    }
    // Returns the new index, or -1 when the list is full
    public int addSpeedRamping(int sTime, int eTime, int speed, int iplay) {
        // All four lists have this length, so inserting at len appends.
        int len = m_SpeedRampingSpeed.size();
        m_modify = true;
        // At the cap nothing is added and -1 is returned.
        if(len >= maxIndex) {
            return -1;
        }
        m_SpeedRampingSTime.add(len, sTime);
        m_SpeedRampingETime.add(len, eTime);
        // The percentage is stored as a factor: 150 becomes 1.5 and 50 becomes 0.5.
        m_SpeedRampingSpeed.add(len, speed / (float)100);
        m_SpeedRampingIplay.add(len, iplay);
        m_modify = true;
        return len;
    }

    public void changeSpeedRampingValue(int index, int startTime, int endTime, int speed, int iplay) {
        // Only the upper bound is checked here; a negative index reaches ArrayList, which throws
        // IndexOutOfBoundsException.
        if(index>m_SpeedRampingSpeed.size()-1){
            throw new InvalidRangeException(0,m_SpeedRampingSpeed.size()-1,index);
        }
        m_SpeedRampingSpeed.set(index, speed / (float)100);
        m_SpeedRampingSTime.set(index, startTime);
        m_SpeedRampingETime.set(index, endTime);
        m_SpeedRampingIplay.set(index, iplay);
        m_modify = true;
    }

    /**
     * Clear the speed list
     */
    public void clearSpeedRamping() {
        if(m_SpeedRampingSTime != null)
            m_SpeedRampingSTime.clear();
        if(m_SpeedRampingETime != null)
            m_SpeedRampingETime.clear();
        if(m_SpeedRampingSpeed != null)
            m_SpeedRampingSpeed.clear();
        if(m_SpeedRampingIplay != null)
            m_SpeedRampingIplay.clear();
        m_modify = true;
    }

    /**
     * Return the end time of clip.
     * The unit of return value is ms.
     *
     * @param idx The position of index to get the value
     * @return The end time ot clip on success else -1
     */
    public int getSpeedRampingETime(int idx) {
        // On an empty list the bound is -1, so every index throws.
        if(idx>m_SpeedRampingETime.size()-1){
            throw new InvalidRangeException(0,m_SpeedRampingETime.size()-1,idx);
        }
        if(m_SpeedRampingETime == null) {
            return -1;
        }
        return m_SpeedRampingETime.get(idx);
    }

    /**
     * Return the end time list of clip.
     * The unit of return value is ms.
     *
     * @return The end time list of clip
     */
    public int[] getSpeedRampingETimeList() {
        return getSpeedRampingList(1);
    }

    /**
     * Return the total number of frames of clip.
     *
     * @param idx The position of index to get the value
     * @return The total number of frames of clip on success else -1
     */

    public int getSpeedRampingIplay(int idx) {
        if(idx>m_SpeedRampingIplay.size()-1){
            throw new InvalidRangeException(0,m_SpeedRampingIplay.size()-1,idx);
        }
        if(m_SpeedRampingIplay == null) {
            return -1;
        }
        return m_SpeedRampingIplay.get(idx);
    }

    /**
     * Return the total number of frames list of clip.
     *
     * @return The total number of frames list of clip
     */
    public int[] getSpeedRampingIplayList() {
        return getSpeedRampingList(3);
    }

    /**
     * The total number of speed ramping.
     *
     * @return The total number of speed ramping
     */
    public int getSpeedRampingLength() {
        // The speed list's size stands for all four lists.
        return m_SpeedRampingSpeed.size();
    }

    /**
     * Return the start time of clip.
     * The unit of return value is ms.
     *
     * @param idx The position of index to get the value
     * @return The start time ot clip on success else -1
     */
    public int getSpeedRampingSTime(int idx) {
        if(idx>m_SpeedRampingSTime.size()-1){
            throw new InvalidRangeException(0,m_SpeedRampingSTime.size()-1,idx);
        }
        if(m_SpeedRampingSTime == null) {
            return -1;
        }
        return m_SpeedRampingSTime.get(idx);
    }

    /**
     * Return the start time list of clip.
     * The unit of return value is ms.
     *
     * @return The start time list of clip
     */
    public int[] getSpeedRampingSTimeList() {
        return getSpeedRampingList(0);
    }

    /**
     * Return the speed of clip.
     * The return value is the speed percentage divided by 100.
     *
     * @param idx The position of index to get the value
     * @return The speed of clip on success else -1
     */
    public float getSpeedRampingSpeed(int idx) {
        if(idx>m_SpeedRampingSpeed.size()-1){
            throw new InvalidRangeException(0,m_SpeedRampingSpeed.size()-1,idx);
        }
        if(m_SpeedRampingSpeed == null) {
            return -1;
        }
        return m_SpeedRampingSpeed.get(idx);
    }

    /**
     * Return the speed list of clip.
     * The values are the speed percentages divided by 100.
     *
     * @return The speed list of clip
     */
    public float[] getSpeedRampingSpeedList() {
        return getSpeedRampingList();
    }

    /**
     * Remove the speed.
     *
     * @param idx The position of index to get the value
     */
    public void removeSpeedRamping(int idx) {
        if(idx>m_SpeedRampingSpeed.size()-1){
            throw new InvalidRangeException(0,m_SpeedRampingSpeed.size()-1,idx);
        }
        // Removing at the same index in all four lists keeps them aligned; later entries shift
        // down by one.
        m_SpeedRampingSTime.remove(idx);
        m_SpeedRampingETime.remove(idx);
        m_SpeedRampingSpeed.remove(idx);
        m_SpeedRampingIplay.remove(idx);
        m_modify = true;
    }
}
