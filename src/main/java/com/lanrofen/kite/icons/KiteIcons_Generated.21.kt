package com.lanrofen.kite.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

// Cached vector icons from Lightning through Key, each loaded from a drawable resource on first use.

private var _lightning: ImageVector? = null
/**
 * These are top-level vars, so each loaded vector lives for the whole process and is shared by
 * every composition. Nothing here resets them.
 */
private var _lightingFilled: ImageVector? = null
private var _lighting: ImageVector? = null
private var _libraryFilled: ImageVector? = null
private var _library: ImageVector? = null
private var _leafFilled: ImageVector? = null
private var _leafCross: ImageVector? = null
private var _leaf: ImageVector? = null
private var _layersFilled: ImageVector? = null
private var _layers: ImageVector? = null
private var _laptopFilled: ImageVector? = null
private var _laptop: ImageVector? = null
private var _labelFilled: ImageVector? = null
private var _label: ImageVector? = null
private var _kiteFilled: ImageVector? = null
private var _kite: ImageVector? = null
private var _keyFilled: ImageVector? = null
private var _key: ImageVector? = null

/**
 * Null means not yet loaded. The first read inside a composition loads the drawable and stores it,
 * and every later read returns that same vector without touching resources again, even if the
 * configuration has changed since.
 */
val KiteIcons.Lightning: ImageVector @Composable get() = _lightning ?: ImageVector.vectorResource(R.drawable.ki_lightning).also { _lightning = it }
/**
 * Filled variants map to drawables with the "_f" suffix. Each getter must read and write its own
 * cache var, or one icon would be served in place of another.
 */
val KiteIcons.LightingFilled: ImageVector @Composable get() = _lightingFilled ?: ImageVector.vectorResource(R.drawable.ki_lighting_f).also { _lightingFilled = it }
val KiteIcons.Lighting: ImageVector @Composable get() = _lighting ?: ImageVector.vectorResource(R.drawable.ki_lighting).also { _lighting = it }
val KiteIcons.LibraryFilled: ImageVector @Composable get() = _libraryFilled ?: ImageVector.vectorResource(R.drawable.ki_library_f).also { _libraryFilled = it }
val KiteIcons.Library: ImageVector @Composable get() = _library ?: ImageVector.vectorResource(R.drawable.ki_library).also { _library = it }
val KiteIcons.LeafFilled: ImageVector @Composable get() = _leafFilled ?: ImageVector.vectorResource(R.drawable.ki_leaf_f).also { _leafFilled = it }
val KiteIcons.LeafCross: ImageVector @Composable get() = _leafCross ?: ImageVector.vectorResource(R.drawable.ki_leaf_cross).also { _leafCross = it }
val KiteIcons.Leaf: ImageVector @Composable get() = _leaf ?: ImageVector.vectorResource(R.drawable.ki_leaf).also { _leaf = it }
val KiteIcons.LayersFilled: ImageVector @Composable get() = _layersFilled ?: ImageVector.vectorResource(R.drawable.ki_layers_f).also { _layersFilled = it }
val KiteIcons.Layers: ImageVector @Composable get() = _layers ?: ImageVector.vectorResource(R.drawable.ki_layers).also { _layers = it }
val KiteIcons.LaptopFilled: ImageVector @Composable get() = _laptopFilled ?: ImageVector.vectorResource(R.drawable.ki_laptop_f).also { _laptopFilled = it }
val KiteIcons.Laptop: ImageVector @Composable get() = _laptop ?: ImageVector.vectorResource(R.drawable.ki_laptop).also { _laptop = it }
val KiteIcons.LabelFilled: ImageVector @Composable get() = _labelFilled ?: ImageVector.vectorResource(R.drawable.ki_label_f).also { _labelFilled = it }
val KiteIcons.Label: ImageVector @Composable get() = _label ?: ImageVector.vectorResource(R.drawable.ki_label).also { _label = it }
val KiteIcons.KiteFilled: ImageVector @Composable get() = _kiteFilled ?: ImageVector.vectorResource(R.drawable.ki_kite_f).also { _kiteFilled = it }
val KiteIcons.Kite: ImageVector @Composable get() = _kite ?: ImageVector.vectorResource(R.drawable.ki_kite).also { _kite = it }
val KiteIcons.KeyFilled: ImageVector @Composable get() = _keyFilled ?: ImageVector.vectorResource(R.drawable.ki_key_f).also { _keyFilled = it }
val KiteIcons.Key: ImageVector @Composable get() = _key ?: ImageVector.vectorResource(R.drawable.ki_key).also { _key = it }
