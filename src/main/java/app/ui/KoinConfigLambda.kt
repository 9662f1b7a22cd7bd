package app.ui

import app.data.videos.PlaylistRepository
import app.query.VideoInfoDao
import app.remote.RemoteApi
import com.example.videoplayer.data.appDb.AppDb
import com.example.videoplayer.others.otherClasses.ApplicationClass
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.KoinApplication
import org.koin.dsl.module
import videoplayer.viewmodels.AdsViewModel
import videoplayer.viewmodels.LibraryViewModel
import videoplayer.viewmodels.VideoQueryViewModel

/**
 * The startKoin block: the app's module, whose singles are the AppModuleDefinition indexes (0
 * RemoteApi, 1 AppDb, 2 the prefs store, 3 PlaylistRepository) plus the DAO of the database, and
 * the view models the screens get from Koin (by ViewModelSupplier's order).
 */
class KoinConfigLambda(val app: ApplicationClass) : (KoinApplication) -> Unit {
    override fun invoke(koinApplication: KoinApplication) {
        koinApplication.androidContext(app)
        koinApplication.modules(module {
            single { AppModuleDefinition(app, 0)(this, it) as RemoteApi }
            single { AppModuleDefinition(app, 1)(this, it) as AppDb }
            single { AppModuleDefinition(app, 2)(this, it) as SharedPrefsStore }
            single { AppModuleDefinition(app, 3)(this, it) as PlaylistRepository }
            single { get<AppDb>().getDao() }
            viewModel { LibraryViewModel(get()) }
            viewModel { VideoQueryViewModel(get()) }
            viewModel { AdsViewModel(get()) }
        })
    }
}
