/*
 * Checks whether the device's codecs order the interleaved chroma of a 4:2:0 semi-planar frame as
 * U-then-V or V-then-U by passing a synthetic frame through an encoder and back through a decoder.
 * A solid 1280x720 frame is encoded five times and the encoder is drained. Every buffered encoded
 * frame is then fed to a decoder built from trackFormat, and the first decoded frame's chroma is
 * compared with the input. Nothing in the method sets trackFormat, encodeDone or decodeDone, or
 * adds to the frame vectors. It relies on code holding the checker to do so, and here the checker
 * is handed only to the encoder and decoder callbacks.
 */
package com.dorvinia.module.nexeditormodule.codeccolorformat;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;

import com.dorvinia.module.nextask.task.ResultTask;

import codec.color.check.media.wrap.ColorFormatCheckListener;
import codec.color.check.media.wrap.DecoderCallback;
import codec.color.check.media.wrap.EncoderCallback;
import codec.color.check.media.wrap.WrapMediaDecoder;
import codec.color.check.media.wrap.WrapMediaEncoder;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Vector;

public class ColorFormatChecker {
    public enum ColorFormat {
        UNKNOWN,
        NV12,
        NV21,
    }

    public static ResultTask<ColorFormat> resultTask;

    /**
     * Encoded frames waiting to be decoded. detectColorFormat takes them from index 0, and an
     * empty array in it queues end-of-stream.
     */
    public Vector<byte[]> inputFrames;
    /**
     * Decoded frames. Only the element at index 0 is examined, and its chroma is read starting at
     * the decoder's width times height.
     */
    public Vector<byte[]> outputFrames;

    public WrapMediaDecoder decoder;
    public WrapMediaEncoder encoder;

    /**
     * Completion flags polled by the drain loops in detectColorFormat. Each loop spins, with no
     * timeout, until its flag turns true.
     */
    public boolean encodeDone = false;
    public boolean decodeDone = false;


    /**
     * Encoder output format. The decode phase runs only when it is non-null; otherwise the method
     * returns UNKNOWN.
     */
    public MediaFormat trackFormat;

    public ColorFormatChecker(ColorFormatCheckListener onColorFormatCheckListener) {
    }


