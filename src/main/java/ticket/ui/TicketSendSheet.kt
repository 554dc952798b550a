/*
 * Builds a modal bottom sheet where the user checks one concert date of a ticket, picks how the
 * ticket is sent and confirms agreement before asking for delivery. TicketSendSheet hosts the
 * sheet and gives the content a hide action. TicketSendContent holds the UI state, which is the
 * chosen send method and the agreement flag. It passes the values down and takes changes back
 * through lambdas and a MutableState. ContentBody stacks the info card, the owner list with the
 * method selector and the agreement rows in a scrolling column. The send button sits below that
 * column and is enabled only while the agreement flag is true.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package ticket.ui

import app.point.ComposeWidgets
import app.point.ModalBottomSheet
import app.ui.theme.AppLocals
import app.ui.theme.CornerShapes
import compose.extension.noRippleClickable
import compose.extension.noRippleClickableOnce
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Divider
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import java.util.Date
import kotlinx.coroutines.launch
import net.sytador.common.R
import net.sytador.common.domain.models.ticket.SubTicketViewObject
import net.sytador.common.domain.models.ticket.TicketSendMethod
import net.sytador.common.domain.models.ticket.TicketUserObject
import net.sytador.common.domain.models.ticket.TicketViewObject

/**
 * Entry point of the sheet. The caller owns the sheet state and the scroll state, so the scroll
 * position lives outside this composable. onClickDelivery receives the ticket, the sub ticket
 * taken from concertDate and the send method selected at the time of the click.
 */
@Composable
fun TicketSendSheet(bottomState:ModalBottomSheetState,
                    contentScrollState: ScrollState,
                    ticket: TicketViewObject,
                    concertDate: Pair<Date,SubTicketViewObject>?,
                    onClickDelivery: (TicketViewObject, SubTicketViewObject, TicketSendMethod) -> Unit)
{
    // The scope is tied to this composition, so a pending hide is cancelled if the sheet leaves
    // composition.
    val coroutineScope = rememberCoroutineScope()
    // bottomState.hide() is a suspend function and click handlers are not, so hide launches it in
    // a coroutine instead of calling it directly.
    val hide: () -> Unit = {
        coroutineScope.launch {
            bottomState.hide()
        }
    }

    // When concertDate is null the content lambda returns early and the sheet has no content.
    // Because of that check, TicketSendContent always receives a non-null pair.
    ModalBottomSheet(
        false,
        bottomState,
        sheetContent = {
            if(concertDate?.second == null)
                return@ModalBottomSheet

            TicketSendContent(contentScrollState, ticket, concertDate, onClickDelivery, hide)
        }
    )
}

/**
 * Declared on ColumnScope so that ContentBody can use Modifier.weight(1f). The scrolling body then
 * takes whatever height is left, while the header, dividers and send button keep their natural
 * size.
 */
@Composable
private fun ColumnScope.TicketSendContent(contentScrollState: ScrollState = rememberScrollState(),
                              ticketData: TicketViewObject,
                              concertDate: Pair<Date,SubTicketViewObject>,
                              onClickDelivery: (TicketViewObject, SubTicketViewObject, TicketSendMethod) -> Unit,
                              close: () -> Unit)
{
    val subTicketViewObject = concertDate.second

    // Picks the user whose applicantSubSeq equals the sub ticket's. Its send buttons decide which
    // methods are offered.
    val userViewObject = ticketData.userList.find { userViewObject ->
        userViewObject.applicantSubSeq == subTicketViewObject.applicantSubSeq
    }
    // Falls back to the first user's buttons when no user matches. userList must not be empty,
    // because first() throws NoSuchElementException on an empty list.
    val methodList = userViewObject?.sendButtonList ?: ticketData.userList.first().sendButtonList
    // remember has no key, so the selection survives recomposition while the sheet stays composed.
    // The methodList.first() call here also requires a non-empty button list.
    val sendMethodState = remember { mutableStateOf( methodList.first()) }
    // Read during composition, so the onClick lambda at the send button captures the value from
    // the latest recomposition. Selecting a method writes the state and recomposes, so a click
    // always sends the current choice.
    val sendMethod = sendMethodState.value
    val agreedState = remember { mutableStateOf( false ) }

    // Keyed on the concert Date. When the sheet shows another date, agreement and method are
    // reset, even though the remembered states otherwise persist. For example, a user who agreed
    // and chose the second method on date A sees date B unchecked, with B's first method selected.
    LaunchedEffect(concertDate.first) {
        agreedState.value = false
        sendMethodState.value = methodList.first()
    }

    val extendColors = AppLocals.LocalExtendColors.current
    Header(padding = 24.dp, close)
    Divider(color = extendColors.colorResource(R.color.ui_color_gray_216))

    // agreedState is passed as the MutableState itself so that AgreeConfirm can flip it without
    // another callback.
    ContentBody(
        modifier = Modifier.weight(1f),
        scrollState = contentScrollState,
        ticketData = ticketData,
        concertDate = subTicketViewObject,
        padding = 24.dp,
        methodList = methodList,
        method = sendMethod,
        onMethodSelected = {
            sendMethodState.value = it
        },
        agreedState
    )

    Divider(color = extendColors.colorResource(R.color.ui_color_solid_108))
    // The button is enabled only after the agreement box is checked. The LaunchedEffect above
    // clears it again on every date change.
    SendButton(agreedState.value,
        onClick = {
            onClickDelivery.invoke(ticketData, subTicketViewObject, sendMethod)
        })
}

