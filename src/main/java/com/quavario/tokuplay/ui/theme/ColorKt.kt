/*
 * Defines the app's colour palette as top-level Compose Color constants, with one light and one
 * dark value for each Material 3 colour role. Each constant is built from a decimal Long literal,
 * which Color reads as a packed ARGB value in sRGB. The light and dark schemes in ThemeKt.kt read
 * these constants. No constant refers to another, so a colour that appears under several names has
 * to be edited in each place.
 */
package com.quavario.tokuplay.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Each literal here is larger than Int.MAX_VALUE, so Kotlin types it as Long and the Color(Long)
 * overload is chosen.
 */
val lightPrimary = Color(4291428372)

val lightOnPrimary = Color(4294967295)

val lightPrimaryContainer = Color(4294954193)

val lightOnPrimaryContainer = Color(4282449924)

val lightInversePrimary = Color(4294954193)

/**
 * Same literal as lightPrimary, but it is a separate constant, so editing one leaves the other
 * unchanged.
 */
val lightSecondary = Color(4291428372)

val lightOnSecondary = Color(4294967295)

val lightSecondaryContainer = Color(4292861919)

val lightOnSecondaryContainer = Color(4279571733)

val lightTertiary = Color(4285750062)

val lightOnTertiary = Color(4294967295)

val lightTertiaryContainer = Color(4294958759)

val lightOnTertiaryContainer = Color(4280817920)

val lightBackground = Color(4294967295)

val lightOnBackground = Color(4279176975)

val lightSurface = Color(4294046198)

val lightOnSurface = Color(4283256141)

val lightSurfaceVariant = Color(4293783021)

val lightOnSurfaceVariant = Color(4285558896)

/**
 * Repeats lightPrimary's literal, so tonal tinting in light mode uses the same colour as primary.
 */
val lightSurfaceTint = Color(4291428372)

val lightInverseSurface = Color(4281348148)

val lightInverseOnSurface = Color(4294111986)

val lightError = Color(4290386715)

val lightOnError = Color(4294967295)

val lightErrorContainer = Color(4294957780)

val lightOnErrorContainer = Color(4282449921)

val lightOutline = Color(4286611588)

val lightOutlineVariant = Color(4292335575)

val lightSurfaceContainerLowest = Color(4294638330)

val lightSurfaceContainerLow = Color(4294506745)

val lightSurfaceContainer = Color(4293519848)

val lightSurfaceContainerHigh = Color(4294506745)

val lightSurfaceContainerHighest = Color(4293783021)

/**
 * The dark-mode set starts here; these constants are read only by darkColorScheme in ThemeKt.kt.
 */
val darkPrimary = Color(4294046193)

val darkOnPrimary = Color(4279900698)

val darkPrimaryContainer = Color(4283256141)

val darkOnPrimaryContainer = Color(4292532950)

val darkInversePrimary = Color(4294954193)

val darkSecondary = Color(4290624954)

val darkOnSecondary = Color(4280953384)

val darkSecondaryContainer = Color(4281282349)

val darkOnSecondaryContainer = Color(4292532951)

val darkTertiary = Color(4293051020)

val darkOnTertiary = Color(4282395909)

val darkTertiaryContainer = Color(4284039961)

val darkOnTertiaryContainer = Color(4294958759)

val darkBackground = Color(4278190080)

val darkOnBackground = Color(4294046193)

val darkSurface = Color(4279505940)

val darkOnSurface = Color(4291546059)

val darkSurfaceVariant = Color(4280558628)

val darkOnSurfaceVariant = Color(4288716960)

/**
 * Reuses the literal of darkInversePrimary and lightPrimaryContainer; each of the three can still
 * be changed on its own.
 */
val darkSurfaceTint = Color(4294954193)

val darkInverseSurface = Color(4293124838)

val darkInverseOnSurface = Color(4279966495)

val darkError = Color(4294948009)

val darkOnError = Color(4285005827)

val darkErrorContainer = Color(4287823878)

val darkOnErrorContainer = Color(4294945492)

val darkOutline = Color(4286874756)

val darkOutlineVariant = Color(4282071867)

val darkSurfaceContainerLowest = Color(4279900698)

val darkSurfaceContainerLow = Color(4280887600)

val darkSurfaceContainer = Color(4280558627)

val darkSurfaceContainerHigh = Color(4280887593)

val darkSurfaceContainerHighest = Color(4281348144)
