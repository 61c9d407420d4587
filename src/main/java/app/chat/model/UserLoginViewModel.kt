/*
 * Holds the logged-in user's info in LiveData, which nothing in this class fills, so other code
 * must set it.
 */
package app.chat.model

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.obnevex.jetpackmvvm.base.viewmodel.BaseViewModel
import com.dorladex.redenvelope.model.vo.UserLoginInfoVO

class UserLoginViewModel (application: Application) : BaseViewModel(application) {

    /**
     * 用户登录信息
     */
    val userLoginInfo = MutableLiveData<UserLoginInfoVO>()

}
