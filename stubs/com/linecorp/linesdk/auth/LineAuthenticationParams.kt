// Stand-in for the LINE login SDK's login parameters (com.linecorp.linesdk, not served by the
// registry): keeps the scopes the app asks for.
package com.linecorp.linesdk.auth

import lineapi.LoginScope

class LineAuthenticationParams private constructor(val scopes: List<LoginScope>) {

    class Builder {
        private var scopes: List<LoginScope> = emptyList()

        fun scopes(scopes: List<LoginScope>): Builder = apply { this.scopes = scopes }

        fun build(): LineAuthenticationParams = LineAuthenticationParams(scopes)
    }
}
