package com.lanrofen.kite.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

// Cached KiteIcons vector icons, each loaded from its drawable on first use.

private var _tvSendFilled: ImageVector? = null
/**
 * These backing fields start as null and are only ever assigned a non-null vector by their getter.
 * Nothing resets them, so each holds its first loaded vector for as long as the process lives.
 */
private var _twitter: ImageVector? = null
private var _underline: ImageVector? = null
private var _upgrade: ImageVector? = null
private var _upgradeFilled: ImageVector? = null
private var _upload: ImageVector? = null
private var _videoCamera: ImageVector? = null
private var _videoCameraFilled: ImageVector? = null
private var _videoPopout: ImageVector? = null
private var _videoPopoutFilled: ImageVector? = null
private var _wallet: ImageVector? = null
private var _watchRound: ImageVector? = null
private var _watchRoundArms: ImageVector? = null
private var _watchRoundArmsFilled: ImageVector? = null
private var _watchRoundFilled: ImageVector? = null
private var _watchSquare: ImageVector? = null
private var _watchSquareArms: ImageVector? = null

/**
 * Every getter follows the same pattern. The first read inside a composition loads the drawable,
 * and later reads return the cached vector without touching resources again.
 */
val KiteIcons.WatchSquareArms: ImageVector
  @Composable get() {
    if (_watchSquareArms == null) {
      // vectorResource is composable, so this load can only happen inside composition. It uses the
      // Resources in effect on that first call, and later configuration changes do not reload it.
      _watchSquareArms = ImageVector.vectorResource(R.drawable.ki_watch_square_arms)
    }
    // The field was either already non-null or assigned just above, and no code sets it back to
    // null, so this assertion cannot throw.
    return _watchSquareArms!!
  }

val KiteIcons.WatchSquare: ImageVector
  @Composable get() {
    if (_watchSquare == null) {
      _watchSquare = ImageVector.vectorResource(R.drawable.ki_watch_square)
    }
    return _watchSquare!!
  }

val KiteIcons.WatchRoundFilled: ImageVector
  @Composable get() {
    if (_watchRoundFilled == null) {
      // Filled variants use the drawable name ending in _f. For example, WatchRoundFilled maps to
      // ki_watch_round_f, while WatchRound maps to ki_watch_round.
      _watchRoundFilled = ImageVector.vectorResource(R.drawable.ki_watch_round_f)
    }
    return _watchRoundFilled!!
  }

val KiteIcons.WatchRoundArmsFilled: ImageVector
  @Composable get() {
    if (_watchRoundArmsFilled == null) {
      _watchRoundArmsFilled = ImageVector.vectorResource(R.drawable.ki_watch_round_arms_f)
    }
    return _watchRoundArmsFilled!!
  }

val KiteIcons.WatchRoundArms: ImageVector
  @Composable get() {
    if (_watchRoundArms == null) {
      _watchRoundArms = ImageVector.vectorResource(R.drawable.ki_watch_round_arms)
    }
    return _watchRoundArms!!
  }

val KiteIcons.WatchRound: ImageVector
  @Composable get() {
    if (_watchRound == null) {
      _watchRound = ImageVector.vectorResource(R.drawable.ki_watch_round)
    }
    return _watchRound!!
  }

val KiteIcons.Wallet: ImageVector
  @Composable get() {
    if (_wallet == null) {
      _wallet = ImageVector.vectorResource(R.drawable.ki_wallet)
    }
    return _wallet!!
  }

val KiteIcons.VideoPopoutFilled: ImageVector
  @Composable get() {
    if (_videoPopoutFilled == null) {
      _videoPopoutFilled = ImageVector.vectorResource(R.drawable.ki_video_popout_f)
    }
    return _videoPopoutFilled!!
  }

val KiteIcons.VideoPopout: ImageVector
  @Composable get() {
    if (_videoPopout == null) {
      _videoPopout = ImageVector.vectorResource(R.drawable.ki_video_popout)
    }
    return _videoPopout!!
  }

val KiteIcons.VideoCameraFilled: ImageVector
  @Composable get() {
    if (_videoCameraFilled == null) {
      _videoCameraFilled = ImageVector.vectorResource(R.drawable.ki_video_camera_f)
    }
    return _videoCameraFilled!!
  }

val KiteIcons.VideoCamera: ImageVector
  @Composable get() {
    if (_videoCamera == null) {
      _videoCamera = ImageVector.vectorResource(R.drawable.ki_video_camera)
    }
    return _videoCamera!!
  }

val KiteIcons.Upload: ImageVector
  @Composable get() {
    if (_upload == null) {
      _upload = ImageVector.vectorResource(R.drawable.ki_upload)
    }
    return _upload!!
  }

val KiteIcons.UpgradeFilled: ImageVector
  @Composable get() {
    if (_upgradeFilled == null) {
      _upgradeFilled = ImageVector.vectorResource(R.drawable.ki_upgrade_f)
    }
    return _upgradeFilled!!
  }

val KiteIcons.Upgrade: ImageVector
  @Composable get() {
    if (_upgrade == null) {
      _upgrade = ImageVector.vectorResource(R.drawable.ki_upgrade)
    }
    return _upgrade!!
  }

val KiteIcons.Underline: ImageVector
  @Composable get() {
    if (_underline == null) {
      _underline = ImageVector.vectorResource(R.drawable.ki_underline)
    }
    return _underline!!
  }

val KiteIcons.Twitter: ImageVector
  @Composable get() {
    if (_twitter == null) {
      _twitter = ImageVector.vectorResource(R.drawable.ki_twitter)
    }
    return _twitter!!
  }

val KiteIcons.TvSendFilled: ImageVector
  @Composable get() {
    if (_tvSendFilled == null) {
      _tvSendFilled = ImageVector.vectorResource(R.drawable.ki_tv_send_f)
    }
    return _tvSendFilled!!
  }
