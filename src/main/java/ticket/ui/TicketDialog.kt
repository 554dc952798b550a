/*
 * Builds a full-screen ticket dialog as a composable lambda that receives its own dismiss
 * callback. The dialog shows one pager page per sub ticket and offers use, download, send and
 * notify actions for the page in view. createTicketDialogContent owns the state: the current
 * ticket, the sub ticket list taken from it, the pager state, the use button types for the current
 * page and two bottom sheets that start hidden. Whenever the view model's changed-ticket flow
 * emits a non-null ticket, that state is rebuilt. TicketContents lays out the header, pager and
 * bottom bar, and it opens the notify or send sheet on request. User actions leave this code only
 * through the passed callbacks and the TicketActionListener methods.
 */
package ticket.ui

import android.text.TextUtils
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.updateBounds
import app.util2.ImageType as PlaceholderType
import app.util2.ImageLoader.getPlaceholderForType as placeholderImage
import kotlinx.coroutines.launch
import net.sytador.common.R
import net.sytador.common.domain.models.ticket.SubTicketViewObject
import net.sytador.common.domain.models.ticket.TicketState
import net.sytador.common.domain.models.ticket.TicketUseButtonType
import net.sytador.common.domain.models.ticket.TicketViewObject
import net.sytador.common.domain.models.ticket.TicketSendMethod
import java.util.Date
import net.sytador.common.shopping.ticket.view.TicketActionListener
import net.sytador.common.shopping.ticket.viewmodel.TicketViewModel
import app.ui.theme.AppLocals.LocalExtendDimensions
import app.ui.theme.AppLocals.LocalExtendTypography
import app.ui.theme.AppLocals.LocalExtendColors as LocalThemeColors
import app.ui.theme.CornerShapes
import compose.extension.drawableToImageBitmap
import compose.extension.noRippleClickable
import app.point.ComposeWidgets.DrawableWrapper
import app.point.loadGlideImageFromUrl

/**
 * Returns the dialog body as a lambda, so each caller supplies its own dismiss action. All state
 * below is created with remember inside that lambda, so it lives as long as the dialog's
 * composition. The ticket argument only seeds the state. Later updates arrive through
 * changedTicketFlow.
 */
