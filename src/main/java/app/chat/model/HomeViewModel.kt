/*
 * Empty view model that only hands the application to BaseViewModel.
 */
package app.chat.model

import android.app.Application

import com.obnevex.jetpackmvvm.base.viewmodel.BaseViewModel

class HomeViewModel (application: Application) : BaseViewModel(application) {
}
