/*
 * Abstract type with no members, usable only through subclasses.
 */
package net.sytador.common.activitys;

public abstract class ActivityMarker {}