@OptIn(ExperimentalMaterialApi::class)
fun createTicketDialogContent(
    ticket: TicketViewObject,
    ticketViewModel: TicketViewModel,
    ticketEventListener: TicketActionListener,
    goToDownload: () -> Unit,
    onUseButton: (TicketViewObject, List<SubTicketViewObject>) -> Unit
): @Composable (dismiss: () -> Unit) -> Unit = { dismiss ->
    val currentTicketState = remember { mutableStateOf(ticket) }
    var currentTicket by currentTicketState
    var subTicketList by remember { mutableStateOf(currentTicket.ticketList ?: emptyList()) }

    val state = rememberPagerState(0) { subTicketList.size }

    var useButtonTypes by remember { mutableStateOf(emptyList<TicketUseButtonType>()) }

    val ticketSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val sendSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)

    val collectedTicket by ticketViewModel.changedTicketFlow.collectAsState()

    // Use buttons offered for the given sub ticket; none when there is no sub ticket
    fun updateUseButtons(subTicket: SubTicketViewObject?) {
        // currentTicket is read when the function runs, not when it was declared. A call made
        // right after currentTicket changes therefore asks the view model about the new ticket.
        useButtonTypes = subTicket?.let { ticketViewModel.getUseButtonTypes(currentTicket, it) } ?: emptyList()
    }

    LaunchedEffect(Unit) {
        // Keyed on Unit, so it starts once when the dialog enters composition and is not restarted
        // when the ticket changes. It receives the ticket argument as first passed in, not later
        // replacements.
        TicketSelectEffect(ticketEventListener, ticket, ticketViewModel)
    }

    LaunchedEffect(Unit) {
        // Each close request (the view model's refresh event) hides an open sheet first; only
        // when both are hidden does it dismiss.
        SheetHideEffect(ticketViewModel, ticketSheetState, sendSheetState, dismiss)
    }

    LaunchedEffect(collectedTicket) {
        // A null emission is ignored, so the dialog keeps showing the last ticket it had rather
        // than clearing.
        collectedTicket?.let { currentTicket = it }
    }

    LaunchedEffect(currentTicket) {
        // Runs on every replacement of currentTicket. A null ticketList becomes an empty list,
        // which gives the pager zero pages. The page count lambda given to rememberPagerState
        // reads subTicketList, so the pager follows the new size.
        subTicketList = currentTicket.ticketList ?: emptyList()
        // getOrNull covers a current page that no longer exists in a shorter list; that case, or
        // an empty list, yields no use buttons.
        updateUseButtons(subTicketList.getOrNull(state.currentPage))
        // Closes a send sheet that was opened for the previous ticket data, so it never stays up
        // showing a sub ticket from the old list.
        if (sendSheetState.isVisible) sendSheetState.hide()
    }

    LaunchedEffect(state) {
        // The pager state is remembered, so this effect starts once. snapshotFlow emits the
        // current page at once and then again on each page change. Each emission recomputes the
        // use buttons for the sub ticket now in view.
        snapshotFlow { state.currentPage }.collect {
            updateUseButtons(subTicketList.getOrNull(it))
        }
    }

    TicketContents(
        TicketShowAction(ticketEventListener, currentTicketState),
        onUseButton,
        goToDownload,
        ticketEventListener::onSendTicket,
        ticketEventListener::onSubTicketClick,
        ticketEventListener::onSubTicketRemoved,
        currentTicket,
        ticketSheetState,
        sendSheetState,
        state,
        subTicketList,
        useButtonTypes,
        dismiss
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun TicketContents(
    onDownload: () -> Unit,
    onUseButton: (TicketViewObject, List<SubTicketViewObject>) -> Unit,
    goToDownload: () -> Unit,
    onSendTicket: (TicketViewObject, SubTicketViewObject, TicketSendMethod) -> Unit,
    onSendingClick: (TicketViewObject, SubTicketViewObject) -> Unit,
    onCloseSendTooltip: (TicketViewObject, SubTicketViewObject) -> Unit,
    ticket: TicketViewObject,
    sheetState: ModalBottomSheetState,
    sendSheetState: ModalBottomSheetState,
    pagerState: PagerState,
    subTickets: List<SubTicketViewObject>,
    useButtonTypes: List<TicketUseButtonType>,
    onClose: () -> Unit,
) {
    // Hosts the dialog layout: a close icon, a scrollable area with the header, the counter chip
    // and the sub ticket pager, and a fixed 60dp bottom bar. Two sheets are composed after the
    // main column.
    val colorProvider = LocalThemeColors.current
    val coroutineScope = rememberCoroutineScope()
    val notifySheetScrollState = rememberScrollState()
    val sendSheetScrollState = rememberScrollState()
    // The moment the send sheet was last requested, paired with the sub ticket it was requested
    // for. It stays null until the first send tap, and TicketSendSheet receives it as is.
    var sendTicketInfo: Pair<Date, SubTicketViewObject>? by remember { mutableStateOf(null) }
    val ticketContentScrollState = rememberScrollState()
    // Shared minimum page height. It only ever grows, because both size callbacks assign only
    // larger values. Once a tall page has been measured, every page keeps at least that height.
    var maxHeight: Dp by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current

    // The current ticket is always passed together with the chosen sub tickets: one for the page
    // in view, or the whole list.
    fun useTickets(tickets: List<SubTicketViewObject>) {
        onUseButton(ticket, tickets)
    }

    // Scrolls the notify sheet back to its top before showing it, so it never reopens at an old
    // scroll position.
    fun showNotifySheet() {
        coroutineScope.launch {
            notifySheetScrollState.scrollTo(0)
            sheetState.show()
        }
    }

    // The timestamp and sub ticket are stored before the sheet animates in. TicketSendSheet
    // therefore already has the data for the tapped sub ticket when it becomes visible.
    fun showSendSheet(subTicket: SubTicketViewObject) {
        coroutineScope.launch {
            sendTicketInfo = Date() to subTicket
            sendSheetScrollState.scrollTo(0)
            sendSheetState.show()
        }
    }

    Column(
        modifier = Modifier
            .background(colorProvider.colorResource(id = R.color.ticket_bg_overlay))
            .fillMaxSize()
    ) {
        // Close icon at the top end. It calls onClose directly, without hiding any sheet first.
        Image(
            painter = painterResource(id = R.drawable.common_radio_btn_x_icon),
            contentDescription = "close",
            modifier = Modifier
                .padding(top = 16.dp, end = 16.dp)
                .align(Alignment.End)
                .size(36.dp)
                .noRippleClickable(onClick = { onClose() }),
            contentScale = ContentScale.None
        )

        // weight(1f) gives this column all the height left after the close icon and the 60dp
        // bottom bar. Its content scrolls when pages are taller than that height.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .onSizeChanged {
                    // Height left for a page once the fixed parts around the pager are taken off
                    val h = with(density) { it.height.toDp() } - 64.dp - 16.dp - 30.dp - 12.dp - 24.dp
                    // Subtracts a fixed 146dp taken up by the parts around the pager. For example,
                    // a 600dp column gives 454dp. A result at or below the current value,
                    // including a negative one from a very short column, leaves maxHeight as it
                    // is.
                    if (h > maxHeight) maxHeight = h
                }
                .verticalScroll(ticketContentScrollState)
        ) {
            // Header and counter chip scroll together with the pager because they sit inside the
            // same vertically scrolled column.
            TicketHeader(ticket)
            // The counter shows a 1-based page number: the first page passes 1.
            TicketAvailableTitle(
                ticket,
                Modifier
                    .padding(top = 12.dp)
                    .align(Alignment.CenterHorizontally),
                pagerState.currentPage + 1
            )
            // The 40dp horizontal content padding leaves room at both sides, so the neighbouring
            // pages show at the edges with 20dp between pages.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .heightIn(min = maxHeight)
                    .padding(top = 12.dp, bottom = 24.dp),
                contentPadding = PaddingValues(horizontal = 40.dp),
                pageSpacing = 20.dp,
                verticalAlignment = Alignment.Top
            ) { page ->
                Box(
                    modifier = Modifier
                        .height(IntrinsicSize.Min)
                        .onSizeChanged {
                            val h = with(density) { it.height.toDp() }
                            // Each page's measured height can raise the shared minimum. A page
                            // taller than the space worked out above lifts all pages to its
                            // height.
                            if (h > maxHeight) maxHeight = h
                        }
                ) {
                    // getOrNull guards against the pager asking for a page index that the current
                    // list no longer has. SubTicketContent and TicketDisableStateContent then draw
                    // nothing.
                    val subTicket = subTickets.getOrNull(page)

                    // Box stacks its children, so this spacer forces the page to at least
                    // maxHeight. The card and the overlay, which use fillMaxSize, then cover that
                    // whole height.
                    Spacer(modifier = Modifier.height(maxHeight))

                    SubTicketContent(
                        isOffline = ticket.isOfflineTicket,
                        giftDate = ticket.giftAvailableDateString,
                        subTicket = subTicket,
                        onDownload = onDownload,
                        onNotify = { showNotifySheet() },
                        onSend = { showSendSheet(it) },
                        onCloseTooltip = { onCloseSendTooltip(ticket, it) }
                    )

                    // Composed after the card in the same Box, so the overlay for sending, sent or
                    // downloaded sub tickets is drawn on top of the card.
                    TicketDisableStateContent(ticket, subTicket, goToDownload, onSendingClick)
                }
            }
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
        ) {
            // With no use buttons for the current page, which includes an empty sub ticket list,
            // the bar shows the back link instead.
            if (useButtonTypes.isNotEmpty()) {
                TicketUseButtons(
                    useButtonTypes,
                    onUse = { subTickets.getOrNull(pagerState.currentPage)?.let { useTickets(listOf(it)) } },
                    onAllUse = { useTickets(subTickets) }
                )
            } else {
                TicketBackToList(onClose)
            }
        }
    }

    // Notify sheet, driven by sheetState and opened only through showNotifySheet.
    sheet(sheetState, notifySheetScrollState)

    // Send sheet, opened only through showSendSheet. It receives onSendTicket to pass on the send
    // method chosen there.
    TicketSendSheet(sendSheetState, sendSheetScrollState, ticket, sendTicketInfo, onSendTicket)
}

