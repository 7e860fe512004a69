/*
 * Implements one two-argument function whose behavior is picked by caseIndex. Cases 6 through 28
 * and the fallback take a SaverScope first and a Compose text value second. They turn that value
 * into a list or a single field, handing nested parts to SaversKt.a along with a saver from
 * SaversKt or Savers_androidKt and the same scope. Cases 0 through 5 take a composer and an Int of
 * change flags, then emit an icon or text or delegate to PlayerKt.DoubleTapToBack. An argument of
 * the wrong type for the chosen case throws ClassCastException.
 */
package app.ui.callbacks

import androidx.compose.material.icons.rounded.CancelKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.EmojiSupportMatch
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.PlatformParagraphStyle
import androidx.compose.ui.text.SaversKt
import androidx.compose.ui.text.Savers_androidKt
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.UrlAnnotation
import androidx.compose.ui.text.VerbatimTtsAnnotation
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import com.quavario.tokuplay.R
import com.quavario.tokuplay.ui.screen.player.PlayerKt
import com.quavario.tokuplay.ui.theme.icons.BackKt
import com.quavario.tokuplay.ui.theme.icons.CloseKt
import paths.PathBuilders

class ComposableSaverLambda : (Any?, Any?) -> Any? {
    /**
     * Selects the branch in invoke. Any value without a matching case, such as a negative number
     * or one above 28, falls to the TextMotion branch.
     */
    val caseIndex: Int

    // Always selects case 1; the argument is not used.
    constructor(i: Int) {
        caseIndex = 1
    }

