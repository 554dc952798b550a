/*
 * Empty abstract base type for live commerce models, with no members.
 */
package net.sytador.common.livecommerce;

public abstract class LiveCommerceModel {
}