/**
 * Small bordered notice button in the top end corner of a card. The click handler is applied after
 * the inner padding, so only the area inside that padding responds to taps.
 */
@Composable
private fun NotifyIcon(modifier: Modifier, onClick: () -> Unit) {
    val colorProvider = LocalThemeColors.current
    val typographyProvider = LocalExtendTypography.current
    Column(
        modifier = modifier
            .border(
                BorderStroke(
                    LocalExtendDimensions.current.rippleSpec.strokeWidth,
                    colorProvider.colorResource(id = R.color.ticket_btn_stroke)
                ),
                RoundedCornerShape(4.dp)
            )
            .padding(horizontal = 6.dp, vertical = 5.dp)
            .noRippleClickable(onClick = onClick)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.use_gifted_icon),
                contentDescription = "notify",
                modifier = Modifier.size(10.dp)
            )

            Text(
                text = stringResource(id = R.string.common_notice),
                color = colorProvider.colorResource(id = R.color.ticket_btn_text_color),
                style = typographyProvider.textStyle(11f)
            )
        }

        Text(
            text = stringResource(R.string.common_notice_content),
            color = colorProvider.colorResource(id = R.color.ticket_btn_text_color),
            style = typographyProvider.textStyle(11f)
        )
    }
}

@Composable
private fun SubTicketTypeHeader(
    typeText: String, colorText: String, modifier: Modifier
) {
    // Draws nothing when both texts are empty. When only one of them is empty, the bar is still
    // drawn.
    if (TextUtils.isEmpty(typeText) && TextUtils.isEmpty(colorText)) return

    val colorProvider = LocalThemeColors.current
    val typographyProvider = LocalExtendTypography.current
    Box(
        modifier = modifier
            .background(colorProvider.parseColor(colorText))
            .fillMaxWidth()
            .height(40.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = typeText,
            color = colorProvider.colorResource(id = R.color.ticket_offline_text),
            style = typographyProvider.textStyle(15f, FontWeight.Bold)
        )
    }
}

