/*
 * Gathers the views of a developer-mode screen into one abstract ViewDataBinding so code can reach
 * every control through a field instead of repeated lookups by id. A subclass finds the views and
 * passes them all to the single constructor. The constructor forwards the binding component, root
 * and observed-field count to ViewDataBinding and then stores each view in a final field. The one
 * bindable variable declared here is a DeveloperModeActivity. Its setter is left to subclasses,
 * and the getter returns whatever is held in the protected mActivity field. The view fields are
 * set once at construction and never reassigned.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.activitys.DeveloperModeActivity;

public abstract class DeveloperModeBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView titleText;
    /**
     * Not to be confused with versionLabel further down: both are TextView fields filled from
     * separate constructor arguments.
     */
    @NonNull
    public final TextView versionText;
    /**
     * The login and logout buttons are held as plain references. This class attaches no click
     * listener, so any handling must be wired by the code that owns the binding.
     */
    @NonNull
    public final Button loginButton;
    @NonNull
    public final Button logoutButton;
    /**
     * From here through colLayout every field is a ConstraintLayout. Each is only a reference, and
     * showing, hiding or filling a section is left to code outside this class.
     */
    @NonNull
    public final ConstraintLayout accountLayout;
    @NonNull
    public final ConstraintLayout serverLayout;
    /**
     * debugLayout, debugCheckBox and debugText share a prefix but are three distinct fields of
     * three different types.
     */
    @NonNull
    public final ConstraintLayout debugLayout;
    /**
     * cacheLayout is separate from cacheCheckBox, cacheText and clearCacheButton; each is its own
     * field with its own constructor argument.
     */
    @NonNull
    public final ConstraintLayout cacheLayout;
    @NonNull
    public final ConstraintLayout logLayout;
    @NonNull
    public final ConstraintLayout pushLayout;
    @NonNull
    public final ConstraintLayout mallLayout;
    /**
     * networkLayout, networkCheckBox and networkText are separate fields of different types
     * despite the shared name.
     */
    @NonNull
    public final ConstraintLayout networkLayout;
    @NonNull
    public final ConstraintLayout apiLayout;
    @NonNull
    public final ConstraintLayout userLayout;
    @NonNull
    public final ConstraintLayout themeLayout;
    @NonNull
    public final ConstraintLayout cookieLayout;
    @NonNull
    public final ConstraintLayout imageLayout;
    /**
     * tabLayout is distinct from tabsLayout declared further down. Both are ConstraintLayouts, so
     * using one in place of the other compiles without error.
     */
    @NonNull
    public final ConstraintLayout tabLayout;
    @NonNull
    public final ConstraintLayout sortLayout;
    @NonNull
    public final ConstraintLayout filterLayout;
    @NonNull
    public final ConstraintLayout wishLayout;
    @NonNull
    public final ConstraintLayout cartLayout;
    @NonNull
    public final ConstraintLayout couponLayout;
    @NonNull
    public final ConstraintLayout bannerLayout;
    @NonNull
    public final ConstraintLayout gridLayout;
    @NonNull
    public final ConstraintLayout listLayout;
    @NonNull
    public final ConstraintLayout popupLayout;
    @NonNull
    public final ConstraintLayout toastLayout;
    @NonNull
    public final ConstraintLayout dialogLayout;
    @NonNull
    public final ConstraintLayout menuLayout;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final ConstraintLayout searchLayout;
    @NonNull
    public final ConstraintLayout sectionLayout;
    @NonNull
    public final ConstraintLayout itemLayout;
    @NonNull
    public final ConstraintLayout tooltipLayout;
    @NonNull
    public final ConstraintLayout sheetLayout;
    @NonNull
    public final ConstraintLayout drawerLayout;
    /**
     * This second tabs container is separate from tabLayout above. The constructor takes the two
     * at different positions of the same type, so their order matters.
     */
    @NonNull
    public final ConstraintLayout tabsLayout;
    @NonNull
    public final ConstraintLayout badgeLayout;
    @NonNull
    public final ConstraintLayout rowLayout;
    /**
     * Last of the ConstraintLayout run. listContainer after it is a LinearLayout, and the
     * constructor's argument types change at the same point.
     */
    @NonNull
    public final ConstraintLayout colLayout;
    @NonNull
    public final LinearLayout listContainer;
    @NonNull
    public final Button searchButton;
    /**
     * This class neither reads nor listens to the search text, so any click handler on
     * searchButton has to fetch it itself.
     */
    @NonNull
    public final EditText searchEditText;
    @NonNull
    public final LinearLayout inputContainer;
    @NonNull
    public final Button clearButton;
    @NonNull
    public final EditText nameEditText;
    @NonNull
    public final TextView nameLabel;
    @NonNull
    public final Button saveButton;
    /**
     * urlEditText is distinct from urlOverrideEditText further down. Both are EditTexts, so
     * passing one for the other would still compile.
     */
    @NonNull
    public final EditText urlEditText;
    @NonNull
    public final TextView urlLabel;
    @NonNull
    public final TextView statusText;
    /**
     * statusLayout is the only RelativeLayout in the class. If its type changes, this field and
     * its constructor parameter must change together.
     */
    @NonNull
    public final RelativeLayout statusLayout;
    /**
     * The separator and divider fields are typed as plain View, so only View methods such as
     * visibility are available on them without a cast.
     */
    @NonNull
    public final View separatorTop;
    @NonNull
    public final View separatorMiddle;
    @NonNull
    public final View separatorBottom;
    /**
     * dividerA to dividerD differ only by letter and all take View arguments, so the constructor
     * tells them apart purely by position.
     */
    @NonNull
    public final View dividerA;
    @NonNull
    public final View dividerB;
    @NonNull
    public final View dividerC;
    @NonNull
    public final View dividerD;
    @NonNull
    public final TextView memoText;
    @NonNull
    public final Button testButton;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final LinearLayout optionContainer;
    @NonNull
    public final Button applyButton;
    /**
     * Host and port are both EditTexts, so each yields text only. Turning the port into a number,
     * and handling an empty or non-numeric entry, falls to whoever reads it.
     */
    @NonNull
    public final EditText hostEditText;
    @NonNull
    public final Button resetButton;
    @NonNull
    public final EditText portEditText;
    @NonNull
    public final Button reloadButton;
    /**
     * From here on the CheckBox fields are bare references: this class sets no checked-state
     * listener and reads no value from them.
     */
    @NonNull
    public final CheckBox debugCheckBox;
    @NonNull
    public final CheckBox logCheckBox;
    @NonNull
    public final CheckBox traceCheckBox;
    @NonNull
    public final Button connectButton;
    @NonNull
    public final Button disconnectButton;
    /**
     * versionLabel is a separate TextView from versionText at the top of the class.
     */
    @NonNull
    public final TextView versionLabel;
    @NonNull
    public final TextView buildLabel;
    @NonNull
    public final TextView deviceLabel;
    @NonNull
    public final TextView osLabel;
    @NonNull
    public final TextView sdkLabel;
    @NonNull
    public final CheckBox cacheCheckBox;
    @NonNull
    public final CheckBox imageCheckBox;
    @NonNull
    public final CheckBox pushCheckBox;
    /**
     * tokenText sits among the CheckBoxes but is a TextView, and its constructor argument must be
     * passed in this exact slot.
     */
    @NonNull
    public final TextView tokenText;
    @NonNull
    public final CheckBox adCheckBox;
    @NonNull
    public final CheckBox analyticsCheckBox;
    /**
     * crashCheckBox and crashText further down are different fields of different types.
     */
    @NonNull
    public final CheckBox crashCheckBox;
    @NonNull
    public final CheckBox networkCheckBox;
    @NonNull
    public final CheckBox sessionCheckBox;
    @NonNull
    public final CheckBox locationCheckBox;
    /**
     * The three clear buttons carry no behaviour in this class; no listener is attached to them
     * here.
     */
    @NonNull
    public final Button clearCacheButton;
    @NonNull
    public final Button clearCookieButton;
    @NonNull
    public final Button clearDataButton;
    @NonNull
    public final CheckBox wifiCheckBox;
    @NonNull
    public final CheckBox dataCheckBox;
    @NonNull
    public final CheckBox mobileCheckBox;
    /**
     * tagEditText is an EditText placed between CheckBoxes, so its argument must sit in this exact
     * constructor slot.
     */
    @NonNull
    public final EditText tagEditText;
    @NonNull
    public final CheckBox sslCheckBox;
    @NonNull
    public final CheckBox proxyCheckBox;
    @NonNull
    public final CheckBox vpnCheckBox;
    @NonNull
    public final CheckBox betaCheckBox;
    @NonNull
    public final CheckBox alphaCheckBox;
    @NonNull
    public final Button forceUpdateButton;
    @NonNull
    public final CheckBox stagingCheckBox;
    @NonNull
    public final Button openWebButton;
    @NonNull
    public final Button openLogButton;
    @NonNull
    public final Button exportButton;
    @NonNull
    public final CheckBox leakCheckBox;
    @NonNull
    public final CheckBox strictCheckBox;
    /**
     * fpsCheckBox and memoryCheckBox have TextView counterparts, fpsText and memoryText, further
     * down; they are separate fields.
     */
    @NonNull
    public final CheckBox fpsCheckBox;
    @NonNull
    public final CheckBox memoryCheckBox;
    /**
     * A second URL input, independent of urlEditText; this class keeps no link between the two.
     */
    @NonNull
    public final EditText urlOverrideEditText;
    @NonNull
    public final Button openSettingButton;
    /**
     * From here to logText every field is a TextView. Every argument in that stretch of the
     * constructor can be swapped for another without a type error, and only position keeps them
     * straight.
     */
    @NonNull
    public final TextView appIdText;
    @NonNull
    public final TextView deviceIdText;
    @NonNull
    public final TextView pushIdText;
    @NonNull
    public final TextView userIdText;
    @NonNull
    public final TextView memberText;
    @NonNull
    public final TextView regionText;
    @NonNull
    public final TextView languageText;
    @NonNull
    public final TextView timezoneText;
    @NonNull
    public final TextView screenText;
    @NonNull
    public final TextView densityText;
    @NonNull
    public final TextView networkText;
    @NonNull
    public final TextView carrierText;
    @NonNull
    public final TextView batteryText;
    @NonNull
    public final TextView storageText;
    @NonNull
    public final TextView memoryText;
    @NonNull
    public final TextView cpuText;
    @NonNull
    public final TextView uptimeText;
    @NonNull
    public final TextView fpsText;
    @NonNull
    public final TextView heapText;
    @NonNull
    public final TextView threadText;
    @NonNull
    public final TextView gcText;
    @NonNull
    public final TextView launchText;
    @NonNull
    public final TextView resumeText;
    @NonNull
    public final TextView pauseText;
    @NonNull
    public final TextView crashText;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView warnText;
    @NonNull
    public final TextView infoText;
    @NonNull
    public final TextView debugText;
    @NonNull
    public final TextView verboseText;
    @NonNull
    public final TextView eventText;
    @NonNull
    public final TextView requestText;
    @NonNull
    public final TextView responseText;
    @NonNull
    public final TextView cacheText;
    @NonNull
    public final TextView imageText;
    @NonNull
    public final TextView pageText;
    @NonNull
    public final TextView sessionText;
    @NonNull
    public final TextView logText;
    /**
     * The only WebView, passed as the final constructor argument.
     */
    @NonNull
    public final WebView webView;

    /**
     * Nothing in this class assigns the field, so it stays null until a subclass does;
     * getDeveloperModeActivity returns it unchanged.
     */
    protected DeveloperModeActivity mActivity;

    /**
     * Parameters follow the field declaration order exactly, and many neighbouring parameters
     * share a type. A subclass that swaps two arguments of the same type compiles but ties the
     * wrong view to a field.
     */
    protected DeveloperModeBinding(Object bindingComponent, View root, int localFieldCount
            , TextView titleText
            , TextView versionText
            , Button loginButton
            , Button logoutButton
            , ConstraintLayout accountLayout
            , ConstraintLayout serverLayout
            , ConstraintLayout debugLayout
            , ConstraintLayout cacheLayout
            , ConstraintLayout logLayout
            , ConstraintLayout pushLayout
            , ConstraintLayout mallLayout
            , ConstraintLayout networkLayout
            , ConstraintLayout apiLayout
            , ConstraintLayout userLayout
            , ConstraintLayout themeLayout
            , ConstraintLayout cookieLayout
            , ConstraintLayout imageLayout
            , ConstraintLayout tabLayout
            , ConstraintLayout sortLayout
            , ConstraintLayout filterLayout
            , ConstraintLayout wishLayout
            , ConstraintLayout cartLayout
            , ConstraintLayout couponLayout
            , ConstraintLayout bannerLayout
            , ConstraintLayout gridLayout
            , ConstraintLayout listLayout
            , ConstraintLayout popupLayout
            , ConstraintLayout toastLayout
            , ConstraintLayout dialogLayout
            , ConstraintLayout menuLayout
            , ConstraintLayout headerLayout
            , ConstraintLayout footerLayout
            , ConstraintLayout searchLayout
            , ConstraintLayout sectionLayout
            , ConstraintLayout itemLayout
            , ConstraintLayout tooltipLayout
            , ConstraintLayout sheetLayout
            , ConstraintLayout drawerLayout
            , ConstraintLayout tabsLayout
            , ConstraintLayout badgeLayout
            , ConstraintLayout rowLayout
            , ConstraintLayout colLayout
            , LinearLayout listContainer
            , Button searchButton
            , EditText searchEditText
            , LinearLayout inputContainer
            , Button clearButton
            , EditText nameEditText
            , TextView nameLabel
            , Button saveButton
            , EditText urlEditText
            , TextView urlLabel
            , TextView statusText
            , RelativeLayout statusLayout
            , View separatorTop
            , View separatorMiddle
            , View separatorBottom
            , View dividerA
            , View dividerB
            , View dividerC
            , View dividerD
            , TextView memoText
            , Button testButton
            , TextView hintText
            , LinearLayout optionContainer
            , Button applyButton
            , EditText hostEditText
            , Button resetButton
            , EditText portEditText
            , Button reloadButton
            , CheckBox debugCheckBox
            , CheckBox logCheckBox
            , CheckBox traceCheckBox
            , Button connectButton
            , Button disconnectButton
            , TextView versionLabel
            , TextView buildLabel
            , TextView deviceLabel
            , TextView osLabel
            , TextView sdkLabel
            , CheckBox cacheCheckBox
            , CheckBox imageCheckBox
            , CheckBox pushCheckBox
            , TextView tokenText
            , CheckBox adCheckBox
            , CheckBox analyticsCheckBox
            , CheckBox crashCheckBox
            , CheckBox networkCheckBox
            , CheckBox sessionCheckBox
            , CheckBox locationCheckBox
            , Button clearCacheButton
            , Button clearCookieButton
            , Button clearDataButton
            , CheckBox wifiCheckBox
            , CheckBox dataCheckBox
            , CheckBox mobileCheckBox
            , EditText tagEditText
            , CheckBox sslCheckBox
            , CheckBox proxyCheckBox
            , CheckBox vpnCheckBox
            , CheckBox betaCheckBox
            , CheckBox alphaCheckBox
            , Button forceUpdateButton
            , CheckBox stagingCheckBox
            , Button openWebButton
            , Button openLogButton
            , Button exportButton
            , CheckBox leakCheckBox
            , CheckBox strictCheckBox
            , CheckBox fpsCheckBox
            , CheckBox memoryCheckBox
            , EditText urlOverrideEditText
            , Button openSettingButton
            , TextView appIdText
            , TextView deviceIdText
            , TextView pushIdText
            , TextView userIdText
            , TextView memberText
            , TextView regionText
            , TextView languageText
            , TextView timezoneText
            , TextView screenText
            , TextView densityText
            , TextView networkText
            , TextView carrierText
            , TextView batteryText
            , TextView storageText
            , TextView memoryText
            , TextView cpuText
            , TextView uptimeText
            , TextView fpsText
            , TextView heapText
            , TextView threadText
            , TextView gcText
            , TextView launchText
            , TextView resumeText
            , TextView pauseText
            , TextView crashText
            , TextView errorText
            , TextView warnText
            , TextView infoText
            , TextView debugText
            , TextView verboseText
            , TextView eventText
            , TextView requestText
            , TextView responseText
            , TextView cacheText
            , TextView imageText
            , TextView pageText
            , TextView sessionText
            , TextView logText
            , WebView webView
    ) {
        // ViewDataBinding must be initialised first with the component, the root view and
        // localFieldCount, the number of observable fields it will track.
        super(bindingComponent, root, localFieldCount);

        // Each assignment copies one argument into its same-named final field. No argument is
        // checked, so the NonNull annotations are not enforced at this point.
        this.titleText = titleText;
        this.versionText = versionText;
        this.loginButton = loginButton;
        this.logoutButton = logoutButton;
        this.accountLayout = accountLayout;
        this.serverLayout = serverLayout;
        this.debugLayout = debugLayout;
        this.cacheLayout = cacheLayout;
        this.logLayout = logLayout;
        this.pushLayout = pushLayout;
        this.mallLayout = mallLayout;
        this.networkLayout = networkLayout;
        this.apiLayout = apiLayout;
        this.userLayout = userLayout;
        this.themeLayout = themeLayout;
        this.cookieLayout = cookieLayout;
        this.imageLayout = imageLayout;
        this.tabLayout = tabLayout;
        this.sortLayout = sortLayout;
        this.filterLayout = filterLayout;
        this.wishLayout = wishLayout;
        this.cartLayout = cartLayout;
        this.couponLayout = couponLayout;
        this.bannerLayout = bannerLayout;
        this.gridLayout = gridLayout;
        this.listLayout = listLayout;
        this.popupLayout = popupLayout;
        this.toastLayout = toastLayout;
        this.dialogLayout = dialogLayout;
        this.menuLayout = menuLayout;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.searchLayout = searchLayout;
        this.sectionLayout = sectionLayout;
        this.itemLayout = itemLayout;
        this.tooltipLayout = tooltipLayout;
        this.sheetLayout = sheetLayout;
        this.drawerLayout = drawerLayout;
        this.tabsLayout = tabsLayout;
        this.badgeLayout = badgeLayout;
        this.rowLayout = rowLayout;
        this.colLayout = colLayout;
        this.listContainer = listContainer;
        this.searchButton = searchButton;
        this.searchEditText = searchEditText;
        this.inputContainer = inputContainer;
        this.clearButton = clearButton;
        this.nameEditText = nameEditText;
        this.nameLabel = nameLabel;
        this.saveButton = saveButton;
        this.urlEditText = urlEditText;
        this.urlLabel = urlLabel;
        this.statusText = statusText;
        this.statusLayout = statusLayout;
        this.separatorTop = separatorTop;
        this.separatorMiddle = separatorMiddle;
        this.separatorBottom = separatorBottom;
        this.dividerA = dividerA;
        this.dividerB = dividerB;
        this.dividerC = dividerC;
        this.dividerD = dividerD;
        this.memoText = memoText;
        this.testButton = testButton;
        this.hintText = hintText;
        this.optionContainer = optionContainer;
        this.applyButton = applyButton;
        this.hostEditText = hostEditText;
        this.resetButton = resetButton;
        this.portEditText = portEditText;
        this.reloadButton = reloadButton;
        this.debugCheckBox = debugCheckBox;
        this.logCheckBox = logCheckBox;
        this.traceCheckBox = traceCheckBox;
        this.connectButton = connectButton;
        this.disconnectButton = disconnectButton;
        this.versionLabel = versionLabel;
        this.buildLabel = buildLabel;
        this.deviceLabel = deviceLabel;
        this.osLabel = osLabel;
        this.sdkLabel = sdkLabel;
        this.cacheCheckBox = cacheCheckBox;
        this.imageCheckBox = imageCheckBox;
        this.pushCheckBox = pushCheckBox;
        this.tokenText = tokenText;
        this.adCheckBox = adCheckBox;
        this.analyticsCheckBox = analyticsCheckBox;
        this.crashCheckBox = crashCheckBox;
        this.networkCheckBox = networkCheckBox;
        this.sessionCheckBox = sessionCheckBox;
        this.locationCheckBox = locationCheckBox;
        this.clearCacheButton = clearCacheButton;
        this.clearCookieButton = clearCookieButton;
        this.clearDataButton = clearDataButton;
        this.wifiCheckBox = wifiCheckBox;
        this.dataCheckBox = dataCheckBox;
        this.mobileCheckBox = mobileCheckBox;
        this.tagEditText = tagEditText;
        this.sslCheckBox = sslCheckBox;
        this.proxyCheckBox = proxyCheckBox;
        this.vpnCheckBox = vpnCheckBox;
        this.betaCheckBox = betaCheckBox;
        this.alphaCheckBox = alphaCheckBox;
        this.forceUpdateButton = forceUpdateButton;
        this.stagingCheckBox = stagingCheckBox;
        this.openWebButton = openWebButton;
        this.openLogButton = openLogButton;
        this.exportButton = exportButton;
        this.leakCheckBox = leakCheckBox;
        this.strictCheckBox = strictCheckBox;
        this.fpsCheckBox = fpsCheckBox;
        this.memoryCheckBox = memoryCheckBox;
        this.urlOverrideEditText = urlOverrideEditText;
        this.openSettingButton = openSettingButton;
        this.appIdText = appIdText;
        this.deviceIdText = deviceIdText;
        this.pushIdText = pushIdText;
        this.userIdText = userIdText;
        this.memberText = memberText;
        this.regionText = regionText;
        this.languageText = languageText;
        this.timezoneText = timezoneText;
        this.screenText = screenText;
        this.densityText = densityText;
        this.networkText = networkText;
        this.carrierText = carrierText;
        this.batteryText = batteryText;
        this.storageText = storageText;
        this.memoryText = memoryText;
        this.cpuText = cpuText;
        this.uptimeText = uptimeText;
        this.fpsText = fpsText;
        this.heapText = heapText;
        this.threadText = threadText;
        this.gcText = gcText;
        this.launchText = launchText;
        this.resumeText = resumeText;
        this.pauseText = pauseText;
        this.crashText = crashText;
        this.errorText = errorText;
        this.warnText = warnText;
        this.infoText = infoText;
        this.debugText = debugText;
        this.verboseText = verboseText;
        this.eventText = eventText;
        this.requestText = requestText;
        this.responseText = responseText;
        this.cacheText = cacheText;
        this.imageText = imageText;
        this.pageText = pageText;
        this.sessionText = sessionText;
        this.logText = logText;
        this.webView = webView;
    }

    /**
     * Abstract, so the subclass supplies how the activity is kept; the parameter accepts null.
     */
    public abstract void setDeveloperModeActivity(@Nullable DeveloperModeActivity developerModeActivity);

    /**
     * Returns mActivity as it stands, which is null until a subclass has stored an activity there.
     */
    @Nullable
    public DeveloperModeActivity getDeveloperModeActivity() {
        return mActivity;
    }
}
