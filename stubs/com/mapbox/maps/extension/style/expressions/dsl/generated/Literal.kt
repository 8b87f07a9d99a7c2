// Stand-in for Mapbox Maps v11's expression DSL, which no registry here serves.
package com.mapbox.maps.extension.style.expressions.dsl.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression

fun literal(value: Any): Expression = Expression.literal(value)
