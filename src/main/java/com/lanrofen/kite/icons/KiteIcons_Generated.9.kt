package com.lanrofen.kite.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

/**
 * These fields are private to this file, and nothing here sets them back to null. Each one keeps
 * the first vector loaded for the life of the process.
 */
private var _sketch: ImageVector? = null
private var _sketchFilled: ImageVector? = null
private var _smartWatch: ImageVector? = null
private var _smartWatchFilled: ImageVector? = null
private var _soccer: ImageVector? = null
private var _soccerFilled: ImageVector? = null
private var _sort: ImageVector? = null
private var _sortDown: ImageVector? = null
private var _sortUp: ImageVector? = null
private var _sortUpDown: ImageVector? = null
private var _space: ImageVector? = null
private var _spam: ImageVector? = null
private var _spamFilled: ImageVector? = null
private var _sparkles: ImageVector? = null
private var _speaker: ImageVector? = null
private var _speakerFilled: ImageVector? = null
private var _speakerMute: ImageVector? = null
private var _speakerMuteFilled: ImageVector? = null

// Icon properties of KiteIcons. Each property
// loads its vector from resources once and keeps it in a cache field.
public val KiteIcons.Sketch: ImageVector
  @Composable
  get() {
    if (_sketch == null) {
      // The vector is built from the resources and theme in effect on the first read. Later reads
      // return that same vector, even after a configuration change.
      _sketch = ImageVector.vectorResource(R.drawable.ki_sketch)
    }
    // This cannot throw. The field was either assigned just above or on an earlier read, and no
    // code here clears it.
    return _sketch!!
  }

public val KiteIcons.SketchFilled: ImageVector
  @Composable
  get() {
    if (_sketchFilled == null) {
      // Filled variants use the outline drawable name plus an "_f" suffix. The R.drawable
      // reference must resolve, or this file does not compile.
      _sketchFilled = ImageVector.vectorResource(R.drawable.ki_sketch_f)
    }
    return _sketchFilled!!
  }

public val KiteIcons.SmartWatch: ImageVector
  @Composable
  get() {
    if (_smartWatch == null) {
      _smartWatch = ImageVector.vectorResource(R.drawable.ki_smart_watch)
    }
    return _smartWatch!!
  }

public val KiteIcons.SmartWatchFilled: ImageVector
  @Composable
  get() {
    if (_smartWatchFilled == null) {
      _smartWatchFilled = ImageVector.vectorResource(R.drawable.ki_smart_watch_f)
    }
    return _smartWatchFilled!!
  }

public val KiteIcons.Soccer: ImageVector
  @Composable
  get() {
    if (_soccer == null) {
      _soccer = ImageVector.vectorResource(R.drawable.ki_soccer)
    }
    return _soccer!!
  }

public val KiteIcons.SoccerFilled: ImageVector
  @Composable
  get() {
    if (_soccerFilled == null) {
      _soccerFilled = ImageVector.vectorResource(R.drawable.ki_soccer_f)
    }
    return _soccerFilled!!
  }

public val KiteIcons.Sort: ImageVector
  @Composable
  get() {
    if (_sort == null) {
      _sort = ImageVector.vectorResource(R.drawable.ki_sort)
    }
    return _sort!!
  }

public val KiteIcons.SortDown: ImageVector
  @Composable
  get() {
    if (_sortDown == null) {
      _sortDown = ImageVector.vectorResource(R.drawable.ki_sort_down)
    }
    return _sortDown!!
  }

public val KiteIcons.SortUp: ImageVector
  @Composable
  get() {
    if (_sortUp == null) {
      _sortUp = ImageVector.vectorResource(R.drawable.ki_sort_up)
    }
    return _sortUp!!
  }

public val KiteIcons.SortUpDown: ImageVector
  @Composable
  get() {
    if (_sortUpDown == null) {
      _sortUpDown = ImageVector.vectorResource(R.drawable.ki_sort_up_down)
    }
    return _sortUpDown!!
  }

public val KiteIcons.Space: ImageVector
  @Composable
  get() {
    if (_space == null) {
      _space = ImageVector.vectorResource(R.drawable.ki_space)
    }
    return _space!!
  }

public val KiteIcons.Spam: ImageVector
  @Composable
  get() {
    if (_spam == null) {
      _spam = ImageVector.vectorResource(R.drawable.ki_spam)
    }
    return _spam!!
  }

public val KiteIcons.SpamFilled: ImageVector
  @Composable
  get() {
    if (_spamFilled == null) {
      _spamFilled = ImageVector.vectorResource(R.drawable.ki_spam_f)
    }
    return _spamFilled!!
  }

public val KiteIcons.Sparkles: ImageVector
  @Composable
  get() {
    if (_sparkles == null) {
      _sparkles = ImageVector.vectorResource(R.drawable.ki_sparkles)
    }
    return _sparkles!!
  }

public val KiteIcons.Speaker: ImageVector
  @Composable
  get() {
    if (_speaker == null) {
      _speaker = ImageVector.vectorResource(R.drawable.ki_speaker)
    }
    return _speaker!!
  }

public val KiteIcons.SpeakerFilled: ImageVector
  @Composable
  get() {
    if (_speakerFilled == null) {
      _speakerFilled = ImageVector.vectorResource(R.drawable.ki_speaker_f)
    }
    return _speakerFilled!!
  }

public val KiteIcons.SpeakerMute: ImageVector
  @Composable
  get() {
    if (_speakerMute == null) {
      _speakerMute = ImageVector.vectorResource(R.drawable.ki_speaker_mute)
    }
    return _speakerMute!!
  }

public val KiteIcons.SpeakerMuteFilled: ImageVector
  @Composable
  get() {
    if (_speakerMuteFilled == null) {
      _speakerMuteFilled = ImageVector.vectorResource(R.drawable.ki_speaker_mute_f)
    }
    return _speakerMuteFilled!!
  }
