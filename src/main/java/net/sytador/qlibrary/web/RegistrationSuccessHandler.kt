/*
 * Counterpart of RegistrationErrorHandler: each RegPushIDResultData received goes, with the
 * registration context held from construction, to the push registration manager's onResponse.
 */
package net.sytador.qlibrary.web

import app.push.registration.PushRegistrationManager
import app.push.registration.RegistrationContext as PushResultHelper

import net.sytador.common.data.models.jsonentity.RegPushIDResultData

internal class RegistrationSuccessHandler(private val regPushIdUseCase: PushRegistrationManager,
                                          private val helper: PushResultHelper) : (RegPushIDResultData) -> Unit {

    override fun invoke(data: RegPushIDResultData) {
        regPushIdUseCase.onResponse(data, helper)
    }
}
