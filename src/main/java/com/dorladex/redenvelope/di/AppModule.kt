/*
 * Declares the Koin dependency graph. ViewModels are built per owner, while the two Retrofit
 * services, eleven repositories and the Room database are singletons. Each constructor argument is
 * filled by get(), resolved by parameter type, so the graph only forms when all four modules in
 * allModules are loaded together. Nothing is created at declaration time; each definition runs the
 * first time its type is requested.
 */
package com.dorladex.redenvelope.di

import androidx.room.Room
import app.chat.model.BlankViewModelF
import app.chat.model.HomeChatViewModel
import app.chat.model.HomeMyViewModel
import app.chat.model.HomeViewModel
import app.chat.model.LocationViewModel
import app.chat.model.UserLoginViewModel
import app.constant.AppConfig
import app.net.ApiService
import app.net.FileDownloadApi
import com.dorladex.redenvelope.db.RedEnvelopeDatabase
import com.dorladex.redenvelope.http.RetrofitClient
import com.dorladex.redenvelope.model.repository.AnswerRepository
import com.dorladex.redenvelope.model.repository.ChatFamilyRepository
import com.dorladex.redenvelope.model.repository.DownloadRepository
import com.dorladex.redenvelope.model.repository.GetRedEnvelopeRepository
import com.dorladex.redenvelope.model.repository.IntegralRepository
import com.dorladex.redenvelope.model.repository.MessageRepository
import com.dorladex.redenvelope.model.repository.PigBankRepository
import com.dorladex.redenvelope.model.repository.PopularityRepository
import com.dorladex.redenvelope.model.repository.RedEnvelopeRepository
import com.dorladex.redenvelope.model.repository.UserRepository
import com.dorladex.redenvelope.model.repository.WithdrawalRepository
import com.dorladex.redenvelope.ui.vm.AnswerViewModel
import com.dorladex.redenvelope.ui.vm.ChatFamilyViewModel
import com.dorladex.redenvelope.ui.vm.ChatViewModel
import com.dorladex.redenvelope.ui.vm.DataStoreViewModel
import com.dorladex.redenvelope.ui.vm.GetRedEnvelopeViewModel
import com.dorladex.redenvelope.ui.vm.HomeAnswerViewModel
import com.dorladex.redenvelope.ui.vm.LoginViewModel
import com.dorladex.redenvelope.ui.vm.MainViewModel
import com.dorladex.redenvelope.ui.vm.PopularityViewModel
import com.dorladex.redenvelope.ui.vm.RedEnvelopeViewModel
import com.dorladex.redenvelope.ui.vm.SoundViewModel
import com.dorladex.redenvelope.ui.vm.SystemNewsViewModel
import com.dorladex.redenvelope.ui.vm.WithdrawalRecordViewModel
import com.dorladex.redenvelope.ui.vm.WithdrawalViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The get() calls resolve only when a ViewModel is requested, so a missing dependency fails then,
 * not at startup.
 */
val viewModelModule: Module = module {
    // A viewModel block runs again for each new ViewModelStore owner that asks, so these are not
    // singletons. The get() calls inside reuse the singletons declared below, and resolution fails
    // if a parameter type has no definition.
    viewModel { MainViewModel(get(), get(), get()) }
    viewModel {  BlankViewModelF(get())  }
    viewModel {  LoginViewModel(get(), get(), get())  }
    viewModel {  HomeViewModel(get())  }
    viewModel {  HomeChatViewModel(get())  }
    viewModel {  HomeAnswerViewModel(get(), get())  }
    viewModel {  HomeMyViewModel(get())  }
    viewModel {  PopularityViewModel(get(), get(), get())  }
    viewModel {  AnswerViewModel(get(), get())  }
    viewModel {  WithdrawalViewModel(get(), get())  }
    viewModel {  WithdrawalRecordViewModel(get(), get())  }
    viewModel {  SystemNewsViewModel(get(), get())  }
    viewModel {  GetRedEnvelopeViewModel(get())  }
    viewModel {  DataStoreViewModel(get())  }
    // Four arguments, each resolved by its own parameter type. Parameters that share a type would
    // all receive the same singleton.
    viewModel {  RedEnvelopeViewModel(get(), get(), get(), get())  }
    viewModel {  UserLoginViewModel(get())  }
    viewModel {  ChatViewModel(get(), get())  }
    viewModel {  ChatFamilyViewModel(get(), get(), get())  }
    viewModel {  SoundViewModel(get(), get())  }
    // HomeChatViewFragment asks for LocationViewModel through sharedViewModel, so it gets the
    // instance scoped to its activity rather than a fresh one.
    viewModel {  LocationViewModel(get())  }
}
/**
 * 网络请求操作
 */

val apiServiceModule: Module = module {
    // Koin keys definitions by type, so these two services can share a base URL without clashing.
    single { RetrofitClient.createJsonService(ApiService::class.java, AppConfig.baseUrl) }
    // Both services are created on their first get() and then kept for the life of the Koin
    // application.
    single { RetrofitClient.createService(FileDownloadApi::class.java, AppConfig.baseUrl) }
}

/**
 *  仓库
 */
val repositoryModule: Module = module {
    // Each get() is resolved by the constructor's parameter type, so every such type needs exactly
    // one definition in the loaded modules.
    single { UserRepository(get())  }
    // Repositories are singletons, so ViewModels created at different times share the same
    // repository instance and any state it holds.
    single { PopularityRepository(get())  }
    single { WithdrawalRepository(get())  }
    single {  DownloadRepository(get())   }
    single { PigBankRepository(get())   }
    // Takes two dependencies, each found by type among the loaded modules' definitions.
    single {  RedEnvelopeRepository(get(), get())   }
    single {  IntegralRepository(get())   }
    single {  AnswerRepository(get(), get())   }
    single {  MessageRepository(get())   }
    single {  ChatFamilyRepository(get())   }
    single {  GetRedEnvelopeRepository(get())   }
}

//创建单个的实例
val redEnvelopeModule: Module = module {

    // single keeps one database instance for the whole Koin application.
    single {

        // androidContext() only works if the Koin start-up supplied an Android context, and it
        // throws when this single is first resolved otherwise. The name is the database file, so
        // renaming it opens a new, empty database.
        Room.databaseBuilder(androidContext(), RedEnvelopeDatabase::class.java, "database-red-envelope")
            .build()
    }
}



/**
 * All four modules must be loaded together, because definitions here call get() for types that are
 * declared in the other modules.
 */
val allModules = listOf(viewModelModule, apiServiceModule, repositoryModule, redEnvelopeModule)
