package components;

import net.sytador.common.shopping.move.module.MoveHeaderViewInjector;

import net.sytador.common.shopping.move.MoveMainHeaderViewInjector;
import net.sytador.common.shopping.move.module.MoveSearchHeaderComponent;
import net.sytador.common.shopping.weltenor.presentation.views.WelteNorMainHeaderViewComponent;
import net.sytador.common.shopping.ticket.TicketFloatingButtonInjector;
import net.sytador.common.views.BottomViewListener;
import net.sytador.common.views.HeaderViewInjector;
import net.sytador.common.views.HeaderViewListener;
import net.sytador.common.views.SearchHeaderListener;

import s5.e;

import preconditions.a_2;

public abstract class ViewComponentBase implements e, a_2, MoveMainHeaderViewInjector, MoveSearchHeaderComponent, MoveHeaderViewInjector, WelteNorMainHeaderViewComponent, TicketFloatingButtonInjector, HeaderViewInjector, BottomViewListener, HeaderViewListener, SearchHeaderListener {
}
