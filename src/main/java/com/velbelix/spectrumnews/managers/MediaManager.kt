package com.velbelix.spectrumnews.managers

const val AUDIO_CODEC_EAC3 = "eac3"
const val AUDIO_CODEC_AAC = "aac"

private const val MIME_AUDIO_EAC3 = "audio/eac3"
private const val MIME_EC3 = "audio/ec-3"

/**
 * Both EAC3 MIME spellings map to eac3; anything else, null included, falls back to aac.
 */
fun getAudioCodecFromMimeType(mimeType: String?): String {
    return if (mimeType == MIME_AUDIO_EAC3 || mimeType == MIME_EC3) {
        AUDIO_CODEC_EAC3
    } else {
        AUDIO_CODEC_AAC
    }
}