/**
 * Title row of the sheet. The title takes all width not used by the close target, and tapping that
 * target runs close, which hides the sheet.
 */
@Composable
private fun Header(padding: Dp, close: () -> Unit)
{
    val extendColors = AppLocals.LocalExtendColors.current
    val extendTypography = AppLocals.LocalExtendTypography.current

    Row(
        modifier = Modifier.padding(start = padding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The Row pads only at the start. On the right, the 58dp close box provides the spacing
        // around its 18dp icon.
        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.ticket_send_ticket_popup_title),
            color = extendColors.colorResource(R.color.ui_color_sub_text),
            style = extendTypography.textStyle(fontSize = 16f),
        )
        // The 58dp box gives a larger touch area than the icon itself, and it is clickable without
        // a ripple.
        Box(
            modifier = Modifier
                .noRippleClickable { close() }
                .size(58.dp),
            contentAlignment = Alignment.Center
        ) {
            Image(painter = painterResource(id = R.drawable.svg_close_x),
                contentDescription = "close", modifier = Modifier.size(18.dp)
            )
        }
    }
}

/**
 * Scrolling body of the sheet. The modifier from the caller carries the weight, so this column
 * fills the space left between the header and the button.
 */
@Composable
private fun ContentBody(modifier: Modifier = Modifier, scrollState: ScrollState,
                        ticketData: TicketViewObject,
                        concertDate: SubTicketViewObject,
                        padding : Dp,
                        methodList: List<TicketSendMethod>,
                        method: TicketSendMethod,
                        onMethodSelected: (TicketSendMethod) -> Unit,
                        agreedState: MutableState<Boolean>)
{
    // padding comes after verticalScroll, so the 30dp bottom gap belongs to the scrolled content.
    // It is reached only at the end of the scroll, not kept as a fixed strip.
    Column(modifier = modifier
        .verticalScroll(scrollState)
        .padding(bottom = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Info(ticketData.concertName, concertDate, padding)
        // applicantSubSeq tells UserList which owner row is expanded with contact details and the
        // method selector.
        UserList(ticketData.userList, concertDate.applicantSubSeq, padding, methodList, method, onMethodSelected)

        AgreeContent(padding)
        AgreeConfirm(padding, agreedState)
    }
}

/**
 * Basic info card: a heading, then a rounded box holding the concert name and three label/value
 * rows laid out in a ConstraintLayout.
 */
@Composable
private fun Info(ticketName: String, concertDate: SubTicketViewObject, padding : Dp)
{
    val extendColors = AppLocals.LocalExtendColors.current
    val extendTypography = AppLocals.LocalExtendTypography.current

    Title(padding, R.string.ticket_send_ticket_popup_basic_info,marginTop = 15.dp)

    val shape = CornerShapes.shape8
    // The order of modifiers matters. The outer horizontal margin comes first, then the clip so
    // the background follows the 8-corner shape, then the 16dp inner padding around the rows.
    ConstraintLayout(
        modifier = Modifier
            .padding( horizontal = padding)
            .clip(shape = shape)
            .background(extendColors.colorResource(R.color.ui_color_content_background))
            .padding(all = 16.dp)
    ) {
        // Destructuring createRefs yields the seven references used by the title and the three
        // pairs of label and value.
        val (titleRef, dateNameRef, dateValueRef, timeNameRef, timeValueRef, placeNameRef, placeValueRef) = createRefs()

        // The name spans the full width and is cut with an ellipsis after three lines.
        Text(text = ticketName,
            modifier = Modifier
                .constrainAs(titleRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            color = extendColors.colorResource(R.color.ui_color_sub_text),
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = extendTypography.textStyle(fontSize = 13f, fontWeight = FontWeight.Bold))

        // The rows are chained. Date sits under the title, start time under the date value and
        // place under the time value. Anchoring each row to the previous value means a value that
        // wraps onto several lines pushes the next row down.
        InfoTicketData(this, stringResource(id = R.string.popup_menu_date),
            concertDate.concertDateWithWeek, titleRef, dateNameRef, dateValueRef)
        InfoTicketData(this, stringResource(id = R.string.ticket_send_ticket_popup_start_time),
            concertDate.concertStartTime, dateValueRef, timeNameRef, timeValueRef)
        InfoTicketData(this, stringResource(id = R.string.ticket_send_ticket_popup_place),
            concertDate.concertPlace, timeValueRef, placeNameRef, placeValueRef)
    }
}

// Label on the left and value on the right, placed below topRef.
@Composable
private fun InfoTicketData(constraintSet: ConstraintLayoutScope, name: String, value: String,
                           topRef: ConstrainedLayoutReference,
                           nameRef: ConstrainedLayoutReference,
                           valueRef: ConstrainedLayoutReference)
{
    val extendColors = AppLocals.LocalExtendColors.current
    val extendTypography = AppLocals.LocalExtendTypography.current

    // constrainAs is a member of ConstraintLayoutScope, so the passed scope is entered with
    // with(...). This composable is not itself an extension of that scope.
    Text(modifier = with(constraintSet) { Modifier.constrainAs(nameRef) {
        top.linkTo(topRef.bottom)
        start.linkTo(parent.start)
        // The label's end and the value's start are linked to each other, so label and value share
        // the row width.
        end.linkTo(valueRef.start)
    } }.padding(top = 4.dp),
        text = name,
        color = extendColors.colorResource(R.color.ui_color_content_text),
        style = extendTypography.textStyle(fontSize = 13f),
    )

    Text(
        modifier = with(constraintSet) { Modifier.constrainAs(valueRef) {
            top.linkTo(nameRef.top)
            start.linkTo(nameRef.end)
            end.linkTo(parent.end)
            // fillToConstraints makes the value take the width between the label's end and the
            // parent's end. With TextAlign.End, the value text ends up flush against the right
            // edge.
            width = Dimension.fillToConstraints
        } }
            .padding(top = 4.dp),
        text = value,
        color = extendColors.colorResource(R.color.ui_color_sub_text),
        textAlign = TextAlign.End,
        style = extendTypography.textStyle(fontSize = 13f),
    )
}

/**
 * One bordered box per ticket user, numbered from 1 by list position. Boxes whose applicantSubSeq
 * differs from the selected one show only number and name. Every matching box uses a darker border
 * and adds phone, email and the method selector. For three users where the second matches, the
 * first and third stay one line each and the second is expanded.
 */
@Composable
private fun UserList(userList: List<TicketUserObject>, applicantSubSeq: Int,
                     padding : Dp,
                     methodList: List<TicketSendMethod>,
                     method: TicketSendMethod, onMethodSelected: (TicketSendMethod) -> Unit)
{
    val extendColors = AppLocals.LocalExtendColors.current
    val extendTypography = AppLocals.LocalExtendTypography.current
    val extendDimensions = AppLocals.LocalExtendDimensions.current

    Title(padding, R.string.ticket_send_ticket_popup_owner_info)
    userList.forEachIndexed { index, rowData ->
        if( index > 0 )
            Spacer(modifier = Modifier.height(8.dp))

        val number = index + 1
        if(rowData.applicantSubSeq != applicantSubSeq) {
            // Compact box. The order is outer horizontal margin, then border, then 14dp by 16dp
            // inner padding around the single line.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = padding)
                    .border(
                        BorderStroke(
                            width = extendDimensions.strokeWidth,
                            color = extendColors.colorResource(R.color.ui_color_solid_112)
                        ),
                        shape = CornerShapes.shape4
                    )
                    .padding(horizontal = 16.dp, vertical = 14.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(
                        R.string.ticket_send_ticket_popup_owner_info_info,
                        number,
                        rowData.recvNm
                    ),
                    color = extendColors.colorResource(R.color.ui_color_sub_text),
                    style = extendTypography.textStyle(fontSize = 13f)
                )
            }
        } else {
            // Expanded box with no inner padding on the column. Each text pads itself so that the
            // selector row at the bottom can span the full width inside the border.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = padding)
                    .border(
                        BorderStroke(
                            width = extendDimensions.strokeWidth,
                            color = extendColors.colorResource(R.color.ui_color_sub_text)
                        ),
                        shape = CornerShapes.shape4
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 14.dp, bottom = 4.dp),
                    text = stringResource(
                        R.string.ticket_send_ticket_popup_owner_info_info,
                        number,
                        rowData.recvNm
                    ),
                    color = extendColors.colorResource(R.color.ui_color_sub_text),
                    style = extendTypography.textStyle(fontSize = 13f)
                )

                // Phone and email lines appear only when non-empty and are indented 36dp. The 2dp
                // spacer follows only the phone line.
                if(rowData.recvTelNo.length > 0) {
                    Text(
                        modifier = Modifier.padding(horizontal = 36.dp),
                        text = rowData.recvTelNo,
                        color = extendColors.colorResource(R.color.ui_color_gray_153),
                        style = extendTypography.textStyle(fontSize = 13f)
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                }

                if(rowData.recvEmail.length > 0) {
                    Text(
                        modifier = Modifier.padding(start = 36.dp, end = 36.dp),
                        text = rowData.recvEmail,
                        color = extendColors.colorResource(R.color.ui_color_gray_153),
                        style = extendTypography.textStyle(fontSize = 13f)
                    )
                }

                // The 14dp gap separates the contact lines from the shaded selector row.
                Spacer(modifier = Modifier.height(14.dp))
                SendMethodContent(methodList, method, onMethodSelected)
            }
        }
    }
}

