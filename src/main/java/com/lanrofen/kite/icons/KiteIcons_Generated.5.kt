package com.lanrofen.kite.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

// Cached vector icons for TV, truck, triangle, trash, transfer number,
// tool box and ticket. Each property loads its vector resource once and
// then returns the cached value.

private var _ticketFilled: ImageVector? = null

/**
 * Each field stays null until its getter first runs, and is then shared by every composition in
 * the process.
 */
private var _toolBox: ImageVector? = null

private var _transferNumber: ImageVector? = null

private var _trash: ImageVector? = null

private var _trashFilled: ImageVector? = null

private var _triangle: ImageVector? = null

private var _triangleFilled: ImageVector? = null

private var _tripleFastForwardFilled: ImageVector? = null

private var _tripleRewindFilled: ImageVector? = null

private var _truck: ImageVector? = null

private var _truckFilled: ImageVector? = null

private var _tv: ImageVector? = null

private var _tvDvr: ImageVector? = null

private var _tvDvrFilled: ImageVector? = null

private var _tvFilled: ImageVector? = null

private var _tvIp: ImageVector? = null

private var _tvIpFilled: ImageVector? = null

private var _tvSend: ImageVector? = null

val KiteIcons.TvSend: ImageVector
  /**
   * vectorResource is composable, so this getter can only be read during composition, not from
   * plain code such as a click handler.
   */
  @Composable
  get() {
    if (_tvSend != null) {
      // A mutable top-level var cannot be smart-cast after the null check, so the non-null
      // assertion is needed here and after the assignment below.
      return _tvSend!!
    }
    // Only the first read loads the resource. The field is never cleared in this file, so that
    // vector is returned for the rest of the process.
    _tvSend = ImageVector.vectorResource(R.drawable.ki_tv_send)
    return _tvSend!!
  }

/**
 * Filled variants read the drawable with the "_f" suffix; the matching outline getter reads the
 * same name without it.
 */
val KiteIcons.TvIpFilled: ImageVector
  @Composable
  get() {
    if (_tvIpFilled != null) {
      return _tvIpFilled!!
    }
    _tvIpFilled = ImageVector.vectorResource(R.drawable.ki_tv_ip_f)
    return _tvIpFilled!!
  }

val KiteIcons.TvIp: ImageVector
  @Composable
  get() {
    if (_tvIp != null) {
      return _tvIp!!
    }
    _tvIp = ImageVector.vectorResource(R.drawable.ki_tv_ip)
    return _tvIp!!
  }

val KiteIcons.TvFilled: ImageVector
  @Composable
  get() {
    if (_tvFilled != null) {
      return _tvFilled!!
    }
    _tvFilled = ImageVector.vectorResource(R.drawable.ki_tv_f)
    return _tvFilled!!
  }

val KiteIcons.TvDvrFilled: ImageVector
  @Composable
  get() {
    if (_tvDvrFilled != null) {
      return _tvDvrFilled!!
    }
    _tvDvrFilled = ImageVector.vectorResource(R.drawable.ki_tv_dvr_f)
    return _tvDvrFilled!!
  }

val KiteIcons.TvDvr: ImageVector
  @Composable
  get() {
    if (_tvDvr != null) {
      return _tvDvr!!
    }
    _tvDvr = ImageVector.vectorResource(R.drawable.ki_tv_dvr)
    return _tvDvr!!
  }

val KiteIcons.Tv: ImageVector
  @Composable
  get() {
    if (_tv != null) {
      return _tv!!
    }
    _tv = ImageVector.vectorResource(R.drawable.ki_tv)
    return _tv!!
  }

val KiteIcons.TruckFilled: ImageVector
  @Composable
  get() {
    if (_truckFilled != null) {
      return _truckFilled!!
    }
    _truckFilled = ImageVector.vectorResource(R.drawable.ki_truck_f)
    return _truckFilled!!
  }

val KiteIcons.Truck: ImageVector
  @Composable
  get() {
    if (_truck != null) {
      return _truck!!
    }
    _truck = ImageVector.vectorResource(R.drawable.ki_truck)
    return _truck!!
  }

val KiteIcons.TripleRewindFilled: ImageVector
  @Composable
  get() {
    if (_tripleRewindFilled != null) {
      return _tripleRewindFilled!!
    }
    _tripleRewindFilled = ImageVector.vectorResource(R.drawable.ki_triple_rewind_f)
    return _tripleRewindFilled!!
  }

val KiteIcons.TripleFastForwardFilled: ImageVector
  @Composable
  get() {
    if (_tripleFastForwardFilled != null) {
      return _tripleFastForwardFilled!!
    }
    _tripleFastForwardFilled =
        ImageVector.vectorResource(R.drawable.ki_triple_fast_forward_f)
    return _tripleFastForwardFilled!!
  }

val KiteIcons.TriangleFilled: ImageVector
  @Composable
  get() {
    if (_triangleFilled != null) {
      return _triangleFilled!!
    }
    _triangleFilled = ImageVector.vectorResource(R.drawable.ki_triangle_f)
    return _triangleFilled!!
  }

val KiteIcons.Triangle: ImageVector
  @Composable
  get() {
    if (_triangle != null) {
      return _triangle!!
    }
    _triangle = ImageVector.vectorResource(R.drawable.ki_triangle)
    return _triangle!!
  }

val KiteIcons.TrashFilled: ImageVector
  @Composable
  get() {
    if (_trashFilled != null) {
      return _trashFilled!!
    }
    _trashFilled = ImageVector.vectorResource(R.drawable.ki_trash_f)
    return _trashFilled!!
  }

val KiteIcons.Trash: ImageVector
  @Composable
  get() {
    if (_trash != null) {
      return _trash!!
    }
    _trash = ImageVector.vectorResource(R.drawable.ki_trash)
    return _trash!!
  }

val KiteIcons.TransferNumber: ImageVector
  @Composable
  get() {
    if (_transferNumber != null) {
      return _transferNumber!!
    }
    _transferNumber = ImageVector.vectorResource(R.drawable.ki_transfer_number)
    return _transferNumber!!
  }

val KiteIcons.ToolBox: ImageVector
  @Composable
  get() {
    if (_toolBox != null) {
      return _toolBox!!
    }
    _toolBox = ImageVector.vectorResource(R.drawable.ki_tool_box)
    return _toolBox!!
  }

val KiteIcons.TicketFilled: ImageVector
  @Composable
  get() {
    if (_ticketFilled != null) {
      return _ticketFilled!!
    }
    _ticketFilled = ImageVector.vectorResource(R.drawable.ki_ticket_f)
    return _ticketFilled!!
  }
