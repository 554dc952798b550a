// Stand-in for the LINE login SDK's response codes (the app names them `lineapi.LoginResponseCode`;
// the SDK is not served by the registry).
package lineapi

enum class LoginResponseCode { SUCCESS, CANCEL, AUTHENTICATION_AGENT_ERROR, SERVER_ERROR, NETWORK_ERROR, INTERNAL_ERROR }
