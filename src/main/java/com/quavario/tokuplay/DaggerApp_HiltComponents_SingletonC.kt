/*
 * Builds the app's dependency graph as nested components: one singleton component, plus retained,
 * activity, service and ViewModel components that are made through builders and each hold a
 * reference back to the singleton. Every singleton-scoped object sits behind a DoubleCheck-wrapped
 * SwitchingProvider, so it is built lazily on the first get() and then shared. A
 * SwitchingProvider's integer index picks which object its get() constructs, and that code pulls
 * dependencies from sibling providers. ViewModels are resolved by class name: the activity
 * component publishes the set of names, and the ViewModel component maps the same names to
 * unscoped providers. Each builder must receive its required argument before build() is called.
 */
package com.quavario.tokuplay

import android.app.Activity
import android.app.Service
import android.content.Context
import android.content.SharedPreferences
import androidx.activity.ComponentActivity
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.room.Room
import com.quavario.tokuplay.data.local.AppDatabase
import com.quavario.tokuplay.data.remote.ApiService
import com.quavario.tokuplay.data.repository.BookmarkRepository
import com.quavario.tokuplay.data.repository.ContentRepository
import com.quavario.tokuplay.data.repository.DataRepository
import com.quavario.tokuplay.data.repository.HistoryRepository
import com.quavario.tokuplay.data.repository.PluginRepository
import com.quavario.tokuplay.data.repository.RequireRepository
import com.quavario.tokuplay.data.repository.SettingsRepository
import com.quavario.tokuplay.data.repository.StreamRepository
import com.quavario.tokuplay.di.StorageModule

import com.quavario.tokuplay.service.Hilt_NotificationService
import com.quavario.tokuplay.service.NotificationService
import com.quavario.tokuplay.ui.screen.bookmark.BookmarkViewModel
import com.quavario.tokuplay.ui.screen.browse.BrowseViewModel
import com.quavario.tokuplay.ui.screen.detail.DetailViewModel
import com.quavario.tokuplay.ui.screen.download.DownloadViewModel
import com.quavario.tokuplay.ui.screen.history.HistoryViewModel
import com.quavario.tokuplay.ui.screen.home.HomeViewModel
import com.quavario.tokuplay.ui.screen.main.MainViewModel
import com.quavario.tokuplay.ui.screen.more.MoreViewModel
import com.quavario.tokuplay.ui.screen.player.PlayerActivity
import com.quavario.tokuplay.ui.screen.player.PlayerViewModel
import com.quavario.tokuplay.ui.screen.player.util.CacheManager
import com.quavario.tokuplay.ui.screen.report.ReportViewModel
import com.quavario.tokuplay.ui.screen.search.SearchViewModel
import com.quavario.tokuplay.ui.screen.settings.SettingsViewModel
import com.quavario.tokuplay.ui.screen.splash.SplashViewModel
import com.quavario.tokuplay.ui.screen.update.UpdateViewModel
import com.google.common.collect.ImmutableMap
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.LazyClassKeyMap
import dagger.internal.Preconditions
import dagger.internal.Provider
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient

/**
 * Holds no state of its own. All graph state lives in the SingletonCImpl returned by create, and
 * every nested component reaches it through its singletonComponent field.
 */
internal class DaggerApp_HiltComponents_SingletonC {

    companion object {
        /**
         * The singleton component for the application, as Hilt_App asks for it.
         */
        @JvmStatic
        fun create(applicationContextModule: ApplicationContextModule): App_HiltComponents.SingletonC =
            SingletonCImpl(applicationContextModule)
    }

