/*
 * Gives a list of MenuData a concrete class of its own, usable wherever a Class object is
 * required.
 */
package net.sytador.common.data.models.menu;

import java.util.ArrayList;

public class TopMenu extends ArrayList<MenuData> {
}
