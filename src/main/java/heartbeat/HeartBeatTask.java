/*
 * Runs one of two heartbeat jobs against a DefaultHeartBeatController, picked by mode. Mode 0
 * records a heartbeat stamped with the current time and the publisher's user agent, and returns
 * null. Any other mode drains the stored heartbeats into a JSON payload, gzips it, base64-encodes
 * it and returns the text. Both paths lock the controller, so a store and a drain never
 * interleave.
 */
package heartbeat;

import android.util.Base64OutputStream;

import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.heartbeatinfo.HeartBeatResult;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeartBeatTask implements Callable {
    public final int mode;
    public final DefaultHeartBeatController controller;

    public HeartBeatTask(DefaultHeartBeatController defaultHeartBeatController, int mode) {
        this.mode = mode;
        this.controller = defaultHeartBeatController;
    }

    @Override
    public final Object call() throws IOException, JSONException {
        if (this.mode != 0) {
            DefaultHeartBeatController defaultHeartBeatController = this.controller;
            synchronized (defaultHeartBeatController) {
                // Reading and clearing happen in one locked section, so a heartbeat stored
                // concurrently waits and is neither dropped between the two calls nor sent twice.
                HeartBeatStorage heartBeatStorage = (HeartBeatStorage) defaultHeartBeatController.a.get();
                ArrayList<HeartBeatResult> results = heartBeatStorage.getHeartBeats();
                heartBeatStorage.clearHeartBeats();
                JSONArray heartbeats = new JSONArray();
                for (int i = 0; i < results.size(); i++) {
                    HeartBeatResult heartBeatResult = results.get(i);
                    // Each result becomes one object with the agent from b() and the dates from
                    // a(), e.g. agent x with one date d gives {"agent":"x","dates":["d"]}.
                    JSONObject entry = new JSONObject();
                    entry.put("agent", heartBeatResult.b());
                    entry.put("dates", new JSONArray(heartBeatResult.a()));
                    heartbeats.put(entry);
                }
                JSONObject payload = new JSONObject();
                payload.put("heartbeats", heartbeats);
                payload.put("version", "2");
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // flags 11: NO_PADDING | NO_WRAP | URL_SAFE
                try (Base64OutputStream base64OutputStream = new Base64OutputStream(byteArrayOutputStream, 11)) {
                    // Gzip writes into the base64 stream. Closing gzip first pushes its trailer
                    // through, and closing base64 then emits the last characters, so the buffer is
                    // read only after both blocks end.
                    try (GZIPOutputStream gzipOutputStream = new GZIPOutputStream(base64OutputStream)) {
                        gzipOutputStream.write(payload.toString().getBytes("UTF-8"));
                    }
                }
                return byteArrayOutputStream.toString("UTF-8");
            }
        } else {
            DefaultHeartBeatController defaultHeartBeatController2 = this.controller;
            synchronized (defaultHeartBeatController2) {
                ((HeartBeatStorage) defaultHeartBeatController2.a.get()).storeHeartBeat(System.currentTimeMillis(), ((UserAgentPublisher) defaultHeartBeatController2.c.get()).a());
            }
            return null;
        }
    }
}
