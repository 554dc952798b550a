/*
 * Marker interface with no members of its own that joins seven contracts, among them the
 * member-info, footer, list and reward click listeners and the customer-center handler, into one
 * type a single implementation can satisfy.
 */
package net.sytador.common.mymain;

import app.memberinfo.CustomerCenterEventHandler;
import app.memberinfo.FooterClickListener;
import app.memberinfo.ListClickListener;
import app.memberinfo.MemberInfoClickListener;
import app.memberinfo.MyMainBindingsD;
import app.memberinfo.MyMainBindingsF;

import app.main.menu.RewardClickListener;

public interface MyMainComponent extends CustomerCenterEventHandler, FooterClickListener, MemberInfoClickListener, MyMainBindingsD, ListClickListener, MyMainBindingsF, RewardClickListener {
}
