/*
 * Fills a lazy list with one entry per element of items. It builds a key lambda, a content-type
 * lambda and an item-content lambda that captures the list state, coroutine scope, view model,
 * navigation controller, ui state and colorblind flag. It then wraps the content in a
 * ComposableLambdaImpl and hands the count and all three lambdas to e on the scope.
 */
package app.home.compose

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.navigation.NavHostController
import com.quavario.tokuplay.ui.screen.home.HomeUiState
import com.quavario.tokuplay.ui.screen.home.HomeViewModel
import com.quavario.tokuplay.ui.screen.home.ItemsIndexedContentLambda
import com.quavario.tokuplay.ui.screen.home.ItemsIndexedContentTypeLambda
import com.quavario.tokuplay.ui.screen.home.ItemsIndexedKeyLambda
import detail.UiSlotLambda
import kotlinx.coroutines.CoroutineScope

class LazyColumnContentLambda(
    val items: List<*>,
    val coroutineScope: CoroutineScope,
    val listState: LazyListState,
    val isColorblind: Boolean,
    val viewModel: HomeViewModel,
    val navController: NavHostController,
    val uiState: HomeUiState,
) :
    Function1<LazyListScope, Unit> {

    /**
     * The scope is cast to LazyListIntervalContent at the end, so any other LazyListScope
     * implementation throws ClassCastException.
     */
    override fun invoke(
        lazyListScope: LazyListScope
    ) {
        val key = UiSlotLambda(15)
        // The count is read once per invocation, and an empty list passes 0.
        val count = items.size
        val keyLambda = ItemsIndexedKeyLambda(key, items)
        val contentTypeLambda = ItemsIndexedContentTypeLambda(items)
        val content = ItemsIndexedContentLambda(
            items,
            coroutineScope,
            listState,
            isColorblind,
            viewModel,
            navController,
            uiState
        )
        val composableContent = ComposableLambdaImpl(2039820996, content, true)
        (lazyListScope as LazyListIntervalContent).e(count, keyLambda, contentTypeLambda, composableContent)
    }
}
