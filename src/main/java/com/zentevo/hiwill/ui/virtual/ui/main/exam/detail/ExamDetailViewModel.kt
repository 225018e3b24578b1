/*
 * Loads an exam's detail from the server, publishes it through LiveData and counts down the time
 * left until the exam ends. On creation it fetches the study-module permission list and keeps the
 * matching entry. queryDetail sends the training list to its callback, then either starts the
 * countdown or marks the exam over. checkStatus runs its callback only when the server allows the
 * training to start. onCleared stops the timer.
 */
package com.zentevo.hiwill.ui.virtual.ui.main.exam.detail

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeLife
import androidx.lifecycle.scopeNetLife
import com.drake.net.Get
import com.drake.net.Put
import com.drake.net.utils.TipUtils
import com.zentevo.hiwill.ui.virtual.bean.ExamDetail
import com.zentevo.hiwill.ui.virtual.bean.ExamStatus
import com.zentevo.hiwill.ui.virtual.bean.item.ItemExamDetail
import com.zentevo.hiwill.ui.virtual.bean.item.ItemPermission
import com.zentevo.hiwill.ui.virtual.constants.API
import com.zentevo.hiwill.util.Constant

class ExamDetailViewModel : ViewModel() {

  var detail: MutableLiveData<ExamDetail> = MutableLiveData()
  var countDown: MutableLiveData<String> = MutableLiveData()
  var isOver: MutableLiveData<Boolean> = MutableLiveData(false)

  private var timer: CountDownTimer? = null
  var trainingPermission: ItemPermission? = null

  init {
    // Load the permission entry of the VS external app for the study module
    scopeNetLife {
      Get<List<ItemPermission>>("v1/permission") {
        setQuery("module", "study")
      }.await().first {
        it.code == Constant.ExternalAppEnum.VS.code
      }.also {
        trainingPermission = it
      }
    }
  }

  fun queryDetail(examId: String?, block: (List<ItemExamDetail>) -> Unit) {
    scopeNetLife {
      examId ?: return@scopeNetLife
      val examDetail = Put<ExamDetail>(API.EXAM_DETAIL(examId)).await()
      detail.value = examDetail
      block(examDetail.trainingList)

      // examDuration is in minutes, so it is scaled to milliseconds; e.g. 90 minutes gives an end
      // 5,400,000 ms after startTime, and 30 minutes before that end this yields 1,800,000.
      val time = examDetail.startTime + examDetail.examDuration * 60000L - System.currentTimeMillis()
      if (time > 0) {
        startTimer(time)
      } else {
        isOver.value = true
      }
    }
  }

  fun checkStatus(trainingId: String?, block: () -> Unit) {
    scopeNetLife {
      trainingId ?: return@scopeNetLife
      val status = Get<ExamStatus>(API.EXAM_STATUS(trainingId)).await()
      if (status.start) {
        block()
      } else {
        TipUtils.toast(status.message)
      }
    }
  }

  private fun startTimer(duration: Long) {
    scopeLife {
      // The timer is built only once, so a later call restarts that timer with its first duration
      // rather than the new one.
      if (timer == null) {
        timer = object : CountDownTimer(duration, 1000) {
          override fun onTick(millisUntilFinished: Long) {
            val time = millisUntilFinished / 1000
            // Minutes are not wrapped into hours: 5400 seconds shows "90:00", and 125 seconds
            // shows "02:05".
            countDown.value = String.format("%02d:%02d", time / 60, time % 60)
          }

          override fun onFinish() {
            isOver.value = true
          }
        }
      }
      timer?.start()
    }
  }

  override fun onCleared() {
    // Cancelling stops further ticks from writing to LiveData after the ViewModel is cleared.
    timer?.cancel()
    timer = null
    super.onCleared()
  }
}
