// Stand-in for the editor SDK's nexBeatTemplateManager (not in the tree). Beat templates load from the
// bundled asset list beat_templates.json (ids as the app's FennoVelDefine/TemplateConfig name them);
// applying one sets the project's background music and puts each image clip on the beat. The my-music
// settings (bpm and beats, tempo, upbeat) are kept as given.
package com.lanlaza.nexeditorsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class nexBeatTemplateManager {
    public enum BeatType { General, Specific }

    public enum MyMusicTempo {
        Fast(2), Medium(4), Slow(8);

        /** beats each clip stays on screen */
        final int beatsPerClip;

        MyMusicTempo(int beatsPerClip) {
            this.beatsPerClip = beatsPerClip;
        }

        // TemplateMetaData scales beats by this.
        public int getTempo() {
            return beatsPerClip;
        }
    }

    public static final class BeatTemplate {
        private final String mId;
        private final String mBgmId;
        private final String mName;
        private final int mBpm;
        private final int mColor;

        BeatTemplate(String id, String bgmId, String name, int bpm, int color) {
            mId = id;
            mBgmId = bgmId;
            mName = name;
            mBpm = bpm;
            mColor = color;
        }

        public String id() { return mId; }
        public String getBGMId() { return mBgmId; }
        public int getBpm() { return mBpm; }

        /** The template's name; there is one name for every locale. */
        public String name(String locale) { return mName; }

        /** A plain square in the template's colour (no art is bundled). */
        public Bitmap icon() {
            Bitmap bitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(mColor);
            return bitmap;
        }
    }

    /** The my-music audio, its tempo and beat positions (ms). */
    public static final class MyMusicProperty {
        public final String uri;
        public final int bpm;
        public final int[] beatPositions;

        MyMusicProperty(String uri, int bpm, int[] beatPositions) {
            this.uri = uri;
            this.bpm = bpm;
            this.beatPositions = beatPositions;
        }
    }

    static final String ASSET_LIST = "beat_templates.json";
    private static nexBeatTemplateManager sInstance;

    private final Context mContext;
    private final List<BeatTemplate> mTemplates = new ArrayList<>();
    private final List<MyMusicProperty> mMyMusic = new ArrayList<>();
    private boolean mMyMusicMode;
    private boolean mMyMusicUpbeat;
    private MyMusicTempo mMyMusicTempo = MyMusicTempo.Medium;

    private nexBeatTemplateManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized nexBeatTemplateManager getBeatTemplateManager(Context context) {
        if (sInstance == null) sInstance = new nexBeatTemplateManager(context);
        return sInstance;
    }

    /** Reads the bundled template list; a missing or broken list leaves no templates. */
    public void loadTemplate() {
        mTemplates.clear();
        try (InputStream in = mContext.getAssets().open(ASSET_LIST)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            JSONArray list = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                mTemplates.add(new BeatTemplate(item.getString("id"), item.getString("bgm"), item.getString("name"),
                        item.optInt("bpm", 120), Color.parseColor(item.optString("color", "#3F51B5"))));
            }
        } catch (Exception e) {
            mTemplates.clear();
        }
    }

    public List<BeatTemplate> getBeatTemplates() {
        return mTemplates;
    }

    /**
     * Sets the project's background music for the template with this audio id and times its image
     * clips on the beat: General uses the my-music beats and tempo, Specific the template's own bpm.
     */
    public boolean applyTemplateToProjectByAudioId(nexProject project, String audioId, BeatType type) {
        if (project == null) return false;
        BeatTemplate template = null;
        for (BeatTemplate t : mTemplates) {
            if (t.getBGMId().equals(audioId)) template = t;
        }
        if (template == null) return false;
        String musicPath = template.getBGMId();
        int bpm = template.getBpm();
        int beatsPerClip = MyMusicTempo.Medium.beatsPerClip;
        if (type == BeatType.General) {
            MyMusicProperty mm = getMyMusicProperty(0);
            if (mm == null || mm.bpm <= 0) return false;
            musicPath = mm.uri;
            bpm = mm.bpm;
            beatsPerClip = mMyMusicTempo.beatsPerClip;
        }
        int beatMs = 60000 / bpm;
        for (int i = 0; i < project.getTotalClipCount(true); i++) {
            nexClip clip = project.getClip(i, true);
            if (clip.getClipType() == nexClip.kCLIP_TYPE_IMAGE) {
                int duration = beatsPerClip * beatMs;
                // upbeat: the first cut falls half a beat early, so later cuts land on off-beats
                if (i == 0 && type == BeatType.General && mMyMusicUpbeat) duration -= beatMs / 2;
                clip.setImageClipDuration(duration);
            }
        }
        project.updateTimeLine();
        project.setBackgroundMusic(new nexClip(musicPath, nexClip.kCLIP_TYPE_AUDIO, project.getTotalTime(), 0, 0, 0, "audio/mp4"));
        return true;
    }

    public boolean getMyMusicMode() { return mMyMusicMode; }
    public void setMyMusicMode(boolean myMusic) { mMyMusicMode = myMusic; }
    public boolean getMyMusicUpbeat() { return mMyMusicUpbeat; }
    public void setMyMusicUpbeat(boolean upbeat) { mMyMusicUpbeat = upbeat; }
    public MyMusicTempo getMyMusicTempo() { return mMyMusicTempo; }
    public void setMyMusicTempo(MyMusicTempo tempo) { mMyMusicTempo = tempo; }

    public void clearMyMusicHistory() {
        mMyMusic.clear();
    }

    /** Adds the latest my-music audio first: its uri, bpm and beat positions. */
    public void setMyMusicProperty(String uri, int bpm, int[] beatPositions) {
        mMyMusic.add(0, new MyMusicProperty(uri, bpm, beatPositions == null ? new int[0] : beatPositions.clone()));
    }

    public MyMusicProperty getMyMusicProperty(int index) {
        return index >= 0 && index < mMyMusic.size() ? mMyMusic.get(index) : null;
    }
}
