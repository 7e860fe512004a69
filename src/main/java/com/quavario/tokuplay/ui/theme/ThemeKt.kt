/*
 * Builds one Material 3 light scheme and one dark scheme from the palette constants, then wraps
 * content in MaterialTheme using whichever scheme a mode number selects. Both schemes are private
 * top-level values created once, so recomposition only chooses between two existing objects.
 * AppTheme turns the mode into a dark flag, picks the matching scheme, and hands it to
 * MaterialTheme together with the shared typography. Descendants then read the colours through
 * MaterialTheme.colorScheme.
 */
package com.quavario.tokuplay.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/**
 * Any role not passed here keeps the default that lightColorScheme supplies; this scheme is used
 * whenever the dark flag is false.
 */
private val lightColorScheme: ColorScheme = lightColorScheme(
        primary = lightPrimary,
        onPrimary = lightOnPrimary,
        primaryContainer = lightPrimaryContainer,
        onPrimaryContainer = lightOnPrimaryContainer,
        inversePrimary =lightInversePrimary,
        secondary = lightSecondary,
        onSecondary = lightOnSecondary,
        secondaryContainer = lightSecondaryContainer,
        onSecondaryContainer = lightOnSecondaryContainer,
        tertiary = lightTertiary,
        onTertiary = lightOnTertiary,
        tertiaryContainer = lightTertiaryContainer,
        onTertiaryContainer = lightOnTertiaryContainer,
        background = lightBackground,
        onBackground = lightOnBackground,
        surface = lightSurface,
        onSurface = lightOnSurface,
        surfaceVariant = lightSurfaceVariant,
        onSurfaceVariant = lightOnSurfaceVariant,
        surfaceTint = lightSurfaceTint,
        inverseSurface = lightInverseSurface,
        inverseOnSurface = lightInverseOnSurface,
        error = lightError,
        onError = lightOnError,
        errorContainer = lightErrorContainer,
        onErrorContainer = lightOnErrorContainer,
        outline = lightOutline,
        outlineVariant = lightOutlineVariant,
        surfaceContainer = lightSurfaceContainer,
        surfaceContainerHigh = lightSurfaceContainerHigh,
        surfaceContainerHighest = lightSurfaceContainerHighest,
        surfaceContainerLow = lightSurfaceContainerLow,
        surfaceContainerLowest = lightSurfaceContainerLowest
    )

/**
 * Sets the same roles as the light scheme, but with the dark constants; any role not passed keeps
 * darkColorScheme's default.
 */
private val darkColorScheme: ColorScheme = darkColorScheme(
        primary = darkPrimary,
        onPrimary = darkOnPrimary,
        primaryContainer = darkPrimaryContainer,
        onPrimaryContainer = darkOnPrimaryContainer,
        inversePrimary = darkInversePrimary,
        secondary = darkSecondary,
        onSecondary = darkOnSecondary,
        secondaryContainer = darkSecondaryContainer,
        onSecondaryContainer = darkOnSecondaryContainer,
        tertiary = darkTertiary,
        onTertiary = darkOnTertiary,
        tertiaryContainer = darkTertiaryContainer,
        onTertiaryContainer = darkOnTertiaryContainer,
        background = darkBackground,
        onBackground = darkOnBackground,
        surface = darkSurface,
        onSurface = darkOnSurface,
        surfaceVariant = darkSurfaceVariant,
        onSurfaceVariant = darkOnSurfaceVariant,
        surfaceTint = darkSurfaceTint,
        inverseSurface = darkInverseSurface,
        inverseOnSurface = darkInverseOnSurface,
        error = darkError,
        onError = darkOnError,
        errorContainer = darkErrorContainer,
        onErrorContainer = darkOnErrorContainer,
        outline = darkOutline,
        outlineVariant = darkOutlineVariant,
        surfaceContainerLowest = darkSurfaceContainerLowest,
        surfaceContainerLow = darkSurfaceContainerLow,
        surfaceContainer = darkSurfaceContainer,
        surfaceContainerHigh = darkSurfaceContainerHigh,
        surfaceContainerHighest = darkSurfaceContainerHighest,
    )

/**
 * mode 1 forces the light scheme and mode 2 forces the dark one; any other value, such as 0 or -1,
 * follows the system setting. content is composed inside the chosen theme.
 */
@Composable
fun AppTheme(mode: Int, content:@Composable () -> Unit){
    val darkTheme = when(mode){
        1-> {
            false
        }
        2-> {
            true
        }
        else -> {
            // isSystemInDarkTheme reads the system night-mode setting during composition, so for
            // any mode other than 1 or 2 the scheme follows that setting when it changes.
            isSystemInDarkTheme()
        }
    }

    // Example: mode = 2 gives darkTheme = true, so darkColorScheme is used whatever the system
    // setting is.
    val colorScheme = if(darkTheme){
        darkColorScheme
    } else {
        lightColorScheme
    }

    // typography comes from TypeKt.kt; shapes are not passed, so MaterialTheme's default shapes
    // apply.
    MaterialTheme(
        colorScheme = colorScheme,
        typography = typography,
        content = content
    )
}
