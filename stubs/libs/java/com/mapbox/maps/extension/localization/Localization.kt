// Stand-in for the Mapbox Maps SDK v10 localization extension, for local builds and tests: records the label locale on the style.
package com.mapbox.maps.extension.localization

import com.mapbox.maps.Style
import java.util.Locale

fun Style.localizeLabels(locale: Locale) {
    labelLocale = locale
}
