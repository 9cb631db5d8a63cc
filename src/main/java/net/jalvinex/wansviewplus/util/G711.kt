package net.jalvinex.wansviewplus.util

/**
 * G.711 A-law, the sound format the cameras play: one byte per sample, 8000 samples a second.
 */
object G711 {
    const val SAMPLE_RATE = 8000

    fun encode(pcm: Short): Byte {
        var sample = pcm.toInt()
        val sign = if (sample >= 0) 0x80 else 0x00
        if (sample < 0) sample = -sample - 1
        if (sample > 32635) sample = 32635
        val result = if (sample >= 256) {
            var exponent = 7
            var mask = 0x4000
            while (sample and mask == 0 && exponent > 1) {
                exponent--
                mask = mask shr 1
            }
            val mantissa = (sample shr (exponent + 3)) and 0x0F
            (exponent shl 4) or mantissa
        } else {
            sample shr 4
        }
        return ((result or sign) xor 0x55).toByte()
    }

    fun decode(alaw: Byte): Short {
        val value = (alaw.toInt() and 0xFF) xor 0x55
        val exponent = (value and 0x70) shr 4
        var sample = (value and 0x0F) shl 4
        sample += 8
        if (exponent != 0) sample = (sample + 0x100) shl (exponent - 1)
        return (if (value and 0x80 != 0) sample else -sample).toShort()
    }
}
