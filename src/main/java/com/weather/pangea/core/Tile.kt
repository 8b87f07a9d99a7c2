/*
 * Identifies a map tile by column x, row y and zoom z, where each zoom step up halves both
 * coordinates, together with its pixel Size. parent, findAncestor and isAncestor all shift x and y
 * by the zoom difference. Equality and hashing use all four fields.
 */
package com.weather.pangea.core

open class Tile(val x: Int, val y: Int, val z: Int, val size: Size) {

    companion object {
        /**
         * Tile size of 256 by 256.
         */
        @JvmField
        val SIZE_256 = Size(256.0, 256.0)

        /**
         * Tile size of 512 by 512.
         */
        @JvmField
        val SIZE_512 = Size(512.0, 512.0)
    }

    open val parent: Tile?
        get() = if (z != 0) Tile(x ushr 1, y ushr 1, z - 1, size) else null

    constructor(x: Int, y: Int, z: Int) : this(x, y, z, SIZE_256)

    @Deprecated("Replace with findAncestor", ReplaceWith("findAncestor(z)"))
    open fun findParent(z: Int) = findAncestor(z)

    open fun findAncestor(z: Int): Tile {
        if (z < 0) throw IllegalArgumentException("z, $z, is negative")
        if (z >= this.z) throw IllegalArgumentException("z, $z, must be less than ${this.z}")

        // For (x 5, y 6, z 3) and z 1, d is 2, giving (1, 1, 1).
        val d = this.z - z

        return Tile(x ushr d, y ushr d, this.z - d, size)
    }

    @Deprecated("Replace with findAncestor", ReplaceWith("isAncestor(parent)"))
    fun isChild(parent: Tile) = isAncestor(parent)

    fun isAncestor(ancestor: Tile): Boolean {
        if (this.z <= ancestor.z) return false

        val d = this.z - ancestor.z

        // Descendants at depth d span ancestor.x shl d to ((ancestor.x + 1) shl d) - 1; for
        // ancestor (1, 1, 1) and z 3, x and y range over 4..7.
        return ancestor.x shl d <= this.x && this.x <= ((ancestor.x + 1 shl d) - 1) &&
                ancestor.y shl d <= this.y && this.y <= ((ancestor.y + 1 shl d) - 1)
    }

    open fun invertedY(): Tile = Tile(x, invertY(), z, size)

    /**
     * Flips the row within the 2^z rows at this zoom: at z 2, y 0 becomes 3.
     */
    protected fun invertY(): Int = (1 shl this.z) - this.y - 1

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing classes means a subclass instance never equals a plain Tile.
        if (javaClass != other?.javaClass) return false

        other as Tile

        if (z != other.z) return false
        if (x != other.x) return false
        if (y != other.y) return false
        if (size != other.size) return false

        return true
    }

    override fun hashCode(): Int {
        var result = z
        result = 31 * result + x
        result = 31 * result + y
        result = 31 * result + size.hashCode()
        return result
    }

    override fun toString(): String {
        return "Tile(z=$z, x=$x, y=$y, size=$size)"
    }
}