/**
 * Card for one sub ticket: an optional type bar, an offline notice, the details body, the notify
 * button, a used or expired stamp, and the floating download and send buttons. A null sub ticket
 * draws nothing.
 */
@Composable
private fun SubTicketContent(
    isOffline: Boolean,
    giftDate: String,
    subTicket: SubTicketViewObject?,

    onDownload: () -> Unit,
    onNotify: () -> Unit,
    onSend: (SubTicketViewObject) -> Unit,
    onCloseTooltip: (SubTicketViewObject) -> Unit,
) {
    if (subTicket == null) return

    val colorProvider = LocalThemeColors.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .clip(CornerShapes.shape8)
            .background(colorProvider.colorResource(id = R.color.ticket_offline_text))
    ) {
        SubTicketTypeHeader(subTicket.ticketTypeText, subTicket.ticketColor, Modifier)

        if (isOffline) {
            OfflineTicketInfoHeader(Modifier)
        } else {
            // An empty Box takes the offline header's place for online tickets.
            Box(modifier = Modifier)
        }

        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            SubTicketContentBody(
                subTicket = subTicket, modifier = Modifier.padding(20.dp)
            )

            NotifyIcon(
                Modifier
                    .align(Alignment.TopEnd)
                    .padding(20.dp),
                onNotify
            )

            // Only the Used and Expired states get a stamp. The image picks the used stamp for
            // Used and the expired stamp for the remaining case, Expired.
            if (subTicket.ticketState == TicketState.Used || subTicket.ticketState == TicketState.Expired) {
                Image(
                    painter = painterResource(
                        id = if (subTicket.ticketState == TicketState.Used) R.drawable.use_stamp_used
                        else R.drawable.use_stamp_expired
                    ),
                    contentDescription = "used stamp",
                    modifier = Modifier.align(Alignment.Center)
                )
            }

            // The floating buttons sit in the card's bottom end corner. Download is the anchor,
            // send sits to its start, and the tooltip sits above send.
            ConstraintLayout(modifier = Modifier.align(Alignment.BottomEnd)) {
                val (downloadRef, sendRef, tooltipRef) = createRefs()

                TicketFloatingButton(
                    Modifier.constrainAs(downloadRef) {
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                    },
                    !isOffline && subTicket.isShowDownloadButton,
                    R.drawable.use_btn_download_icon,
                    R.string.common_download,
                    onDownload
                )

                // Computed once because it gates both the send button and its tooltip, so the
                // tooltip cannot appear without the button it points at.
                val showSend = !isOffline && subTicket.isShowSendButton
                TicketFloatingButton(
                    Modifier.constrainAs(sendRef) {
                        // Send is placed relative to downloadRef, which still exists when download
                        // is hidden. In that case TicketFloatingButton lays out an empty Box.
                        bottom.linkTo(downloadRef.bottom)
                        end.linkTo(downloadRef.start)
                    },
                    showSend,
                    R.drawable.use_btn_send_icon,
                    R.string.ticket_send,
                    { onSend(subTicket) }
                )

                if (showSend && subTicket.isShowSendTooltip) {
                    TicketFloatingToolTip(
                        Modifier.constrainAs(tooltipRef) {
                            // The tooltip's bottom is linked to the top of the send button, and
                            // its end to the send button's end.
                            bottom.linkTo(sendRef.top)
                            end.linkTo(sendRef.end)
                        },
                        stringResource(R.string.ticket_send_tooltip, giftDate),
                        { onCloseTooltip(subTicket) }
                    )
                }
            }
        }
    }
}

