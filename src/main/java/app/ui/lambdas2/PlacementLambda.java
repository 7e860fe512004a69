/*
 * A single Function1 serves three roles chosen by kind: placing measured lazy list items (0),
 * placing measured lazy grid items (1), or drawing an image in a content draw scope (any other
 * kind, which the four-argument constructor sets to 2). The fields are typed Object because each
 * role stores different things in them: state is a MutableState or a Function0, items a list or an
 * ImageBitmap, and extraItems a list or a BlendModeColorFilter. Every path returns Unit.
 */
package app.ui.lambdas2;

import androidx.compose.foundation.lazy.LazyListMeasuredItem;
import androidx.compose.foundation.lazy.grid.LazyGridMeasuredItem;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.BlendModeColorFilter;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope;
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope$drawContext$1;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.node.LayoutNodeDrawScope;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Lambda that places measured list or grid items, or draws an image that may be mirrored horizontally.
 */
public final class PlacementLambda implements Function1 {
	@Override
	public Object invoke(Object placementScope) {
		switch (kind) {
			case 0:
				State mutableState = (MutableState) state;
				ArrayList arrayList = (ArrayList) items;
				List list = (List) extraItems;
				Placeable.PlacementScope listScope = (Placeable.PlacementScope) placementScope;
				// c_2 is raised before the loops and lowered after them. Main items are placed
				// first, then extra items, each in index order, and animate is passed to every
				// item.
				listScope.c_2 = true;
				int size = arrayList.size();
				for (int i = 0; i < size; i++) {
					((LazyListMeasuredItem) arrayList.get(i)).l(listScope, animate);
				}
				int extraSize = list.size();
				for (int i = 0; i < extraSize; i++) {
					((LazyListMeasuredItem) list.get(i)).l(listScope, animate);
				}
				Unit unit = Unit.INSTANCE;
				listScope.c_2 = false;
				// The state is read after placement and its value discarded. A State read inside a
				// placement block is recorded by the Compose snapshot observer, so a later change
				// to that state can cause placement to run again.
				mutableState.getValue();
				return Unit.INSTANCE;
			case 1:
				State gridState = (MutableState) state;
				ArrayList gridItems = (ArrayList) items;
				List gridExtraItems = (List) extraItems;
				Placeable.PlacementScope gridScope = (Placeable.PlacementScope) placementScope;
				// Same sequence as the list branch, applied to grid items: flag raised, main then
				// extra items placed, flag lowered, state read.
				gridScope.c_2 = true;
				int gridSize = gridItems.size();
				for (int i = 0; i < gridSize; i++) {
					((LazyGridMeasuredItem) gridItems.get(i)).a(gridScope, animate);
				}
				int gridExtraSize = gridExtraItems.size();
				for (int i = 0; i < gridExtraSize; i++) {
					((LazyGridMeasuredItem) gridExtraItems.get(i)).a(gridScope, animate);
				}
				Unit gridUnit = Unit.INSTANCE;
				gridScope.c_2 = false;
				gridState.getValue();
				return Unit.INSTANCE;
			default:
				// Any kind other than 0 or 1 lands here, so the argument is treated as a draw
				// scope rather than a placement scope.
				LayoutNodeDrawScope contentDrawScope = (LayoutNodeDrawScope) (ContentDrawScope) placementScope;
				contentDrawScope.a();
				CanvasDrawScope canvasDrawScope = contentDrawScope.c_2;
				// The condition is evaluated on every draw. When it returns false, the image is
				// not drawn and the branch just returns Unit.
				Boolean visible = (Boolean) ((Function0<Boolean>) state).invoke();
				Unit result;
				if (!visible.booleanValue()) {
					result = Unit.INSTANCE;
				} else {
					ImageBitmap imageBitmap = (ImageBitmap) items;
					// animate holds the flip flag given to the four-argument constructor.
					if (animate) {
						// Mirror horizontally around the pivot while drawing the image.
						long pivot = canvasDrawScope.l0();
						CanvasDrawScope$drawContext$1 drawContext = canvasDrawScope.i;
						// The size is captured before the transform, so the finally block can
						// restore the draw context with it even if drawing the image throws.
						long drawSize = drawContext.d();
						drawContext.a().m();
						try {
							drawContext.a.d(-1.0f, 1.0f, pivot);
							canvasDrawScope.d(imageBitmap, (BlendModeColorFilter) extraItems);
						} finally {
							helpers.ComposeHelper.restoreTransform(drawContext, drawSize);
						}
					} else {
						// In the unflipped path the same image and filter are drawn with no
						// transform.
						canvasDrawScope.d(imageBitmap, (BlendModeColorFilter) extraItems);
					}
					result = Unit.INSTANCE;
				}
				return result;
		}
	}

	public PlacementLambda(MutableState mutableState, ArrayList measuredItems, List extraMeasuredItems, boolean noOutOfBound, int kind) {
		this.kind = kind;
		this.state = mutableState;
		this.items = measuredItems;
		this.extraItems = extraMeasuredItems;
		this.animate = noOutOfBound;
	}

    public final int kind;
	public final Object state;
	public final Object items;
    public final Object extraItems;
	public final boolean animate;
    /**
     * kind is fixed to 2 so that invoke takes the drawing branch. The filter is stored in
     * extraItems and the flip flag in animate.
     */
    public PlacementLambda(Function0 condition, boolean flip, ImageBitmap imageBitmap,
                           BlendModeColorFilter blendModeColorFilter) {
            this.kind = 2;
			this.state = condition;
            this.animate = flip;
            this.items = imageBitmap;
            this.extraItems = blendModeColorFilter;
    }
    }
