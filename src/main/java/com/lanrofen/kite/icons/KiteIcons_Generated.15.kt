package com.lanrofen.kite.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

public val KiteIcons.Play: ImageVector @Composable get() {
    // Kotlin cannot smart-cast a mutable top-level var, so the null check does not narrow the type
    // and !! is still required.
    if (_play != null) {
        return _play!!
    }
    // The cache is filled on the first composition that reads this icon. It then lives for the
    // rest of the process.
    _play = ImageVector.vectorResource(R.drawable.ki_play)
    // The value was assigned one line above, so !! only serves the compiler here.
    return _play!!
}

/**
 * Holds the Play cache, and is null until the first read. Each icon has its own private cache, so
 * each one loads on its own.
 */
private var _play: ImageVector? = null

/**
 * Filled variants map to drawables named with an _f suffix, for example ki_placeholder_image_f.
 * The plain name maps to the outline drawable.
 */
public val KiteIcons.PlaceholderImageFilled: ImageVector @Composable get() {
    if (_placeholderImageFilled != null) {
        return _placeholderImageFilled!!
    }
    _placeholderImageFilled = ImageVector.vectorResource(R.drawable.ki_placeholder_image_f)
    return _placeholderImageFilled!!
}

private var _placeholderImageFilled: ImageVector? = null

public val KiteIcons.PlaceholderImage: ImageVector @Composable get() {
    if (_placeholderImage != null) {
        return _placeholderImage!!
    }
    _placeholderImage = ImageVector.vectorResource(R.drawable.ki_placeholder_image)
    return _placeholderImage!!
}

private var _placeholderImage: ImageVector? = null

public val KiteIcons.Pipe: ImageVector @Composable get() {
    if (_pipe != null) {
        return _pipe!!
    }
    _pipe = ImageVector.vectorResource(R.drawable.ki_pipe)
    return _pipe!!
}

private var _pipe: ImageVector? = null

public val KiteIcons.PinFilled: ImageVector @Composable get() {
    if (_pinFilled != null) {
        return _pinFilled!!
    }
    _pinFilled = ImageVector.vectorResource(R.drawable.ki_pin_f)
    return _pinFilled!!
}

private var _pinFilled: ImageVector? = null

public val KiteIcons.Pin: ImageVector @Composable get() {
    if (_pin != null) {
        return _pin!!
    }
    _pin = ImageVector.vectorResource(R.drawable.ki_pin)
    return _pin!!
}

private var _pin: ImageVector? = null

public val KiteIcons.PieChartFilled: ImageVector @Composable get() {
    if (_pieChartFilled != null) {
        return _pieChartFilled!!
    }
    _pieChartFilled = ImageVector.vectorResource(R.drawable.ki_pie_chart_f)
    return _pieChartFilled!!
}

private var _pieChartFilled: ImageVector? = null

public val KiteIcons.PieChart: ImageVector @Composable get() {
    if (_pieChart != null) {
        return _pieChart!!
    }
    _pieChart = ImageVector.vectorResource(R.drawable.ki_pie_chart)
    return _pieChart!!
}

private var _pieChart: ImageVector? = null

public val KiteIcons.PhoneOfficeFilled: ImageVector @Composable get() {
    if (_phoneOfficeFilled != null) {
        return _phoneOfficeFilled!!
    }
    _phoneOfficeFilled = ImageVector.vectorResource(R.drawable.ki_phone_office_f)
    return _phoneOfficeFilled!!
}

private var _phoneOfficeFilled: ImageVector? = null

public val KiteIcons.PhoneOffice: ImageVector @Composable get() {
    if (_phoneOffice != null) {
        return _phoneOffice!!
    }
    _phoneOffice = ImageVector.vectorResource(R.drawable.ki_phone_office)
    return _phoneOffice!!
}

private var _phoneOffice: ImageVector? = null

public val KiteIcons.PhoneFilled: ImageVector @Composable get() {
    if (_phoneFilled != null) {
        return _phoneFilled!!
    }
    _phoneFilled = ImageVector.vectorResource(R.drawable.ki_phone_f)
    return _phoneFilled!!
}

private var _phoneFilled: ImageVector? = null

public val KiteIcons.Phone: ImageVector @Composable get() {
    if (_phone != null) {
        return _phone!!
    }
    _phone = ImageVector.vectorResource(R.drawable.ki_phone)
    return _phone!!
}

private var _phone: ImageVector? = null

public val KiteIcons.PersonMultiFilled: ImageVector @Composable get() {
    if (_personMultiFilled != null) {
        return _personMultiFilled!!
    }
    _personMultiFilled = ImageVector.vectorResource(R.drawable.ki_person_multi_f)
    return _personMultiFilled!!
}

private var _personMultiFilled: ImageVector? = null

public val KiteIcons.PersonMulti: ImageVector @Composable get() {
    if (_personMulti != null) {
        return _personMulti!!
    }
    _personMulti = ImageVector.vectorResource(R.drawable.ki_person_multi)
    return _personMulti!!
}

private var _personMulti: ImageVector? = null

public val KiteIcons.PersonFilled: ImageVector @Composable get() {
    if (_personFilled != null) {
        return _personFilled!!
    }
    _personFilled = ImageVector.vectorResource(R.drawable.ki_person_f)
    return _personFilled!!
}

private var _personFilled: ImageVector? = null

public val KiteIcons.Person: ImageVector @Composable get() {
    if (_person != null) {
        return _person!!
    }
    _person = ImageVector.vectorResource(R.drawable.ki_person)
    return _person!!
}

private var _person: ImageVector? = null

public val KiteIcons.Pdf: ImageVector @Composable get() {
    if (_pdf != null) {
        return _pdf!!
    }
    _pdf = ImageVector.vectorResource(R.drawable.ki_pdf)
    return _pdf!!
}

private var _pdf: ImageVector? = null
