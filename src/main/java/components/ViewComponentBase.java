/*
 * Abstract Hilt view-level component type that adds the app's header, ticket floating-button and
 * bottom-view injector and listener interfaces to ViewComponent and GeneratedComponent, with no
 * members of its own.
 */
package components;

import net.sytador.common.shopping.move.module.MoveHeaderViewInjector;

import net.sytador.common.shopping.move.MoveMainHeaderViewInjector;
import headerview.MoveSearchHeaderView_GeneratedInjector;
import net.sytador.common.shopping.weltenor.presentation.views.WelteNorMainHeaderViewComponent;
import net.sytador.common.shopping.ticket.TicketFloatingButtonInjector;
import net.sytador.common.views.BottomViewListener;
import net.sytador.common.views.HeaderViewInjector;
import net.sytador.common.views.HeaderViewListener;
import net.sytador.common.views.SearchHeaderListener;

import dagger.hilt.android.components.ViewComponent;

import dagger.hilt.internal.GeneratedComponent;

/**
 * A concrete subclass must implement each inherited abstract method. Listing a view's injector
 * interface here is what lets this component serve that view.
 */
public abstract class ViewComponentBase implements ViewComponent, GeneratedComponent, MoveMainHeaderViewInjector, MoveSearchHeaderView_GeneratedInjector, MoveHeaderViewInjector, WelteNorMainHeaderViewComponent, TicketFloatingButtonInjector, HeaderViewInjector, BottomViewListener, HeaderViewListener, SearchHeaderListener {
}
