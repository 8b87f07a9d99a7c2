/*
 * Immutable settings for frame-drop handling: decoder and codec flags, a Sensitivity threshold, an
 * ordered list of FrameDropOperation steps, a repeat count and a fatal-on-finish flag, all off or
 * empty by default.
 */
package com.quaradex.camp.common

open class FrameDropAlgorithmConfiguration(
    val initStreamWithFallbackDecoders: Boolean = false,
    val enableMultiThreadedCodecOperations: Boolean = false,
    val enableAudioTunneling: Boolean = false,
    val sensitivity: Sensitivity = Sensitivity(),
    val steps: List<FrameDropOperation> = emptyList(),
    val repeat: Int = 0,
    val fatalErrorOnFinish: Boolean = false
) {
    /**
     * Only the fallback-decoder flag, sensitivity, steps and repeat appear in the string; the
     * other three flags are left out.
     */
    override fun toString(): String {
        return "FrameDropAlgorithmConfiguration(" +
                "initStreamWithFallbackDecoders= $initStreamWithFallbackDecoders" +
                "sensitivity=$sensitivity " +
                "operations=$steps " +
                "repeat=$repeat" +
                ")"
    }
}
