/*
 * Gives the developer screen readable names for its widgets through extension properties on
 * DeveloperModeBinding. Each property is a getter that returns one binding field on every read, so
 * nothing is cached or copied and the same view object comes back each time. The properties fall
 * into four groups by widget type: buttons, text fields, check boxes used as switches, and plain
 * texts. Pointing a line at a different field changes which widget the screen treats as that
 * control, and no other code needs to change.
 */
package app.databinding

import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

/*
 * The names DeveloperModeActivity gives the views of the developer_mode layout. DeveloperModeBinding
 * holds the same views under generic names (the layout's ids are kept only as numbers, so which
 * original view stood in which slot is not known): each name below is one view of the matching
 * type, every view used once. The layout has as many buttons (19) and text fields (7) as the screen
 * uses, and one check box more than its 24 switches (memoryCheckBox stays unused).
 */
val DeveloperModeBinding.contentsVersionButton: Button get() = searchButton
/**
 * Names and fields meet only in these getters. A renamed binding field breaks its getter at
 * compile time, while pointing two names at the same field still compiles and leaves one widget
 * serving both names.
 */
val DeveloperModeBinding.userAgentInfoButton: Button get() = clearButton
val DeveloperModeBinding.webUrlChangeButton: Button get() = saveButton
val DeveloperModeBinding.apiUrlChangeButton: Button get() = resetButton
val DeveloperModeBinding.memberUrlChangeButton: Button get() = reloadButton
val DeveloperModeBinding.applyUrlParamsButton: Button get() = applyButton
val DeveloperModeBinding.alarmListButton: Button get() = connectButton
val DeveloperModeBinding.liveDomainButton: Button get() = disconnectButton
val DeveloperModeBinding.stgLiveDomainButton: Button get() = clearCacheButton
val DeveloperModeBinding.customStgLiveDomainButton: Button get() = clearCookieButton
val DeveloperModeBinding.queueAppNameButton: Button get() = clearDataButton
val DeveloperModeBinding.queueCpmAppNameButton: Button get() = forceUpdateButton
val DeveloperModeBinding.queueWebNameButton: Button get() = openLogButton
val DeveloperModeBinding.sessionTimeoutButton: Button get() = exportButton
val DeveloperModeBinding.testContentsButton: Button get() = testButton
val DeveloperModeBinding.localContentsButton: Button get() = openSettingButton

/**
 * The text fields keep the EditText type, so callers read and write their text directly. Which
 * field feeds which setting depends only on the pairings in this group.
 */
val DeveloperModeBinding.webUrlEdit: EditText get() = urlEditText
val DeveloperModeBinding.urlParamsEdit: EditText get() = urlOverrideEditText
val DeveloperModeBinding.mockServerEdit: EditText get() = hostEditText
val DeveloperModeBinding.queueAppNameEdit: EditText get() = nameEditText
val DeveloperModeBinding.queueCpmAppNameEdit: EditText get() = searchEditText
val DeveloperModeBinding.queueWebNameEdit: EditText get() = tagEditText
val DeveloperModeBinding.sessionTimeoutEdit: EditText get() = portEditText

/**
 * Though named as switches, these are typed CheckBox, so callers use the CompoundButton API:
 * isChecked, setChecked and setOnCheckedChangeListener.
 */
val DeveloperModeBinding.webViewDebugSwitch: CheckBox get() = debugCheckBox
val DeveloperModeBinding.webViewPanelSwitch: CheckBox get() = traceCheckBox
val DeveloperModeBinding.stagingModeSwitch: CheckBox get() = stagingCheckBox
val DeveloperModeBinding.mockServerSwitch: CheckBox get() = proxyCheckBox
val DeveloperModeBinding.searchListDevSwitch: CheckBox get() = betaCheckBox
val DeveloperModeBinding.checkDatabaseSwitch: CheckBox get() = dataCheckBox
val DeveloperModeBinding.consoleJsErrorSwitch: CheckBox get() = logCheckBox
val DeveloperModeBinding.directPvSwitch: CheckBox get() = pushCheckBox
val DeveloperModeBinding.ga4PageSwitch: CheckBox get() = analyticsCheckBox
val DeveloperModeBinding.ga4EventSwitch: CheckBox get() = adCheckBox
val DeveloperModeBinding.ga4EcommerceSwitch: CheckBox get() = cacheCheckBox
val DeveloperModeBinding.dataLakeSwitch: CheckBox get() = imageCheckBox
val DeveloperModeBinding.pmDeveloperSwitch: CheckBox get() = alphaCheckBox
val DeveloperModeBinding.mapiCallSwitch: CheckBox get() = networkCheckBox
val DeveloperModeBinding.searchListCallSwitch: CheckBox get() = sessionCheckBox
val DeveloperModeBinding.webAppInterfaceSwitch: CheckBox get() = locationCheckBox
val DeveloperModeBinding.webConsoleSwitch: CheckBox get() = crashCheckBox
val DeveloperModeBinding.webErrorSwitch: CheckBox get() = wifiCheckBox
val DeveloperModeBinding.mapiLogCallSwitch: CheckBox get() = mobileCheckBox
val DeveloperModeBinding.peakTimeSwitch: CheckBox get() = fpsCheckBox
val DeveloperModeBinding.debugContentsSwitch: CheckBox get() = leakCheckBox
val DeveloperModeBinding.ga4FirebaseSwitch: CheckBox get() = sslCheckBox
val DeveloperModeBinding.minevelEventSwitch: CheckBox get() = vpnCheckBox
val DeveloperModeBinding.appsflyerEventSwitch: CheckBox get() = strictCheckBox

/**
 * These six are typed TextView, so callers can show and read text through them but get no EditText
 * methods.
 */
val DeveloperModeBinding.searchApiUrlText: TextView get() = requestText
val DeveloperModeBinding.debugFlagText: TextView get() = debugText
val DeveloperModeBinding.liveDomainText: TextView get() = networkText
val DeveloperModeBinding.currentWebUrlText: TextView get() = urlLabel
val DeveloperModeBinding.currentApiUrlText: TextView get() = statusText
val DeveloperModeBinding.currentMemberUrlText: TextView get() = memberText