    /**
     * Collects the Activity for an activity component. activity() must run before build(), or the
     * activity!! in build throws NullPointerException before checkBuilderRequirement is reached.
     * The built ActivityCImpl receives only the two parent components.
     */
    private class ActivityCBuilder(
        val singletonComponent: SingletonCImpl,
        val activityRetainedComponent: ActivityRetainedCImpl
    ) : ActivityComponentBuilder {

        var activity: Activity? = null

        override fun activity(activity: Activity): ActivityComponentBuilder {
            this.activity = activity
            return this
        }

        override fun build(): ActivityComponent {
            Preconditions.checkBuilderRequirement(activity!!, Activity::class.java)
            return ActivityCImpl(singletonComponent, activityRetainedComponent)
        }
    }

    /**
     * Activity-level component that supplies the ViewModel factory and the field injection for
     * PlayerActivity, resolving everything through the singleton component.
     */
    private class ActivityCImpl(
        val singletonComponent: SingletonCImpl,
        val activityRetainedComponent: ActivityRetainedCImpl
    ) : App_HiltComponents.ActivityC() {

        /**
         * Each call returns a new factory wired with the current key set and a fresh
         * ViewModelCBuilder, so every ViewModel component it creates shares this activity's
         * singleton and retained parents.
         */
        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory {
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                getViewModelKeys(),
                ViewModelCBuilder(singletonComponent, activityRetainedComponent)
            )
        }

        /**
         * Every value is true, so the map acts as the set of ViewModel class names this activity
         * may create. LazyClassKeyMap matches a Class lookup against these name strings.
         */
        override fun getViewModelKeys(): Map<Class<*>, Boolean> {
            // Keys are fully qualified class names held as plain strings. Renaming or moving a
            // ViewModel class means updating the key here and in ViewModelCImpl.getHiltViewModelMap, or that
            // ViewModel will not be found.
            val mapBuilder = ImmutableMap.builderWithExpectedSize<String, Boolean>(14)
            mapBuilder.put("com.quavario.tokuplay.ui.screen.bookmark.BookmarkViewModel", true)
            mapBuilder.put("com.quavario.tokuplay.ui.screen.browse.BrowseViewModel", true)
            mapBuilder.put("com.quavario.tokuplay.ui.screen.detail.DetailViewModel", true)
            mapBuilder.put("com.quavario.tokuplay.ui.screen.download.DownloadViewModel", true)
            mapBuilder.put("com.quavario.tokuplay.ui.screen.history.HistoryViewModel", true)
            mapBuilder.put("com.quavario.tokuplay.ui.screen.home.HomeViewModel", true)
            mapBuilder.put("com.quavario.tokuplay.ui.screen.main.MainViewModel", true)
            mapBuilder.put("com.quavario.tokuplay.ui.screen.more.MoreViewModel", true)
            mapBuilder.put("com.quavario.tokuplay.ui.screen.player.PlayerViewModel", true)
            mapBuilder.put("com.quavario.tokuplay.ui.screen.report.ReportViewModel", true)
            mapBuilder.put("com.quavario.tokuplay.ui.screen.search.SearchViewModel", true)
            mapBuilder.put("com.quavario.tokuplay.ui.screen.settings.SettingsViewModel", true)
            mapBuilder.put("com.quavario.tokuplay.ui.screen.splash.SplashViewModel", true)
            mapBuilder.put("com.quavario.tokuplay.ui.screen.update.UpdateViewModel", true)
            // builderWithExpectedSize only presizes, so a wrong count costs capacity, not
            // correctness. A duplicated key, however, would make build() throw
            // IllegalArgumentException.
            return LazyClassKeyMap.of(mapBuilder.build())
        }

        /**
         * Sets requireRepository to the singleton RequireRepository, the same instance the
         * ViewModels receive. The cast fails only if index 0 of SingletonCImpl.SwitchingProvider
         * stops building a RequireRepository.
         */
        override fun injectPlayerActivity(activity: PlayerActivity) {
            activity.requireRepository = singletonComponent.requireRepositoryProvider.get() as RequireRepository
        }