@Composable
private fun OfflineTicketInfoHeader(modifier: Modifier) {
    val colorProvider = LocalThemeColors.current
    val typographyProvider = LocalExtendTypography.current
    Row(
        modifier = modifier
            .background(colorProvider.colorResource(id = R.color.ticket_offline_bg))
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.use_btn_download_icon),
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            contentScale = ContentScale.Inside
        )

        Spacer(modifier = Modifier.width(4.dp))

        Text(
            text = stringResource(id = R.string.ticket_offline_mode_message),
            modifier = Modifier.padding(vertical = 6.dp),
            color = colorProvider.colorResource(id = R.color.ticket_offline_text),
            style = typographyProvider.textStyle(10f, FontWeight.Bold)
        )
    }
}

/**
 * Lists date, time, place, owner and seat in a column, each as a title followed by a value.
 */
@Composable
private fun SubTicketContentBody(subTicket: SubTicketViewObject, modifier: Modifier) {
    val colorProvider = LocalThemeColors.current
    val typographyProvider = LocalExtendTypography.current
    Column(modifier = modifier) {
        // Passes a bare Modifier to drop the default 16dp top gap, so the date block starts flush
        // with the body's 20dp padding.
        SubTicketData(stringResource(id = R.string.common_date), Modifier) {
            Row(
                modifier = Modifier.padding(top = 3.dp),
                verticalAlignment = Alignment.Bottom
            ) {
                // includeFontPadding is off for the large date and time texts, so they line up by
                // their bottoms with the smaller weekday text.
                Text(
                    text = subTicket.concertSimpleDate,
                    color = colorProvider.colorResource(id = R.color.ticket_text_color),
                    style = typographyProvider.textStyle(30f)
                        .copy(platformStyle = PlatformTextStyle(includeFontPadding = false))
                )

                Text(
                    text = subTicket.concertDayOfWeek,
                    modifier = Modifier.padding(start = 2.dp, bottom = 3.dp),
                    color = colorProvider.colorResource(id = R.color.ticket_day_of_week_text_color),
                    style = typographyProvider.textStyle(18f)
                        .copy(platformStyle = PlatformTextStyle(includeFontPadding = false))
                )
            }
        }

        SubTicketData(stringResource(id = R.string.common_time)) {
            Text(
                text = subTicket.concertStartTime,
                modifier = Modifier.padding(top = 3.dp),
                color = colorProvider.colorResource(id = R.color.ticket_text_color),
                style = typographyProvider.textStyle(30f)
                    .copy(platformStyle = PlatformTextStyle(includeFontPadding = false))
            )
        }

        // The place text gets a 6dp gap instead of the default 4dp.
        SubTicketData(
            stringResource(id = R.string.ticket_info_location),
            subText = subTicket.concertPlace,
            subModifier = Modifier.padding(top = 6.dp)
        )

        SubTicketData(
            stringResource(id = R.string.ticket_info_owner),
            subText = subTicket.recvName
        )

        SubTicketData(
            stringResource(id = R.string.ticket_info_seat),
            subText = subTicket.seatInfo
        )
    }
}

/**
 * Draws a title, then an optional value line, then optional custom content, all in the caller's
 * column. The default modifiers put 16dp above the title and 4dp above the value.
 */
