/*
 * Error callback that forwards each Throwable, with the registration context given at
 * construction, to the push registration manager's onError.
 */
package net.sytador.qlibrary.web

import app.push.registration.PushRegistrationManager
import app.push.registration.RegistrationContext as PushResultHelper

internal class RegistrationErrorHandler(private val regPushIdUseCase: PushRegistrationManager,
                                        private val helper: PushResultHelper) : (Throwable) -> Unit {

    override fun invoke(e: Throwable){
        regPushIdUseCase.onError(e, helper)
    }
}