    /**
     * The Byte argument is unused. This overload stores i as the case, whereas the single-Int
     * constructor fixes case 1.
     */
    constructor(i: Int, b: Byte) {
        caseIndex = i
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when(caseIndex) {
            // Saves a platform paragraph style as a two-element list: its field a first, then a
            // new EmojiSupportMatch.
            27 -> {
                val platformParagraphStyle = p2 as PlatformParagraphStyle
                arrayListOf(platformParagraphStyle.a, EmojiSupportMatch())
            }
            // LineBreak, both annotations, BaselineShift, FontWeight and TextDecoration each save
            // as one bare field rather than as a list.
            28 -> {
                val lineBreak = p2 as LineBreak
                lineBreak.a
            }
            // Each of the four link styles goes through SaversKt.a with the same saver SaversKt.h,
            // in the order a, b, c, d.
            26 -> {
                val textLinkStyles = p2 as TextLinkStyles
                val scope = p1 as SaverScope
                arrayListOf(
                    SaversKt.a(textLinkStyles.a, SaversKt.h, scope),
                    SaversKt.a(textLinkStyles.b, SaversKt.h, scope),
                    SaversKt.a(textLinkStyles.c, SaversKt.h, scope),
                    SaversKt.a(textLinkStyles.d, SaversKt.h, scope),
                )
            }
            // Produces a 14-element list in which position alone identifies each span field, so
            // inserting or reordering an entry shifts every later position. Element 5 is the
            // constant -1 whatever the style holds, and fields d, e_3 and g are stored as they
            // are.
            25 -> {
                val spanStyle = p2 as SpanStyle
                val scope = p1 as SaverScope
                arrayListOf<Any?>(
                    SaversKt.a(Color(spanStyle.a.b()), SaversKt.p, scope),
                    SaversKt.a(TextUnit(spanStyle.b), SaversKt.q, scope),
                    SaversKt.a(spanStyle.c, SaversKt.m, scope),
                    spanStyle.d,
                    spanStyle.e_3,
                    -1,
                    spanStyle.g,
                    SaversKt.a(TextUnit(spanStyle.h), SaversKt.q, scope),
                    SaversKt.a(spanStyle.i, SaversKt.n, scope),
                    SaversKt.a(spanStyle.j, SaversKt.k, scope),
                    SaversKt.a(spanStyle.k, SaversKt.s, scope),
                    SaversKt.a(Color(spanStyle.l), SaversKt.p, scope),
                    SaversKt.a(spanStyle.m, SaversKt.j, scope),
                    SaversKt.a(spanStyle.n, SaversKt.o, scope)
                )
            }
            // Produces a nine-element list. Text align, direction and hyphens are wrapped in their
            // value classes and stored directly, while the other six entries go through SaversKt.a
            // with a saver per field type.
            24 -> {
                val paragraphStyle = p2 as ParagraphStyle
                val scope = p1 as SaverScope
                val textAlignImpl = TextAlign(paragraphStyle.a)
                val textDirectionImpl = TextDirection(paragraphStyle.b)
                val textUnitImpl = TextUnit(paragraphStyle.c)
                val textIndentImpl = paragraphStyle.d
                val platformParagraphStyleImpl = paragraphStyle.e
                val lineHeightStyleImpl = paragraphStyle.f
                val lineBreakImpl = LineBreak(paragraphStyle.g)
                val hyphensImpl = Hyphens(paragraphStyle.h)
                val platformTextStyleImpl = paragraphStyle.i
                arrayListOf<Any?>(
                    textAlignImpl,
                    textDirectionImpl,
                    SaversKt.a(textUnitImpl, SaversKt.q, scope),
                    SaversKt.a(textIndentImpl, SaversKt.l, scope),
                    SaversKt.a(platformParagraphStyleImpl, Savers_androidKt.a, scope),
                    SaversKt.a(lineHeightStyleImpl, SaversKt.u, scope),
                    SaversKt.a(lineBreakImpl, Savers_androidKt.b, scope),
                    hyphensImpl,
                    SaversKt.a(platformTextStyleImpl, Savers_androidKt.c, scope)
                )
            }
            23 -> {(p2 as UrlAnnotation).a }
            22 -> {(p2 as VerbatimTtsAnnotation).a }
            // Clickable links here and Url links in case 11 both save as a two-element list: field
            // a as is, then field b through SaversKt.a with SaversKt.i.
            21 -> {
                val clickable = p2 as LinkAnnotation.Clickable
                arrayListOf(
                    clickable.a,
                    SaversKt.a(clickable.b, SaversKt.i, p1 as SaverScope)
                )
            }
            // Three entries: alignment and trim wrap fields a and b of the style, followed by a
            // LineHeightStyle.Mode built with no argument.
            20 -> {
                val lineHeightStyle = p2 as LineHeightStyle
                arrayListOf(
                    LineHeightStyle.Alignment(lineHeightStyle.a),
                    LineHeightStyle.Trim(lineHeightStyle.b),
                    LineHeightStyle.Mode()
                )
            }
            // Uses the java.util.Locale language tag string, such as en-US.
            19 -> {(p2 as Locale).a.toLanguageTag() }
            // Builds one entry per locale in the order of localeList.c. An empty list gives an
            // empty ArrayList, and any element that is not a Locale throws ClassCastException.
            18 -> {
                val localeList = p2 as LocaleList
                val scope = p1 as SaverScope
                val locales = localeList.c
                ArrayList<Any?>(locales.size).apply {
                    for (i in locales.indices) {
                        add(SaversKt.a(locales[i] as Locale, SaversKt.t, scope))
                    }
                }
            }
            // For a non-null offset, returns false when Offset.c matches its packed value against
            // the fixed constant. Otherwise it splits the packed Long into two Floats by
            // reinterpreting each 32-bit half as float bits, high half first.
            17 -> {
                val offset = p2 as Offset?
                if (if (offset == null) false else Offset.c(offset.a, 9205357640488583168L)) false
                else arrayListOf(
                    Float.fromBits((offset!!.a shr 32).toInt()),
                    Float.fromBits((4294967295L and offset.a).toInt())
                )
            }
            // Same shape as case 17: returns false when TextUnit.a matches the packed value
            // against TextUnit.c. Otherwise it returns TextUnit.c of the packed value paired with
            // a TextUnitType built from TextUnit.b.
            16 -> {
                val textUnit = p2 as TextUnit?
                if (if (textUnit == null) false else TextUnit.a(textUnit.a, TextUnit.c)) false
                else arrayListOf(TextUnit.c(textUnit!!.a), TextUnitType(TextUnit.b(textUnit.a)))
            }
            // Shadow saves as color, offset and field c. Color and offset are rebuilt from their
            // packed fields before going through SaversKt.a with SaversKt.p and SaversKt.r.
            15 -> {
                val shadow = p2 as Shadow
                val scope = p1 as SaverScope
                val colorImpl = Color(shadow.a)
                arrayListOf<Any?>(
                    SaversKt.a(colorImpl, SaversKt.p, scope),
                    SaversKt.a(Offset(shadow.b), SaversKt.r, scope),
                    shadow.c
                )
            }
            // Unpacks the range's Long into two Ints, high half then low half; for example, a
            // packed value of 0x0000000300000007 yields [3, 7].
            14 -> {
                val textRange = p2 as TextRange
                arrayListOf(
                    (textRange.a_3 shr 32).toInt(),
                    (4294967295L and textRange.a_3).toInt()
                )
            }
            // Saves each AnnotatedString.Range with SaversKt.b, keeping list order. An empty list
            // gives an empty ArrayList.
            13 -> {
                val list = p2 as List<Any?>
                val scope = p1 as SaverScope
                ArrayList<Any?>(list.size).apply {
                    for (i in list.indices) {
                        add(
                            SaversKt.a(
                                list[i] as AnnotatedString.Range<*>,
                                SaversKt.b,
                                scope
                            )
                        )
                    }
                }
            }
            12 -> {(p2 as BaselineShift).a }
            11 -> {
                val url = p2 as LinkAnnotation.Url
                arrayListOf(url.a, SaversKt.a(url.b, SaversKt.i, p1 as SaverScope))
            }
            10 -> {(p2 as FontWeight).c }
            // Both indent amounts are wrapped as TextUnit and saved with SaversKt.q, field a
            // before field b.
            9 -> {
                p2 as TextIndent
                val scope = p1 as SaverScope
                val textUnitImpl = TextUnit(p2.a)
                arrayListOf(
                    SaversKt.a(textUnitImpl, SaversKt.q, scope),
                    SaversKt.a(TextUnit(p2.b), SaversKt.q, scope)
                )
            }
            // Saves the transform's two fields a and b as a plain two-element list.
            8 -> {
                val textGeometricTransform = p2 as TextGeometricTransform
                arrayListOf(textGeometricTransform.a, textGeometricTransform.b)
            }
            7 -> {(p2 as TextDecoration).a }
            // Saves field i of the string first, then field c through SaversKt.a with SaversKt.a
            // as the saver.
            6 -> {
                val annotatedString = p2 as AnnotatedString
                val scope = p1 as SaverScope
                arrayListOf(
                    annotatedString.i,
                    SaversKt.a(annotatedString.c, SaversKt.a, scope)
                )
            }
            // Cases 5, 4, 3, 2 and 0 share one shape: the low two bits of changed go to
            // composer.N, and when it returns false, composer.Q runs instead and nothing is
            // emitted. Each returns Unit.
            5 -> {
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    // Back icon tinted with field o of the theme object returned by
                    // MaterialTheme.a.
                    IconKt.b(
                        BackKt.getBack(),
                        "Back",
                        null,
                        MaterialTheme.a(composer).o,
                        composer, 48, 4
                    )
                } else {
                    composer.Q()
                }
                Unit
            }
            4 -> {
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    // Builds the rounded Cancel icon once and caches it
                    var cancel = CancelKt.a
                    if (cancel == null) {
                        // Vector with a 24 by 24 size and viewport; the path built below is filled
                        // with a SolidColor of Color.b.
                        val builder = ImageVector.Builder("Rounded.Cancel", 24.0f, 24.0f, 24.0f,
                            24.0f, 0L, 0, false, 96)
                        val color = SolidColor(Color.b)
                        val path = PathBuilders.startAt(12.0f, 2.0f)
                        path.b(6.47f, 2.0f, 2.0f, 6.47f, 2.0f, 12.0f)
                        path.l(4.47f, 10.0f, 10.0f, 10.0f)
                        path.l(10.0f, -4.47f, 10.0f, -10.0f)
                        path.k(17.53f, 2.0f, 12.0f, 2.0f)
                        path.a()
                        path.h(16.3f, 16.3f)
                        path.c(-0.39f, 0.39f, -1.02f, 0.39f, -1.41f, 0.0f)
                        path.f(12.0f, 13.41f)
                        path.f(9.11f, 16.3f)
                        path.c(-0.39f, 0.39f, -1.02f, 0.39f, -1.41f, 0.0f)
                        path.c(-0.39f, -0.39f, -0.39f, -1.02f, 0.0f, -1.41f)
                        path.f(10.59f, 12.0f)
                        path.f(7.7f, 9.11f)
                        path.c(-0.39f, -0.39f, -0.39f, -1.02f, 0.0f, -1.41f)
                        path.c(0.39f, -0.39f, 1.02f, -0.39f, 1.41f, 0.0f)
                        path.f(12.0f, 10.59f)
                        path.g(2.89f, -2.89f)
                        path.c(0.39f, -0.39f, 1.02f, -0.39f, 1.41f, 0.0f)
                        path.c(0.39f, 0.39f, 0.39f, 1.02f, 0.0f, 1.41f)
                        path.f(13.41f, 12.0f)
                        path.g(2.89f, 2.89f)
                        path.c(0.38f, 0.38f, 0.38f, 1.02f, 0.0f, 1.41f)
                        path.a()
                        ImageVector.Builder.c(builder, path.a, color, null, 1.0f, 0, 2, 1.0f)
                        cancel = builder.d()
                        CancelKt.a = cancel
                    }
                    // Later calls find the vector already stored in CancelKt.a and skip building
                    // the path. This icon is drawn with no content description.
                    IconKt.b(
                        cancel,
                        null, null, MaterialTheme.a(composer).s, composer, 48, 4
                    )
                } else {
                    composer.Q()
                }
                Unit
            }
            3 -> {
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    // Shows the report summary string resource, leaving every other text parameter
                    // at the values passed here.
                    TextKt.b(
                        StringResources_androidKt.b(R.string.text_report_summary, composer),
                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 131070
                    )
                } else {
                    composer.Q()
                }
                Unit
            }
            2 -> {
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    // Same as case 3 but shows the report title string.
                    TextKt.b(
                        StringResources_androidKt.b(R.string.text_report_title, composer),
                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 131070
                    )
                } else {
                    composer.Q()
                }
                Unit
            }
            // Ignores p2, passes fresh change flags from updateChangedFlags(1) along with the
            // composer, and returns whatever DoubleTapToBack returns.
            1 -> PlayerKt.DoubleTapToBack(RecomposeScopeImplKt.updateChangedFlags(1), p1 as Composer)
            0 -> {
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                // Draws only when the composer does not skip this group
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    // Unlike case 5, passes 0L in place of a theme color.
                    IconKt.b(
                        CloseKt.getClose(),
                        "Close",
                        null, 0L,
                        composer, 48, 12
                    )
                } else {
                    composer.Q()
                }
                Unit
            }
            else -> {
                // Fallback for every other caseIndex: saves TextMotion as its Linearity wrapper
                // followed by field b.
                val textMotion = p2 as TextMotion
                arrayListOf(TextMotion.Linearity(textMotion.a), textMotion.b)
            }
        }
    }
}
