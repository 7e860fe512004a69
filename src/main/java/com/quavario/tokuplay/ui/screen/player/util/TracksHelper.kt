/*
 * Helpers that read Media3 track data for the player's menus and apply the user's choices back to
 * an ExoPlayer. They turn formats, language tags and bitrates into display text, and collect the
 * selected main video tracks. They also rewrite the player's track selection parameters to switch
 * to a track or disable a whole track type.
 */
package com.quavario.tokuplay.ui.screen.player.util

import android.text.TextUtils
import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import java.util.Locale
import kotlin.math.max

@OptIn(UnstableApi::class)
fun formatBitrate(bitrate:Int):String {
  // Bitrate is in bits per second and is cut down to whole kbps: 128000 becomes "128 kbps".
  return if (bitrate != Format.NO_VALUE){
    "${bitrate/1000} kbps"
  } else {
    "null"
  }
}
@OptIn(UnstableApi::class)
fun String.languageDisplayName(): String {
  // Empty text and the undetermined tag "und" skip the locale lookup; empty text is shown as
  // Unknown and "und" comes back unchanged.
  if (TextUtils.isEmpty(this) || "und" == this) return if (this.isEmpty()) "Unknown" else this

  // A tag such as "en" resolves to its name in the display locale, such as English.
  val language: Locale = Locale.forLanguageTag(this)
  val displayLocale = Util.getDefaultDisplayLocale()
  val languageName: String = language.getDisplayName(displayLocale)

  if (TextUtils.isEmpty(languageName)) return if (this.isEmpty()) "Unknown" else this

  // Only the first code point is uppercased, so a name such as "français" becomes "Français", and
  // a first character outside the basic plane stays whole.
  return try {
    languageName.substring(0, languageName.offsetByCodePoints(0, 1)).uppercase(displayLocale) + languageName.substring(
      languageName
        .offsetByCodePoints(0, 1)
    )
  } catch (e: IndexOutOfBoundsException) {
    languageName
  }
}
@OptIn(UnstableApi::class)
fun List<Tracks.Group>.getAllFormats():ArrayList<Format> {
  val resultingFormats = ArrayList<Format>()
  this.forEach {
    // Every format of each group is included, whether or not it is supported or selected.
    val formats = (0 until it.mediaTrackGroup.length).mapNotNull { index -> it.mediaTrackGroup.getFormat(index) }
    resultingFormats.addAll(formats)
  }
  return resultingFormats
}
@OptIn(UnstableApi::class)
fun <T> List<T>.findPreferredLanguageIndex(extractor: (T) -> String): Int = max(
  this.indexOfFirst { extractor(it).languageDisplayName() == Locale.getDefault().language.languageDisplayName() },
  1
)
@OptIn(UnstableApi::class)
fun Tracks.getVideoTrackInfos():ArrayList<TrackInfo> {
  val rawTrackInfos = ArrayList<TrackInfo>()
  for (i in this.groups.indices){
    val group = this.groups[i]
    // Only tracks the player has selected within video groups are kept, and tracks flagged as
    // alternate are skipped.
    if (group.type == C.TRACK_TYPE_VIDEO) {
      for (j in 0 until group.length){
        if (group.isTrackSelected(j)){
          val format = group.getTrackFormat(j)
          if (format.roleFlags and C.ROLE_FLAG_ALTERNATE != 0) continue
          // j is the track's position within its own group, not across all groups.
          rawTrackInfos.add(TrackInfo(j,format,group))
        }
      }
    }
  }
  return rawTrackInfos
}
@OptIn(UnstableApi::class)
fun ExoPlayer.selectTrack(
  type:Int,
  trackIndex:Int
){
  val parametersBuilder:TrackSelectionParameters
  // A negative index turns the whole track type off, for example -1 to hide subtitles.
  if (trackIndex < 0){
    val defaultParameters = this.trackSelectionParameters as DefaultTrackSelector.Parameters
    parametersBuilder = defaultParameters.buildUpon()
      .setTrackTypeDisabled(type,true)
      .build()
  } else {
    val rawTrackGroups = this.currentTracks.groups
    val targetGroups = ArrayList<Tracks.Group>()
    rawTrackGroups.forEach {group ->
      if (group.type == type && group.isSupported) targetGroups.add(group)
    }
    // trackIndex counts the playable groups of this type, as the player's listener lists their
    // names. When it is out of range, the parameters stay unchanged.
    if (targetGroups.isEmpty() || trackIndex >= targetGroups.size)return
    // The override pins the first track of the chosen group, and the type is re-enabled in case an
    // earlier call disabled it.
    val mediaTracksGroup = targetGroups[trackIndex].mediaTrackGroup
    val mOverride = TrackSelectionOverride(mediaTracksGroup,0)
    val defaultParameters = this.trackSelectionParameters as DefaultTrackSelector.Parameters
    parametersBuilder = defaultParameters.buildUpon()
      .setTrackTypeDisabled(type,false)
      .setOverrideForType(mOverride)
      .build()
  }
  // Assigning new parameters makes the player run track selection again.
  this.trackSelectionParameters = parametersBuilder
}
@OptIn(UnstableApi::class)
fun Format.getResolutionLabel():String {
  val width = this.width
  val height = this.height
  // The ratio is scaled to an integer: 1920x1080 gives 177 and is labelled by height as 1080p,
  // while a wide 1920x800 gives 240 and is labelled by width, also 1080p, where its height alone
  // would give 720p.
  return if (((width.toFloat() / height) * 100).toInt() < 233){
    when (height){
      in 900..Int.MAX_VALUE -> "1080p"
      in 640..899 -> "720p"
      in 520..639 -> "540p"
      in 400..519 -> "480p"
      in 300..399 -> "360p"
      in 200..299 -> "240p"
      else -> "180p"
    }
  } else {
    // Wide frames go by width, and every width from 1100 to 1799 counts as 720p.
    when(width){
      in 1800..Int.MAX_VALUE -> "1080p"
      in 1200..1799 -> "720p"
      in 1100..1199 -> "720p"
      in 900..1099 -> "540p"
      in 720..899 -> "480p"
      else -> "360p"
    }
  }
}
/**
 * A numeric audio label is a bitrate in kbps: 128 becomes "128 kbps".
 */
fun Int.asAudioQualityLabel():String = "$this kbps"
/**
 * The first number in a text label is read as its kbps ("aac_96k" becomes "96 kbps"); a label
 * without a number stays as it is.
 */
fun String.asNumberedAudioQuality():String =
  Regex("\\d+").find(this)?.value?.toIntOrNull()?.asAudioQualityLabel() ?: this
