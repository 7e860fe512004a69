/*
 * Static helpers that return a Font.Builder seeded from an existing Font, and a
 * ContentInfo.Builder for a ClipData and a source value.
 */
package compat;

import android.content.ClipData;
import android.graphics.fonts.Font;
import android.view.ContentInfo;

public abstract class BuilderFactory {
   public static Font.Builder newFontBuilder(Font font) {
      return new Font.Builder(font);
   }

   public static ContentInfo.Builder newContentInfoBuilder(ClipData clip, int source) {
      return new ContentInfo.Builder(clip, source);
   }
}
