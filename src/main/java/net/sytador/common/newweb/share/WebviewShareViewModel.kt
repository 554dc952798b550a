/*
 * Requests a shortened share link from the API service and hands it to observers wrapped in an
 * EventHolder. requestShareUrl turns the share header into a parameter map and runs the call on
 * the I/O scheduler. The result, with the header's SNS code added, is posted from the main
 * scheduler. Each subscription is kept in a composite that onCleared disposes, so a pending
 * request stops when the view model is cleared.
 */
package net.sytador.common.newweb.share

import logging.Logger
import app.di.SchedulerHolder
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import app.util2.EventHolder
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import net.sytador.common.data.models.jsonentity.ShortData
import net.sytador.common.data.remote.service.ApiService
import net.sytador.common.domain.models.wish.ShareShortUrlDataHeader

class WebviewShareViewModel constructor(
    private val networkService: ApiService,
    private val schedulerProvider: SchedulerHolder
) : ViewModel() {

    private val disposables = CompositeDisposable()

    val shareResult = MutableLiveData<EventHolder<ShortData>>()

    /**
     * A null key is sent as an empty string, while every other value may stay null in the map.
     */
    private fun buildParams(shareShortUrlDataHeader: ShareShortUrlDataHeader) : Map<String, String?> {
        return mapOf(
            "key_value" to (shareShortUrlDataHeader.key ?: ""),
            "url" to shareShortUrlDataHeader.url,
            "sns_cd" to shareShortUrlDataHeader.snsCode,
            "title" to shareShortUrlDataHeader.title,
            "message" to shareShortUrlDataHeader.message,
            "affiliate_contract_cd" to shareShortUrlDataHeader.affiliateContractCode
        )
    }

    fun requestShareUrl(shareShortUrlDataHeader: ShareShortUrlDataHeader) {
        // Failures are only logged, so shareResult gets no value and observers see nothing for a
        // failed request.
        disposables.add(
            (networkService.getShareShortUrl2(buildParams(shareShortUrlDataHeader)) as Observable<ShortData>)
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.mainScheduler)
                .subscribe({ shortData ->
                    shareResult.postValue(EventHolder(shortData.addSnsCode(shareShortUrlDataHeader.snsCode)))
                }, { e: Throwable -> ErrorLogger(e) }))
    }

    override fun onCleared() {
        super.onCleared()
        // Disposal is wrapped so that an exception thrown while disposing is logged instead of
        // escaping onCleared.
        try {
            disposables.dispose()
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    private object ErrorLogger {
        operator fun invoke(e: Throwable) {
            Logger.logError("Qoo10 server api Error -> GetShareShortUrl2\n$e")
        }
    }
}
