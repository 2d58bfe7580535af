package com.dorvinia.app.fennovel.ui.music.processing

import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** A made-up 16-bit mono PCM WAV of [seconds] with a short click on each beat (a steady [bpm], 120 and 8 s unless told). */
fun pulseWav(dir: File, name: String = "pulse.wav", bpm: Int = 120, seconds: Int = 8): File {
    val rate = 22050
    val samples = ShortArray(rate * seconds)
    for (beat in 0 until seconds * bpm / 60) {
        val start = beat * rate * 60 / bpm
        for (i in 0 until 400) samples[start + i] = (if (i % 2 == 0) 20000 else -20000).toShort()
    }
    val data = ByteBuffer.allocate(samples.size * 2).order(ByteOrder.LITTLE_ENDIAN)
    samples.forEach { data.putShort(it) }
    val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
    header.put("RIFF".toByteArray()).putInt(36 + data.capacity()).put("WAVE".toByteArray())
    header.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(rate).putInt(rate * 2)
        .putShort(2).putShort(16)
    header.put("data".toByteArray()).putInt(data.capacity())
    return File(dir, name).apply {
        writeBytes(ByteArrayOutputStream().apply { write(header.array()); write(data.array()) }.toByteArray())
    }
}

/** A file that ends in .wav but holds no RIFF header, so the engine can't read it. */
fun brokenWav(dir: File): File = File(dir, "broken.wav").apply { writeBytes(ByteArray(1000) { it.toByte() }) }