@Composable
private fun SubTicketData(
    text: String,
    modifier: Modifier = Modifier.padding(top = 16.dp),
    subText: String? = null,
    subModifier: Modifier = Modifier.padding(top = 4.dp),
    content: (@Composable () -> Unit)? = null,
) {
    val colorProvider = LocalThemeColors.current
    val typographyProvider = LocalExtendTypography.current
    Text(
        text = text,
        modifier = modifier,
        color = colorProvider.colorResource(id = R.color.ticket_info_title_text_color),
        style = typographyProvider.textStyle(13f)
    )

    // A null subText skips the value line entirely. An empty string still takes up a line with its
    // padding.
    subText?.also {
        Text(
            text = it,
            modifier = subModifier,
            color = colorProvider.colorResource(id = R.color.ticket_text_color),
            style = typographyProvider.textStyle(13f)
        )
    }

    content?.invoke()
}

/**
 * Declared on BoxScope so it can use align(TopCenter) inside the bottom bar's Box. It calls the
 * same close callback as the top close icon.
 */
@Composable
private fun BoxScope.TicketBackToList(onBack: () -> Unit) {
    val typographyProvider = LocalExtendTypography.current
    val colorProvider = LocalThemeColors.current
    Row(
        modifier = Modifier
            .align(Alignment.TopCenter)
            .noRippleClickable(onClick = { onBack() }),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.user_back_btn),
            contentDescription = "back",
        )

        Text(
            text = stringResource(id = R.string.ticket_sent_to_others_btn_text),
            color = colorProvider.colorResource(id = R.color.ticket_btn_stroke),
            style = typographyProvider.textStyle(15f),
            textDecoration = TextDecoration.Underline,
        )
    }
}

/**
 * giftCount is the 1-based current page. The total is the ticket's sub ticket count, and when
 * ticketList is null the string "0" is passed in its place.
 */
@Composable
private fun TicketAvailableTitle(
    ticket: TicketViewObject, modifier: Modifier, giftCount: Int
) {
    val colorProvider = LocalThemeColors.current
    val typographyProvider = LocalExtendTypography.current
    Box(
        modifier = modifier
            .clip(CornerShapes.shape20)
            .background(colorProvider.colorResource(id = R.color.ticket_text_color)),
        contentAlignment = Alignment.Center
    ) {
        DrawableWrapper(
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 8.dp),
            startDrawableRes = R.drawable.ticket_available_icon,
            contentPadding = PaddingValues(start = 6.dp)
        ) {
            Text(
                text = stringResource(
                    R.string.ticket_available_count_text,
                    giftCount,
                    ticket.ticketList?.size ?: "0"
                ),
                color = colorProvider.colorResource(id = R.color.ticket_btn_stroke),
                style = typographyProvider.textStyle(12f)
            )
        }
    }
}

/**
 * Thumbnail and concert name side by side. The name is cut to three lines with an ellipsis.
 */
@Composable
private fun TicketHeader(ticket: TicketViewObject) {
    val colorProvider = LocalThemeColors.current
    val typographyProvider = LocalExtendTypography.current
    Row(
        modifier = Modifier.padding(
            start = 40.dp,
            top = 4.dp,
            end = 40.dp
        ),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        val thumbModifier = Modifier
            .size(60.dp)
            .clip(CornerShapes.shape6)

        // Only an online ticket without a bitmap loads its image from imgUrl. Offline tickets, and
        // online tickets that already have a bitmap, use the local path below.
        if (!ticket.isOfflineTicket && ticket.imgBitmap == null) {
            loadGlideImageFromUrl(ticket.imgUrl, thumbModifier, configure = CenterCropTransform)
        } else {
            // A null imgBitmap, or one that is not an ImageBitmap, falls back to the normal
            // placeholder drawable converted to a bitmap.
            val bitmap = ticket.imgBitmap as? ImageBitmap
            Image(
                bitmap = bitmap ?: drawableToImageBitmap(
                    LocalContext.current, placeholderImage(PlaceholderType.NORMAL)
                ),
                contentDescription = "ticket thumbnail",
                modifier = thumbModifier,
                contentScale = ContentScale.Crop
            )
        }

        Text(
            text = ticket.concertName,
            color = colorProvider.colorResource(id = R.color.ticket_title_text),
            style = typographyProvider.textStyle(13f, FontWeight.Bold),
            overflow = TextOverflow.Ellipsis,
            maxLines = 3
        )
    }
}

