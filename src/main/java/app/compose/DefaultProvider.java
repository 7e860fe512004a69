/*
 * Returns a value on demand through Function0.invoke, choosing what to build by the classId fixed
 * at construction. Some ids give placeholders (null, Unit, true) or Compose objects such as a
 * scroll or overscroll state, and one builds an HTTP client. Most of the upper ids build
 * kotlinx.serialization list or map serializers for the data transfer objects. Two ids throw
 * instead of returning. An instance holds nothing but its id, so it can be invoked any number of
 * times.
 */
package app.compose;

import androidx.compose.animation.core.TransitionKt;
import androidx.compose.foundation.OverscrollConfiguration;
import androidx.compose.foundation.OverscrollConfiguration_androidKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProviderKt;
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviors_androidKt;
import androidx.compose.foundation.text.selection.SelectionRegistrarKt;
import androidx.compose.foundation.text.selection.TextSelectionColorsKt;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotStateObserver;
import androidx.compose.ui.text.SpanStyleKt;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

import app.text.width.AllIdsQuery;

import com.quavario.tokuplay.data.remote.dto.BodyDto;
import com.quavario.tokuplay.data.remote.dto.CategoryDto;
import com.quavario.tokuplay.data.remote.dto.EntryDto;
import com.quavario.tokuplay.data.remote.dto.EpisodeDto;
import com.quavario.tokuplay.data.remote.dto.FeedDto;
import com.quavario.tokuplay.data.remote.dto.LinkDto;
import com.quavario.tokuplay.data.repository.DataRepository;
import com.quavario.tokuplay.domain.model.Server;

import kotlin.KotlinNothingValueException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.HashMapSerializer;
import kotlinx.serialization.internal.StringSerializer;

import okhttp3.OkHttpClient;

public final class DefaultProvider implements Function0 {
    /**
     * Final, so a given instance always takes the same branch of invoke.
     */
    public final int classId;

    public DefaultProvider(int i) {
        this.classId = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 0 to 28 have their own case. Id 29 and any other value, negative ones included, fall
        // to default, which builds a String-to-String map serializer.
        switch (this.classId) {
            // Ids 0, 4, 9 and 13 all return null, so callers must accept a null result.
            case 0:
                DynamicProvidableCompositionLocal dynamicProvidableCompositionLocal = TextContextMenuProviderKt.a;
                return null;
            case 1:
                // Each call builds a new client with default configuration, so two calls never
                // share one.
                return new OkHttpClient();
            case 2:
                // Ids 2, 5, 6 and 7 all return Unit.INSTANCE and do nothing else.
                return Unit.INSTANCE;
            case 3:
                return Boolean.TRUE;
            case 4:
                return null;
            case 5:
                return Unit.INSTANCE;
            case 6:
                return Unit.INSTANCE;
            case 7:
                return Unit.INSTANCE;
            case 8:
                StaticProvidableCompositionLocal staticProvidableCompositionLocal = PlatformSelectionBehaviors_androidKt.a;
                DefaultScheduler defaultScheduler = Dispatchers.a;
                return DefaultIoScheduler.i;
            case 9:
                DynamicProvidableCompositionLocal dynamicProvidableCompositionLocal2 = SelectionRegistrarKt.a;
                return null;
            case 10:
                return TextSelectionColorsKt.b;
            case 11:
                return SpanStyleKt.d;
            case 12:
                ProvidableCompositionLocal providableCompositionLocal = LocalLifecycleOwnerKt.a;
                // Id 12 always throws with this message, so it never yields a value.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 13:
                DynamicProvidableCompositionLocal dynamicProvidableCompositionLocal3 = LocalViewModelStoreOwner.a;
                return null;
            case 14:
                // Whatever ComposerKt.d does, the KotlinNothingValueException after it ensures id
                // 14 never returns normally.
                ComposerKt.d("Unexpected call to default provider");
                throw new KotlinNothingValueException();
            case 15:
                AllIdsQuery allIdsQuery = TransitionKt.a;
                // The observer is built first with a fresh AllIdsQuery(22). Its h is then set from
                // Snapshot.Companion.d applied to its own d, which can only happen once the
                // observer exists.
                SnapshotStateObserver snapshotStateObserver = new SnapshotStateObserver(new AllIdsQuery(22));
                snapshotStateObserver.h = Snapshot.Companion.d(snapshotStateObserver.d);
                return snapshotStateObserver;
            case 16:
                // Ids 16 to 19 sit under BodyDto's companion: a string map, then lists of Server,
                // EpisodeDto and String.
                BodyDto.Companion companion = BodyDto.Companion;
                StringSerializer stringSerializer = StringSerializer.a;
                // The same StringSerializer serves as both key and value serializer.
                return new HashMapSerializer(stringSerializer, stringSerializer);
            case 17:
                BodyDto.Companion companion2 = BodyDto.Companion;
                return new ArrayListSerializer(Server.$serializer.a);
            case 18:
                BodyDto.Companion companion3 = BodyDto.Companion;
                return new ArrayListSerializer(EpisodeDto.$serializer.a);
            case 19:
                BodyDto.Companion companion4 = BodyDto.Companion;
                return new ArrayListSerializer(StringSerializer.a);
            case 20:
                EntryDto.Companion companion5 = EntryDto.Companion;
                // Ids 20 and 21 give lists of LinkDto and CategoryDto. Id 22 repeats id 17's list
                // of Server, and id 23 gives a list of EntryDto.
                return new ArrayListSerializer(LinkDto.$serializer.a);
            case 21:
                EntryDto.Companion companion6 = EntryDto.Companion;
                return new ArrayListSerializer(CategoryDto.$serializer.a);
            case 22:
                EpisodeDto.Companion companion7 = EpisodeDto.Companion;
                return new ArrayListSerializer(Server.$serializer.a);
            case 23:
                FeedDto.Companion companion8 = FeedDto.Companion;
                return new ArrayListSerializer(EntryDto.$serializer.a);
            case 24:
                DynamicProvidableCompositionLocal dynamicProvidableCompositionLocal4 = OverscrollConfiguration_androidKt.a;
                return new OverscrollConfiguration();
            case 25:
                // The scroll position starts at 0, and each call returns a new state object.
                return new ScrollState(0);
            case 26:
                DataRepository.RequireDto.Companion companion10 = DataRepository.RequireDto.Companion;
                // Ids 26, 27 and 28 are identical, each building a new list-of-string serializer.
                return new ArrayListSerializer(StringSerializer.a);
            case 27:
                DataRepository.RequireDto.Companion companion11 = DataRepository.RequireDto.Companion;
                return new ArrayListSerializer(StringSerializer.a);
            case 28:
                DataRepository.RequireDto.Companion companion12 = DataRepository.RequireDto.Companion;
                return new ArrayListSerializer(StringSerializer.a);
            default:
                DataRepository.RequireDto.Companion companion13 = DataRepository.RequireDto.Companion;
                StringSerializer stringSerializer2 = StringSerializer.a;
                return new HashMapSerializer(stringSerializer2, stringSerializer2);
        }
    }
}
