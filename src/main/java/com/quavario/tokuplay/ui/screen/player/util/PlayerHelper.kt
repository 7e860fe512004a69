/*
 * Applies the player's subtitle look: white text in a Roboto face, an edge or background style
 * picked by textType, and a fixed size in sp that replaces any sizes embedded in the subtitles.
 */
package com.quavario.tokuplay.ui.screen.player.util

import android.graphics.Color
import android.util.TypedValue
import androidx.annotation.OptIn
import androidx.core.content.res.ResourcesCompat
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.SubtitleView
import com.quavario.tokuplay.R

@OptIn(UnstableApi::class)
fun SubtitleView.applyCaptionStyle(textSize:Int,textFont: Int, textType: Int) {
  // textType 1 draws an outline, 2 a translucent black box behind plain text, and any other value
  // a drop shadow.
  val isBackground = textType == 2
  val edgeType = when (textType) {
    1 -> CaptionStyleCompat.EDGE_TYPE_OUTLINE
    2 -> CaptionStyleCompat.EDGE_TYPE_NONE
    else ->  CaptionStyleCompat.EDGE_TYPE_DROP_SHADOW
  }
  setStyle(
    CaptionStyleCompat(
      Color.WHITE,
      if (isBackground) Color.argb(180,0,0,0) else Color.TRANSPARENT,
      Color.TRANSPARENT,
      edgeType,
      Color.argb(255,0,0,0),
      if (textFont >= 1) ResourcesCompat.getFont(context,R.font.roboto_medium) else ResourcesCompat.getFont(context,R.font.roboto)
    )
  )
  setBottomPaddingFraction(0.07F)
  setApplyEmbeddedStyles(true)
  setApplyEmbeddedFontSizes(false)
  setFixedTextSize(TypedValue.COMPLEX_UNIT_SP,textSize.toFloat())
}