/**
 * Bottom action bar holding up to two equal-width actions. Which actions appear depends only on
 * whether the list contains USE and ALL_USE; their order in the list does not matter.
 */
@Composable
private fun TicketUseButtons(
    useButtonTypes: List<TicketUseButtonType>, onUse: () -> Unit, onAllUse: () -> Unit
) {
    val colorProvider = LocalThemeColors.current
    val typographyProvider = LocalExtendTypography.current
    val dimensionProvider = LocalExtendDimensions.current

    @Composable
    fun RowScope.Contents(
        iconRes: Int,
        titleRes: Int,
        onClick: () -> Unit
    ) {
        Row(
            modifier = Modifier
                .noRippleClickable(onClick = { onClick() })
                .fillMaxHeight()
                .weight(1f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = "use",
                modifier = Modifier.padding(start = 23.dp)
            )

            Text(
                text = stringResource(id = titleRes),
                modifier = Modifier.padding(start = 6.dp, end = 23.dp),
                color = colorProvider.colorResource(id = R.color.ticket_text_color),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = typographyProvider.textStyle(14f, FontWeight.Bold)
            )
        }
    }

    Row(
        modifier = Modifier
            .fillMaxSize()
            .background(colorProvider.colorResource(id = R.color.ticket_offline_text)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (useButtonTypes.contains(TicketUseButtonType.USE)) {
            Contents(
                R.drawable.user_btn_innen_icon,
                R.string.common_use,
                onClick = onUse
            )
        }
        // The separator belongs to the ALL_USE block, so it is drawn even when USE is absent. In
        // that case it sits at the row's start.
        if (useButtonTypes.contains(TicketUseButtonType.ALL_USE)) {
            Box(
                Modifier
                    .height(20.dp)
                    .width(dimensionProvider.rippleSpec.strokeWidth)
                    .background(colorProvider.colorResource(id = R.color.ticket_separator))
            )

            Contents(
                R.drawable.user_all_btn_icon,
                R.string.common_all_amount,
                onClick = onAllUse
            )
        }
    }

    // The divider is placed after the row, below the action buttons.
    Divider(color = colorProvider.colorResource(id = R.color.ticket_bottom_divider_color))
}

/**
 * Overlay for sub tickets that can no longer be used from the card. Sending takes precedence over
 * sent, and sent over downloaded, so one sub ticket shows only one of these.
 */
@Composable
private fun TicketDisableStateContent(
    ticket: TicketViewObject,
    subTicket: SubTicketViewObject?,
    goToDownload: () -> Unit,
    onSendingClick: (TicketViewObject, SubTicketViewObject) -> Unit
) {
    // Offline tickets never get an overlay, and neither does a missing sub ticket.
    if (ticket.isOfflineTicket || subTicket == null) return

    val colorProvider = LocalThemeColors.current
    val typographyProvider = LocalExtendTypography.current
    val isSending = subTicket.ticketState == TicketState.Sending
    val isSent = subTicket.ticketState == TicketState.Send
    // isDownloaded belongs to the whole ticket. Once it is set, every page that is neither sending
    // nor sent shows the downloaded overlay.
    val isDownloaded = ticket.isDownloaded

    if (isSending || isSent || isDownloaded) {
        // The general disable description stays only in the downloaded case. Sending replaces it
        // with a text that includes the gift date, and sent clears it.
        var description = stringResource(R.string.ticket_disable_description)
        val iconRes: Int
        val titleRes: Int
        val showArrow: Boolean
        if (isSending) {
            description = stringResource(R.string.ticket_sending_description, ticket.giftAvailableDateString)
            iconRes = R.drawable.use_sending_icon
            titleRes = R.string.ticket_sending_title
            showArrow = true
        } else if (isSent) {
            description = ""
            iconRes = R.drawable.use_complete_icon
            titleRes = R.string.ticket_sent_title
            showArrow = false
        } else {
            iconRes = R.drawable.use_complete_icon
            titleRes = R.string.ticket_downloaded_title
            showArrow = true
        }

        // Blurred, tinted layer covering the whole page behind the message card. It dims the card
        // below.
        Box(
            modifier = Modifier
                .clip(CornerShapes.shape8)
                .blur(30.dp)
                .fillMaxSize()
                .background(colorProvider.colorResource(id = R.color.ticket_disable_bg))
        )

        Box(
            modifier = Modifier
                .clip(CornerShapes.shape8)
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 14.dp)
                    .clip(CornerShapes.shape8)
                    .background(colorProvider.colorResource(id = R.color.ticket_text_color))
                    .padding(14.dp)
                    .noRippleClickable(enabled = !isSent) {
                        if (isSending) {
                            onSendingClick(ticket, subTicket)
                        } else {
                            goToDownload()
                        }
                    },
                horizontalArrangement = Arrangement.spacedBy(14.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = ""
                )

                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = stringResource(id = titleRes),
                        color = colorProvider.colorResource(id = R.color.ticket_offline_text),
                        style = typographyProvider.textStyle(13f, FontWeight.Bold)
                    )

                    // An empty description, as in the sent case, leaves out the second line so the
                    // title stands alone.
                    if (!TextUtils.isEmpty(description)) {
                        Text(
                            text = description,
                            modifier = Modifier.padding(top = 2.dp),
                            color = colorProvider.colorResource(id = R.color.ticket_info_title_text_color),
                            style = typographyProvider.textStyle(13f)
                        )
                    }
                }

                // The arrow shows only in the two states that react to a tap.
                if (showArrow) {
                    Image(
                        painter = painterResource(id = R.drawable.common_arrow_icon),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(colorProvider.colorResource(id = R.color.ticket_offline_text))
                    )
                }
            }
        }
    }
}