        /**
         * Returns a new builder on each call, and the caller must supply a SavedStateHandle and a
         * ViewModelLifecycle before build().
         */
        override fun getViewModelComponentBuilder(): ViewModelComponentBuilder {
            return ViewModelCBuilder(singletonComponent, activityRetainedComponent)
        }
    }

    /**
     * savedStateHandleHolder must be set before build(), otherwise the !! throws
     * NullPointerException. The holder is checked but not passed on, so ActivityRetainedCImpl
     * depends only on the singleton component.
     */
    private class ActivityRetainedCBuilder(
        val singletonComponent: SingletonCImpl
    ) : ActivityRetainedComponentBuilder {

        var savedStateHandleHolder: SavedStateHandleHolder? = null

        override fun savedStateHandleHolder(savedStateHandleHolder: SavedStateHandleHolder): ActivityRetainedComponentBuilder {
            this.savedStateHandleHolder = savedStateHandleHolder
            return this
        }

        override fun build(): ActivityRetainedComponent {
            Preconditions.checkBuilderRequirement(savedStateHandleHolder!!, SavedStateHandleHolder::class.java)
            return ActivityRetainedCImpl(singletonComponent)
        }
    }

    /**
     * Component that survives activity recreation. Every activity component it builds links back
     * to this instance, and through it to one RetainedLifecycleImpl.
     */
    private class ActivityRetainedCImpl(
        val singletonComponent: SingletonCImpl
    ) : App_HiltComponents.ActivityRetainedC() {

        /**
         * self is handed to each ActivityCBuilder so that activity components point back to this
         * retained component.
         */
        val self = this
        /**
         * DoubleCheck makes getActivityRetainedLifecycle() return the same RetainedLifecycleImpl for the whole life of this
         * retained component.
         */
        val retainedLifecycleProvider = DoubleCheck.provider<Any>(SwitchingProvider<Any>())

        override fun activityComponentBuilder(): ActivityComponentBuilder {
            return ActivityCBuilder(singletonComponent, self)
        }

        /**
         * The cast holds because the SwitchingProvider below returns only a RetainedLifecycleImpl,
         * which Hilt defines as an ActivityRetainedLifecycle.
         */
        override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle {
            return retainedLifecycleProvider.get() as ActivityRetainedLifecycle
        }

        /**
         * Takes no index because it has a single case. Each get() constructs a new
         * RetainedLifecycleImpl, and only the DoubleCheck wrapper above makes it one per
         * component.
         */
        class SwitchingProvider<T> : Provider<Any> {
            override fun get(): Any {
                return RetainedLifecycleImpl()
            }
        }
    }

    /**
     * Same contract as the other builders: service() must run before build(). The Service is only
     * checked and is not stored in the component.
     */
    private class ServiceCBuilder(
        val singletonComponent: SingletonCImpl
    ) : ServiceComponentBuilder {

        var service: Service? = null

        override fun service(service: Service): ServiceComponentBuilder {
            this.service = service
            return this
        }

        override fun build(): ServiceComponent {
            Preconditions.checkBuilderRequirement(service!!, Service::class.java)
            return ServiceCImpl(singletonComponent)
        }
    }

    private class ServiceCImpl(
        val singletonComponent: SingletonCImpl
    ) : App_HiltComponents.ServiceC() {

        /**
         * NotificationService gets the singleton DataStore, the same instance used by ApiService,
         * SettingsRepository and PluginRepository. Sharing one instance matters because DataStore
         * forbids two active instances on the same file in one process.
         */
        override fun inject(service: NotificationService) {
            service.dataStore = singletonComponent.dataStoreProvider.get() as DataStore<Preferences>
        }
    }

    /**
     * Owns one DoubleCheck provider per singleton binding. Field order does not matter, because
     * DoubleCheck defers each SwitchingProvider.get() until the first request. The graph as shown
     * has no cycles: ContentRepository needs AppDatabase, ApiService and Json, ApiService needs
     * OkHttpClient, Json and DataStore, and none of these reach back.
     */
    private class SingletonCImpl(
        val applicationContextModule: ApplicationContextModule
    ) : App_HiltComponents.SingletonC() {

        val self = this

        /**
         * The providers are fields, not locals, so every consumer calling get() on the same field
         * receives one cached instance. Example: the first get() on contentRepositoryProvider runs
         * index 1. Its arguments are evaluated left to right, so it builds 2, then 4 (which builds
         * 5, 3 and 6), then reuses the cached 3.
         */
        val requireRepositoryProvider = DoubleCheck.provider<Any>(SwitchingProvider<Any>(self, 0))
        val contentRepositoryProvider = DoubleCheck.provider<Any>(SwitchingProvider<Any>(self, 1))
        val appDatabaseProvider = DoubleCheck.provider<Any>(SwitchingProvider<Any>(self, 2))
        val jsonProvider = DoubleCheck.provider<Any>(SwitchingProvider<Any>(self, 3))
        val apiServiceProvider = DoubleCheck.provider<Any>(SwitchingProvider<Any>(self, 4))
        val okHttpClientProvider = DoubleCheck.provider<Any>(SwitchingProvider<Any>(self, 5))
        val dataStoreProvider = DoubleCheck.provider<Any>(SwitchingProvider<Any>(self, 6))
        val bookmarkRepositoryProvider = DoubleCheck.provider<Any>(SwitchingProvider<Any>(self, 7))
        val settingsRepositoryProvider = DoubleCheck.provider<Any>(SwitchingProvider<Any>(self, 8))
        val historyRepositoryProvider = DoubleCheck.provider<Any>(SwitchingProvider<Any>(self, 9))
        val streamRepositoryProvider = DoubleCheck.provider<Any>(SwitchingProvider<Any>(self, 10))
        val dataRepositoryProvider = DoubleCheck.provider<Any>(SwitchingProvider<Any>(self, 11))
        val pluginRepositoryProvider = DoubleCheck.provider<Any>(SwitchingProvider<Any>(self, 12))
        val cacheManagerProvider = DoubleCheck.provider<Any>(SwitchingProvider<Any>(self, 13))
        val sharedPreferencesProvider = DoubleCheck.provider<Any>(SwitchingProvider<Any>(self, 14))

        /**
         * Each call makes a new builder bound to this singleton, so every service component shares
         * the same cached objects.
         */
        override fun serviceComponentBuilder(): ServiceComponentBuilder {
            return ServiceCBuilder(self)
        }

        override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder {
            return ActivityRetainedCBuilder(self)
        }

        /**
         * One class serves all 15 singleton bindings. providerIndex is fixed at construction and
         * selects the branch that get() runs.
         */
        class SwitchingProvider<T>(
            val singletonComponent: SingletonCImpl,
            val providerIndex: Int
        ) : Provider<Any> {
            @Suppress("UNCHECKED_CAST")
            override fun get(): Any {
                // Each index here must match the index passed to the provider field of the same
                // name above. The `as` casts are unchecked by the compiler, so swapping two
                // indices fails only at first use: if 2 and 3 were swapped, appDatabaseProvider
                // would yield a Json and the AppDatabase cast would throw ClassCastException.
                // Indices run 0 through 14, and any other value reaches the AssertionError branch.
                return when (providerIndex) {
                    // provideContext returns the application context held by
                    // applicationContextModule. Every branch that takes a Context therefore gets
                    // this application-wide one, never an Activity.
                    0 -> RequireRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule))
                    // Only the DAO is handed over, not the database. On a cold start this single
                    // request can build AppDatabase, ApiService, OkHttpClient, DataStore and Json.
                    1 -> ContentRepository(
                        ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
                        (singletonComponent.appDatabaseProvider.get() as AppDatabase).contentDao(),
                        singletonComponent.apiServiceProvider.get() as ApiService,
                        singletonComponent.jsonProvider.get() as Json
                    )
                    2 -> {
                        // Opens or creates the Room file data.db in the app's database directory.
                        // Changing the name would make the app start from a new, empty database.
                        val builder = Room.databaseBuilder(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), AppDatabase::class.java, "data.db")
                        // Lets Room drop and recreate tables when it finds no migration path for a
                        // version change. A version bump without a matching migration therefore
                        // clears stored data instead of crashing.
                        builder.fallbackToDestructiveMigration(false)
                        // addMigrations accepts only Migration objects. This is the path Room
                        // tries before it falls back to destructive recreation.
                        builder.addMigrations(StorageModule.ProvideDatabaseCallback(1, 2))
                        builder.build()
                    }
                    // ignoreUnknownKeys lets payloads carry fields the data classes do not
                    // declare, and isLenient accepts relaxed JSON such as unquoted strings. The
                    // one instance is shared by ApiService, the repositories and the ViewModels,
                    // so changing it changes all parsing.
                    3 -> Json {
                        ignoreUnknownKeys = true
                        isLenient = true
                    }
                    // Needs OkHttpClient, Json and DataStore, which are built on first use through
                    // indices 5, 3 and 6.
                    4 -> ApiService(
                        ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
                        singletonComponent.okHttpClientProvider.get() as OkHttpClient,
                        singletonComponent.jsonProvider.get() as Json,
                        singletonComponent.dataStoreProvider.get() as DataStore<Preferences>
                    )
                    5 -> {
                        // followRedirects and followSslRedirects together let requests follow
                        // redirects, including ones that switch between HTTP and HTTPS.
                        val builder = OkHttpClient().newBuilder()
                            .followRedirects(true)
                            .followSslRedirects(true)
                        
                        // The connect, read and write timeouts are each 60 seconds. This client is
                        // shared by ApiService, DataRepository, PluginRepository and the Player,
                        // Report and Update ViewModels, so a change here applies to all of them.
                        val client = builder.connectTimeout(60, TimeUnit.SECONDS)
                            .readTimeout(60, TimeUnit.SECONDS)
                            .writeTimeout(60, TimeUnit.SECONDS)
                            .build()
                        // Throws NullPointerException on a null result, which keeps null out of
                        // the DoubleCheck cache.
                        Preconditions.checkNotNullFromProvides(client)
                        client
                    }
                    6 -> {
                        // run makes StorageModule the receiver while the context's dataStore
                        // property is read.
                        val dataStore = StorageModule.run {
                            ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule).dataStore
                        }
                        Preconditions.checkNotNullFromProvides(dataStore)
                        dataStore
                    }
                    // BookmarkRepository and HistoryRepository each take only a DAO from the
                    // shared AppDatabase. Bookmarks and history therefore live in data.db
                    // alongside ContentRepository's data.
                    7 -> BookmarkRepository(
                        (singletonComponent.appDatabaseProvider.get() as AppDatabase).bookmarkDao()
                    )
                    // Reads and writes go through the shared DataStore, the same instance
                    // NotificationService receives.
                    8 -> SettingsRepository(
                        singletonComponent.dataStoreProvider.get() as DataStore<Preferences>
                    )
                    9 -> HistoryRepository(
                        (singletonComponent.appDatabaseProvider.get() as AppDatabase).historyDao()
                    )
                    10 -> StreamRepository(
                        ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule)
                    )
                    // Pulls PluginRepository (index 12) and SettingsRepository (index 8) in
                    // addition to Json and OkHttpClient. PluginRepository in turn needs DataStore
                    // and OkHttpClient, so this branch resolves the longest chain.
                    11 -> DataRepository(
                        ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
                        singletonComponent.jsonProvider.get() as Json,
                        singletonComponent.okHttpClientProvider.get() as OkHttpClient,
                        singletonComponent.pluginRepositoryProvider.get() as PluginRepository,
                        singletonComponent.settingsRepositoryProvider.get() as SettingsRepository
                    )
                    12 -> PluginRepository(
                        ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
                        singletonComponent.dataStoreProvider.get() as DataStore<Preferences>,
                        singletonComponent.okHttpClientProvider.get() as OkHttpClient
                    )
                    // CacheManager is a singleton here, so every PlayerViewModel instance shares
                    // one cache.
                    13 -> CacheManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule))
                    // The app's default SharedPreferences file (package name + "_preferences"),
                    // where the Download screen reads abu and adt.
                    14 -> ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule).let {
                        it.getSharedPreferences(it.packageName + "_preferences", Context.MODE_PRIVATE)
                    }
                    else -> throw AssertionError(providerIndex)
                }
            }
        }
    }

    /**
     * Both setters must run before build(), since the !! calls throw NullPointerException if
     * either was skipped. Only the SavedStateHandle reaches ViewModelCImpl. The lifecycle is
     * checked but not stored.
     */
    private class ViewModelCBuilder(
        val singletonComponent: SingletonCImpl,
        val activityRetainedComponent: ActivityRetainedCImpl
    ) : ViewModelComponentBuilder {

        var savedStateHandle: SavedStateHandle? = null
        var retainedLifecycle: ViewModelLifecycle? = null

        override fun savedStateHandle(savedStateHandle: SavedStateHandle): ViewModelComponentBuilder {
            this.savedStateHandle = savedStateHandle
            return this
        }

        override fun viewModelLifecycle(retainedLifecycle: ViewModelLifecycle): ViewModelComponentBuilder {
            this.retainedLifecycle = retainedLifecycle
            return this
        }

        override fun build(): ViewModelComponent {
            Preconditions.checkBuilderRequirement(savedStateHandle!!, SavedStateHandle::class.java)
            Preconditions.checkBuilderRequirement(retainedLifecycle!!, ViewModelLifecycle::class.java)
            return ViewModelCImpl(singletonComponent, activityRetainedComponent, savedStateHandle!!)
        }
    }

    /**
     * One instance exists per ViewModel request. It holds the SavedStateHandle that the Browse,
     * Detail, Player, Report, Update and Download ViewModels receive.
     */
    private class ViewModelCImpl(
        singletonComponent: SingletonCImpl,
        activityRetainedComponent: ActivityRetainedCImpl,
        val savedStateHandle: SavedStateHandle
    ) : App_HiltComponents.ViewModelC() {

        /**
         * These providers are not wrapped in DoubleCheck, so each get() builds a new ViewModel.
         * The repositories passed in still come from the singleton's cached providers. Indices
         * follow this field order, with download last at 13.
         */
        val bookmarkViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 0)
        val browseViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 1)
        val detailViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 2)
        val historyViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 3)
        val homeViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 4)
        val mainViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 5)
        val moreViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 6)
        val playerViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 7)
        val reportViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 8)
        val searchViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 9)
        val settingsViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 10)
        val splashViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 11)
        val updateViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 12)
        val downloadViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 13)

        /**
         * This must list the same class names as ActivityCImpl.getViewModelKeys, each mapped to the provider
         * whose index builds that class. The 14 entries use indices 0 through 13.
         */
        override fun getHiltViewModelMap(): Map<Class<*>, javax.inject.Provider<ViewModel>> {
            // Entries are in name order, so the download entry comes fourth but maps to
            // downloadViewModelProvider, index 13. Matching is by field, not by position.
            val mapBuilder = ImmutableMap.builderWithExpectedSize<String, Any>(14)
            mapBuilder.put("com.quavario.tokuplay.ui.screen.bookmark.BookmarkViewModel", this.bookmarkViewModelProvider)
            mapBuilder.put("com.quavario.tokuplay.ui.screen.browse.BrowseViewModel", this.browseViewModelProvider)
            mapBuilder.put("com.quavario.tokuplay.ui.screen.detail.DetailViewModel", this.detailViewModelProvider)
            mapBuilder.put("com.quavario.tokuplay.ui.screen.download.DownloadViewModel", this.downloadViewModelProvider)
            mapBuilder.put("com.quavario.tokuplay.ui.screen.history.HistoryViewModel", this.historyViewModelProvider)
            mapBuilder.put("com.quavario.tokuplay.ui.screen.home.HomeViewModel", this.homeViewModelProvider)
            mapBuilder.put("com.quavario.tokuplay.ui.screen.main.MainViewModel", this.mainViewModelProvider)
            mapBuilder.put("com.quavario.tokuplay.ui.screen.more.MoreViewModel", this.moreViewModelProvider)
            mapBuilder.put("com.quavario.tokuplay.ui.screen.player.PlayerViewModel", this.playerViewModelProvider)
            mapBuilder.put("com.quavario.tokuplay.ui.screen.report.ReportViewModel", this.reportViewModelProvider)
            mapBuilder.put("com.quavario.tokuplay.ui.screen.search.SearchViewModel", this.searchViewModelProvider)
            mapBuilder.put("com.quavario.tokuplay.ui.screen.settings.SettingsViewModel", this.settingsViewModelProvider)
            mapBuilder.put("com.quavario.tokuplay.ui.screen.splash.SplashViewModel", this.splashViewModelProvider)
            mapBuilder.put("com.quavario.tokuplay.ui.screen.update.UpdateViewModel", this.updateViewModelProvider)
            // The builder is typed String to Any because its keys are names. The cast to Class
            // keys holds only because LazyClassKeyMap resolves lookups by class name.
            @Suppress("UNCHECKED_CAST")
            return LazyClassKeyMap.of(mapBuilder.build()) as Map<Class<*>, javax.inject.Provider<ViewModel>>
        }

        /**
         * Returns an empty map: no ViewModel here uses assisted injection, so every lookup goes
         * through getHiltViewModelMap.
         */
        override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> {
            return ImmutableMap.of()
        }

        /**
         * Uses the same index dispatch as the singleton SwitchingProvider and can also reach this
         * component's SavedStateHandle. Indices run 0 through 13, and any other value throws
         * AssertionError.
         */
        class SwitchingProvider<T>(
            val singletonComponent: SingletonCImpl,
            val viewModelComponent: ViewModelCImpl,
            val providerIndex: Int
        ) : Provider<Any> {
            @Suppress("UNCHECKED_CAST")
            override fun get(): Any {
                return when (providerIndex) {
                    // If a singleton provider's index changes, a cast here fails with
                    // ClassCastException only when this ViewModel is first created, not at
                    // startup.
                    0 -> BookmarkViewModel(
                        singletonComponent.contentRepositoryProvider.get() as ContentRepository,
                        singletonComponent.bookmarkRepositoryProvider.get() as BookmarkRepository
                    )
                    1 -> BrowseViewModel(
                        viewModelComponent.savedStateHandle,
                        singletonComponent.contentRepositoryProvider.get() as ContentRepository,
                        singletonComponent.requireRepositoryProvider.get() as RequireRepository,
                        singletonComponent.settingsRepositoryProvider.get() as SettingsRepository
                    )
                    // DetailViewModel takes more singletons than most ViewModels. Creating it on a
                    // cold start builds every repository it names, including the database and
                    // network stack behind ContentRepository.
                    2 -> DetailViewModel(
                        viewModelComponent.savedStateHandle,
                        ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
                        singletonComponent.requireRepositoryProvider.get() as RequireRepository,
                        singletonComponent.contentRepositoryProvider.get() as ContentRepository,
                        singletonComponent.bookmarkRepositoryProvider.get() as BookmarkRepository,
                        singletonComponent.historyRepositoryProvider.get() as HistoryRepository,
                        singletonComponent.settingsRepositoryProvider.get() as SettingsRepository,
                        singletonComponent.streamRepositoryProvider.get() as StreamRepository,
                        singletonComponent.jsonProvider.get() as Json
                    )
                    3 -> HistoryViewModel(
                        ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
                        singletonComponent.contentRepositoryProvider.get() as ContentRepository,
                        singletonComponent.historyRepositoryProvider.get() as HistoryRepository
                    )
                    // HomeViewModel and SplashViewModel are the only ViewModels that take
                    // DataRepository. Whichever is created first triggers the construction of
                    // PluginRepository and SettingsRepository.
                    4 -> HomeViewModel(
                        ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
                        singletonComponent.dataRepositoryProvider.get() as DataRepository,
                        singletonComponent.requireRepositoryProvider.get() as RequireRepository,
                        singletonComponent.contentRepositoryProvider.get() as ContentRepository,
                        singletonComponent.historyRepositoryProvider.get() as HistoryRepository,
                        singletonComponent.settingsRepositoryProvider.get() as SettingsRepository,
                        singletonComponent.streamRepositoryProvider.get() as StreamRepository
                    )
                    5 -> MainViewModel(
                        singletonComponent.settingsRepositoryProvider.get() as SettingsRepository
                    )
                    6 -> MoreViewModel(
                        singletonComponent.requireRepositoryProvider.get() as RequireRepository
                    )
                    // Mixes singleton network and cache objects with the SavedStateHandle owned by
                    // this component. Two player screens therefore get separate saved state but
                    // share one OkHttpClient and one CacheManager.
                    7 -> PlayerViewModel(
                        ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
                        singletonComponent.okHttpClientProvider.get() as OkHttpClient,
                        singletonComponent.cacheManagerProvider.get() as CacheManager,
                        viewModelComponent.savedStateHandle,
                        singletonComponent.contentRepositoryProvider.get() as ContentRepository,
                        singletonComponent.historyRepositoryProvider.get() as HistoryRepository,
                        singletonComponent.settingsRepositoryProvider.get() as SettingsRepository,
                        singletonComponent.streamRepositoryProvider.get() as StreamRepository,
                        singletonComponent.requireRepositoryProvider.get() as RequireRepository,
                        singletonComponent.jsonProvider.get() as Json
                    )
                    8 -> ReportViewModel(
                        viewModelComponent.savedStateHandle,
                        singletonComponent.requireRepositoryProvider.get() as RequireRepository,
                        singletonComponent.okHttpClientProvider.get() as OkHttpClient
                    )
                    // Receives the same singleton RequireRepository, ContentRepository and
                    // SettingsRepository instances as the other screens, so state held in them is
                    // visible across ViewModels.
                    9 -> SearchViewModel(
                        singletonComponent.requireRepositoryProvider.get() as RequireRepository,
                        singletonComponent.contentRepositoryProvider.get() as ContentRepository,
                        singletonComponent.settingsRepositoryProvider.get() as SettingsRepository
                    )
                    10 -> SettingsViewModel(
                        ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
                        singletonComponent.settingsRepositoryProvider.get() as SettingsRepository
                    )
                    11 -> SplashViewModel(
                        ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
                        singletonComponent.dataRepositoryProvider.get() as DataRepository,
                        singletonComponent.requireRepositoryProvider.get() as RequireRepository,
                        singletonComponent.settingsRepositoryProvider.get() as SettingsRepository
                    )
                    12 -> UpdateViewModel(
                        viewModelComponent.savedStateHandle,
                        ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
                        singletonComponent.okHttpClientProvider.get() as OkHttpClient
                    )
                    // DownloadViewModel is the only consumer of sharedPreferencesProvider, index
                    // 14.
                    13 -> DownloadViewModel(
                        ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
                        viewModelComponent.savedStateHandle,
                        singletonComponent.contentRepositoryProvider.get() as ContentRepository,
                        singletonComponent.streamRepositoryProvider.get() as StreamRepository,
                        singletonComponent.requireRepositoryProvider.get() as RequireRepository,
                        singletonComponent.sharedPreferencesProvider.get() as SharedPreferences,
                        singletonComponent.settingsRepositoryProvider.get() as SettingsRepository
                    )
                    else -> throw AssertionError(providerIndex)
                }
            }
        }
    }
}
