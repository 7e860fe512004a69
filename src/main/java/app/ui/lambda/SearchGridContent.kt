/*
 * Fills a lazy grid scope for the search screen with a header cell followed by one cell per
 * Content in profileUrl. The header cell is built from logoBackground and a button row that gets
 * topBar, backLambda and popUp. Each item cell gets the list, itemList and isLoading through its
 * content lambda. The item count is read from profileUrl when invoke runs.
 */
package app.ui.lambda

import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.internal.ComposableLambdaImpl
import app.shared.SharedLambdaSwitch
import com.quavario.tokuplay.domain.model.Content
import com.quavario.tokuplay.ui.screen.search.SearchItemsDefault2
import com.quavario.tokuplay.ui.screen.search.SearchItemsDefault4
import com.quavario.tokuplay.ui.screen.search.SearchItemsDefault5
import kotlin.Unit
import kotlin.jvm.functions.Function1

class SearchGridContent(
    @JvmField val profileUrl: List<Content>,
    @JvmField val logoBackground: Long,
    @JvmField val topBar: Boolean,
    @JvmField val backLambda: Function1<Any, Any>,
    @JvmField val popUp: Function1<Any, Any>,
    @JvmField val isLoading: Boolean,
    @JvmField val itemList: Function1<Any, Any>
) : Function1<LazyGridScope, Unit> {
    override fun invoke(p1: LazyGridScope) {
        androidx.compose.foundation.lazy.grid.c.a(
            p1,
            GridSpanAndHandleLambda(logoBackground, 0),
            ComposableLambdaImpl(-1093387756, ButtonRowLambda(topBar, backLambda, popUp, 0), true)
        )

        // Variant 15 of SharedLambdaSwitch is handed to SearchItemsDefault2 together with the
        // list.
        val keyLambda = SharedLambdaSwitch(15)
        val items = profileUrl

        // The count is read once here, and the same list reference goes to all three item lambdas,
        // so the count and the lambdas refer to one list object.
        val size = items.size
        (p1 as LazyGridIntervalContent).d(
            size,
            SearchItemsDefault2(keyLambda, items),
            SearchItemsDefault4(items),
            ComposableLambdaImpl(-1117249557, SearchItemsDefault5(items, itemList, isLoading), true)
        )
    }
}