/**
 * Section heading. Its top margin defaults to 24dp, and Info passes 15dp because its heading sits
 * directly under the sheet divider.
 */
@Composable
private fun Title(padding : Dp, @StringRes title :Int, marginTop: Dp = 24.dp)
{
    val extendColors = AppLocals.LocalExtendColors.current
    val extendTypography = AppLocals.LocalExtendTypography.current
    Text(
        modifier = Modifier.padding(start = padding, top = marginTop, end = padding, bottom = 12.dp),
        text = stringResource(id = title),
        color = extendColors.colorResource(R.color.ui_color_sub_text),
        style = extendTypography.textStyle(
            fontSize = 14f, fontWeight = FontWeight.Bold
        )
    )
}

/**
 * Method selector. Each method in the list gets an equal share of the 44dp row, and the
 * highlighted share is the one equal to method. A tap reports that method through
 * onMethodSelected, and TicketSendContent stores it.
 */
@Composable
private fun SendMethodContent(methodList: List<TicketSendMethod>, method: TicketSendMethod, onMethodSelected: (TicketSendMethod) -> Unit)
{
    val extendColors = AppLocals.LocalExtendColors.current
    val extendTypography = AppLocals.LocalExtendTypography.current

    val radioColors = RadioButtonDefaults.colors(
        selectedColor = extendColors.colorResource(R.color.ui_color_sub_text),
        unselectedColor = extendColors.colorResource(R.color.ui_color_content_text),
        disabledColor = extendColors.colorResource(R.color.ui_color_content_text),
    )

    Row(modifier = Modifier
        .background(extendColors.colorResource(R.color.ui_color_content_background))
        .height(44.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start)
    {
        // The label is the postal text only for TicketSendMethod.S. Every other value gets the
        // email label.
        methodList.forEachIndexed { index, sendMethod ->
            val buttonText = if( sendMethod == TicketSendMethod.S)
                                 stringResource(id = R.string.ticket_send_ticket_popup_button_postal)
                             else stringResource(id = R.string.ticket_send_ticket_popup_button_email)

            // The separator is drawn only before the second and later options. With 13dp padding
            // at top and bottom inside the 44dp row, the line shows 18dp tall.
            if (index > 0) {
                Divider(
                    modifier = Modifier.width(1.dp)
                        .fillMaxHeight()
                        .padding(vertical = 13.dp)
                        .background(extendColors.colorResource(R.color.ui_color_solid_112))
                )
            }
            // Each option gets its own interaction source so that selectable can run with
            // indication null, which means no ripple.
            val interactionSource = remember { MutableInteractionSource() }
            val itemIsSelected = sendMethod == method
            // selectable makes the whole share of the row the click target and exposes the
            // selected state for accessibility. The radio button below gets onSelect null, so it
            // only draws the state and leaves clicks to this row.
            Row (modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .selectable(
                    selected = itemIsSelected,
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = true,
                    role = null,
                    onClick = {
                        onMethodSelected.invoke(sendMethod)
                    }
                ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center) {

                ComposeWidgets.CommonRadioButton(isSelected = sendMethod == method,
                    onSelect = null,
                    colors = radioColors
                )
                Text(
                    modifier = Modifier.padding(start = 6.dp),
                    text = buttonText,
                    color = extendColors.colorResource(R.color.ui_color_title),
                    style = extendTypography.textStyle(fontSize = 14f),
                )
            }
        }
    }
}

/**
 * Agreement heading followed by the smaller gray text that the user agrees to.
 */
@Composable
private fun AgreeContent(padding: Dp)
{
    val extendColors = AppLocals.LocalExtendColors.current
    val extendTypography = AppLocals.LocalExtendTypography.current

    Title(padding, R.string.my_agree_content)
    Text(
        modifier = Modifier.padding(start = padding, end = padding, bottom = 12.dp),
        text = stringResource(id = R.string.my_agree_content_confirm),
        color = extendColors.colorResource(R.color.ui_color_gray_153),
        style = extendTypography.textStyle(fontSize = 12f),
    )
}

/**
 * Check row for agreement. A tap anywhere on the row flips agreedState, and the image swaps
 * between the checked and unchecked drawables to match. TicketSendContent reads the same state to
 * enable the send button.
 */
@Composable
private fun AgreeConfirm(padding: Dp, agreedState: MutableState<Boolean>)
{
    val extendColors = AppLocals.LocalExtendColors.current
    val extendTypography = AppLocals.LocalExtendTypography.current

    Row(modifier = Modifier
        .padding(horizontal = padding)
        .noRippleClickable { agreedState.value = !agreedState.value },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp))
    {
        val checkImageId = if (agreedState.value) R.drawable.ic_my_purchase_chk_on else R.drawable.ic_my_purchase_chk_off
        Image(painter = painterResource(checkImageId), contentDescription = "agree")

        Text(
            text = stringResource(id = R.string.my_agree_content_alert),
            color = extendColors.colorResource(R.color.ui_color_sub_text),
            style = extendTypography.textStyle(fontSize = 14f),
        )
    }
}

/**
 * Full-width send button. Its background color and its clickability both follow enable, so before
 * agreement it shows the disabled color and the click handler is turned off.
 */
@Composable
private fun SendButton(enable:Boolean, onClick:() -> Unit)
{
    val extendColors = AppLocals.LocalExtendColors.current
    val extendTypography = AppLocals.LocalExtendTypography.current

    // The 20dp padding comes before height and clip. The visible button is therefore 48dp tall
    // with rounded corners, inset by 20dp on every side.
    Box(modifier = Modifier
        .fillMaxWidth()
        .padding(20.dp)
        .height(48.dp)
        .clip(CornerShapes.shape8Alt)
        .background(
            extendColors.colorResource(
                if (enable) R.color.ui_color_line_222
                else R.color.ui_color_desc_text
            )
        )
        .noRippleClickableOnce(
            enabled = enable,
            onClick = onClick
        ),
        contentAlignment = Alignment.Center)
    {
        Text(text = stringResource(R.string.ticket_send_ticket_popup_button),
            color = extendColors.colorResource(R.color.ui_color_solid_011),
            textAlign = TextAlign.Center,
            style = extendTypography.textStyle( fontWeight = FontWeight.Bold,
                fontSize = 16f)
        )
    }
}
