package com.weather.pangea.data

import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.geography.TileScheme

/**
 * A tile that supports time data.
 *
 * @property [time] the model run and valid time
 * @property [data] the tile's data as a [DataT]
 * @property [state] the [TileState]
 */
public class DataTile<DataT>(
    x: Int,
    y: Int,
    z: Int,
    size: Size = Tile.SIZE_256,
    public val time: DataTime? = null,
    public val data: DataT? = null,
    state: TileState = TileState.UNLOADED,
    public val scheme: TileScheme = TileScheme.WMTS,
) : Tile(
    x = x,
    y = y,
    z = z,
    size = size,
) {
    public constructor(x: Int, y: Int, z: Int, options: DataTileOptions<DataT>) : this(
        x = x,
        y = y,
        z = z,
        size = options.size,
        time = options.time,
        data = options.data,
        state = options.state,
        scheme = options.scheme,
    )

    public constructor(x: Int, y: Int, z: Int) : this(x, y, z, Tile.SIZE_256)

    /**
     * Any non-null data forces LOADED, whatever state was passed in.
     */
    public val state: TileState = if (data != null) TileState.LOADED else state

    /**
     * Halving x and y gives the parent: tile (5, 3) at z 3 has parent (2, 1) at z 2. The parent
     * keeps the time but not the data or state.
     */
    public override val parent: DataTile<DataT>? get() =
        if (z == 0) null
        else DataTile(
            x = x ushr 1,
            y = y ushr 1,
            z = z - 1,
            size = size,
            time = time,
            scheme = scheme,
        )

    @Deprecated(
        message = "Replace with findAncestor",
        replaceWith = ReplaceWith("findAncestor(z)"),
    )
    override fun findParent(z: Int): DataTile<DataT> = this.findAncestor(z)

    /**
     * Returns the ancestor of this tile at zoom level z.
     * Note that z must be less than this tile's zoom.
     */
    public override fun findAncestor(z: Int): DataTile<DataT> {
        require(z >= 0) { "z, $z, is negative" }
        require(z < this.z) { "z, $z, must be less than ${this.z}" }
        // Shifting by deltaZ divides by 2^deltaZ. For example, x 13 at z 5 becomes x 3 at z 3.
        val deltaZ = this.z - z
        return DataTile(
            x = x ushr deltaZ,
            y = y ushr deltaZ,
            z = this.z - deltaZ,
            size = size,
            time = time,
            scheme = scheme,
        )
    }

    /**
     * A LOADED tile is returned unchanged, so its state and data cannot be replaced here. Use
     * changeData instead.
     */
    public fun changeState(
        newState: TileState,
        newData: DataT? = null,
    ): DataTile<DataT> = if (this.state == TileState.LOADED) {
        this
    } else {
        DataTile(
            x = this.x,
            y = this.y,
            z = this.z,
            size = this.size,
            time = this.time,
            data = newData,
            state = newState,
            scheme = this.scheme,
        )
    }

    /**
     * The result is always LOADED, even if this tile was already loaded.
     */
    public fun changeData(
        newData: DataT,
    ): DataTile<DataT> = DataTile(
        x = this.x,
        y = this.y,
        z = this.z,
        size = this.size,
        time = this.time,
        data = newData,
        state = TileState.LOADED,
        scheme = this.scheme,
    )

    /**
     * Changes the [TileScheme] of this [Tile] and translate the x,y
     * coordinates that are tile coordinates, not indices. So you can't just add or subtract 1
     * from an index to reverse or flip a tile scheme's y coordinates
     * @param newScheme The new [TileScheme] used to determine the origin of the y-axis (TMS or WMTS)
     * @see [TileScheme]
     */
    public fun changeScheme(
        newScheme: TileScheme,
    ): DataTile<DataT> {
        if (newScheme == scheme) return this
        val newY: Int =
            if ((scheme == TileScheme.TMS) != (newScheme == TileScheme.TMS)) {
                invertY()
            } else {
                y
            }
        return DataTile(
            x = x,
            y = newY,
            z = z,
            size = size,
            time = time,
            data = data,
            state = state,
            scheme = newScheme,
        )
    }

    /**
     * Only the coordinates and size come from the base inversion. Time, data, state and scheme
     * carry over, so the scheme is not switched.
     */
    public override fun invertedY(): DataTile<DataT> = super.invertedY().let {
        DataTile(
            x = it.x,
            y = it.y,
            z = it.z,
            size = it.size,
            time = time,
            data = data,
            state = state,
            scheme = scheme,
        )
    }

    public override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other == null || javaClass != other.javaClass -> false
        // Data and state are not compared, so loading a tile does not change its equality or hash.
        !super.equals(other) -> false
        else -> {
            other as DataTile<*>
            when {
                time != other.time -> false
                scheme != other.scheme -> false
                else -> true
            }
        }
    }

    public override fun hashCode(): Int {
        var result: Int = super.hashCode()
        result = 31 * result + (time?.hashCode() ?: 0)
        result = 31 * result + scheme.hashCode()
        return result
    }

    public override fun toString(): String = "DataTile(" +
        "z=$z, " +
        "x=$x, " +
        "y=$y, " +
        "size=$size, " +
        "time=$time, " +
        "data=$data, " +
        "state=$state, " +
        "scheme=$scheme" +
    ")"
}
