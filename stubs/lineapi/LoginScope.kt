// Stand-in for the LINE login SDK's scopes (the app names them `lineapi.LoginScope`; the SDK is not
// served by the registry).
package lineapi

enum class LoginScope { PROFILE, OPENID_CONNECT, EMAIL }
