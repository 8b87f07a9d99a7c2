/*
 * Selects a whole Palette for a numeric input from palette steps sorted by value, with no
 * precision scaling. Resolve binary searches the steps: an exact hit returns that step's palette,
 * an input between two steps takes the lower one's palette, and inputs outside the range return
 * the first or last palette or null depending on the extension flags.
 */
package com.weather.pangea.visual

class PaletteStepList(
    palettes: List<PaletteStep>,
    val minimumExtended: Boolean = true,
    val maximumExtended: Boolean = true
) {
    constructor(
        palettes: List<PaletteStep>,
        options: PaletteStepListOptions
    ) : this(
        palettes = palettes,
        minimumExtended = options.minimumExtended,
        maximumExtended = options.maximumExtended
    )

    init {
        // Non-empty so first() and last() in resolve cannot fail; duplicates are checked on exact
        // values.
        require(palettes.isNotEmpty()) { "Must have at least one step" }
        require(
            palettes.mapTo(HashSet(), PaletteStep::value).size == palettes.size
        ) {
            "Palette values should be unique. Current palettes: $palettes"
        }
    }

    /**
     * Sorted by value so binarySearchBy in resolve is valid; equality and copy use this order.
     */
    val palettes = palettes.sortedBy(PaletteStep::value)

    fun resolve(input: Double): Palette? {
        val palettes = palettes
        // With steps 0, 10, 20, input 15 is not found and returns -3, giving a lower index of 1.
        val index = palettes.binarySearchBy(input) { it.value }
        if (index >= 0) {
            return this.palettes[index].palette
        }
        // Step just below the insertion point of the value
        val lowerIndex = -(index + 1) - 1

        if (lowerIndex < 0) {
            return if (minimumExtended) {
                this.palettes.first().palette
            } else {
                null
            }
        }

        if (lowerIndex >= this.palettes.size - 1) {
            return if (maximumExtended) {
                this.palettes.last().palette
            } else {
                null
            }
        }

        // Strictly between two steps the lower step wins: input 15 resolves to the palette at 10,
        // never a blend.
        return this.palettes[lowerIndex].palette
    }

    fun copy(
        palettes: List<PaletteStep> = this.palettes,
        minimumExtended: Boolean = this.minimumExtended,
        maximumExtended: Boolean = this.maximumExtended
    ) = PaletteStepList(
        palettes,
        minimumExtended,
        maximumExtended
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PaletteStepList

        if (palettes != other.palettes) return false
        if (minimumExtended != other.minimumExtended) return false
        if (maximumExtended != other.maximumExtended) return false

        return true
    }

    override fun hashCode(): Int {
        var result = palettes.hashCode()
        result = 31 * result + minimumExtended.hashCode()
        result = 31 * result + maximumExtended.hashCode()
        return result
    }

    override fun toString(): String {
        return "PaletteStepList(palettes=$palettes, " +
                "minimumColorExtended=$minimumExtended, " +
                "maximumColorExtended=$maximumExtended" +
                ")"
    }
}