    /**
     * Blocks the calling thread through both codec passes. It replaces the checker's frame vectors
     * and codecs on every call, and returns UNKNOWN when no track format or no decoded frame is
     * available.
     */
    public static ColorFormatChecker.ColorFormat detectColorFormat(ColorFormatChecker checker) throws IOException {
        ColorFormatChecker.ColorFormat format = ColorFormatChecker.ColorFormat.UNKNOWN;
        checker.inputFrames = new Vector<>();
        checker.outputFrames = new Vector<>();

        final int width = 1280;
        final int height = 720;
        checker.encoder = new WrapMediaEncoder(width, height);
        checker.encoder.listener = new EncoderCallback(checker);

        // Solid test frame: constant luma plane followed by interleaved U/V chroma
        byte[] input = null;
        byte y = (byte) 0x2D, u = (byte) 0xD4, v = (byte) 0x81;
        // Holds width*height luma bytes plus half as many chroma bytes: 1280*720 = 921600 luma
        // bytes, 1382400 in total, with chroma pairs written from offset 921600.
        input = new byte[width * height * 3 / 2];
        Arrays.fill(input, 0, width * height, y);
        for (int i = width * height; i < width * height * 3 / 2; i += 2) {
            input[i] = u;
            input[i + 1] = v;
        }
        int count = 5;
        long encodePts = 0L;
        long decodePts = 0L;
        boolean decodeEosQueued = false;
        while (count > 0) {
            // Timestamps advance by 30000 per frame, so the five frames are stamped 0, 30000,
            // 60000, 90000 and 120000.
            checker.encoder.encodeFrame(input, encodePts);
            encodePts += 30000L;
            --count;
        }

        // A null frame is passed repeatedly until encodeDone turns true.
        while (!checker.encodeDone) {
            checker.encoder.encodeFrame(null, encodePts);
        }

        ((WrapMediaEncoder)checker.encoder).mediaCodec.stop();
        ((WrapMediaEncoder)checker.encoder).mediaCodec.release();
        checker.encoder = null;

        if(checker.trackFormat != null){
            checker.decoder = new WrapMediaDecoder(checker.trackFormat,null);
            checker.decoder.listener = new DecoderCallback(checker);
            // Each pass handles the head entry and then removes it, stamping decode timestamps 0,
            // 30000, 60000 and so on in queue order.
            while(checker.inputFrames.size()>0){
                byte[] inputData = checker.inputFrames.get(0);
                if(inputData != null){
                    WrapMediaDecoder decoder = checker.decoder;
                    MediaCodec codec = decoder.mediaCodec;
                    if (codec != null && decoder.inputBuffers != null && decoder.outputBuffers != null
                            && decoder.listener != null) {
                        // Waits without timeout for a free input buffer, and drains output after
                        // every input so decoded frames are collected as input proceeds.
                        int inputIndex = codec.dequeueInputBuffer(-1L);
                        if (inputIndex >= 0) {
                            // An empty array marks end of stream: an empty buffer is queued with
                            // the EOS flag, and decodeEosQueued keeps the later loop from queuing
                            // a second one.
                            if (inputData.length <= 0) {
                                decoder.mediaCodec.queueInputBuffer(inputIndex, 0, 0, decodePts,
                                        MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                                decodeEosQueued = true;
                            } else {
                                ByteBuffer inputBuffer = decoder.inputBuffers[inputIndex];
                                inputBuffer.clear();
                                inputBuffer.put(inputData);
                                decoder.mediaCodec.queueInputBuffer(inputIndex, 0, inputData.length, decodePts, 0);
                            }
                        }
                        decoder.drainOutput();
                    } else {
                        Log.e("WrapMediaDecoder", "Media codec did not initailize");
                    }
                    checker.inputFrames.remove(0);
                    decodePts += 30000L;
                }
            }

            while(!checker.decodeDone){
                WrapMediaDecoder decoder = checker.decoder;
                MediaCodec codec = decoder.mediaCodec;
                if (codec != null && decoder.inputBuffers != null && decoder.outputBuffers != null
                        && decoder.listener != null) {
                    // Once EOS is queued, the index is forced to -1 and the loop only drains
                    // output until decodeDone turns true. Otherwise it waits up to 10 ms for a
                    // buffer to carry EOS.
                    int inputIndex = decodeEosQueued ? -1 : codec.dequeueInputBuffer(10000L);
                    if (inputIndex >= 0) {
                        decoder.mediaCodec.queueInputBuffer(inputIndex, 0, 0, decodePts,
                                MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        decodeEosQueued = true;
                    }
                    decoder.drainOutput();
                } else {
                    Log.e("WrapMediaDecoder", "Media codec did not initailize");
                }
            }
            ((WrapMediaDecoder)checker.decoder).mediaCodec.stop();
            ((WrapMediaDecoder)checker.decoder).mediaCodec.release();

            if(checker.outputFrames.size() >0){
                int frameWidth = ((WrapMediaDecoder)checker.decoder).width;
                int frameHeight = ((WrapMediaDecoder)checker.decoder).height;
                byte[] outputData = checker.outputFrames.get(0);
                if(outputData != null){
                    // Compare the first chroma bytes; a large difference means U and V are swapped
                    int inY1 = input[width*height+0];
                    int inY2 = input[width*height+1];
                    int inU1 = input[width*height+2];
                    int inU2 = input[width*height+3];

                    int outY1 = outputData[frameWidth*frameHeight+0];
                    int outY2 = outputData[frameWidth*frameHeight+1];
                    int outU1 = outputData[frameWidth*frameHeight+2];
                    int outU2 = outputData[frameWidth*frameHeight+3];

                    int threshold = 10;
                    // Java bytes are signed, so 0xD4 reads as -44 and 0x81 as -127, making the
                    // four input values -44, -127, -44, -127. If decoding returns -127, -44, -127,
                    // -44, the sum is 4*83 = 332, and 332/4 = 83 is above 10, giving NV21.
                    // Identical bytes give 0 and NV12.
                    int diff = Math.abs(inU1 - outU1) + Math.abs(inU2 - outU2) + Math.abs(inY1 - outY1) + Math.abs(inY2 - outY2);

                    if((diff/4) > threshold){
                        format = ColorFormatChecker.ColorFormat.NV21;
                    }else{
                        format = ColorFormatChecker.ColorFormat.NV12;
                    }
                }
            }
        }


        return format;
    }
}
