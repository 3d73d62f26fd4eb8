package com.quaronia.finevideo.module.main.specialeffects.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectsResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.DispatcherProvider
import unnamed.StringDecoder

class SpecialEffectsVM : ViewModel() {

   val effectsLiveData = MutableLiveData<SpecialEffectsResponse>()
   var enabled  = false

   init {
      getSpecialEffectsInfo()
   }

   fun getSpecialEffectsInfo(): Job =
      viewModelScope.launch(
         DispatcherProvider.dispatcher()) {
         RetrofitHelper.request(
            StringDecoder.decode(
               "",
               ""
            ),
            BaseRequestData(),
            SpecialEffectsInfoCallback(this@SpecialEffectsVM)
         ) { _ ->
            effectsLiveData.postValue(null)
         }
      }
}