/**
 * Round 46dp button with an icon and a label. When it is hidden, an empty Box with the same
 * modifier is laid out instead, so the constraint reference attached to that modifier still exists
 * for others to link to.
 */
@Composable
private fun TicketFloatingButton(
    modifier: Modifier,
    isVisible: Boolean,
    iconRes: Int,
    stringRes: Int,
    onClick: () -> Unit
) {
    val colorProvider = LocalThemeColors.current
    val typographyProvider = LocalExtendTypography.current

    if (isVisible) {
        Column(
            modifier = modifier
                .padding(end = 8.dp, bottom = 8.dp)
                .clip(CircleShape)
                .background(colorProvider.colorResource(id = R.color.ticket_text_color))
                .size(46.dp)
                .noRippleClickable(onClick = { onClick() }),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                contentScale = ContentScale.Inside
            )
            Text(
                text = stringResource(id = stringRes),
                modifier = Modifier.padding(vertical = 2.dp),
                color = colorProvider.colorResource(id = R.color.ticket_offline_text),
                style = typographyProvider.textStyle(9f, FontWeight.Bold)
            )
        }
    } else {
        Box(modifier = modifier)
    }
}

@Composable
private fun TicketFloatingToolTip(modifier: Modifier, text: String, onClick: () -> Unit) {
    // Looked up on each composition. A null drawable simply leaves the tooltip without its
    // background.
    val drawable = ContextCompat.getDrawable(LocalContext.current, R.drawable.use_tooltip)

    val colorProvider = LocalThemeColors.current
    val typographyProvider = LocalExtendTypography.current

    // The end padding is applied before drawBehind, so it stays outside the drawn bubble. The
    // inner padding comes after, so the bubble also covers the space around the text.
    Row(
        modifier
            .padding(end = 12.dp)
            .wrapContentSize()
            .height(57.dp)
            .drawBehind {
                val canvas = drawContext.canvas
                // The drawable is resized to the current draw area on every draw, so it follows
                // the row's measured size.
                drawable?.updateBounds(0, 0, size.width.toInt(), size.height.toInt())
                drawable?.draw(canvas.nativeCanvas)
            }
            .padding(start = 19.dp, top = 4.dp, end = 6.dp)
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(top = 4.dp),
            color = colorProvider.colorResource(id = R.color.ticket_text_color),
            style = typographyProvider.textStyle(11f)
        )

        // 18dp close target. It hands the sub ticket to onCloseSendTooltip through the lambda
        // given in SubTicketContent.
        Box(
            modifier = Modifier
                .size(18.dp)
                .noRippleClickable(onClick = { onClick() }), contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.use_tooltip_off_btn),
                contentDescription = "close"
            )
        }
    }
}
